/*
 * Keeps the signed-in user's profile, reward, VIP and balance values in one shared instance,
 * holding each both in memory and in the private SharedPreferences file opened by getPreference.
 * Every setter commits its key synchronously and then updates the field. Every getter returns the
 * field unless it is empty (or false or zero), in which case it reads the stored value, so values
 * survive a process restart. The static helpers isLogin, getUid, getUname and getUavatar go
 * through the instance using UIUtils.getContext(). setSharePreNull clears the login keys and logs
 * out of RongIM.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyPublicBean;

import io.rong.imkit.RongIM;

public class UserUtil {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same cached fields.
     */
    private static UserUtil instance = new UserUtil();
    /**
     * An empty string, not null, marks a value not yet held in memory; the getters test for it
     * with TextUtils.isEmpty and fall back to the stored preference.
     */
    private String userId = "";
    private String mobile = "";
    private String name = "";
    private String avatar = "";
    private String gender = "";
    private String birthday = "";
    private String shareCount = "";
    private String share_jiangli_gold = "";
    private String share_jiangli_rice = "";
    private boolean hasFollowStar = false;
    private String connection_id = "";
    private String rongToken = "";
    private SociatyPublicBean sociatyPublicBean;
    /**
     * For the int and double fields below, 0 plays the role the empty string plays for the String
     * fields: a zero in memory sends the getter to the stored value.
     */
    private int gold_family;
    private double freeze_rmb;
    private double rmb;
    /**
     * As with hasFollowStar, only a true value short-circuits the getter; false always re-reads
     * the stored flag.
     */
    private boolean is_vip;

    /**
     * 获取
     * @return
     */
    public static UserUtil getInstance() {
        return instance;
    }

    /**
     * The context argument is not read. Login is judged only by whether getUid returns a non-empty
     * id, so once setSharePreNull has written an empty id this returns false.
     */
    public static boolean isLogin(Context context) {
        return !StringUtils.isEmpty(getUid());
    }


    public static boolean isNotLogin(Context context) {
        return !isLogin(context);
    }
    /**
     * Uses the context from UIUtils instead of one from the caller, so it can be called where no
     * Context is at hand.
     */
    public static String getUid() {
        return instance.getUserId(UIUtils.getContext());
    }

    public static String getUname() {
        return instance.getUserName(UIUtils.getContext());
    }

    public static String getUavatar() {
        return instance.getUserAvatar(UIUtils.getContext());
    }


    /**
     * 设置用户id
     * @param context
     * @param userid
     */
    public void setUserId(Context context, String userid) {
        // commit writes before returning, and the field is set only afterwards, so a later getter
        // in this thread finds the new id both in memory and on disk.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_userid", userid);
        editor.commit();
        this.userId = userid;

    }

    /**
     * 获取用户id
     *
     * @param context
     * @return
     */
    public String getUserId(Context context) {
        // The value read from preferences is not copied into userId, so until setUserId runs, each
        // call after a restart reads preferences again.
        return TextUtils.isEmpty(userId) ? getPreference(context).getString("sharepreference_userid", "") : userId;
    }

    /**
     * 设置手机号
     * @param context
     * @param mobil
     */
    public void setMobile(Context context, String mobil){
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_mobile", mobil);
        editor.commit();
        this.mobile = mobil;
    }

    /**
     * 获得手机号
     * @param context
     * @return
     */
    public String getMobile(Context context) {
        return TextUtils.isEmpty(mobile) ? getPreference(context).getString("sharepreference_mobile", "") : mobile;
    }

    public void setUserBirthday(Context context, String birthday) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_birthday", birthday);
        editor.commit();
        this.birthday = birthday;
    }

    public String getUserBirthday(Context context) {
        return TextUtils.isEmpty(birthday) ? getPreference(context).getString("sharepreference_user_birthday", "") : birthday;
    }

    /**
     * 设置用户名
     * @param context
     * @param name
     */
    public void setUserName(Context context, String name) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_username", name);
        editor.commit();
        this.name = name;
    }

    /**
     * 获取用户名
     * @param context
     * @return
     */
    public String getUserName(Context context) {
        return TextUtils.isEmpty(name) ? getPreference(context).getString("sharepreference_username", "") : name;
    }
    public void setUserGender(Context context, String gender) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_gender", gender);
        editor.commit();
        this.gender = gender;
    }

    public String getUserAvatar(Context context) {
        return TextUtils.isEmpty(avatar) ? getPreference(context).getString("sharepreference_user_avatar", "") : avatar;
    }

    public void setUserAvatar(Context context, String avatar) {

        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_avatar", avatar);
        editor.commit();
        this.avatar = avatar;
    }
    public String getShareCount(Context context) {
        return TextUtils.isEmpty(shareCount) ? getPreference(context).getString("sharepreference_user_sharecount", "") : shareCount;
    }

    public void setShareCount(Context context, String shareCount) {

        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_sharecount", shareCount);
        editor.commit();
        this.shareCount = shareCount;
    }
    public String getUserGender(Context context) {
        // Unlike the other string getters, the fallback default is "男" rather than an empty
        // string, so a user who never set a gender gets that value.
        return TextUtils.isEmpty(gender) ? getPreference(context).getString("sharepreference_user_gender", "男") : gender;
    }

    /**
     * Each call opens the same file name in MODE_PRIVATE, and every key in this class lives in
     * that one file.
     */
    private static SharedPreferences getPreference(Context context) {
        SharedPreferences mySharedPreferences = context
                .getSharedPreferences("fans_wrwx", Context.MODE_PRIVATE);
        return mySharedPreferences;

    }

    /**
     * 设置是否关注明星
     *
     * @param context
     * @param has     是或否
     */
    public void setHasFollowStar(Context context, boolean has) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putBoolean("sharepreference_user_star", has);
        editor.commit();
        this.hasFollowStar = has;
    }

    /**
     * 获取是否关注了明星
     *
     * @param context
     * @return
     */
    public boolean isHasFollowStar(Context context) {
        // A cached true is returned directly. A cached false cannot be told apart from "not
        // loaded", so the stored flag is read, defaulting to false.
        return hasFollowStar?true:getPreference(context).getBoolean("sharepreference_user_star", false);

    }

    public String getShare_jiangli_gold(Context context) {
        return TextUtils.isEmpty(share_jiangli_gold) ? getPreference(context).getString("sharepreference_user_share_jiangli_gold", "") : share_jiangli_gold;
    }

    public void setShare_jiangli_gold(Context context, String shareJiangliGold) {

        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_share_jiangli_gold", shareJiangliGold);
        editor.commit();
        this.share_jiangli_gold = shareJiangliGold;
    }


    public String getShare_jiangli_rice(Context context) {
        return TextUtils.isEmpty(share_jiangli_rice) ? getPreference(context).getString("sharepreference_user_share_jiangli_rice", "") : share_jiangli_rice;
    }

    public void setShare_jiangli_rice(Context context, String shareJiangliRice) {

        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_share_jiangli_rice", shareJiangliRice);
        editor.commit();
        this.share_jiangli_rice = shareJiangliRice;
    }

    /**
     * 获取用户的连接id
     *
     * @param context
     * @return
     */
    public String getUserConnection_id(Context context) {
        return TextUtils.isEmpty(connection_id) ? getPreference(context).getString("sharepreference_user_connectid", "") : connection_id;
    }

    /**
     * 设置用户的连接 id
     *
     * @param context
     * @param connection_id 值
     */
    public void setUserConnection_id(Context context, String connection_id) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_connectid", connection_id);
        editor.commit();
        this.connection_id = connection_id;
    }

    /**
     * 清除logout
     *
     * @param context
     */
    public void setSharePreNull(Context context) {
        // All writes go into one editor and are committed together at the end, so the stored keys
        // change in a single commit.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putBoolean("sharepreference_user_star", false);
        hasFollowStar = false;
        editor.putString("sharepreference_user_gender", "");
        gender = "";
        editor.putString("sharepreference_user_avatar", "");
        avatar = "";
        editor.putString("sharepreference_username", "");
        name = "";
        editor.putString("sharepreference_userid", "");
        userId = "";

        editor.putString("sharepreference_user_birthday", "");
        birthday = "";
        editor.putString("sharepreference_user_connectid", "");
        connection_id = "";
        editor.putString("sharepreference_user_rongtoken", "");
        rongToken = "";
        // Writing "" rather than removing keys makes the getters return empty values, which
        // isLogin reads as logged out. Mobile, share count, share reward values, VIP flag,
        // gold_family, rmb and freeze_rmb are not touched and keep their stored values.
        editor.commit();
        // The RongIM logout runs after the preferences are committed, and a RuntimeException from
        // it is only printed, so the local sign-out still completes if that call fails.
        try {
            RongIM.getInstance().logout();
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取融云token
     *
     * @param context
     * @return
     */
    public String getRongToken(Context context) {
        // Reads only the stored value; the rongToken field written by setRongToken and cleared by
        // setSharePreNull is not consulted here.
        String token = getPreference(context).getString("sharepreference_user_rongtoken", "");
        return  token ;
    }

    /**
     * An instance field rather than a static one, used as the log tag in setRongToken.
     */
    String TAG = UserUtil.class.getSimpleName();

    /**
     * 设置融云token
     *
     * @param context
     */
    public void setRongToken(Context context, String rongToken) {
        // Logs only that the token changed, not its value.
        Log.e(TAG, "rongToken updated");
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_user_rongtoken", rongToken);
        editor.commit();
        this.rongToken = rongToken;

    }

    /**
     * 是否是vip
     * @param context
     * @return
     */
    public boolean is_vip(Context context) {
        // Same rule as isHasFollowStar: only a cached true skips the stored flag.
        return is_vip ? is_vip : getPreference(context).getBoolean("sharepreference_is_vip", false);
    }

    /**
     * 设置vip
     * @param context
     * @param is_vip
     */
    public void setIs_vip(Context context, boolean is_vip) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putBoolean("sharepreference_is_vip", is_vip);
        editor.commit();
        this.is_vip = is_vip;
    }

    public int getGold_family(Context context) {
        // A stored 0 also lands in this branch and reads the preference, which itself defaults to
        // 0, so the result is the same.
        return gold_family == 0 ? getPreference(context).getInt("sharepreference_gold_family", 0) : gold_family;
    }

    public void setGold_family(Context context, int gold_family) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putInt("sharepreference_gold_family", gold_family);
        editor.commit();
        this.gold_family = gold_family;
    }

    public double getFreeze_rmb(Context context) {
        // The double is stored as text. For example, setFreeze_rmb(12.5) writes "12.5" and this
        // parses it back to 12.5, while a missing key gives "0" and so 0.0.
        double fre = freeze_rmb == 0 ? Double.parseDouble(getPreference(context).getString("sharepreference_freeze_rmb", "0")) : freeze_rmb;
        return fre;
    }

    public void setFreeze_rmb(Context context,double freeze_rmb ) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        // String concatenation uses Double.toString, so 3.0 is stored as "3.0" and parses back to
        // the same double.
        editor.putString("sharepreference_freeze_rmb", "" + freeze_rmb);
        editor.commit();
        this.freeze_rmb = freeze_rmb;

    }

    public double getRmb(Context context) {
        // Uses the same string-backed storage as getFreeze_rmb; a zero in memory triggers the read
        // from preferences.
        return rmb == 0 ? Double.parseDouble(getPreference(context).getString("sharepreference_rmb", "0")) : rmb;
    }

    public void setRmb(Context context,double  rmb) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("sharepreference_rmb","" + rmb);
        editor.commit();
        this.rmb = rmb;
    }

}

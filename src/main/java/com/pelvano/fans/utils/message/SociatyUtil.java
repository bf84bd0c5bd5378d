/*
 * Stores the current guild's profile, its star and the user's standing in it as key/value pairs in
 * the private SharedPreferences file "fans_sociaty", so values outlive the process and any caller
 * with a Context reads what another wrote. The single instance holds no fields; every setter goes
 * through putString, putInt or a direct boolean edit, and every getter falls back to a fixed
 * default when the key was never written. Each setter and getter pair must use the same key
 * string, which both sides hard-code.
 */
package com.pelvano.fans.utils.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前公会（及其明星）的信息，存在SharedPreferences中
 */
public class SociatyUtil {

    /**
     * Created when the class loads; it has no fields, so all data lives in the preferences file.
     */
    private static SociatyUtil instance = new SociatyUtil();

    public static SociatyUtil getInstance() {
        return instance;
    }

    /**
     * The file is looked up by name on every call; MODE_PRIVATE limits it to this app.
     */
    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("fans_sociaty", Context.MODE_PRIVATE);
    }

    private void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread and its success flag is dropped; each
        // setter is a separate write, so setting several fields means several disk writes.
        getPreference(context).edit().putString(key, value).commit();
    }

    private String getString(Context context, String key) {
        // A key never set reads back as an empty string, not null, so callers should test for
        // emptiness rather than null.
        return getPreference(context).getString(key, "");
    }

    private void putInt(Context context, String key, int value) {
        getPreference(context).edit().putInt(key, value).commit();
    }

    private int getInt(Context context, String key) {
        // Unset counters read as 0, so a missing value and a stored zero look the same.
        return getPreference(context).getInt(key, 0);
    }

    /** 公会id */
    public void setCsociatyid(Context context, String id) {
        putString(context, "sociaty_id", id);
    }

    public String getCsociatyid(Context context) {
        return getString(context, "sociaty_id");
    }

    /** 公会名 */
    public void setCstarname(Context context, String name) {
        putString(context, "sociaty_name", name);
    }

    public String getCstarname(Context context) {
        return getString(context, "sociaty_name");
    }

    /** 公会头像 */
    public void setCstarhead(Context context, String head) {
        putString(context, "sociaty_head", head);
    }

    public String getCstarhead(Context context) {
        return getString(context, "sociaty_head");
    }

    /** 公会热度 */
    public void setCstarhot(Context context, String hot) {
        putString(context, "sociaty_hot", hot);
    }

    public String getCstarhot(Context context) {
        return getString(context, "sociaty_hot");
    }

    /** 公会成员数 */
    public void setCstarmember(Context context, String member) {
        putString(context, "sociaty_member", member);
    }

    public String getCstarmember(Context context) {
        return getString(context, "sociaty_member");
    }

    /** 公会等级 */
    public void setCstarnlev(Context context, String level) {
        putString(context, "sociaty_level", level);
    }

    /** 加入公会是否需要审核 */
    public void setCsociatyIsCheck(Context context, boolean isCheck) {
        // Written inline rather than through a helper because this is the only boolean field; it
        // is also a synchronous commit.
        getPreference(context).edit().putBoolean("sociaty_is_check", isCheck).commit();
    }

    public boolean isCsociatyIsCheck(Context context) {
        // Defaults to false when nothing was stored.
        return getPreference(context).getBoolean("sociaty_is_check", false);
    }

    /** 待处理的入会申请数 */
    public void setCsociatyUnQuery(Context context, int count) {
        putInt(context, "sociaty_un_query", count);
    }

    public int getCsociatyUnQuery(Context context) {
        return getInt(context, "sociaty_un_query");
    }

    /** 未读消息数 */
    public int getCsociatyUnReadMsg(Context context) {
        return getInt(context, "sociaty_un_read_msg");
    }

    /** 公会所属明星的id */
    public void setCstarid(Context context, String starId) {
        putString(context, "sociaty_star_id", starId);
    }

    public String getCstarid(Context context) {
        return getString(context, "sociaty_star_id");
    }

    /** 公会所属明星的名字 */
    public void setCstar(Context context, String star) {
        putString(context, "sociaty_star", star);
    }

    public String getCstar(Context context) {
        return getString(context, "sociaty_star");
    }

    /** 我在公会中的角色，如 master */
    public void setCsrole(Context context, String role) {
        putString(context, "sociaty_role", role);
    }

    public String getCsrole(Context context) {
        return getString(context, "sociaty_role");
    }

    /** 我在公会中的贡献值 */
    public void setCsociatyDevo(Context context, int devote) {
        putInt(context, "sociaty_devote", devote);
    }

    public int getCsociatyDevo(Context context) {
        return getInt(context, "sociaty_devote");
    }

    /** 选中要放入公会仓库的物品id */
    public void setCsociatyHouseFragment(Context context, String id) {
        putString(context, "sociaty_house_fragment", id);
    }

    public String getCsociatyHouseFragment(Context context) {
        return getString(context, "sociaty_house_fragment");
    }

    /** 福利物品剩余数量 */
    public void setCsociatyProNum(Context context, int num) {
        putInt(context, "sociaty_pro_num", num);
    }

    public int getCsociatyProNum(Context context) {
        return getInt(context, "sociaty_pro_num");
    }
}

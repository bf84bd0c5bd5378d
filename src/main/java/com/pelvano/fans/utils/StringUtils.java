/*
 * Holds app-wide constants (kind identifiers, status codes and labels, preference and intent keys,
 * share platform names, user-facing messages) together with static helpers that validate input,
 * convert between dp and px, and turn timestamps into display text. The time helpers first
 * normalize a server value: if it contains T, they cut it to 19 characters and replace the T with
 * a space. They then parse it with the yyyy-MM-dd HH:mm:ss pattern through stringConvertToLong,
 * which yields 0 on failure, and compare the result with System.currentTimeMillis. The
 * relative-time helpers catch runtime failures and return their current string, while
 * convertToDate lets its parse error propagate.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.text.TextUtils;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every helper is static and stateless, and each date helper builds its own SimpleDateFormat per
 * call, so no formatter instance is shared between callers or threads.
 */
public class StringUtils {

    /**
     * Kind identifiers share a Namespace::Name form; the question, shop product and points product
     * kinds use namespaces other than Official.
     */
    public static final String OFFICIAL_KIND_VIDEO="Official::Video";
    public static final String OFFICIAL_KIND_SHOP_PRODUCT="Shop::Product";
    public static final String OFFICIAL_KIND_JIFEN_PRODUCT="Fans::Product";
    public static final String OFFICIAL_KIND_PICTURE="Official::Image";
    public static final String OFFICIAL_KINDS_TYPE_QUESTION="Qa::Question";
    public static final String OFFICIAL_KIND_ARTICLE="Official::Article";
    public static final String OFFICIAL_KIND_VOTE ="Official::Vote";
    public static final String OFFICIAL_KINDS_TYPE_ADVERTISE="Official::Advertise";

    // 退款
    public static final String REFUNDED="已退款";
    public static final String REFUNDING="众筹失败退款中";


    public static final String DELETED="已删除";
    public static final int QINGBAOJU_DETAIL_NEWFLAGMAX =3;
    public static final String QINGBAOJU_WARN_ZHENGJI ="倒计时";
    public static final String QINGBAOJU_WARN_JINXING ="结束倒计时";
    /**
     * Lower-case status codes, distinct from the display texts around them; the WENAN and WARN
     * constants are labels, not values to compare a status against.
     */
    public static final String QINGBAOJU_STATUS_ZHENGJI ="unstart";
    public static final String QINGBAOJU_STATUS_JINXING ="effective";
    public static final String QINGBAOJU_STATUS_END ="expired";
    public static final String QINGBAOJU_WENAN_JINXING ="正在进行中";// 正则提问 正在进行
    public static final String QINGBAOJU_WENAN_END ="已结束";//正则提问 已经结束
    public static final String QINGBAOJU_WENAN_ZHENGJI ="问题征集中";


    /**
     * IMAGE_GIF and GIF hold the same value, so either one matches the same input.
     */
    public static final String IMAGE_GIF = "gif";
    public static final String VOICE = "voice";
    public static final String GIF="gif";
    public static final String EMAIL = "email";


    //启动页
    public static final String TIMECOUNTDOWN_AD = "秒,跳过";


    // 客服账号的id
    public static final String KEFU_ID = "965";
    public static final String KEFU_NAME = "在线客服";

    // sharepreference中得key
    public static final String SHAREPREFERENCE_USERID = "sharepreference_userid";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_NAME = "sharepreference_sociaty_starname";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_STARNAME = "sharepreference_sociaty_starname_star";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_MEMBER = "sharepreference_sociaty_starmember";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_LEV = "sharepreference_sociaty_starlev";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_ROLE = "sharepreference_sociaty_starrole";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_HOT = "sharepreference_sociaty_starhot";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_HEAD = "sharepreference_sociaty_starhead";
    public static final String SHAREDPREFERENCE_SOCIATY_MSTAR_ID = "sharepreference_sociaty_starid";

    public static final String SHAREDPREFERENCE_SOCIATY_REQESTMANAGE = "sharepreference_sociaty_requestmsgmanage";
    public static final String SHAREDPREFERENCE_SOCIATY_UNQUERY = "sharepreference_sociaty_requestmsg";
    public static final String SHAREDPREFERENCE_SOCIATY_CUFRAGMENT = "sharepreference_sociaty_curfragment";
    public static final String SHAREDPREFERENCE_SOCIATY_ISCHECK = "sharepreference_sociaty_curischeck";
    public static final String SHAREDPREFERENCE_SOCIATY_CURPRO_COUNT = "sharepreference_sociaty_curpro_count";
    public static final String SHAREDPREFERENCE_SOCIATY_DEVO_COUNT = "sharepreference_sociaty_devo_count";
    public static final String SHAREDPREFERENCE_SOCIATY_ID= "sharepreference_sociaty_id";



    public static final String SHAREPREFERENCE_USERNAME = "sharepreference_username";
    public static final String SHAREPREFERENCE_USER_AVATAR = "sharepreference_user_avatar";
    public static final String SHAREPREFERENCE_USER_GENDER = "sharepreference_user_gender";
    public static final String SHAREPREFERENCE_USER_BIRTHDAY = "sharepreference_user_birthday";
    public static final String SHAREPREFERENCE_MOBILE = "sharepreference_mobile";
    public static final String SHAREPREFERENCE_RMB = "sharepreference_rmb";
    public static final String SHAREPREFERENCE_FREEZE_RMB = "sharepreference_freeze_rmb";
    public static final String SHAREPREFERENCE_USER_RONGTOKEN = "sharepreference_user_rongtoken";
    public static final String SHAREPREFERENCE_GOLD_FAMILY = "sharepreference_gold_family";
    //分享奖励
    public static final String SHAREPREFERENCE_USER_SHAREJIANGLIGOLD = "sharepreference_user_share_jiangli_gold";
    public static final String SHAREPREFERENCE_USER_SHAREJIANGLIRICE = "sharepreference_user_share_jiangli_rice";
    public static final String SHAREPREFERENCE_USER_CONNECTID = "sharepreference_user_connectid";
    public static final String SHAREPREFERENCE_USER_SHARECOUNT = "sharepreference_user_sharecount";
    public static final String SHAREPREFERENCE_USER_HAS_STAR = "sharepreference_user_star";

    //是否是vip
    public static final String SHAREPREFERENCE_IS_VIP = "sharepreference_is_vip";
    //    菜单栏小红点个人中心,好友，商城，社团，系统消息
    public static final String SHAREPREFERENCE_MESSAGE_FRI = "sharepreference_message_fri";
    public static final String SHAREPREFERENCE_MESSAGE_SOC = "sharepreference_message_soc";
    public static final String SHAREPREFERENCE_MESSAGE_OFF = "sharepreference_message_off";
    public static final String SHAREPREFERENCE_MESSAGE_SYS = "sharepreference_message_sys";

    public static final String FANS_WRWX = "fans_wrwx";


    /**
     * 字符串不为null、空、空格或"null"时返回true
     */
    public static Boolean isNotEmpty(String string) {
        // Only the exact empty string, a single space and the literal text null count as empty;
        // two spaces or a tab return true. The boxed result is never null.
        Boolean isNotEmpty = false;
        if (string != null && !"".equals(string) && !" ".equals(string) && !"null".equals(string)) {
            isNotEmpty = true;
        }
        return isNotEmpty;
    }

    /**
     * 把逗号分隔的字符串拆成数组
     */
    public static String[] getTag(String tags) {
        // split with no limit drops trailing empty pieces, so "a,b," gives two elements while ",a"
        // keeps a leading empty one; an empty input gives one empty element, and null throws.
        String[] tag = tags.split(",");
        return tag;
    }

    public static boolean isNumeric(String str) {
        boolean flag = false;

        // The emptiness check comes first because [0-9]* would also match the empty string. Only
        // ASCII digits pass: "0123" is true, while "-1", "1.5" and " 1" are false.
        if (!TextUtils.isEmpty(str)) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (isNum.matches()) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // 第一位为1，第二位为3-9，后面是9位数字
        String telRegex = "^1[3-9]\\d{9}$";
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more;
        // "13000000000" matches, "12000000000" does not.
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(String email) {
        boolean flag = false;
        try {
            // The local part must start with a letter or digit and have at least two characters,
            // each later one optionally preceded by one separator. The domain needs one or more
            // labels ending in a dot and a final alphabetic suffix of two or more letters. The
            // catch turns the exception from null input into false.
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    /**
     * 验证密码格式
     */
    public static boolean isPassword(String mobiles) {
        /*
        密码由字母和数字组成，6-18位，不能是纯数字或纯字母
        */
        String passwordRegex = "(?!^[0-9]*$)(?!^[a-zA-Z]*$)^([a-zA-Z0-9]{6,18})$";   //(?!^[0-9]*$)不能是纯数字,(?!^[a-zA-Z]*$)不能是纯字母  "([a-zA-Z0-9]{6,18})""数字字母6到18"
        // Both lookaheads test the whole input first: one rejects all digits, the other all
        // letters; the body then accepts 6 to 18 ASCII letters or digits. "abc123" passes, while
        // "123456", "abcdef" and "abc12" fail.
        Pattern p = Pattern.compile(passwordRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }



    /**
     * 根据系统的当前时间，算出其跨度以前多少天的   时间的str字符串
     *
     * @param dateStr 传过来的yyyy-MM-dd HH:mm:ss
     */
    public static String getStringWithHowMuchFewDaysFromNow(String dateStr) {
        try {
            // Cutting to 19 characters keeps yyyy-MM-ddTHH:mm:ss and drops any fraction or offset.
            // A value that contains T but is shorter than 19 characters throws here, is caught,
            // and goes on unchanged.
            if (dateStr.contains("T")) {
                dateStr = dateStr.substring(0, 19).replace("T", " ");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        long nowTime;
        long dateLong;
        long days;
        long hours;
        long mins;
        try {
            dateLong = StringUtils.stringConvertToLong(dateStr);
            nowTime = System.currentTimeMillis(); // 毫秒
            // Each unit is truncated by integer division before Math.abs, so a time 47 hours away
            // gives days 1 whether it is past or future. If parsing failed, dateLong is 0, days is
            // very large and the date branch runs.
            days = Math.abs((nowTime - dateLong) / (1000 * 60 * 60 * 24)); // 1天
            hours = Math.abs((nowTime - dateLong) / (1000 * 60 * 60)); // 1小时
            mins = Math.abs((nowTime - dateLong) / (1000 * 60));// 1分钟
            // Branch order: more than one day shows the date part, exactly one day (24 to 47
            // hours) shows the yesterday text, then whole hours, then minutes only above five.
            // Example: 3 h 20 min ago gives "3小时前"; 4 min ago gives "刚刚".
            if (days > 1) {
                // Without a space, indexOf returns -1 and substring throws; the catch then returns
                // the normalized string as it is.
                dateStr = dateStr.substring(0, dateStr.indexOf(" "));
            } else if (days == 1) {
                dateStr = "昨天";
            } else if (hours > 0) {
                dateStr = hours + "小时前";
            } else if (mins > 5) {
                dateStr = mins + "分钟前";
            } else {
                dateStr = "刚刚";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 去掉时间字符串中的T，只保留前19位
     */
    public static String formatTtime(String time) {
        try {
            // "2016-09-15T11:30:45.000+08:00" becomes "2016-09-15 11:30:45". Strings without T
            // come back untouched, and null throws inside the try and is returned as null.
            if (time.contains("T")) {
                time = time.substring(0, 19).replace("T", " ");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return time;


    }

    /**
     * 返回一个当前的时间，格式为2015-12-07 15:37:04
     */
    public static String converNowTime2DateString() {
        // Formats in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date(System.currentTimeMillis());
        String sDateTime = sdf.format(dt);  // 当期日期
        return sDateTime;
    }

    /**
     * 当前时间加上一段固定时长后的日期，格式为yyyy-MM-dd
     */
    public static String formatNowPlustime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The fixed offset is in milliseconds; the sum is formatted in the default time zone and
        // only the calendar date is kept.
        long time = System.currentTimeMillis() + (long) 889032704;
        Date dt = new Date(time);
        String sDateTime = sdf.format(dt);
        return sDateTime;
    }


    /**
     * 去掉开头和结尾多余的逗号
     */
    public static String deleteDoudian(String string) {
        // At most one comma is removed from each end: ",,a,," becomes ",a,". The end check runs on
        // the already trimmed string, so "," and ",," both end up empty.
        if (string.startsWith(",")) {
            string = string.substring(1, string.length());
        }
        if (string.endsWith(",")) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest value for positive input: 45 px at
        // density 2.0 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which the cast turns into 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getCurrentTime() {
        // zzz appends the default time zone's short name, so this text does not fit the pattern
        // that stringConvertToLong parses.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss:zzz");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }


    /**
     * 把形式为2016-09-15T11:30:45.000+08:00的时间变成2016-09-15 11:30:45
     *
     * @param time 是2016-09-15T11:30:45.000+08:00格式的时间
     */
    public static String changeT000800TimeToNormalTime(String time) {
        String time1;
        if (TextUtils.isEmpty(time)) {
            time1 = "";
        } else {
            time1 = formatTtime(time);
            // formatTtime already cuts any value containing T to 19 characters, so this suffix
            // check only changes strings without a T, such as "2016-09-15 11:30:45.000+08:00".
            if (time1.contains(".000+08:00")) {
                time1 = time1.substring(0, time1.indexOf(".000+08:00"));
            }
        }
        return time1;
    }


    public static String formatTime2OtherTime(String dateStr) {

        try {
            if (dateStr.contains("T")) {
                dateStr = dateStr.substring(0, 19).replace("T", " ");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        long nowTime;
        long dateLong;
        long days;
        long hours;
        long mins;
        long seconds;
        try {
            dateLong = StringUtils.stringConvertToLong(dateStr);
            nowTime = System.currentTimeMillis(); // 毫秒
            // Differences run from now to the target and are made positive, so a past time is
            // shown the same way as a future one.
            days = Math.abs((dateLong - nowTime) / (1000 * 60 * 60 * 24)); // 1天
            hours = Math.abs((dateLong - nowTime) / (1000 * 60 * 60)); // 1小时
            mins = Math.abs((dateLong - nowTime) / (1000 * 60));// 1分钟
            seconds = Math.abs((dateLong - nowTime) / (1000 ));// 1秒

            // Each branch shows the largest nonzero unit and what remains of the next one: 1 day 5
            // h 30 min gives days 1 and hours 29, so "1天5时"; 50 min 10 s gives "50分10秒".
            if (days > 0) {
                dateStr = days + "天"+(hours-days*24)+"时";
            } else if (hours > 0) {
                dateStr = hours + "时"+(mins-hours*60)+"分";
            } else {
                dateStr = mins + "分"+(seconds-mins*60)+"秒";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static int formatTime2OtherTimeLong(String dateStr) {

        try {
            if (dateStr.contains("T")) {
                dateStr = dateStr.substring(0, 19).replace("T", " ");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        long nowTime;
        long dateLong;
        int seconds=0;
        try {
            dateLong = StringUtils.stringConvertToLong(dateStr);
            nowTime = System.currentTimeMillis(); // 毫秒
            // Signed seconds until the target, negative once it has passed. seconds stays 0 only
            // if this block throws, since a parse failure gives 0 from stringConvertToLong rather
            // than an exception.
            seconds = (int) ((dateLong - nowTime) / (1000 ));// 1秒

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * 时间转成long类型，解析失败返回0
     *
     * @param time ：2018-12-07 18:18:18
     */
    public static long stringConvertToLong(String time) {
        try {
            // Any failure, null input included, returns 0, which is also the epoch itself.
            // DateFormat.parse reads from the start and ignores trailing text, so "2016-09-15
            // 11:30:45.000" parses down to the second; the default time zone applies.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            date = df.parse(time);
            long l = date.getTime();
            return l;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * 时间转成Date类型
     *
     * @param time ：2018-12-07 18:18:18
     */
    public static Date convertToDate(String time) throws Exception {
        // Unlike stringConvertToLong, a parse failure propagates as ParseException; it uses the
        // same pattern and time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        date = df.parse(time);
        return date;
    }

    /**
     * 保留两位小数
     */
    @Deprecated
    public static String multiplyKeep2Decimal(double totalPrice) {
        // Always prints exactly two decimals: 2 gives "2.00" and 1.5 gives "1.50"; the decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(totalPrice);
    }

    public static void showErrorToast(String error) {
        // Null or empty error text falls back to the same message as ERROR_TOAST.
        UIUtils.showToastSafe(TextUtils.isEmpty(error)?"请求失败,请退出重试":error);
    }










    //分享资讯信息

    /**
     * 微信分享平台
     */
    public static final String PLAT_WEIXIN = "wechat";

    /**
     * 微博分享平台
     */
    public static final String PLAT_WEIBO = "sina";

    /**
     * QQ分享平台
     */
    public static final String PLAT_QQ = "QQ";


    /**
     * System message kinds in the same Namespace::Name form as the kind identifiers at the top.
     */
    public static final String SYSTEM_SOCIATY_MESREQUEST = "Gild::Request";
    public static final String SYSTEM_SOCIATY_MESAGREE = "Gild::Group";



    //分享跳转
    public static final String INTENT_DELETE_TYPE = "intent_delete_type";
    public static final String INTENT_POSITION = "intent_position";
    public static final String INTENT_CONNECT_ID = "intent_connect_id";
    public static final String INTENT_IMAGES_ARRAY = "intent_images_array";


    /**
     * Same text as the fallback used in showErrorToast.
     */
    public static final String ERROR_TOAST = "请求失败,请退出重试";



    public static final String INTENT_AVATART = "intent_avatar";
    public static final String INTENT_FEEDABLE_ID = "intent_feedable_id";

    public static final String INTENT_DIANZAN = "intent_dianzan";
    public static final String INTENT_STAR_ID = "intent_star_id";
    public static final String INTENT_TOPIC_ID = "intent_topic_id";
    public static final String INTENT_JUMP_FROM = "intent_jump_from";
    public static final String INTENT_CHAIN = "intent_chain";
    public static final String INTENT_OBJECT = "intent_object";
    public static final String INTENT_ORDER_NUM = "intent_order_num";
    public static final String INTENT_PASSWORD = "intent_password";
    public static final String INTENT_SOURCE = "intent_source";
    public static final String INTENT_STATUS = "intent_status";

    public static final String BIND_LOGIN = "关联登陆";

    //第三方登陆
    public static final String INTENT_NAME = "intent_name";

    public static final String INTENT_BIND_LINE = "intent_bind_line";

    public static final String INTENT_USER_ID = "intent_user_id";
    public static final String INTENT_USER_AVATAR = "intent_user_avatar";
    public static final String INTENT_EDITABLE = "intent_editable";




    //H5需要的参数
    public static final String H5_ID = "h5_id";
    public static final String H5_TYPE = "h5_type";
    public static final String H5_PRODUCT = "product";

    //重复跳转
    public static final String INTENT_SWITCH_USERID = "intent_switch_user_id";

    //旧版本H5里面的product
    public static final String H5_PRODUCT_SHOP = "shop_product";

    //购物车主题的id
    public static final String INTENT_TAGID = "intent_tag_id";
    //购物车跳转到h5要的active——id
    public static final String INTENT_PRODUCT_ID = "intent_product_id";
    //传入购物车的名字
    public static final String INTENT_USERNAME = "intent_username";
    //传入购物车的性别
    public static final String INTENT_USER_GENDER = "intent_user_gender";
    //传入购物车的生日
    public static final String INTENT_USER_BIRTHDAY = "intent_user_birthday";
    //传入购物车的昵称
    public static final String INTENT_USER_NICKNAME = "intent_user_nickname";


    public static final int STARID_FANS_DEBUG = 587;
    public static final int STARID_FANS_RELEASE = 0;
    public static final long SHOPMALL_PRODUCT_UNEFFECT_TIME = 1200;

    public static final String PAID="交易进行中";
    public static final String PENDING="待付款";
    public static final String CANCELED="交易取消";
    public static final String RECEIVED="交易成功";
    public static final String SENDING="已发货";


    public static final String JUMP_BIND_3_WARN = "由于您登录的账号已经包含操作数据，为了您的数据安全，您需要重新注册一个账号，" +
            "我们会将您现有账号和新注册账号替换，给您造成的不便，敬请谅解。";


    //订单支付的警告
    public static final String DONOT_PAY_WARNING="该订单将会在20分钟之后自动取消";


    //社区系统消息返回结果
    public static final String FAIL_TO_PINGLUN_ZIJI = "自己不能互相评论";

    public static final String THIRD_BIND_WARN = "为了您的账号安全，在进行消费时必须绑定手机/邮箱账号。";

    public static final int THIRD_BIND_WARN_CODE = 33278;
}

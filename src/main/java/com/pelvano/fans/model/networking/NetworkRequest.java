/*
 * Builds and sends every HTTP call the app makes to its fan-club backend through static helpers
 * that share one pattern. Each helper composes a URL from a base address and a path constant,
 * wraps it in an HttpIntent, puts any body as JSON text under the "post_param" extra, and hands it
 * to a fresh HttpRequestManager with two retries and an ETag-cache setting. Most calls go through
 * getRequestUrl, which appends the session token from AppContext as the last query parameter, so
 * their path argument must end in "?" or "&". The login and registration group builds URLs by hand
 * and sends no token. Avatar and blog posts go through the upload utilities instead of
 * HttpRequestManager.
 */
package com.pelvano.fans.model.networking;

import com.alibaba.fastjson.JSON;
import com.baseproject.network.HttpIntent;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest.IHttpRequestCallBack;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.model.vo.AlipayData;
import com.pelvano.fans.model.vo.AllCommentsResult;
import com.pelvano.fans.model.vo.BalanceDetailResult;
import com.pelvano.fans.model.vo.BooleanResult;
import com.pelvano.fans.model.vo.CommonResult;
import com.pelvano.fans.model.vo.DrawingResult;
import com.pelvano.fans.model.vo.FightDataResult;
import com.pelvano.fans.model.vo.GlobalNoticeResult;
import com.pelvano.fans.model.vo.ItemResult;
import com.pelvano.fans.model.vo.LoginResult;
import com.pelvano.fans.model.vo.MessageListResult;
import com.pelvano.fans.model.vo.MyItemResult;
import com.pelvano.fans.model.vo.PersonalInfoResult;
import com.pelvano.fans.model.vo.PersonalNotificationResult;
import com.pelvano.fans.model.vo.ProductResult;
import com.pelvano.fans.model.vo.ShoppingResult;
import com.pelvano.fans.model.vo.SimpleResult;
import com.pelvano.fans.model.vo.SingleMessageResult;
import com.pelvano.fans.model.vo.StarsListResult;
import com.pelvano.fans.model.vo.SuperItemResult;
import com.pelvano.fans.model.vo.ToplistResult;
import com.pelvano.fans.model.vo.ToplistsResult;
import com.pelvano.fans.model.vo.UserResult;
import com.pelvano.fans.model.vo.VSRuleResult;
import com.pelvano.fans.model.vo.WalletDetailResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state of its own: each method builds a new HttpRequestManager per call, so concurrent
 * requests never share a manager, and the only shared inputs are the constants below and the token
 * read from AppContext at call time.
 */
public class NetworkRequest {
    /**
     * Log tag for every Logger call here, taken from the class's simple name.
     */
    private static final String TAG = NetworkRequest.class.getSimpleName();
    /**
     * Production and test roots; a path constant is appended directly to one of these, so the
     * roots carry no trailing slash and every path starts with "/".
     */
    private static final String BASE_URL = "http://api.fanclub.example";
    private static final String TEST_BASE_URL = "http://test.fanclub.example";
    /**
     * Paths are joined by plain string concatenation, so several helpers combine them, for example
     * ITEM + SUPER_ITEM gives "/items/superitemconsumption" and MESSAGE + "/" + id + COMMENT gives
     * "/messages/42/comments".
     */
    private static final String LOGIN = "/api/auth/login";
    private static final String POST_AVATAR = "/api/auth/postAvatar";
    private static final String REGISTER = "/api/auth/register";
    private static final String SMS = "/sms";
    private static final String VERIFY = "/api/password/verify";
    private static final String RESET = "/api/password/reset";
    private static final String GETSTARS = "/stars";
    private static final String STAR_LIBRARY = "/starswithband";
    private static final String FOCUSSTARS = "/fans";
    private static final String MESSAGE = "/messages";
    private static final String ITEM = "/items";
    private static final String SUPER_ITEM = "/superitemconsumption";
    private static final String COMMENT = "/comments";
    private static final String MY_MESSAGE = "/my/messages";
    private static final String PERSONAL_CENTER = "/my/center";
    private static final String PERSONAL_PROFILE = "/my/profile";
    private static final String PERSONAL_ITEM = "/my/items";
    private static final String PERSONAL_WALLET = "/my/wallet";
    private static final String GLOBAL_NOTICE = "/globalnotices";
    private static final String PROFILE_AVATAR = "/my/avatar";
    private static final String BALANCE_HISTORY = "/my/balance";
    private static final String BALANCE_TODAY = "/my/balance/today";
    private static final String NOTIFICATION = "/notifications";
    private static final String SIGNUP = "/activity/signups";
    private static final String TOPLIST = "/tags/stars";
    private static final String CLEAN_NEW_LIKE = "/my/cleanlikednumbers";
    private static final String CLEAN_NEW_REPLY = "/my/cleanreliednumbers";
    private static final String HOT = "/hot";
    /**
     * Same text as MESSAGE; postMessage uses this name for the blog upload endpoint, while the
     * read helpers use MESSAGE.
     */
    private static final String POST_BLOG = "/messages";
    private static final String VS = "/VS";
    private static final String VS_RULE = "/VS/rules";
    private static final String USE_CHAT_EMOTION = "/useChatEmotion";
    private static final String USE_VS_EMOTION = "/useVSEmotion";
    private static final String IS_FINISHED = "/isfinished";
    private static final String POST_TRIBES = "/tribes";
    private static final String POST_DEL_MEMBER = "/tribes/delmember";
    private static final String POST_VOTES = "/votes";
    private static final String POST_DRAWINGS = "/drawings";
    private static final String POST_ORDERS = "/orders";
    private static final String POST_SHOPPINGS = "/shoppings";
    private static final String PRODUCT = "/products";
    private static final String ALIPAY_ORDER = "/alipay/create";
    private static final String POST_FAVORITE_MESSAGE = "/messages/favorites";
    private static final String POST_FAVORITE_COMMENTS = "/comments/favorites";
    /**
     * Compile-time switch read by getRequestUrl and login; while it is false those paths use
     * BASE_URL, and the helpers that build from BASE_URL directly ignore it either way.
     */
    private static final boolean USE_TEST_INTERFACE = false;


    /**
     * Returns root + subUrl + "token=" + current token, with no separator added, so subUrl must
     * already end in "?" or "&". Example: "/stars?" becomes root + "/stars?token=" + token. If
     * getToken returns null, Java string concatenation writes the text "null" as the token value.
     */
    public static String getRequestUrl(String subUrl) {
        String baseUrl = BASE_URL;
        if (USE_TEST_INTERFACE) {
            baseUrl = TEST_BASE_URL;
        }
        String url = baseUrl + subUrl + "token=" + AppContext.getInstance().getToken();
        // The logged string leaves out the token query, so the token value does not reach the log.
        Logger.d(TAG, "request url : " + baseUrl + subUrl);
        return url;
    }

    /**************************************************登陆注册**************************************************/

    public static void login(String mobile, String password, IHttpRequestCallBack<LoginResult> callback) {
        // Credentials are put into an org.json object built from the map; the call goes out before
        // any token exists, so the URL is built by hand rather than through getRequestUrl.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("password", password);
        JSONObject params = new JSONObject(map);
        HttpRequestManager<LoginResult> httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        // The ETag cache is off here, unlike register and the reads, so each login response comes
        // from the server.
        httpRequestTask.setUseEtagCache(false);
        // Repeats getRequestUrl's base selection but adds no token query, so the login URL is just
        // root + LOGIN.
        String baseUrl = BASE_URL;
        if (USE_TEST_INTERFACE) {
            baseUrl = TEST_BASE_URL;
        }
        String url = baseUrl + LOGIN;
        Logger.d(TAG, url);
        // The credentials travel in the body: the JSON text goes into the intent under
        // "post_param", the same key every POST helper here uses.
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, LoginResult.class);
    }

    /**
     * Uploads an image file as the form field "avatar-file" to a URL built from BASE_URL alone, so
     * it carries no token and ignores USE_TEST_INTERFACE; progress and completion reach only the
     * listener passed in.
     */
    public static void uploadAvatar(String filePath, UploadUtil.OnUploadProcessListener listener) {
        String url = BASE_URL + POST_AVATAR;
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(listener);
        uploadUtil.uploadFile(filePath, "avatar-file", url, null);
    }

    /**
     * Registers a new account in one POST; the URL is BASE_URL + REGISTER with no token, and the
     * result is parsed as LoginResult like the login call.
     */
    public static void register(String mobile, String code,
                                String name, String password,
                                String avatar, IHttpRequestCallBack<LoginResult> callback) {
        String url = BASE_URL + REGISTER;
        HttpRequestManager<LoginResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent intent = new HttpIntent(url, "POST", false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", code);
        params.put("name", name);
        params.put("password", password);
        // The same password fills both fields, so the confirmation always matches what the caller
        // passed.
        params.put("password_confirmation", password);
        params.put("avatar", avatar);
        // Here the body is serialized with fastjson rather than org.json; both produce a flat JSON
        // object of string fields from this map.
        intent.putExtra("post_param", JSON.toJSONString(params));
        task.request(intent, callback, LoginResult.class);
    }

    public static void getSMSCode(String mobile,
                                  IHttpRequestCallBack<CommonResult> callback) {
        // The mobile number is appended raw as the last path segment, so "123" yields root +
        // "/sms/123" with no query string and no token.
        String url = BASE_URL + SMS + "/" + mobile;
        HttpRequestManager<CommonResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        // The one-argument HttpIntent constructor is used here, unlike the other calls, which pass
        // a method or a flag.
        HttpIntent intent = new HttpIntent(url);
        task.request(intent, callback, CommonResult.class);
    }

    public static void verifySMSCode(String mobile, String code,
                                     IHttpRequestCallBack<CommonResult> callback) {
        // Sends mobile and code as a POST body to VERIFY on BASE_URL, without a token.
        String url = BASE_URL + VERIFY;
        HttpRequestManager<CommonResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent intent = new HttpIntent(url, "POST", false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", code);
        Logger.d(TAG, "verify mobile : " + mobile);
        intent.putExtra("post_param", JSON.toJSONString(params));
        task.request(intent, callback, CommonResult.class);
    }

    public static void resetPassword(String mobile, String password,
                                     String code, IHttpRequestCallBack<CommonResult> callback) {
        // Resets the password with mobile, new password and SMS code in one POST body, again
        // without a token.
        String url = BASE_URL + RESET;
        HttpRequestManager<CommonResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent intent = new HttpIntent(url, "POST", false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verify_code", code);
        Logger.d(TAG, "reset mobile : " + mobile);
        intent.putExtra("post_param", JSON.toJSONString(params));
        task.request(intent, callback, CommonResult.class);
    }

    /**************************************************登陆注册**************************************************/


    public static void getStars(IHttpRequestCallBack<StarsListResult> callback) {
        // Token-bearing reads from here on share one shape: two retries, ETag cache on, a
        // GET-style HttpIntent, and the response parsed into the class given as the last request
        // argument.
        HttpRequestManager<StarsListResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        String url = getRequestUrl(GETSTARS + "?");
        HttpIntent httpIntent = new HttpIntent(url);
        httpRequestTask.request(httpIntent, callback, StarsListResult.class);
    }

    public static void getStarsLibrary(IHttpRequestCallBack<StarsListResult> callback) {
        HttpRequestManager<StarsListResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        String url = getRequestUrl(STAR_LIBRARY + "?");
        HttpIntent httpIntent = new HttpIntent(url);
        httpRequestTask.request(httpIntent, callback, StarsListResult.class);
    }

    public static void getBandStar(String bandId, IHttpRequestCallBack<StarsListResult> callback) {
        HttpRequestManager<StarsListResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        // The band id goes into the path unencoded: bandId "5" gives "/bands/5/stars?token=...".
        String url = getRequestUrl("/bands/" + bandId + "/stars?");
        Logger.d(TAG, "bandId : " + bandId);
        HttpIntent httpIntent = new HttpIntent(url);
        httpRequestTask.request(httpIntent, callback, StarsListResult.class);
    }

    /**
     * Follows stars and gives the caller no result: the anonymous callback only logs success or
     * failure, so nothing waits on the outcome.
     */
    public static void focusStars(ArrayList<String> focusedStarList) {
        // fastjson writes the list as a JSON array, so ["3","8"] is sent as {"id":["3","8"]}.
        Map<String, ArrayList<String>> params = new HashMap<>();
        params.put("id", focusedStarList);
        // The raw manager type fits the raw callback below, which receives the manager itself
        // instead of a parsed result.
        HttpRequestManager httpRequestTask = new HttpRequestManager();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        String url = getRequestUrl(FOCUSSTARS + "?");
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        Logger.d(TAG, JSON.toJSONString(params));
        httpIntent.putExtra("post_param", JSON.toJSONString(params));
        httpRequestTask.request(httpIntent, new IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "onSuccess : " + httpRequestManager.getDataString());
            }

            @Override
            public void onFailed(String message) {
                Logger.e(TAG, "onFailed : " + message);
            }
        });
    }


    /**
     * Loads a page of messages; a null tag or type and a zero starId or parent_id each leave that
     * filter out of the query, while start_id is always sent, even when it is 0.
     */
    public static void getMessage(int start_id,
                                  int parent_id, String tag, String type,
                                  int starId, IHttpRequestCallBack<MessageListResult> callback) {
        // tag and type are appended without URL encoding, so they must already be safe inside a
        // query string.
        StringBuilder subUrl = new StringBuilder("?start_id=" + start_id);
        if (tag != null) {
            subUrl.append("&tag=" + tag);
        }
        if (type != null) {
            subUrl.append("&type=" + type);
        }
        if (starId != 0) {
            subUrl.append("&star_id=" + starId);
        }
        if (parent_id != 0) {
            subUrl.append("&parent_id=" + parent_id);
        }
        // The trailing "&" is what lets getRequestUrl append "token=" as a separate parameter.
        // Example: start_id 0, tag null, type "blog", starId 7, parent_id 0 gives
        // "/messages?start_id=0&type=blog&star_id=7&token=...".
        subUrl.append("&");
        String url = getRequestUrl(MESSAGE + subUrl.toString());
        HttpRequestManager<MessageListResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, MessageListResult.class);
    }

    public static void getSingleMessage(int message_id, IHttpRequestCallBack<SingleMessageResult> callback) {
        String url = getRequestUrl(MESSAGE + "/" + message_id + "?");
        HttpRequestManager<SingleMessageResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, SingleMessageResult.class);
    }

    /**
     * isHot picks the sub-path: message 42 with isHot true requests
     * "/messages/42/comments/hot?token=...", and with false "/messages/42/comments?token=...".
     */
    public static void getAllComments(boolean isHot, int message_id, IHttpRequestCallBack<AllCommentsResult> callback) {
        String commentUrl = COMMENT;
        if (isHot) {
            commentUrl = COMMENT + HOT;
        }
        String url = getRequestUrl(MESSAGE + "/" + message_id + commentUrl + "?");
        HttpRequestManager<AllCommentsResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, AllCommentsResult.class);
    }

    public static void getPersonalInfo(IHttpRequestCallBack<PersonalInfoResult> callback) {
        String url = getRequestUrl(PERSONAL_CENTER + "?");
        HttpRequestManager<PersonalInfoResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, PersonalInfoResult.class);
    }

    public static void getPersonalProfile(IHttpRequestCallBack<UserResult> callback) {
        String url = getRequestUrl(PERSONAL_PROFILE + "?");
        HttpRequestManager<UserResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, UserResult.class);
    }

    /**
     * Sends a POST with no body; the endpoint path alone names the action, and the reply is parsed
     * as CommonResult.
     */
    public static void cleanNewLikedNumber(IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(CLEAN_NEW_LIKE + "?");
        HttpRequestManager<CommonResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpRequestTask.request(httpIntent, callback, CommonResult.class);
    }

    public static void cleanNewReplyNumber(IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(CLEAN_NEW_REPLY + "?");
        HttpRequestManager<CommonResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpRequestTask.request(httpIntent, callback, CommonResult.class);
    }

    /**
     * Renaming is a POST to the same PERSONAL_PROFILE path that getPersonalProfile reads, with
     * only "name" in the body.
     */
    public static void changeUserName(String name, IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(PERSONAL_PROFILE + "?");
        HttpRequestManager<CommonResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        httpIntent.putExtra("post_param", JSON.toJSONString(params));
        httpRequestTask.request(httpIntent, callback, CommonResult.class);
    }

    /**
     * Unlike uploadAvatar, this upload carries the token and reports back through an
     * IHttpRequestCallBack, adapting the upload listener's result code to onSuccess or onFailed.
     */
    public static void changeUserAvatar(String filePath, IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(PROFILE_AVATAR + "?");
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
            @Override
            public void onUploadDone(int responseCode, String message) {
                Logger.d(TAG, "onUploadDown : code : " + responseCode + "  message : " + message);
                // responseCode 1 is a finished upload (the manager holds no reply), 0 a failed one
                if (responseCode == 1) {
                    callback.onSuccess(new HttpRequestManager<CommonResult>());
                } else {
                    callback.onFailed(message);
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                Logger.d(TAG, "onUploadProcess : " + uploadSize);
            }

            @Override
            public void initUpload(int fileSize) {
                Logger.d(TAG, "initUpload : " + fileSize);
            }
        });
        // The listener is set on the instance before uploadFile starts, so this upload's events
        // reach the adapter above; the last argument is null here just as in uploadAvatar.
        uploadUtil.uploadFile(filePath, "avatar-file", url, null);
    }

    /**
     * isToday false selects the full balance history path, true the today path; both are parsed as
     * BalanceDetailResult.
     */
    public static void getBalanceDetail(boolean isToday, IHttpRequestCallBack<BalanceDetailResult> callback) {
        String url;
        if (!isToday) {
            url = getRequestUrl(BALANCE_HISTORY + "?");
        } else {
            url = getRequestUrl(BALANCE_TODAY + "?");
        }
        HttpRequestManager<BalanceDetailResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        task.request(httpIntent, callback, BalanceDetailResult.class);
    }

    public static void getMyWalletDetail(IHttpRequestCallBack<WalletDetailResult> callback) {
        String url = getRequestUrl(PERSONAL_WALLET + "?");
        HttpRequestManager<WalletDetailResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        task.request(httpIntent, callback, WalletDetailResult.class);
    }

    /**
     * Posts {"task_id": id} to the BALANCE_HISTORY path, the same path getBalanceDetail reads when
     * isToday is false.
     */
    public static void finishTask(int id, IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(BALANCE_HISTORY + "?");
        HttpRequestManager<CommonResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        Map<String, Integer> params = new HashMap<>();
        params.put("task_id", id);
        httpIntent.putExtra("post_param", JSON.toJSONString(params));
        task.request(httpIntent, callback, CommonResult.class);
    }

    public static void getTopLists(IHttpRequestCallBack<ToplistsResult> callback) {
        String url = getRequestUrl(TOPLIST + "?");
        HttpRequestManager<ToplistsResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, ToplistsResult.class);
    }

    /**
     * The tag id sits inside the path: id 3 requests "/tags/3/stars?token=..." and parses a single
     * ToplistResult, unlike getTopLists, which parses ToplistsResult.
     */
    public static void getTopList(int id, IHttpRequestCallBack<ToplistResult> callback) {
        String url = getRequestUrl("/tags/" + id + "/stars?");
        HttpRequestManager<ToplistResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, ToplistResult.class);
    }

    /**
     * Marks a message as favorite without a caller callback; the id stays a string, so the body is
     * {"id":"<message_id>"}.
     */
    public static void postFavoriteMessages(String message_id) {
        String url = getRequestUrl(POST_FAVORITE_MESSAGE + "?");
        Map<String, String> map = new HashMap<>();
        map.put("id", message_id);
        JSONObject params = new JSONObject(map);
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, new IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "postFavoriteMessages onSuccess : " + httpRequestManager.getDataString());
            }

            @Override
            public void onFailed(String message) {
                Logger.e(TAG, "postFavoriteMessages onFailed : " + message);
            }
        });
    }

    /**
     * Same fire-and-forget pattern as postFavoriteMessages, but the id is an int, so it is sent as
     * a JSON number.
     */
    public static void postFavoriteComments(int comment_id) {
        String url = getRequestUrl(POST_FAVORITE_COMMENTS + "?");
        Map<String, Integer> map = new HashMap<>();
        map.put("id", comment_id);
        JSONObject params = new JSONObject(map);
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, new IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "postFavoriteComments onSuccess : " + httpRequestManager.getDataString());
            }

            @Override
            public void onFailed(String message) {
                Logger.e(TAG, "postFavoriteComments onFailed : " + message);
            }
        });
    }

    /**
     * Sends hearts to star id as a POST to "/stars/<id>?" with {"like_num": num}; the count is
     * passed through as given, with no range check.
     */
    public static void giveHeartToStar(int id, int num,
                                       IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(GETSTARS + "/" + id + "?");
        HttpRequestManager<CommonResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        Map<String, Integer> params = new HashMap<>();
        params.put("like_num", num);
        httpIntent.putExtra("post_param", JSON.toJSONString(params));
        httpRequestTask.request(httpIntent, callback, CommonResult.class);
    }

    /**
     * Casts a vote for one option id; the outcome is only logged, so callers cannot react to a
     * rejected vote.
     */
    public static void postVotes(int optionId) {
        String url = getRequestUrl(POST_VOTES + "?");
        Map<String, Integer> map = new HashMap<>();
        map.put("id", optionId);
        JSONObject params = new JSONObject(map);
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, new IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "postVotes onSuccess : " + httpRequestManager.getDataString());
            }

            @Override
            public void onFailed(String message) {
                Logger.e(TAG, "postVotes onFailed : " + message);
            }
        });
    }

    /**
     * Posts a comment under "/messages/<id>/comments" and only logs the result.
     */
    public static void postComments(int message_id, String content, int to_user_id) {
        String url = getRequestUrl(MESSAGE + "/" + message_id + COMMENT + "?");
        JSONObject params = new JSONObject();
        // JSONObject.put declares the checked JSONException, hence the try; if a put fails, the
        // trace is printed and the body is sent without the fields that were not added.
        try {
            params.put("content", content);
            params.put("to_user_id", to_user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, new IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "postComments onSuccess : " + httpRequestManager.getDataString());
            }

            @Override
            public void onFailed(String message) {
                Logger.e(TAG, "postComments onFailed : " + message);
            }
        });
    }

    /**
     * The message id goes in the body, not the path: the URL is "/messages/drawings?token=..." and
     * the body {"id": message_id}.
     */
    public static void postDrawings(int message_id, IHttpRequestCallBack<DrawingResult> callback) {
        String url = getRequestUrl(MESSAGE + POST_DRAWINGS + "?");
        Map<String, Integer> map = new HashMap<>();
        map.put("id", message_id);
        JSONObject params = new JSONObject(map);
        HttpRequestManager<DrawingResult> httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, DrawingResult.class);
    }

    /**
     * Signs up for an activity with the message id in the body; the reply is parsed with the same
     * DrawingResult class as postDrawings.
     */
    public static void postActivitySignups(int message_id, IHttpRequestCallBack<DrawingResult> callback) {
        String url = getRequestUrl(SIGNUP + "?");
        Map<String, Integer> map = new HashMap<>();
        map.put("id", message_id);
        JSONObject params = new JSONObject(map);
        HttpRequestManager<DrawingResult> httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, DrawingResult.class);
    }

    /**
     * Places an order tied to a message with receiver, mobile and address as JSON body fields; a
     * failed put drops that field but still sends the request.
     */
    public static void postOrders(int message_id, String receiver,
                                  String mobile, String address,
                                  IHttpRequestCallBack<SimpleResult> callback) {
        Logger.d(TAG, "postOrders message_id : " + message_id);
        String url = getRequestUrl(POST_ORDERS + "?");
        JSONObject jsParams = new JSONObject();
        try {
            jsParams.put("message_id", message_id);
            jsParams.put("receiver", receiver);
            jsParams.put("mobile", mobile);
            jsParams.put("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager<SimpleResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", jsParams.toString());
        httpRequestTask.request(httpIntent, callback, SimpleResult.class);
    }

    /**
     * Built like postDrawings: the path is "/messages/shoppings" with the id in the body, but the
     * reply is parsed as ShoppingResult.
     */
    public static void postShopping(int message_id, IHttpRequestCallBack<ShoppingResult> callback) {
        String url = getRequestUrl(MESSAGE + POST_SHOPPINGS + "?");
        Map<String, Integer> map = new HashMap<>();
        map.put("id", message_id);
        JSONObject params = new JSONObject(map);
        HttpRequestManager<ShoppingResult> httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, ShoppingResult.class);
    }

    /**
     * Creates a VS post; "type" is fixed to "VS" and fastjson writes the ids array as a JSON array
     * under "star_id".
     */
    public static void postVS(String title, String content, String[] ids,
                              IHttpRequestCallBack<SimpleResult> callback) {
        String url = getRequestUrl(VS + "?");
        Map<String, Object> map = new HashMap<>();
        map.put("star_id", ids);
        map.put("title", title);
        map.put("content", content);
        map.put("type", "VS");
        HttpRequestManager<SimpleResult> task = new HttpRequestManager<>();
        task.setRetryTimes(2);
        task.setUseEtagCache(false);
        HttpIntent intent = new HttpIntent(url, "POST", false);
        Logger.d(TAG, "JSON.toJSONString = " + JSON.toJSONString(map));
        intent.putExtra("post_param", JSON.toJSONString(map));
        task.request(intent, callback, SimpleResult.class);
    }

    /**
     * Publishes a blog post as a multipart upload rather than a JSON body; text fields come from
     * the map, and the listener only logs, so the caller learns nothing about the result.
     */
    public static void postMessage(String title, String content, ArrayList<String> ids, ArrayList<String> filePaths) {
        Logger.d(TAG, "postMessage");
        String url = getRequestUrl(POST_BLOG + "?");
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("type", "blog");
        MultiUploadUtil uploadUtil = MultiUploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new MultiUploadUtil.OnUploadProcessListener() {
            @Override
            public void onUploadDone(int responseCode, String message) {
                Logger.d(TAG, "onUploadDown : code : " + responseCode + "  message : " + message);
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                Logger.d(TAG, "onUploadProcess : " + uploadSize);
            }

            @Override
            public void initUpload(int fileSize) {
                Logger.d(TAG, "initUpload : " + fileSize);
            }
        });
        // Each path in filePaths is sent under "images_file[]" and each id under "star_id[]", the
        // bracketed names marking repeated form fields.
        uploadUtil.uploadFile(filePaths, "images_file[]",
                url, map, ids, "star_id[]");
    }

    /**
     * After the token, start_id is added only when non-zero and type always: start 5 with type
     * "like" gives "/notifications?token=...&start_id=5&type=like".
     */
    public static void getNotifications(String type, int start, IHttpRequestCallBack<PersonalNotificationResult> callback) {
        String url = getRequestUrl(NOTIFICATION + "?");
        if (start != 0) {
            url = url + "&start_id=" + start;
        }
        // type is appended even when null, which Java concatenation turns into the text "null"; it
        // is not URL-encoded.
        url = url + "&type=" + type;
        HttpRequestManager<PersonalNotificationResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, PersonalNotificationResult.class);
    }

    public static void getItems(IHttpRequestCallBack<ItemResult> callback) {
        String url = getRequestUrl(ITEM + "?");
        HttpRequestManager<ItemResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, ItemResult.class);
    }

    public static void getMyItems(IHttpRequestCallBack<MyItemResult> callback) {
        String url = getRequestUrl(PERSONAL_ITEM + "?");
        HttpRequestManager<MyItemResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, MyItemResult.class);
    }

    public static void buyItems(int count, int itemId,
                                IHttpRequestCallBack<CommonResult> callback) {
        String url = getRequestUrl(ITEM + "/" + itemId + "/buy?");
        Map<String, Integer> map = new HashMap<>();
        map.put("count", count);
        JSONObject params = new JSONObject(map);
        HttpRequestManager<CommonResult> httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, CommonResult.class);
    }

    public static void getGlobalNotice(IHttpRequestCallBack<GlobalNoticeResult> callback) {
        String url = getRequestUrl(GLOBAL_NOTICE + "?");
        HttpRequestManager<GlobalNoticeResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, GlobalNoticeResult.class);
    }

    /**
     * Without an argument, the super-item list is requested with no time window; the overload
     * below adds one.
     */
    public static void getSuperItems(IHttpRequestCallBack<SuperItemResult> callback) {
        String url = getRequestUrl(ITEM + SUPER_ITEM + "?");
        HttpRequestManager<SuperItemResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, SuperItemResult.class);
    }

    /**
     * Puts the window into a JSON object, but that object is never attached to the intent; only
     * the query parameter added below is sent.
     */
    public static void getSuperItems(int seconds, IHttpRequestCallBack<SuperItemResult> callback) {
        String url = getRequestUrl(ITEM + SUPER_ITEM + "?");
        JSONObject params = new JSONObject();
        try {
            params.put("latest_seconds", seconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The window follows the token as a query parameter: 60 gives
        // "...superitemconsumption?token=...&latest_seconds=60".
        url = url + "&latest_seconds=" + seconds;
        HttpRequestManager<SuperItemResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, SuperItemResult.class);
    }

    /**
     * Pages through the user's own messages; start 0 omits start_id, which sends the request with
     * only the token in the query.
     */
    public static void getMyMessages(int start,
                                     IHttpRequestCallBack<MessageListResult> callback) {
        String url = getRequestUrl(MY_MESSAGE + "?");
        if (start != 0) {
            url = url + "&start_id=" + start;
        }
        HttpRequestManager<MessageListResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, MessageListResult.class);
    }

    /**
     * Asks whether VS message message_id has finished, via "/VS/<id>/isfinished?", and parses the
     * answer as BooleanResult.
     */
    public static void isVsFinished(int message_id, IHttpRequestCallBack<BooleanResult> callback) {
        String url = getRequestUrl(VS + "/" + message_id + IS_FINISHED + "?");
        HttpRequestManager<BooleanResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, BooleanResult.class);
    }

    /**
     * Creates a tribe from a name and message id; the callback is raw and passed through as is.
     */
    public static void postTribe(String name, int message_id, IHttpRequestCallBack callback) {
        String url = getRequestUrl(POST_TRIBES + "?");
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("message_id", message_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        // The two-argument request passes no result class, so no typed result is requested; the
        // callback receives only the manager.
        httpRequestTask.request(httpIntent, callback);
    }

    /**
     * Uses a chat item: the item id goes in the path, "/items/<itemId>/useChatEmotion", and the
     * message id in the body.
     */
    public static void postUseItem(int itemId, int message_id, IHttpRequestCallBack
            callback) {
        String url = getRequestUrl(ITEM + "/" + itemId + USE_CHAT_EMOTION + "?");
        JSONObject params = new JSONObject();
        try {
            params.put("message_id", message_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback);
    }

    /**
     * Uses a VS item on a message for one star; star_id is sent as a JSON string, unlike the int
     * message_id.
     */
    public static void postUseVsItem(int itemId, int message_id, String star_id,
                                     IHttpRequestCallBack<ItemResult> callback) {
        String url = getRequestUrl(ITEM + "/" + itemId + USE_VS_EMOTION + "?");
        JSONObject params = new JSONObject();
        try {
            params.put("message_id", message_id);
            params.put("star_id", star_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        // Although the callback is declared for ItemResult, this request also passes no result
        // class, like the raw-callback methods around it.
        httpRequestTask.request(httpIntent, callback);
    }

    /**
     * Removes a member from a tribe by posting both ids, as strings, to "/tribes/delmember".
     */
    public static void postKickOut(String tribe_id, String user_id,
                                   IHttpRequestCallBack callback) {
        String url = getRequestUrl(POST_DEL_MEMBER + "?");
        JSONObject params = new JSONObject();
        try {
            params.put("tribe_id", tribe_id);
            params.put("user_id", user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback);
    }

    /**
     * Reads a VS outcome from "/VS/<messageId>/fightresult?" and parses it as FightDataResult.
     */
    public static void getVSResult(int messageId, IHttpRequestCallBack<FightDataResult> callback) {
        String url = getRequestUrl(VS + "/" + messageId + "/fightresult?");
        HttpRequestManager<FightDataResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, FightDataResult.class);
    }

    /**
     * Applies to manage tribe tribeId with a reason; the long id goes into the path,
     * "/tribes/<id>/applyformanager", and the request passes no result class.
     */
    public static void applyChatRoomManager(long tribeId, String reason, IHttpRequestCallBack<BooleanResult> callback) {
        String url = getRequestUrl(POST_TRIBES + "/" + tribeId + "/applyformanager?");
        JSONObject params = new JSONObject();
        try {
            params.put("reason", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager httpRequestTask;
        httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback);
    }

    /**
     * Fetches the purchasable products, parsed as ProductResult; the chosen id is then passed to
     * getAlipayOrder.
     */
    public static void getProduct(IHttpRequestCallBack<ProductResult> callback) {
        String url = getRequestUrl(PRODUCT + "?");
        HttpRequestManager<ProductResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(true);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, ProductResult.class);
    }

    /**
     * Creates a payment order for product_id with the id in the body; the ETag cache is off, so
     * each order request is answered by the server.
     */
    public static void getAlipayOrder(int product_id, IHttpRequestCallBack<AlipayData> callback) {
        String url = getRequestUrl(ALIPAY_ORDER + "?");
        Logger.d(TAG, "product_id = " + product_id);
        JSONObject params = new JSONObject();
        try {
            params.put("product_id", product_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestManager<AlipayData> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, "POST", false);
        httpIntent.putExtra("post_param", params.toString());
        httpRequestTask.request(httpIntent, callback, AlipayData.class);
    }

    /**
     * Fetches the VS rules; unlike the other reads, this one turns the ETag cache off.
     */
    public static void getVSRule(IHttpRequestCallBack<VSRuleResult> callback) {
        Logger.d(TAG, "start to get vs_rule.");
        String url = getRequestUrl(VS_RULE + "?");
        HttpRequestManager<VSRuleResult> httpRequestTask = new HttpRequestManager<>();
        httpRequestTask.setRetryTimes(2);
        httpRequestTask.setUseEtagCache(false);
        HttpIntent httpIntent = new HttpIntent(url, false);
        httpRequestTask.request(httpIntent, callback, VSRuleResult.class);
    }
}

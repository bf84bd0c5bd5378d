/*
 * Drives the app's account screens under Robolectric against an HTTP backend whose base URL comes
 * from the fans.backend system property. It covers third-party and password sign-in, binding,
 * registration, password reset and change, phone binding, the first-login profile, star follows,
 * the main tabs and the mine tab. Each test launches a screen, fills views by id with type,
 * presses them with click, then takes the screen that opened and hands results back with deliver.
 * The helpers post, field, newAccount and thirdPartyUser call the backend directly, so a test
 * starts from an account or connection it made itself. Signed-in state is read back through
 * UserUtil between steps.
 */
package com.pelvano.fans.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.fragment.MainHomepageFragment;
import com.pelvano.fans.fragment.MainMineFragment;
import com.pelvano.fans.fragment.MainMsgFragment;
import com.pelvano.fans.fragment.MainOfficialFragment;
import com.pelvano.fans.fragment.MainOrganizationFragment;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.EditPasswordActivity;
import com.pelvano.fans.ui.mine.user.UserAvatarActivity;
import com.pelvano.fans.ui.mine.user.UserBirthdayActivity;
import com.pelvano.fans.ui.mine.user.UserInfoEditActivity;
import com.pelvano.fans.ui.mine.user.UserLevelActivity;
import com.pelvano.fans.ui.mine.user.UserNicknameActivity;
import com.pelvano.fans.ui.mine.user.UserSexActivity;
import com.pelvano.fans.ui.mine.user.UserSignActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.utils.ArrayUtil;
import com.pelvano.fans.utils.UserUtil;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signed-out landing, login, bind, register, passwords, phone bind, profile, stars, main, mine. */
public class AccountJobsTest extends AppTest {

    /**
     * Casts to TextView, so EditText and any other subclass work, and another widget throws
     * ClassCastException. Because setText fires the view's TextWatchers, input checks tied to
     * typing run at once.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** ButterKnife takes the next click only after its re-enable runnable ran on the main looper. */
    private static void click(Activity a, int id) {
        // The click runs the view's listener synchronously. A false result, meaning no listener
        // was set, is ignored here.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toast(String text) throws Exception {
        // The comparison is written as text.equals(latest) so that a null latest toast, when
        // nothing has been shown yet, yields false instead of throwing.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments are read as alternating key and value, so map("a", "1", "b", "2") gives {a=1,
        // b=2}. An odd count throws ArrayIndexOutOfBoundsException at kv[i + 1], and a repeated
        // key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Posts a form to the backend stand-in, as the app's models do, and returns the reply. */
    private static String post(String path, String form) throws Exception {
        // If fans.backend is unset, getProperty returns null and the URL becomes "null/v4/...",
        // which the URL constructor rejects with MalformedURLException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("fans.backend") + path).openConnection();
        // Turning on output makes HttpURLConnection send a POST, which carries the form body.
        c.setDoOutput(true);
        // The form is written as given, without URL-encoding, so callers pass only values such as
        // digits and plain letters that need none.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException on an error status, so a failed request fails the test
        // here rather than returning an error body.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so the whole reply is one
            // token. An empty reply makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    private static String field(String json, String name) {
        // Finds "name": followed by an optional quote and then digits, and takes the first match
        // anywhere in the reply. For example, {"data":{"id":"42"}} gives "42" and {"id":17} gives
        // "17". A non-numeric value such as "wb-9001" does not match.
        Matcher m = Pattern.compile("\"" + name + "\":\"?(\\d+)").matcher(json);
        // The whole reply is passed as the failure message, so a missing field shows what the
        // server actually sent.
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** A new account on the stand-in with no profile; returns its id. */
    private static String newAccount(String mobile) throws Exception {
        // Every account made this way has the password abc123, which later logins in this file
        // rely on.
        return field(post("/v4/account_register.json", "mobile=" + mobile + "&password=abc123"), "id");
    }

    private LoginActivity login(String mobile, String password) {
        // An empty intent opens the plain login mode. The bind mode is reached only through
        // SelectBindActivity in bindToAccountLogsIn.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.login_input_username_et, mobile);
        type(login, R.id.login_input_password_et, password);
        click(login, R.id.login_input_login_tv);
        return login;
    }

    /** Hands the result of a screen to the screen that started it for a result. */
    private static void deliver(Activity caller, Activity callee) {
        // The callee's launching intent is passed as the request, so the caller's onActivityResult
        // sees the request code it started the callee with, along with the code and data the
        // callee set.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Presses the dialog's first button and hands its result back. */
    private void confirm(Activity caller) throws Exception {
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        // The button is pressed before deliver so that the dialog has already set the result code
        // that deliver reads.
        click(dialog, R.id.tv_ok1);
        deliver(caller, dialog);
    }

    /** Rolls a date wheel down by some rows and lets go, as a finger would. */
    private static void roll(View wheel, int rows) {
        // Row height is read from the first child of the wheel's first child. This assumes the
        // wheel is a ViewGroup wrapping a ViewGroup of rows that all share that height. With rows
        // 40 pixels tall and rows = 3, the wheel scrolls to y = 120.
        int row = ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(0).getLayoutParams().height;
        wheel.scrollTo(0, rows * row);
        // Only an up event is sent, with zero times and coordinates. It follows a scroll made by
        // scrollTo, not by touch.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Picks a picture from the gallery for a screen that chooses its avatar through UserAvatarActivity. */
    private void pickAvatar(Activity screen, int avatarId) throws Exception {
        click(screen, avatarId);
        UserAvatarActivity from = next(UserAvatarActivity.class);
        // Choosing the gallery makes the chooser finish with a result; deliver then lets the
        // screen act on it by starting the picker.
        click(from, R.id.tv_gallery);
        deliver(screen, from);
        // Pops the most recent start from the application's queue of started intents. At this
        // point that is the intent the screen fired after the chooser's result.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 30 ARGB bitmap, compressed losslessly to PNG, gives the screen real image
        // bytes to read and upload.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The supplier builds a new stream on each open, so the screen can read the same Uri more
        // than once.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the photo Uri as data mirrors a successful gallery pick returned to the
        // screen's onActivityResult.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private void waitForCode(Activity a, int getCodeId) throws Exception {
        TextView getCode = (TextView) a.findViewById(getCodeId);
        // A button label ending in "s" is taken as the sign that the code request succeeded. The
        // code typed afterwards in this file is always "1234".
        waitUntil(() -> getCode.getText().toString().endsWith("s"));
    }

    // WeChat sign-in of a linked account lands on the main screen.
    @Test
    public void wechatLoginOfLinkedAccountOpensMain() throws Exception {
        NotLoginActivity landing = launch(NotLoginActivity.class, new Intent());
        // Two results are added before the click: a map with the token, then a map with the
        // profile fields.
        UMShareAPI.addNextResult(map("access_token", "wx-token"));
        UMShareAPI.addNextResult(map("unionid", "wx-union-0001", "openid", "wx-open", "nickname", "星星的微信", "headimgurl", "http://timage.example/a.png"));
        click(landing, R.id.login_main_weixin_iv);
        next(MainActivity.class);
        // The linked identity is expected to sign in as account 1, the preexisting account that
        // other tests log into with 13800000000.
        assertEquals("1", UserUtil.getUid());
    }

    // The landing turns its three pictures; a QQ identity not yet linked goes to the bind screen with its
    // connection id; a cancelled sign-in does nothing.
    @Test
    public void qqLoginOfNewIdentityOpensSelectBind() throws Exception {
        NotLoginActivity landing = launch(NotLoginActivity.class, new Intent());
        ViewPager pager = (ViewPager) landing.findViewById(R.id.vp_lunbo);
        // The landing's pager is expected to hold exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Four seconds of main-looper time are expected to move the pager forward exactly one
        // page, from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        click(landing, R.id.login_main_qq_iv);
        // With no result queued, the first QQ click is the cancelled sign-in. The button must be
        // enabled again afterwards so that the next attempt can be tapped.
        assertTrue(landing.findViewById(R.id.login_main_qq_iv).isEnabled());
        UMShareAPI.addNextResult(map("access_token", "qq-token", "uid", "QQOPENID0001"));
        UMShareAPI.addNextResult(map("openid", "QQOPENID0001", "screen_name", "QQ小粉", "profile_image_url", "http://timage.example/q.png"));
        click(landing, R.id.login_main_qq_iv);
        SelectBindActivity bind = next(SelectBindActivity.class);
        // The connection id passed to the bind screen must be all digits.
        assertTrue(bind.getIntent().getStringExtra("intent_connect_id").matches("\\d+"));
        assertEquals("QQ小粉", bind.getIntent().getStringExtra("intent_username"));
    }

    @Test
    public void accountLoginOpensMain() throws Exception {
        // This is the preexisting account that several tests below also use.
        login("13800000000", "123456");
        next(MainActivity.class);
        assertEquals("1", UserUtil.getUid());
        assertEquals("小星星", UserUtil.getUname());
    }

    // A malformed account is refused before sending; a wrong password shows the server's reason.
    @Test
    public void accountLoginRefusesBadInput() throws Exception {
        LoginActivity login = login("12345", "123456");
        // The format check runs before any request, so the toast is already shown when click
        // returns and no waiting is needed.
        assertEquals("请输入正确的邮箱或手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_input_username_et, "13800000000");
        type(login, R.id.login_input_password_et, "000000");
        click(login, R.id.login_input_login_tv);
        // The wrong-password reply arrives asynchronously, so this waits for the toast instead of
        // reading it at once.
        toast("密码错误");
        // A signed-out state reads as an empty uid, not null.
        assertEquals("", UserUtil.getUid());
    }

    // Going on without an account makes a new one, which must fill its profile first.
    @Test
    public void goOnWithoutAccountOpensFirstLogin() throws Exception {
        NotLoginActivity landing = launch(NotLoginActivity.class, new Intent());
        UMShareAPI.addNextResult(map("access_token", "wx-token2"));
        UMShareAPI.addNextResult(map("unionid", "wx-union-go-on", "openid", "o2", "nickname", "路人", "headimgurl", "http://timage.example/b.png"));
        click(landing, R.id.login_main_weixin_iv);
        SelectBindActivity bind = next(SelectBindActivity.class);
        // The bind_kankan choice goes on without linking an existing account, so the backend
        // creates a new one.
        click(bind, R.id.bind_kankan);
        FirstLoginActivity first = next(FirstLoginActivity.class);
        assertEquals("路人", first.getIntent().getStringExtra("intent_username"));
        // The first-login screen gets the id that UserUtil now holds, which is the account that
        // was just created and signed in.
        assertEquals(UserUtil.getUid(), first.getIntent().getStringExtra("intent_user_id"));
    }

    // Binding to the seeded account logs it in, and the identity then signs in by itself.
    @Test
    public void bindToAccountLogsIn() throws Exception {
        NotLoginActivity landing = launch(NotLoginActivity.class, new Intent());
        UMShareAPI.addNextResult(map("access_token", "wb-token"));
        // This platform's profile comes back as one JSON string under "result", unlike the flat
        // maps used for the other two platforms.
        UMShareAPI.addNextResult(map("result", "{\"id\":\"wb-9001\",\"name\":\"微博粉\",\"profile_image_url\":\"http://timage.example/w.png\"}"));
        click(landing, R.id.login_main_weibo_iv);
        SelectBindActivity bind = next(SelectBindActivity.class);
        click(bind, R.id.bind_login);
        LoginActivity login = next(LoginActivity.class);
        // In bind mode the login button shows the bind label instead of the usual one.
        assertEquals(login.getString(R.string.bind), ((TextView) login.findViewById(R.id.login_input_login_tv)).getText().toString());
        type(login, R.id.login_input_username_et, "13800000000");
        type(login, R.id.login_input_password_et, "123456");
        click(login, R.id.login_input_login_tv);
        next(MainActivity.class);
        // The bound account's birthday and phone are stored locally after the bind.
        assertEquals("1998-06-18", UserUtil.getInstance().getUserBirthday(login));
        assertEquals("13800000000", UserUtil.getInstance().getMobile(login));
        signOut();
        UMShareAPI.addNextResult(map("access_token", "wb-token"));
        UMShareAPI.addNextResult(map("result", "{\"id\":\"wb-9001\",\"name\":\"微博粉\",\"profile_image_url\":\"http://timage.example/w.png\"}"));
        // After sign-out, the same identity with the same id signs straight into the main screen
        // without the bind screen, which proves the link was saved.
        click(landing, R.id.login_main_weibo_iv);
        next(MainActivity.class);
        assertEquals("1", UserUtil.getUid());
    }

    /**
     * This does not wait for the reply. Callers either wait for the button label to change or for
     * a toast.
     */
    private RegisterActivity codeSent(String account) throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class, new Intent());
        type(reg, R.id.register_input_username_et, account);
        click(reg, R.id.register_get_verify_code_tv);
        return reg;
    }

    // Register a new phone number, set the password, then log in with it.
    @Test
    public void registerThenLogin() throws Exception {
        RegisterActivity reg = codeSent("13911110005");
        waitForCode(reg, R.id.register_get_verify_code_tv);
        type(reg, R.id.register_input_code_et, "1234");
        click(reg, R.id.register_next_step_tv);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.register_input_password_et, "abc123");
        type(set, R.id.register_input_password_again_et, "abc123");
        click(set, R.id.register_next_complete_tv);
        FirstLoginActivity first = next(FirstLoginActivity.class);
        assertEquals("13911110005", first.getIntent().getStringExtra("intent_username"));
        // A fresh account with no profile is sent back to first login even on a normal password
        // login.
        login("13911110005", "abc123");
        next(FirstLoginActivity.class);
    }

    // A taken account gets no code; passwords that differ or break the rule are refused.
    @Test
    public void registerRefusals() throws Exception {
        // The number already exists, so the server refuses the request and the toast is the
        // expected reply.
        codeSent("13800000000");
        toast("此账号已经注册");
        // The screen is launched directly with only a username extra, so these checks run without
        // the register step before it.
        SetPasswordActivity set = launch(SetPasswordActivity.class, new Intent().putExtra("intent_username", "13911110006"));
        type(set, R.id.register_input_password_et, "abc123");
        type(set, R.id.register_input_password_again_et, "abc124");
        click(set, R.id.register_next_complete_tv);
        // A mismatch is caught on the device, so the toast is already there when click returns.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.register_input_password_et, "abc");
        type(set, R.id.register_input_password_again_et, "abc");
        click(set, R.id.register_next_complete_tv);
        // "abc" has 3 characters, which is below the 6 to 18 range, so it fails even though the
        // two entries match.
        assertEquals("密码只能是字母和数字的组合,且6-18位", ShadowToast.getTextOfLatestToast());
    }

    // A forgotten password is replaced after the code check, and the new one logs in.
    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        newAccount("13911110061");
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.register_input_username_et, "13911110061");
        click(forget, R.id.register_get_verify_code_tv);
        waitForCode(forget, R.id.register_get_verify_code_tv);
        type(forget, R.id.register_input_code_et, "1234");
        click(forget, R.id.register_next_step_tv);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.register_input_password_et, "xyz789");
        type(set, R.id.register_input_password_again_et, "xyz789");
        click(set, R.id.register_next_complete_tv);
        // A completed reset leads back to the signed-out landing, not into the app.
        next(NotLoginActivity.class);
        login("13911110061", "xyz789");
        // The new password works, and the account still lacks a profile.
        next(FirstLoginActivity.class);
    }

    // An account that does not exist gets no code.
    @Test
    public void forgotPasswordOfUnknownAccount() throws Exception {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.register_input_username_et, "13911110062");
        click(forget, R.id.register_get_verify_code_tv);
        toast("该账号未注册");
    }

    // The old password is checked, the new one is set, the user is signed out and logs in with it.
    @Test
    public void changePassword() throws Exception {
        signIn(newAccount("13911110071"), true, true);
        EditPasswordActivity edit = launch(EditPasswordActivity.class, new Intent());
        // A wrong old password is refused by the server, and the screen stays open.
        type(edit, R.id.edt_password, "abc000");
        click(edit, R.id.layout_title_right);
        toast("原密码错误");
        type(edit, R.id.edt_password, "abc123");
        click(edit, R.id.layout_title_right);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.register_input_password_et, "new456");
        type(set, R.id.register_input_password_again_et, "new456");
        click(set, R.id.register_next_complete_tv);
        // A dialog appears after the new password is set. Confirming it and handing its result
        // back is what signs the user out.
        confirm(set);
        assertEquals("", UserUtil.getUid());
        next(NotLoginActivity.class);
        login("13911110071", "new456");
        next(FirstLoginActivity.class);
    }

    // A user who forgot the old password proves the stored phone with a code instead.
    @Test
    public void changePasswordByPhoneCode() throws Exception {
        String uid = newAccount("13911110072");
        signIn(uid, true, true);
        // Storing the phone number locally is what lets the forgot-password screen open with it
        // already filled in.
        UserUtil.getInstance().setMobile(app(), "13911110072");
        click(launch(EditPasswordActivity.class, new Intent()), R.id.tv_use_username);
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        assertEquals("13911110072", ((TextView) forget.findViewById(R.id.register_input_username_et)).getText().toString());
        click(forget, R.id.register_get_verify_code_tv);
        waitForCode(forget, R.id.register_get_verify_code_tv);
        type(forget, R.id.register_input_code_et, "1234");
        click(forget, R.id.register_next_step_tv);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        // The extras mark the password screen as reached from password change and tie it to the
        // signed-in user.
        assertEquals(uid, set.getIntent().getStringExtra("intent_user_id"));
        assertTrue(set.getIntent().getBooleanExtra("isFromEditPwd", false));
    }

    /** Signs in a user who came through a third-party login and went on without an account. */
    private String thirdPartyUser(String usid) throws Exception {
        // Creates a connection for the given identity first, then an account on that connection.
        // The second call needs the connection_id from the first, so their order is fixed.
        String connection = field(post("/v4/conection_callback.json", "platform=wechat&usid=" + usid), "connection_id");
        String uid = field(post("/v4/over_connection_account.json", "connection_id=" + connection), "id");
        signIn(uid, true, true);
        // The connection id is stored so that the bind screens below can send it with their
        // requests.
        UserUtil.getInstance().setUserConnection_id(app(), connection);
        return uid;
    }

    private void fillPhoneBind(Activity a, String mobile) throws Exception {
        type(a, R.id.third_bind_register_input_username_et, mobile);
        click(a, R.id.third_bind_register_get_verify_code_tv);
        // Waits for the label change before typing the code, so the code is entered only after a
        // send has started.
        waitForCode(a, R.id.third_bind_register_get_verify_code_tv);
        type(a, R.id.third_bind_register_input_code_et, "1234");
        type(a, R.id.third_bind_register_input_pwd, "abc123");
        type(a, R.id.third_bind_register_input_pwd_again, "abc123");
        click(a, R.id.third_bind_register_confirm_tv);
    }

    // A third-party user registers a phone before paying; the payment screen hears 3110 and the phone logs
    // in to the user's own account.
    @Test
    public void bindPhoneByRegistering() throws Exception {
        String uid = thirdPartyUser("wx-pay-81");
        ThirdBindRegisterActivity bind = launch(ThirdBindRegisterActivity.class, new Intent());
        fillPhoneBind(bind, "13911110081");
        waitUntil(bind::isFinishing);
        // The registering screen finishes with BIND_MAINACCOUNT_RESULTCODE, the code the existing
        // comment gives as 3110.
        assertEquals(ThirdBindRegisterActivity.BIND_MAINACCOUNT_RESULTCODE, shadowOf(bind).getResultCode());
        signOut();
        login("13911110081", "abc123");
        next(AttentStarActivity.class);
        // The new phone logs into the third-party user's own account, not a separate new one.
        assertEquals(uid, UserUtil.getUid());
    }

    // Binding to an account without data of its own moves the user onto it.
    @Test
    public void bindPhoneToEmptyAccount() throws Exception {
        thirdPartyUser("wx-pay-82");
        String target = newAccount("13911110082");
        ThirdBindRegisterActivity bind = launch(ThirdBindRegisterActivity.class, new Intent());
        click(bind, R.id.third_bind_register_bind_user_tv);
        LoginBindUserActivity login = next(LoginBindUserActivity.class);
        type(login, R.id.login_input_username_et, "13911110082");
        type(login, R.id.login_input_password_et, "abc123");
        click(login, R.id.login_input_login_tv);
        waitUntil(login::isFinishing);
        // Finishing the login screen also finishes the bind screen that opened it, so neither is
        // left in the back stack.
        assertTrue(bind.isFinishing());
        // The signed-in user moves to the account that was bound.
        assertEquals(target, UserUtil.getUid());
    }

    // An account that holds data is not taken over; the user confirms and puts a new phone on the own account.
    @Test
    public void bindPhoneReplacesWhenAccountHasData() throws Exception {
        String uid = thirdPartyUser("wx-pay-83");
        ThirdBindRegisterActivity bind = launch(ThirdBindRegisterActivity.class, new Intent());
        click(bind, R.id.third_bind_register_bind_user_tv);
        LoginBindUserActivity login = next(LoginBindUserActivity.class);
        type(login, R.id.login_input_username_et, "13800000000");
        type(login, R.id.login_input_password_et, "123456");
        click(login, R.id.login_input_login_tv);
        // The seeded account holds data, so a dialog asks before going on, and confirming it opens
        // the replace screen.
        confirm(login);
        ThirdBindTihuanActivity tihuan = next(ThirdBindTihuanActivity.class);
        // The replace screen is told the id of the account that was not taken over.
        assertEquals("1", tihuan.getIntent().getStringExtra("intent_switch_user_id"));
        fillPhoneBind(tihuan, "13911110083");
        waitUntil(tihuan::isFinishing);
        // Both screens are expected to be finishing by now, which clears the bind stack.
        assertTrue(login.isFinishing() && bind.isFinishing());
        // The user keeps their own account id, and the new phone is saved on it.
        assertEquals(uid, UserUtil.getUid());
        assertEquals("13911110083", UserUtil.getInstance().getMobile(app()));
    }

    // A new user picks an avatar, name, sex and birthday; the profile is stored and star choice opens.
    @Test
    public void firstLoginProfile() throws Exception {
        String uid = newAccount("13911110091");
        FirstLoginActivity first = launch(FirstLoginActivity.class, new Intent().putExtra("intent_user_id", uid)
                .putExtra("intent_username", "13911110091").putExtra("intent_password", "abc123"));
        pickAvatar(first, R.id.first_login_set_pic_iv);
        click(first, R.id.first_login_woman_cb);
        click(first, R.id.first_login_birthday_tv);
        // The birthday picker opens in a PopupWindow, so it is looked up through the application's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        roll(popup.getContentView().findViewById(R.id.first_login_birthday_year), 3);
        TextView birthday = (TextView) first.findViewById(R.id.first_login_birthday_tv);
        // The birthday label is accepted once it has the form yyyy-MM-dd.
        waitUntil(() -> birthday.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        View submit = first.findViewById(R.id.first_login_submit_tv);
        // The nickname is typed again on each check so that its text watcher runs again and
        // re-checks submit. The avatar upload may finish only after the first time the nickname
        // was typed.
        waitUntil(() -> {
            type(first, R.id.first_login_nickname_et, "小新");
            return submit.isClickable();
        });
        click(first, R.id.first_login_submit_tv);
        AttentStarActivity attent = next(AttentStarActivity.class);
        Intent in = attent.getIntent();
        assertEquals("小新", in.getStringExtra("intent_user_nickname"));
        // Tapping the woman box is sent on as the gender value "female".
        assertEquals("female", in.getStringExtra("intent_user_gender"));
        assertEquals(birthday.getText().toString(), in.getStringExtra("intent_user_birthday"));
        // The avatar passed on is the URL of the uploaded file on the backend, under /pic/u.
        assertTrue(in.getStringExtra("intent_user_avatar").startsWith(System.getProperty("fans.backend") + "/pic/u"));
        signOut();
        login("13911110091", "abc123");
        // Logging in after the profile is saved goes to star choice, not first login, and restores
        // the saved nickname.
        next(AttentStarActivity.class);
        assertEquals("小新", UserUtil.getUname());
    }

    // With nickname and birthday filled first, the avatar uploaded last enables submit.
    @Test
    public void firstLoginAvatarLastEnablesSubmit() throws Exception {
        // Account "1" is given only as an intent extra. Nothing is sent to the server before the
        // avatar upload.
        FirstLoginActivity first = launch(FirstLoginActivity.class, new Intent().putExtra("intent_user_id", "1"));
        type(first, R.id.first_login_nickname_et, "小新");
        click(first, R.id.first_login_birthday_tv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        roll(popup.getContentView().findViewById(R.id.first_login_birthday_year), 3);
        TextView birthday = (TextView) first.findViewById(R.id.first_login_birthday_tv);
        waitUntil(() -> birthday.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        pickAvatar(first, R.id.first_login_set_pic_iv);
        View submit = first.findViewById(R.id.first_login_submit_tv);
        // No retyping is needed here, because the upload is the last input and is the one expected
        // to enable submit.
        waitUntil(submit::isClickable);
    }

    // Woman, then man, then woman again leaves woman chosen.
    @Test
    public void firstLoginSexFollowsTheLastTap() throws Exception {
        FirstLoginActivity first = launch(FirstLoginActivity.class, new Intent().putExtra("intent_user_id", "1"));
        click(first, R.id.first_login_woman_cb);
        click(first, R.id.first_login_man_cb);
        click(first, R.id.first_login_woman_cb);
        // The two boxes act as one choice: selecting one clears the other.
        assertTrue(first.findViewById(R.id.first_login_woman_cb).isSelected());
        assertFalse(first.findViewById(R.id.first_login_man_cb).isSelected());
    }

    // A nickname with emoji is refused before sending.
    @Test
    public void firstLoginRefusesEmojiName() throws Exception {
        FirstLoginActivity first = launch(FirstLoginActivity.class, new Intent().putExtra("intent_user_id", "1"));
        // The escape is a surrogate pair for one emoji character after the two CJK characters.
        type(first, R.id.first_login_nickname_et, "小新\uD83D\uDE00");
        click(first, R.id.first_login_submit_tv);
        assertEquals("昵称中包含特殊字符", ShadowToast.getTextOfLatestToast());
    }

    /** The star cell with the given name in the star list. */
    private static View star(ListView stars, String name) {
        // Each row view is built fresh with a null convertView. Its inner grid then builds each
        // cell, so the search costs rows times cells view builds.
        for (int i = 0; i < stars.getAdapter().getCount(); i++) {
            GridView grid = (GridView) stars.getAdapter().getView(i, null, stars).findViewById(R.id.gridview);
            for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                View cell = grid.getAdapter().getView(j, null, grid);
                // Matches on the shown name, and returns the cell's clickable content view rather
                // than the cell itself.
                if (name.equals(((TextView) cell.findViewById(R.id.follow_star_name)).getText().toString())) {
                    return cell.findViewById(R.id.contact_content);
                }
            }
        }
        // A missing star fails the test with the name that was searched for.
        throw new AssertionError("no star " + name);
    }

    private static String followed(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each grid item must be a StarsBean, or the cast throws.
            names.append(((FollowedStarsBean.DataBean.StarsBean) grid.getAdapter().getItem(i)).getName()).append(' ');
        }
        // Names are joined with single spaces and the trailing space is trimmed, so an empty grid
        // gives "" and two stars give "A B".
        return names.toString().trim();
    }

    // A new user follows and unfollows stars (one the seeded user follows too), cannot drop the last one, and enters the main screen.
    @Test
    public void followStarsThenEnterMain() throws Exception {
        String uid = newAccount("13911110101");
        Intent in = new Intent().putExtra("intent_jump_from", true).putExtra("intent_user_id", uid);
        AttentStarActivity attent = launch(AttentStarActivity.class, in);
        GridView mine = (GridView) attent.findViewById(R.id.gridview);
        ListView stars = (ListView) attent.findViewById(R.id.school_friend_member);
        // The list only counts as ready once its adapter exists and holds five rows.
        waitUntil(() -> stars.getAdapter() != null && stars.getAdapter().getCount() == 5);
        assertEquals("", followed(mine));
        star(stars, "陈星河").performClick();
        waitUntil(() -> followed(mine).equals("陈星河"));
        star(stars, "程悦").performClick();
        // The newer follow is expected first in the followed grid.
        waitUntil(() -> followed(mine).equals("程悦 陈星河"));
        star(stars, "陈星河").performClick();
        waitUntil(() -> followed(mine).equals("程悦"));
        star(stars, "程悦").performClick();
        // Dropping the only followed star is refused with a toast, and the follow stays.
        assertEquals(attent.getString(R.string.you_must_follow_a_star), ShadowToast.getTextOfLatestToast());
        click(attent, R.id.layout_title_right);
        next(MainActivity.class);
        assertEquals(uid, UserUtil.getUid());
        // Opening the screen again without the jump flag shows the follows that were saved on the
        // server.
        AttentStarActivity again = launch(AttentStarActivity.class, new Intent().putExtra("intent_user_id", uid));
        GridView mineAgain = (GridView) again.findViewById(R.id.gridview);
        waitUntil(() -> followed(mineAgain).equals("程悦"));
        AttentStarActivity seeded = launch(AttentStarActivity.class, new Intent().putExtra("intent_user_id", "1"));
        GridView seededStars = (GridView) seeded.findViewById(R.id.gridview);
        // The seeded account's own follows, including the star the new user followed and dropped,
        // stay as they were.
        waitUntil(() -> followed(seededStars).equals("陈星河 林夏"));
    }

    private View tabPage(MainActivity main, Class<?> fragment) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                // Returns the first fragment of the given class. Its view can be null if that
                // fragment has not created it yet.
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment);
    }

    private static int rows(View page, int listId) {
        ListView list = ((PullToRefreshListView) page.findViewById(listId)).getRefreshableView();
        // Header and footer views count toward the adapter, so they are subtracted to leave only
        // data rows. A list with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // Each tab selects its page, and each page shows the stand-in's data.
    @Test
    public void mainTabsShowTheirData() throws Exception {
        signIn("1", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        View official = tabPage(main, MainOfficialFragment.class);
        // The official page is the first shown, so its rows load without a tab click.
        waitUntil(() -> rows(official, R.id.official_pull_refresh_list) > 0);
        click(main, R.id.main_tab_organization);
        assertTrue(main.findViewById(R.id.main_tab_organization).isSelected());
        waitUntil(() -> "陈星河".equals(((TextView) tabPage(main, MainOrganizationFragment.class).findViewById(R.id.star_home_name_tv)).getText().toString()));
        click(main, R.id.main_tab_homepage);
        ListView tasks = (ListView) tabPage(main, MainHomepageFragment.class).findViewById(R.id.lv_task);
        waitUntil(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > 0);
        click(main, R.id.main_tab_shop);
        // The shop tab is expected to show MainMsgFragment's page.
        waitUntil(() -> rows(tabPage(main, MainMsgFragment.class), R.id.pull_refresh_listview) > 0);
        click(main, R.id.main_tab_mine);
        TextView name = (TextView) tabPage(main, MainMineFragment.class).findViewById(R.id.tv_name);
        waitUntil(() -> "小星星".equals(name.getText().toString()));
        // Selecting another tab clears the selection on the official tab.
        assertFalse(main.findViewById(R.id.main_tab_official).isSelected());
    }

    private MainActivity mineTab(String uid) throws Exception {
        // Signs the user in before launching, so the main screen and the mine tab load that user.
        signIn(uid, true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.main_tab_mine);
        return main;
    }

    // The profile is edited from the mine tab (avatar, name, signature, sex, birthday), and the tab shows it.
    @Test
    public void editProfile() throws Exception {
        String uid = newAccount("13911110121");
        View mine = tabPage(mineTab(uid), MainMineFragment.class);
        TextView level = (TextView) mine.findViewById(R.id.tv_level);
        // A non-empty level label shows that the tab has loaded this user before the avatar is
        // tapped.
        waitUntil(() -> level.getText().length() > 0);
        mine.findViewById(R.id.imv_avatar).performClick();
        UserInfoEditActivity edit = next(UserInfoEditActivity.class);
        // The edit screen receives the account's phone number.
        assertEquals("13911110121", edit.getIntent().getStringExtra("mobile"));
        pickAvatar(edit, R.id.imv_avatar);
        // Picking an avatar saves it at once, without a separate save step.
        toast("保存成功");
        assertTrue(UserUtil.getInstance().getUserAvatar(app()).startsWith(System.getProperty("fans.backend") + "/pic/u"));
        click(edit, R.id.tv_nickname);
        UserNicknameActivity nickname = next(UserNicknameActivity.class);
        type(nickname, R.id.edt_sign, "新昵称");
        click(nickname, R.id.layout_title_right);
        waitUntil(nickname::isFinishing);
        // Each sub-screen finishes with its result, and deliver then lets the edit screen update
        // its labels.
        deliver(edit, nickname);
        click(edit, R.id.tv_sign);
        UserSignActivity sign = next(UserSignActivity.class);
        type(sign, R.id.edt_sign, "今天也要加油");
        click(sign, R.id.layout_title_right);
        waitUntil(sign::isFinishing);
        deliver(edit, sign);
        click(edit, R.id.tv_sex);
        UserSexActivity sex = next(UserSexActivity.class);
        click(sex, R.id.tv_female);
        waitUntil(sex::isFinishing);
        deliver(edit, sex);
        click(edit, R.id.tv_birthday);
        UserBirthdayActivity day = next(UserBirthdayActivity.class);
        // Rolling the year wheel 20 rows is expected to give a year of 1990.
        roll(day.findViewById(R.id.wheelview_year), 20);
        TextView picked = (TextView) day.findViewById(R.id.tv_birthday);
        waitUntil(() -> picked.getText().toString().startsWith("1990-"));
        click(day, R.id.layout_title_right);
        waitUntil(day::isFinishing);
        deliver(edit, day);
        assertEquals("新昵称", ((TextView) edit.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("今天也要加油", ((TextView) edit.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        // The birthday shown on the edit screen matches exactly what the picker showed.
        assertEquals(picked.getText().toString(), ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString());
        // Opening the tab again loads the saved profile from the server.
        View again = tabPage(mineTab(uid), MainMineFragment.class);
        waitUntil(() -> "新昵称".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("今天也要加油", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());
    }

    // The mine tab shows the level, which opens the level page.
    @Test
    public void mineTabOpensLevel() throws Exception {
        View mine = tabPage(mineTab("1"), MainMineFragment.class);
        TextView level = (TextView) mine.findViewById(R.id.tv_level);
        waitUntil(() -> "Lv.5".equals(level.getText().toString()));
        level.performClick();
        UserLevelActivity page = next(UserLevelActivity.class);
        assertEquals("Lv.5", ((TextView) page.findViewById(R.id.tv_level_now)).getText().toString());
        // The level page's grid holds one cell per entry in ArrayUtil.levelResId.
        assertEquals(ArrayUtil.levelResId.length, ((GridView) page.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    // The daily check-in is made once; the tab then shows it done and sends no second one. Another user's
    // tab keeps its own check-in and level.
    @Test
    public void mineTabChecksInOnce() throws Exception {
        View mine = tabPage(mineTab("1"), MainMineFragment.class);
        TextView signIn = (TextView) mine.findViewById(R.id.tv_sign_in);
        waitUntil(() -> "签到".equals(signIn.getText().toString()));
        signIn.performClick();
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        // Check-in opens a dialog whose text is passed as the "content" extra.
        assertEquals("签到成功，获得10饭米", dialog.getIntent().getStringExtra("content"));
        waitUntil(() -> "已签到".equals(signIn.getText().toString()));
        // Pending main-looper work is drained before the second tap, so that the click guard
        // re-enables the button.
        shadowOf(Looper.getMainLooper()).idle();
        signIn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the tap and one second of looper time, no new screen was started, so no second
        // check-in dialog appeared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View other = tabPage(mineTab(newAccount("13911110131")), MainMineFragment.class);
        // A new account is expected to show level Lv.1 and an unchecked sign-in, independent of
        // account 1's check-in.
        waitUntil(() -> "Lv.1".equals(((TextView) other.findViewById(R.id.tv_level)).getText().toString()));
        assertEquals("签到", ((TextView) other.findViewById(R.id.tv_sign_in)).getText().toString());
    }
}

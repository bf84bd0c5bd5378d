/*
 * Collects a support-club creation form and submits it through SociatyCreatePresenter. The form
 * holds a name, an age and a gender picked on wheels, a weibo name, a city, a phone number and an
 * SMS code. init and initEvent fill the title, the pickers and the defaults, and register with
 * EventBus. onClicke dispatches every bound click by view id: it opens the age or sex panel over a
 * shared overlay, copies the wheel choice back on OK, launches AddressChoiceActivity for the city
 * and requests a code for the phone. The city arrives through onMainThread, the code result
 * through GetVerifyCodeRequest (which runs a 60-second countdown on the get-code button) and the
 * submit result through SociatyCreateRequest.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.VerivicationCodePresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShengShiQuDataBean;
import com.pelvano.fans.mvp.presenter.star.SociatyCreatePresenter;
import com.pelvano.fans.ui.mine.addrss.AddressChoiceActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.WheelViewCircle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SociatyCreate2Activity extends BaseGeneralActivity {

    @Bind(R.id.sociaty_create2_next)
    Button sociaty_create2_next;
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_create2_name)
    EditText sociaty_create2_name;
    @Bind(R.id.sociaty_create2_age)
    TextView sociaty_create2_age;
    @Bind(R.id.sociaty_create2_sex)
    TextView sociaty_create2_sex;
    @Bind(R.id.sociaty_create2_webname)
    EditText sociaty_create2_webname;
    @Bind(R.id.sociaty_create2_phone)
    EditText sociaty_create2_phone;
    @Bind(R.id.sociaty_create2_vercode)
    EditText sociaty_create2_vercode;
    @Bind(R.id.sociaty_create2_city)
    TextView sociaty_create2_city;
    @Bind(R.id.sociaty_create2_surecancel)
    RelativeLayout sociaty_create2_surecancel;
    @Bind(R.id.wheelview_sociaty_age)
    WheelViewCircle wheelview_sociaty_age;
    @Bind(R.id.wheelview_sociaty_sex)
    WheelViewCircle wheelview_sociaty_sex;
    @Bind(R.id.sociaty_create2_agechoise)
    LinearLayout sociaty_create2_agechoise;
    /**
     * This field is bound to id sociaty_create2_sexchoise despite its own spelling; the binder
     * uses the same pairing.
     */
    @Bind(R.id.sociaty_create2_sexchoise)
    LinearLayout sociaty_create2_sexcoise;
    @Bind(R.id.sociaty_create2_getcode)
    TextView sociaty_create2_getcode;
    @Bind(R.id.tv_age_cancel)
    TextView tvCancelAge;
    @Bind(R.id.tv_age_ok)
    TextView tvOkAge;
    @Bind(R.id.tv_sex_cancel)
    TextView tvCancelSex;
    @Bind(R.id.tv_sex_ok)
    TextView tvOkSex;

    /**
     * sage and ssex are the age and gender sent on submit. They start as these defaults, are
     * replaced in initEvent from UserUtil, and are finally overwritten from the age and sex
     * TextViews when Next is pressed.
     */
    String sage = "0";
    String ssex = "男";
    String startDate = "0";
    private static final String STARTDATE = "0";

    /**
     * Item lists for the two wheels. initEvent fills them by appending, so a second call would add
     * duplicate entries.
     */
    private List<String> list_age = new ArrayList<>();
    private List<String> list_sex = new ArrayList<>();

    Context context;
    /**
     * name and pic come from the launching Intent, and star_id and uid from SociatyUtil and
     * UserUtil. The rest hold trimmed form input captured on Next.
     */
    String name, pic, star_id, uid, sname, sweb, scity, sphone, svercode;
    String TAG = "SociatyCreate2Activity";

    SociatyCreatePresenter sociatyCreatePresenter;

    /**
     * Writes to the bound title TextView, so the views must already be bound. It also sets
     * context, which ToastMsg relies on.
     */
    @Override
    public void init() {
        context = this;
        rong_singlechat_name.setText("创建后援会");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_create2);
    }

    @Override
    public void initEvent() {
        // This registration is paired with the unregister in onDestroy. Without it, onMainThread
        // would receive no city events.
        EventBus.getDefault().register(this);

        // getStringExtra yields null for an absent key. name and pic are not among the values
        // validated on Next.
        name = getIntent().getStringExtra("s_name");

        pic = getIntent().getStringExtra("s_head");
        star_id = SociatyUtil.getInstance().getCstarid(context);
        uid = UserUtil.getInstance().getUserId(context);

        //设置选择器
        int nowYearInt = 1, maxYearInt = 100;
        // startYear is a fixed "1", so the parse succeeds and the loop adds 100 entries, "1"
        // through "100". The catch matters only if startYear becomes non-numeric, which leaves
        // nowYearInt at 1.
        String startYear = "1";
        try {
            nowYearInt = Integer.parseInt(startYear);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        for (int i = nowYearInt; i <= maxYearInt; i++) {
            list_age.add(i + "");
        }

        list_sex.add("男");
        list_sex.add("女");

        // Each wheel takes a third of the screen width minus 20dp. For a 1080px screen where
        // dip2px(20) returns 60, that is (1080 - 60) / 3 = 340px, with integer division dropping
        // any remainder.
        int screenWidth = UIUtils.getScreenWidth(this) - UIUtils.dip2px(20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        wheelview_sociaty_age.setLayoutParams(lp);
        wheelview_sociaty_age.setOffset(1);
        wheelview_sociaty_age.setItems(list_age);
        // Index 19 of list_age holds "20", which is the initial selection before any user choice.
        wheelview_sociaty_age.setSeletion(19);
        // The selection listeners only log. The chosen value is read from the wheel with
        // getSeletedItem when OK is pressed.
        wheelview_sociaty_age.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                MyLog.e(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        int screenWidthsexx = UIUtils.getScreenWidth(this) - UIUtils.dip2px(20);
        LinearLayout.LayoutParams lpsex = new LinearLayout.LayoutParams(screenWidthsexx / 3, LinearLayout.LayoutParams.MATCH_PARENT);
        wheelview_sociaty_sex.setLayoutParams(lpsex);
        wheelview_sociaty_sex.setOffset(1);
        wheelview_sociaty_sex.setItems(list_sex);
        // Index 0 is "男", the first of the two gender entries.
        wheelview_sociaty_sex.setSeletion(0);
        wheelview_sociaty_sex.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                MyLog.e(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        // Both panels start hidden; the overlay's starting visibility comes from the layout.
        sociaty_create2_agechoise.setVisibility(View.GONE);
        sociaty_create2_sexcoise.setVisibility(View.GONE);
        // These stored profile values seed sage, ssex and sphone. The phone EditText is not filled
        // from them, and Next rereads all three from the screen.
        sage = UserUtil.getInstance().getUserBirthday(context);
        ssex = UserUtil.getInstance().getUserGender(context);
        sphone = UserUtil.getInstance().getMobile(context);

        // Focusing any text input closes the age and sex panels and the overlay through
        // hideAgeSex. Losing focus does nothing.
        sociaty_create2_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    MyLog.e(TAG,"获取焦点");
                    hideAgeSex();
                }
            }
        });

        sociaty_create2_webname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    hideAgeSex();
                }
            }
        });

        sociaty_create2_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    hideAgeSex();
                }
            }
        });

        sociaty_create2_vercode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    hideAgeSex();
                }
            }
        });

        // The get-code TextView gets the same handler, which fires only when that view can take
        // focus.
        sociaty_create2_getcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    hideAgeSex();
                }
            }
        });
    }

    @OnClick({R.id.sociaty_create2_next, R.id.rong_singlechat_back, R.id.rong_singlechat_name, R.id.sociaty_create2_age,
            R.id.sociaty_create2_sex, R.id.sociaty_create2_city, R.id.tv_age_cancel, R.id.tv_age_ok, R.id.tv_sex_cancel
            , R.id.tv_sex_ok,R.id.sociaty_create2_getcode})
    public void onClicke(View view) {
        // All eleven click ids arrive here from the binder. An id without a case leaves the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            // Reads every field fresh, then checks them in form order. The first empty field shows
            // its toast and returns, so at most one message appears per press.
            case R.id.sociaty_create2_next:
                sname = sociaty_create2_name.getText().toString().trim();
                sage = sociaty_create2_age.getText().toString().trim();
                ssex = sociaty_create2_sex.getText().toString().trim();
                sweb = sociaty_create2_webname.getText().toString().trim();
                scity = sociaty_create2_city.getText().toString().trim();
                sphone = sociaty_create2_phone.getText().toString().trim();
                svercode = sociaty_create2_vercode.getText().toString().trim();
                MyLog.e(TAG, "sname=" + sname + ",sage=" + sage + ",ssex=" + ssex + ",sweb=" + sweb + ",scity=" + scity + ",sphone=" + sphone + ",pic=" + pic);

                if (TextUtils.isEmpty(sname)) {
                    ToastMsg("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(sage)) {
                    ToastMsg("请选择年龄");
                    return;
                }
                if (TextUtils.isEmpty(ssex)) {
                    ToastMsg("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(sweb)) {
                    ToastMsg("请填写微博");
                    return;
                }
                if (TextUtils.isEmpty(scity)) {
                    ToastMsg("请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(sphone)) {
                    ToastMsg("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(svercode)) {
                    ToastMsg("请输入手机验证码");
                    return;
                }

                // A new presenter is created for each submit, with SociatyCreateRequest as its
                // view. finish() follows at once, so the activity closes without waiting for
                // showData or showError.
                sociatyCreatePresenter = new SociatyCreatePresenter(new SociatyCreateRequest());
                sociatyCreatePresenter.receiveData(1, uid, name, pic, star_id, sname, sage, ssex, sweb, scity, sphone, svercode);
                finish();
                break;
            case R.id.sociaty_create2_age:
                // The keyboard is dismissed before the panel appears, and the sex panel is hidden
                // so that only the age wheel shows over the overlay.
                hideSoft();
                sociaty_create2_agechoise.setVisibility(View.VISIBLE);
                sociaty_create2_sexcoise.setVisibility(View.GONE);
                sociaty_create2_surecancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_age_cancel:
                hideAgeSex();
                break;
            case R.id.tv_age_ok:
                // OK copies the wheel's current item into the TextView and then into sage. Cancel
                // leaves both unchanged.
                sociaty_create2_age.setText(wheelview_sociaty_age.getSeletedItem());
                sage = sociaty_create2_age.getText().toString().trim();
                hideAgeSex();
                break;
            case R.id.sociaty_create2_sex:
                hideSoft();
                sociaty_create2_sexcoise.setVisibility(View.VISIBLE);
                sociaty_create2_surecancel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sex_cancel:
                hideAgeSex();
                break;
            case R.id.tv_sex_ok:
                sociaty_create2_sex.setText(wheelview_sociaty_sex.getSeletedItem());
                ssex = sociaty_create2_sex.getText().toString().trim();
                hideAgeSex();
                break;
            case R.id.sociaty_create2_city:
                hideAgeSex();
                // hideAgeSex closes any open picker first. This activity receives the chosen
                // region only through onMainThread, not as an activity result.
                Intent in_choice = new Intent(this, AddressChoiceActivity.class);
                startActivityBottomAnim(in_choice);
                break;
            case R.id.sociaty_create2_getcode:
                // The phone is read straight from the EditText rather than from sphone, which may
                // still hold the stored profile number.
                if (TextUtils.isEmpty(sociaty_create2_phone.getText().toString().trim())){
                    ToastMsg("请输入手机号");
                    return;
                }
                // A new presenter is created for each tap. The countdown that blocks repeat taps
                // starts only once GetVerifyCodeRequest.showData receives true.
                VerivicationCodePresenter mCodePresenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                mCodePresenter.receiveData(1, sociaty_create2_phone.getText().toString().trim());
                break;
        }
    }

    /**
     * isActive reports whether an input method is in use, and getCurrentFocus supplies the window
     * token. With no focused view there is no token, so nothing is hidden.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Without a threadMode, EventBus delivers on the posting thread, so the setText below needs
     * the event to be posted from the main thread. A null bean or an empty name leaves the city
     * unchanged.
     */
    @Subscribe
    public void onMainThread(ShengShiQuDataBean bean){
        if (bean!=null){
            String content = bean.getAllName();
            if (!TextUtils.isEmpty(content)){
                MyLog.e(TAG,"diqu="+content);
                sociaty_create2_city.setText(content);
            }
        }
    }

    /**
     * Receives the submit result. Success shows a fixed acknowledgement and logs data; failure
     * shows the error string as a toast.
     */
    class SociatyCreateRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            Toast.makeText(SociatyCreate2Activity.this, "申请成功，等待审核", Toast.LENGTH_SHORT).show();
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(SociatyCreate2Activity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the code-request result. Only true starts the countdown; false does nothing
     * visible.
     */
    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            if (data) {
                // mTimeLeft is reset to 60 and pre-decremented on each tick. CountDownTimer ticks
                // once right at start, so the button first shows "59s", then "58s" roughly a
                // second later.
                mTimeLeft = 60;
                mTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick reapplies the disabled state. The button stays unclickable
                        // until onFinish restores clickability, color, background and the original
                        // label.
                        sociaty_create2_getcode.setClickable(false);
                        sociaty_create2_getcode.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        sociaty_create2_getcode.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        sociaty_create2_getcode.setVisibility(View.VISIBLE);
                        sociaty_create2_getcode.setText((--mTimeLeft) + "s");
                        sociaty_create2_getcode.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        sociaty_create2_getcode.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                    }

                    @Override
                    public void onFinish() {
                        sociaty_create2_getcode.setClickable(true);
                        sociaty_create2_getcode.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                        sociaty_create2_getcode.setBackgroundResource(R.drawable.style_vote_button_whiteunselect);
                        sociaty_create2_getcode.setText(getResources().getString(R.string.get_verify_code));
                    }
                };
                mTimer.start();
            }
        }

        @Override
        public void showError(String error) {
            Toast.makeText(SociatyCreate2Activity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the context field set in init, so a call made before init would pass null to Toast.
     */
    private void ToastMsg(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters from EventBus after super; the matching registration happens in initEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Countdown state for the get-code button. mTimer holds the latest timer started by
     * GetVerifyCodeRequest.
     */
    private int mTimeLeft = 0;
    private CountDownTimer mTimer = null;

    /**
     * Shared close routine for both pickers, used by cancel, OK, focus changes and the city tap.
     * It hides the two panels and the overlay together.
     */
    private void hideAgeSex(){
        sociaty_create2_agechoise.setVisibility(View.GONE);
        sociaty_create2_sexcoise.setVisibility(View.GONE);
        sociaty_create2_surecancel.setVisibility(View.GONE);
    }
}

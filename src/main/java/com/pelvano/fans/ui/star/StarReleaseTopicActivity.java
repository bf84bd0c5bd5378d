/*
 * Lets the user write a topic with a title, content and optional pictures, then publishes it
 * through CreateTopicPresenter. Two text watchers enable the release button only while both
 * trimmed texts are non-empty. On release, each selected picture is uploaded through QiniuUtil.
 * The upload callbacks count themselves in callback and store URLs in mapSort, and the last one
 * joins the URLs and sends the topic. ImageSelectorActivity supplies the picture list, which
 * shrinks on SelectPicDeleteEvent. The EventBus registration made in initEvent is undone in
 * onDestroy. A successful reply posts ReleaseTopicSuccessEvent and closes the screen.
 */
package com.pelvano.fans.ui.star;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.ImageAdapter;
import com.pelvano.fans.eventbus.ReleaseTopicSuccessEvent;
import com.pelvano.fans.eventbus.SelectPicDeleteEvent;
import com.pelvano.fans.mvp.presenter.star.CreateTopicPresenter;
import com.pelvano.fans.ui.base.ImageSelectorActivity;
import com.pelvano.fans.utils.EdittextInputFilter;
import com.pelvano.fans.utils.EdittextInputLength;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.widget.DialogUtils;
import com.pelvano.fans.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StarReleaseTopicActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.layout_title_right)
    TextView mTitleRightTV;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.release_topic_title)
    EditText mTopicTitleET;
    @Bind(R.id.release_topic_warn)
    TextView mTopicWarnTV;
    @Bind(R.id.release_topic_content)
    EditText mTopicContentET;
    @Bind(R.id.release_select_pic)
    ImageView mSelectPicIV;
    @Bind(R.id.release_topic_gd)
    MyGridView mTopicPicGD;
    private String mUserId;
    private Dialog dialog;
    /**
     * Local paths of the chosen pictures, shown by mAdapter. onActivityResult replaces this list
     * wholesale, and the delete event removes entries by position.
     */
    private ArrayList<String> mSelectPic = new ArrayList<>();
    private String mPics;
    private String mTopicTitle;
    private String mTopicContent;
    private ImageAdapter mAdapter;
    private String mStarId;
    private boolean isOrigin = false;
    /**
     * Request code used when opening the picture picker. onActivityResult does not check it.
     */
    private static final int CODE_AVATAR = 447;//头像
    private static final int REQUEST_FOR_PHOTO = 2;//相册
    /**
     * Comma-joined uploaded URLs for the current release round. It is reset each time release is
     * pressed with pictures selected.
     */
    private String mPicsNetPath = "";
    /**
     * Number of upload callbacks received in the current round, successes and failures alike.
     */
    private int callback = 0;
    /**
     * Maps each local picture path to its uploaded URL, so the final list can follow selection
     * order rather than finish order.
     */
    private Map<String, String> mapSort = new HashMap<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_star_release_topic);
    }

    @Override
    public void init() {
        // Both ids are passed straight to the presenter. If an extra is absent, the field stays
        // null.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("intent_user_id");
            mStarId = getIntent().getStringExtra("intent_star_id");
        }
        mTitleTV.setText(getResources().getString(R.string.release_topic));
        mTitleRightTV.setText(getResources().getString(R.string.release));
        mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
        // Release starts grey and not clickable; only the text watchers below enable it.
        mTitleRightTV.setClickable(false);
    }

    @Override
    public void initEvent() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new ImageAdapter(this, mSelectPic);
        mTopicPicGD.setAdapter(mAdapter);
        mTopicTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTopicTitle = editable.toString().trim();
                // mTopicContent starts null, and TextUtils.isEmpty(null) is true. Typing a title
                // alone, such as "Hi", therefore keeps release grey until content is entered too.
                if (!TextUtils.isEmpty(mTopicContent) && !TextUtils.isEmpty(mTopicTitle)) {
                    mTitleRightTV.setClickable(true);
                    mTitleRightTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                } else {
                    mTitleRightTV.setClickable(false);
                    mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                }
                // Resets the counter when the title is cleared. Otherwise it shows whatever number
                // the filter last reported.
                if (TextUtils.isEmpty(mTopicTitle)) {
                    mTopicWarnTV.setText("0/30");
                }
            }
        });
        mTopicContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTopicContent = editable.toString().trim();
                // Mirrors the title watcher, so whichever field changes last decides the button
                // state.
                if (!TextUtils.isEmpty(mTopicContent) && !TextUtils.isEmpty(mTopicTitle)) {
                    mTitleRightTV.setClickable(true);
                    mTitleRightTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                } else {
                    mTitleRightTV.setClickable(false);
                    mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                }
            }
        });
        // setFilters replaces any filters already on the title field. Each count the filter
        // reports is shown over 30 in mTopicWarnTV.
        mTopicTitleET.setFilters(new InputFilter[]{new EdittextInputFilter(60, new EdittextInputLength() {
            @Override
            public void inputLength(int num) {
                mTopicWarnTV.setText(num + "/30");
            }
        })});
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.release_select_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                SoftKeyBoardUtil.hideTheKeyBorad(mTopicTitleET);
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The loading dialog is created once and reused on later releases.
                if (dialog == null) {
                    dialog = DialogUtils.dialogLoading(this);
                }
                dialog.show();
                //将图片上传到服务器
                if (mSelectPic != null && mSelectPic.size() > 0) {
                    // Clears the counter and URL string so this round does not add to URLs from an
                    // earlier attempt.
                    callback = 0;
                    mPicsNetPath = "";
                    for (int i = 0; i < mSelectPic.size(); i++) {
                        final String path = mSelectPic.get(i);
                        // Uploads run in parallel. Nothing waits here; the send happens in the
                        // last upload callback.
                        uploadImages(path);
                    }
                } else {
                    // With no pictures, the topic is sent at once with an empty picture string.
                    new CreateTopicPresenter(new ReleaseTopicRequest()).receiveData(1, mUserId, mStarId, mTopicTitle, mTopicContent, "");
                }
                break;
            case R.id.release_select_pic:
                Intent in_avatar = new Intent(StarReleaseTopicActivity.this, ImageSelectorActivity.class);
                startActivityForResultBottomAnim(in_avatar, CODE_AVATAR);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data replaces the selection, whatever the request code. mapSort is
        // cleared because its paths may no longer match the new list.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mSelectPic = data.getStringArrayListExtra("select_result");
            mAdapter.setData(mSelectPic);
            mapSort.clear();
            mTopicPicGD.setVisibility(View.VISIBLE);
        } else if (resultCode == Activity.RESULT_OK) {
            // An OK result without data discards the current selection.
            mSelectPic.clear();
        }

    }

    /**
     * Without a threadMode, EventBus calls this on the thread that posted the event. The position
     * indexes mSelectPic. For example, with [a, b, c] and position 1, b's URL is dropped from
     * mapSort and b is removed from the list.
     */
    @Subscribe
    public void onMainThread(SelectPicDeleteEvent selectPicDeleteEvent) {
        String pic = mSelectPic.get(selectPicDeleteEvent.getPosition());
        if (StringUtils.isNotEmpty(pic)) {
            if (mapSort.containsKey(pic)) {
                mapSort.remove(pic);
            }
        }
        mSelectPic.remove(selectPicDeleteEvent.getPosition());
        mAdapter.setData(mSelectPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the presenter's reply. A null result or a false status does nothing here.
     */
    class ReleaseTopicRequest implements UniversalView<BaseBean> {

        @Override
        public void showData(int flag, BaseBean data) {
            if (data != null && data.isStatus()) {
                Toast.makeText(StarReleaseTopicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ReleaseTopicSuccessEvent());
                SoftKeyBoardUtil.hideTheKeyBorad(mTopicTitleET);
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishAndAnimation();
            }
        }

        @Override
        public void showError(String msg) {
            // Reports the error through the base activity, then hides the loading dialog so the
            // user can retry.
            netRequestError(msg, false);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void uploadImages(final String path) {
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.d("callBack() called with: isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                // Every callback is counted, successes and failures alike. Only a success adds a
                // URL, and the last callback triggers the send.
                callback++;
                if (isSuc) {
                    mapSort.put(path, urlOrErrorMSG);
                    mPicsNetPath += "," + urlOrErrorMSG;
                } else {
                    UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
                }
                // Only the callback whose count reaches the list size sends the topic. With three
                // pictures, that is the third callback, in whatever order the three arrive.
                if (callback == mSelectPic.size()) {
                    // When every callback succeeded, the list is rebuilt in selection order. For
                    // example, uploads finishing c, a, b give ",uc,ua,ub", which becomes
                    // ",ua,ub,uc". If any upload failed, the arrival-order string of successes is
                    // kept.
                    if (callback == mapSort.size()) {
                        mPicsNetPath = "";
                        for (String path : mSelectPic) {
                            String url = mapSort.get(path);
                            if (StringUtils.isNotEmpty(url)) {
                                mPicsNetPath += "," + url;
                            }
                        }
                    }
                    // Each URL was appended with a leading comma, so this turns ",ua,ub" into
                    // "ua,ub".
                    if (mPicsNetPath.startsWith(",")) {
                        mPicsNetPath = mPicsNetPath.substring(1, mPicsNetPath.length());
                    }
                    if (mPicsNetPath.endsWith(",")) {
                        mPicsNetPath = mPicsNetPath.substring(0, mPicsNetPath.length() - 1);
                    }
                    // If every upload failed, mPicsNetPath is empty and the topic is sent without
                    // pictures.
                    new CreateTopicPresenter(new ReleaseTopicRequest()).receiveData(1, mUserId, mStarId, mTopicTitle, mTopicContent, mPicsNetPath);
                }
            }
        });
    }
}

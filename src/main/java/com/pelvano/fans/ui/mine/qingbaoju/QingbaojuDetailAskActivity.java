/*
 * Lets the user write a new question with optional pictures, reply to a question, or edit one,
 * with the mode chosen by the launching intent's "flag" extra. Submitting with pictures first
 * uploads each selected file through QiniuUtil and stores the returned URL per local path in
 * mapSort. Once every path has a URL, it joins them in selection order and passes them to
 * uploadData; without pictures, uploadData runs at once. uploadData sends the text through one of
 * three presenters, whose inner view classes close the loading dialog, may trigger
 * notifyPresenter, post an EventBus event with the resulting item and close the screen.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.ImageAdapter;
import com.pelvano.fans.bean.QingbaojuDetailAnswerBean;
import com.pelvano.fans.bean.QingbaojuDetailAskBean;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.eventbus.QingbaojuDetailAddQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailEditQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailReplyQuestionEvent;
import com.pelvano.fans.eventbus.SelectPicDeleteEvent;
import com.pelvano.fans.mvp.QingbaojuNotifyView;
import com.pelvano.fans.mvp.model.QingbaojuStarNotifyModel;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailAnswerPresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailAskEditPresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailAskPresenter;
import com.pelvano.fans.ui.base.ImageSelectorActivity;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.DialogUtils;
import com.pelvano.fans.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 情报局问一问详情 提问
 */
public class QingbaojuDetailAskActivity extends BaseGeneralActivity {

    /**
     * Character caps applied through InputFilter.LengthFilter in init. The 500 cap applies only
     * when replying as the vip or master user; every other case gets 200.
     */
    private static final int MAXLENGTH_VIP = 500;
    private static final int MAXLENGTH_OTHER = 200;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mleLeftTV;
    @Bind(R.id.layout_title_right)
    TextView mRight;

    @Bind(R.id.comment_topic_content)
    EditText mContentET;
    @Bind(R.id.release_select_pic)
    ImageView mSelectPicIV;
    @Bind(R.id.release_topic_gd)
    MyGridView mTopicPicGD;

    private Dialog progressDialog;

    private String id;
    private ImageAdapter mAdapter;

    private String ask_id;
    private String vipUid = "";
    private String masterUid = "";
    private String oldContent;
    /**
     * Stays -1 when the intent has no "flag" extra. Any value outside 0 to 2 gets an empty title,
     * and uploadData then only clears the title without sending anything.
     */
    private int flag = -1; // 1回复问 2编辑 0发布新问题提问
    private QingbaojuDetailAskPresenter askPresenter;
    private QingbaojuDetailAskEditPresenter editPresenter;
    private QingbaojuDetailAnswerPresenter answerPresenter;
    private String mContent;
    private ArrayList<String> mSelectPic = new ArrayList<>();
    /**
     * Request code passed to the image selector. onActivityResult checks only resultCode and data,
     * not this code.
     */
    private static final int CODE_AVATAR = 4347;
    /**
     * Counts finished upload callbacks, whether success or failure. It is reset to 0 on each
     * submit, so a retry counts from zero.
     */
    private int callback = 0; //七牛图片回调次数
    /**
     * Appended to while uploads finish, but rebuilt from mapSort before it is sent.
     */
    private String mPicsNetPath="";
    /**
     * Needed because uploads can finish in any order; the final string is rebuilt by walking
     * mSelectPic and looking up each path here. The map is cleared on a new selection and trimmed
     * on delete or on a failed upload.
     */
    private Map<String, String> mapSort = new HashMap<>(); //保存七牛返回的图片地址 key是本地地址  / value
    private UniversalPresenter notifyPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qingbaoju_detail_ask);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.release_select_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // mContent is the trimmed text kept by the watcher in initEvent, so blank or
                // whitespace-only input makes submit do nothing.
                if (!TextUtils.isEmpty(mContent)) {
                    if (mSelectPic != null && mSelectPic.size() > 0) {
                        //先上传七牛 然后上传数据
                        callback = 0;
                        mPicsNetPath = "";
                        dialogShow();
                        // Starts one upload per selected path. uploadData is reached only from the
                        // successful callback that completes the set in uploadImages.
                        for (int i = 0; i < mSelectPic.size(); i++) {
                            final String path = mSelectPic.get(i);
                            uploadImages(path);
                        }
                    } else {
                        uploadData("");
                    }
                }
                break;
            case R.id.release_select_pic:
                Intent in_avatar = new Intent(this, ImageSelectorActivity.class);
                startActivityForResultBottomAnim(in_avatar, CODE_AVATAR);
                break;
        }
    }

    /**
     * 上传数据
     *
     * @param mPicsNetPath 上传图片
     */
    private void uploadData(String mPicsNetPath) {
        MyLog.d("base_net", "上传完成，总path=" + mPicsNetPath);
        // Only mode 0 sends picture URLs. Mode 1 posts a reply to ask_id, and mode 2 edits the
        // question ask_id with the new text.
        switch (flag) {
            case 0:
                dialogShow();
                askPresenter.receiveData(1, UserUtil.getUid(), id + "", mContent, mPicsNetPath);
                break;
            case 1:
                dialogShow();
                // The role is "vip" when the current uid equals vipUid, otherwise "master" when it
                // equals masterUid, otherwise empty. For example, a uid matching only masterUid
                // sends "master".
                answerPresenter.receiveData(1, UserUtil.getUid(), id + "",
                        ask_id, mContent,
                        UserUtil.getUid().equals(vipUid) ? "vip" : UserUtil.getUid().equals(masterUid) ? "master" : "");
                break;
            case 2:
                dialogShow();
                editPresenter.receiveData(1, UserUtil.getUid(), id + "", ask_id, mContent);
                break;
            default:
                mTitleTV.setText("");
                break;
        }
    }

    /**
     * Creates the loading dialog on first use and reuses it. The isShowing check means
     * uploadData's call after picture uploads leaves the dialog already shown in place rather than
     * showing it twice.
     */
    private void dialogShow() {
        if (null == progressDialog) {
            progressDialog = DialogUtils.dialogLoading(QingbaojuDetailAskActivity.this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists, since nothing is dismissed until dialogShow has
     * created one.
     */
    private void dialogDismiss() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Missing extras leave flag at -1 and the string fields null. vipUid and masterUid are
        // then replaced by "" when empty, so later code always has a string to pass to the
        // presenters and events.
        flag = intent.getIntExtra("flag", -1);
        id = intent.getStringExtra("id");
        ask_id = intent.getStringExtra("ask_id");
        oldContent = intent.getStringExtra("content");
        vipUid = intent.getStringExtra("vipUid");
        masterUid = intent.getStringExtra("masterUid");

        if (StringUtils.isEmpty(vipUid)) {
            //为空则给默认值
            vipUid = "";
        }
        if (StringUtils.isEmpty(masterUid)) {
            //为空则给默认值
            masterUid = "";
        }

        // Only mode 0 shows the picture row, so only a new question can carry images.
        switch (flag) {
            case 0:
                vg_pic.setVisibility(View.VISIBLE);
                mTitleTV.setText("提问");
                mContentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXLENGTH_OTHER)});
                break;
            case 1:
                vg_pic.setVisibility(View.GONE);
                mTitleTV.setText("回复");
                // Example: replying while the current uid equals vipUid or masterUid allows 500
                // characters; any other replier gets 200.
                mContentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserUtil.getUid().equals(vipUid) || UserUtil.getUid().equals(masterUid) ? MAXLENGTH_VIP : MAXLENGTH_OTHER)});
                break;
            case 2:
                vg_pic.setVisibility(View.GONE);
                mTitleTV.setText("编辑");
                mContentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXLENGTH_OTHER)});
                break;
            default:
                vg_pic.setVisibility(View.GONE);
                mTitleTV.setText("");
                mContentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXLENGTH_OTHER)});
                break;
        }
        mRight.setText(getResources().getString(R.string.submit));
        // The submit button starts hidden, and the text watcher shows it once there is non-blank
        // text.
        mRight.setVisibility(View.INVISIBLE);
    }

    @Bind(R.id.vg_pic)
    LinearLayout vg_pic;

    @Override
    public void initEvent() {
        // Registration is required for onMainThread to receive SelectPicDeleteEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // The adapter starts with the same list object. Later replacements of mSelectPic are
        // handed to it through setData.
        mAdapter = new ImageAdapter(QingbaojuDetailAskActivity.this, mSelectPic);
        mTopicPicGD.setAdapter(mAdapter);
        mContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text of only spaces counts as empty. The button is both hidden
                // and made unclickable in that case.
                mContent = s.toString().trim();
                if (!TextUtils.isEmpty(mContent)) {
                    mRight.setVisibility(View.VISIBLE);
                    mRight.setClickable(true);
                } else {
                    mRight.setVisibility(View.INVISIBLE);
                    mRight.setClickable(false);
                }
            }
        });
        // Setting the text fires the watcher added above, so prefilled content for an edit seeds
        // mContent and shows the submit button.
        mContentET.setText(oldContent);

        // Each presenter reports to its own inner view class; notifyPresenter is called only from
        // the ask and reply views.
        askPresenter = new QingbaojuDetailAskPresenter(new MyAskView());
        editPresenter = new QingbaojuDetailAskEditPresenter(new EditView());
        answerPresenter = new QingbaojuDetailAnswerPresenter(new ReplyView());
        notifyPresenter = new UniversalPresenter(new QingbaojuNotifyView(), QingbaojuStarNotifyModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned list replaces the selection and clears mapSort, because those URLs belong to
        // the previous selection. A cancelled or empty result clears the selection instead.
        if (resultCode == RESULT_OK && null != data) {
            mSelectPic = data.getStringArrayListExtra("select_result");
            mAdapter.setData(mSelectPic);
            mapSort.clear();
            mTopicPicGD.setVisibility(View.VISIBLE);
        } else {
            mSelectPic.clear();
            mAdapter.setData(mSelectPic);
        }
    }

    @Subscribe
    public void onMainThread(SelectPicDeleteEvent event) {
        // The event position indexes mSelectPic. The path's URL is dropped from mapSort so the
        // completion check counts only paths still selected.
        String path = mSelectPic.get(event.getPosition());
        if (StringUtils.isNotEmpty(path) && mapSort.containsKey(path)) {
            mapSort.remove(path);
        }
        mSelectPic.remove(event.getPosition());
        mAdapter.setData(mSelectPic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a successful new question. It closes the dialog, sends a notification when the
     * poster is the vip user, broadcasts the created item and closes the screen.
     */
    class MyAskView implements UniversalView<QingbaojuDetailAskBean.DataBean> {

        @Override
        public void showData(int page, QingbaojuDetailAskBean.DataBean result) {
            dialogDismiss();
            try {
                // The RuntimeException catch keeps a notification error from stopping the event
                // post and the finish below.
                if (com.pelvano.fans.utils.StringUtils.isNotEmpty(vipUid) && UserUtil.getUid().equals(vipUid)) {
                    notifyPresenter.receiveData(1, vipUid, "2");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            QingbaojuDetailItemBean bean = result.getAsk();
            EventBus.getDefault().post(new QingbaojuDetailAddQuestionEvent(bean));
            finishAndAnimation();
        }

        @Override
        public void showError(String errorMsg) {
            // On error the screen stays open with its text, so the user can submit again.
            netRequestError(errorMsg, false);
            dialogDismiss();
        }
    }

    class EditView implements UniversalView<QingbaojuDetailAskBean.DataBean> {

        @Override
        public void showData(int page, QingbaojuDetailAskBean.DataBean result) {
            dialogDismiss();
            QingbaojuDetailItemBean bean = result.getAsk();
            EventBus.getDefault().post(new QingbaojuDetailEditQuestionEvent(bean));
            finishAndAnimation();
        }

        @Override
        public void showError(String errorMsg) {
            netRequestError(errorMsg, false);
            dialogDismiss();
        }
    }

    class ReplyView implements UniversalView<QingbaojuDetailAnswerBean.DataBean> {

        @Override
        public void showData(int page, QingbaojuDetailAnswerBean.DataBean result) {
            dialogDismiss();
            try {
                if (com.pelvano.fans.utils.StringUtils.isNotEmpty(vipUid) && UserUtil.getUid().equals(vipUid)) {
                    notifyPresenter.receiveData(1, vipUid, "2");
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            QingbaojuDetailItemBean.ChildrenBean bean = result.getAsk();
            if (null != bean) {
                //保存一下是哪个question的回复
                bean.setAsk_id(ask_id);
            }
            // The event also carries whether the current user is the vip or the master, and it is
            // posted even when the reply bean is null.
            EventBus.getDefault().post(new QingbaojuDetailReplyQuestionEvent(bean, UserUtil.getUid().equals(vipUid), UserUtil.getUid().equals(masterUid)));
            finishAndAnimation();
        }

        @Override
        public void showError(String errorMsg) {
            netRequestError(errorMsg, false);
            dialogDismiss();
        }
    }

    /**
     * 上传图片
     *
     * @param path 本地图片地址
     */
    private void uploadImages(final String path) {
        // Every callback increments callback before branching. On failure, the path's URL is
        // removed and the dialog is closed, so this submit sends nothing and the user must tap
        // submit again.
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.d("callBack() called with: isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                callback++;
                if (isSuc) {
                    //上传成功
                    mapSort.put(path, urlOrErrorMSG);
                    // This running string is discarded once every upload has finished and is
                    // rebuilt below in selection order.
                    mPicsNetPath += "," + urlOrErrorMSG;
                    // Completion is only checked in the success branch. The request is only sent
                    // when every selected path has a URL.
                    if (callback == mSelectPic.size() && callback == mapSort.size()) {
                        //所有的图片上传完毕
                        //构建参数列表
                        if (callback == mapSort.size()) {
                            // Example: for a selection of [a, b] where b's URL u2 arrives before
                            // a's u1, the running string is ",u2,u1"; the rebuild gives ",u1,u2".
                            mPicsNetPath = "";
                            for (String p : mSelectPic) {
                                String url = mapSort.get(p);
                                if (StringUtils.isNotEmpty(url)) {
                                    mPicsNetPath += "," + url;
                                }
                            }
                        }
                        // Strips the leading separator, turning ",u1,u2" into "u1,u2" before it is
                        // sent.
                        if (mPicsNetPath.startsWith(",")) {
                            mPicsNetPath = mPicsNetPath.substring(1, mPicsNetPath.length());
                        }
                        if (mPicsNetPath.endsWith(",")) {
                            mPicsNetPath = mPicsNetPath.substring(0, mPicsNetPath.length() - 1);
                        }
                        uploadData(mPicsNetPath);
                    }
                } else {
                    UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
                    mapSort.remove(path);
                    dialogDismiss();
                }
            }
        });
    }
}

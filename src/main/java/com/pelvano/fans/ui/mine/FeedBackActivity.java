/*
 * Feedback screen: the user types a message of up to LIMIT characters, may pick one picture and a
 * contact, then presses the right title button to submit. On submit the text and the network are
 * checked first. With a picture chosen, the image is uploaded through QiniuUtil and its returned
 * URL is passed on; otherwise an empty URL is passed. uploadMsg hands the uid, text, URL and
 * contact to FeedBackPresenter, which answers through showData or showError. path holds the chosen
 * picture from selection until submit or deletion, and the progress dialog opened on submit is
 * closed in showData, in showError and on a failed image upload.
 */
package com.pelvano.fans.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FeedBackBean;
import com.pelvano.fans.mvp.presenter.FeedBackPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseAvatarChoiceActivity;
import com.pelvano.fans.utils.EditTextCharacterLimitUtilsPach;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.UserUtil;

/**
 * 意见反馈页面
 */

public class FeedBackActivity extends BaseAvatarChoiceActivity implements UniversalView<FeedBackBean.DataBean> {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.imv_check_pic)
    ImageView imvCheckPic;
    @Bind(R.id.imv_del)
    ImageView imvDel;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_limit)
    TextView tvLimit;
    @Bind(R.id.lin_bottom)
    LinearLayout linBottom;
    @Bind(R.id.edt_contact)
    EditText edt_contact;

    /**
     * Maximum length of the feedback text, also shown as '/100' in tvLimit.
     */
    private static final int LIMIT=100;
    private ProgressDialog progressDialog;//正在提交的dialog
    private FeedBackPresenter presenter;
    /**
     * Local path of the chosen picture; empty means none, and then submit skips the image upload.
     */
    private String path = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void init() {
        layoutTitle.setText("意见反馈");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("发表");
        tvLimit.setText("/"+LIMIT);
        EditTextCharacterLimitUtilsPach.controlEdit(edtContent, tvNumber, LIMIT, false);
    }

    @Override
    public ImageView getImageView() {
        return imvCheckPic;
    }

    /**
     * Nothing is sent here despite the name: the picked file's path is only remembered and the
     * delete button shown, and the upload happens on submit.
     */
    @Override
    public void upload(String path) {
        this.path = path;
        imvDel.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadFromSingleCamera(String path) {
        MyLog.d("准备上传图片(camera)：" + path);
        this.path = path;
        imvDel.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new FeedBackPresenter(this);
        isCircle = false;
        isCrop = false;
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.imv_check_pic,R.id.imv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Checks run in order, empty trimmed text and then no network; either one stops
                // with a toast before any dialog is shown.
                if (StringUtils.isEmpty(getFeedBackMsg())) {
                    Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
                } else {
                    if (!NetCheckUtil.isNetworkConnected(this)) {
                        Toast.makeText(this, "暂无网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // With a picture, the message is sent only after the image upload
                        // succeeds; without one, it goes out at once with an empty URL.
                        if (StringUtils.isNotEmpty(path)) {//点击提交
                            dialogShow();
                            uploadImage(path);
                        } else {//点击提交
                            dialogShow();
                            uploadMsg("");
                        }
                    }
                }
                break;
            case R.id.imv_check_pic:
                startChoice();
                break;
            case R.id.imv_del:
                delPic();
                break;
        }
    }

    /**
     * 删除图片
     */
    private void delPic() {
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra("title", "确定要删除这张图片吗?");
        in.putExtra("okbuttonlist", new String[]{"确认", "取消"});
        // Request code 300 ties the dialog's answer to the check in onActivityResult.
        startActivityForResultNoAnim(in, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 200 whose pressed button is tv_ok1 resets the picture; any other button
        // or result leaves path and the image as they are.
        if (requestCode == 300) {
            if (resultCode == 200) {
                if (data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
                    //确定删除图片
                    imvCheckPic.setImageResource(R.drawable.feedback_upload_pic);
                    imvDel.setVisibility(View.GONE);
                    // Clearing path makes the next submit skip the image upload.
                    path = "";
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadImage(String path) {
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.d("lrm", "callBack() called with: " + "isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                // The second argument is the uploaded image URL on success and an error text on
                // failure, which the toast shows.
                if (isSuc) {//图片已上传到七牛
                    uploadMsg(urlOrErrorMSG);
                } else {
                    Toast.makeText(FeedBackActivity.this, "图片上传失败 " + urlOrErrorMSG, Toast.LENGTH_SHORT).show();
                    // The dialog has to be closed here because no presenter call follows a failed
                    // upload.
                    dialogDismiss();
                }
            }
        });
    }

    /**
     * 显示正在提交的dialog
     */
    private void dialogShow() {
        progressDialog = UIDialog.dialogProgress(this, "请稍候", "正在提交...");
        progressDialog.show();
    }

    /**
     * 关闭正在提交的dialog
     */
    private void dialogDismiss() {
        // The null and isShowing checks let every result path call this even if the dialog is
        // already gone; the field is reset only when a showing dialog is closed.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }

    /**
     * 获取反馈内容
     */
    private String getFeedBackMsg() {
        // Trimmed, so text of only spaces counts as empty in the submit check.
        return edtContent.getText().toString().trim();
    }

    /**
     * 获取联系方式
     */
    private String getContact() {
        return edt_contact.getText().toString().trim();
    }

    /**
     * 上传意见反馈信息
     *
     * @param url
     */
    private void uploadMsg(String url) {
        // url is the uploaded picture address or empty; the contact is sent trimmed and may be
        // empty.
        presenter.receiveData(1, UserUtil.getUid(), getFeedBackMsg(), url,getContact());
    }

    @Override
    public void showData(int page, FeedBackBean.DataBean data) {
        dialogDismiss();
        // A null result only closes the dialog; a result with isAdvise false keeps the page open
        // so the user can submit again.
        if (data != null) {
            if (data.isAdvise()) {
                UIUtils.showToastSafe("反馈成功");
                finishAndAnimation();
            } else {
                UIUtils.showToastSafe("提交失败");
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        dialogDismiss();
    }
}

/*
 * Runs the first step of creating a sociaty: the user picks an avatar, enters a name and moves to
 * SociatyCreate2Activity. The star id and name come from SociatyUtil when the screen starts.
 * Tapping the avatar opens UserAvatarActivity, whose result starts the camera or the gallery. The
 * chosen file is uploaded through QiniuUtil, and the returned URL is kept in s_head. Tapping next
 * sends the name to CheckGildSociatyNamePresenter, and only a successful reply reaches scfinish,
 * which also needs s_head to be set.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.star.CheckGildSociatyNamePresenter;
import com.pelvano.fans.ui.base.BaseAvatarChoiceActivity;
import com.pelvano.fans.ui.mine.user.UserAvatarActivity;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

public class SociatyCreateActivity extends BaseAvatarChoiceActivity{
    String TAG="SociatyCreateActivity";
    @Bind(R.id.sociaty_create_head)
    ImageView sociaty_create_head;
    @Bind(R.id.sociaty_create_next)
    Button sociaty_create_next;
    @Bind(R.id.sociaty_create_socname)
    EditText sociaty_create_socname;
    @Bind(R.id.sociaty_create_starname)
    TextView sociaty_create_starname;

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    CheckGildSociatyNamePresenter checkGildSociatyNamePresenter;
    Context context;

    /**
     * Starts empty and is set only by a successful upload callback, so an avatar shown from the
     * intent extra alone does not satisfy scfinish.
     */
    String s_head="";
    /**
     * This id is sent with the name check in onClick.
     */
    String startid;
    String starname;

    /**
     * The value is 447 in decimal; it is the request code for the avatar picker and is matched
     * again in onActivityResult.
     */
    private static final int CODE_AVATAR = 0X1BF;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_create);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent(){
        // The base initEvent runs before the fields are read.
        super.initEvent();
        // context must be set here, before the SociatyUtil lookups that take it.
        context=this;
        startid = SociatyUtil.getInstance().getCstarid(context);
        starname = SociatyUtil.getInstance().getCstar(context);
        sociaty_create_starname.setText(starname);
        rong_singlechat_name.setText("创建后援会");

        //显示传入的头像
        String avatar = getIntent().getStringExtra("avatar");
        // The extra may be missing, so the avatar can be null here.
        MyLog.e(TAG, "avatar=" + avatar);
        showAvatar(avatar);
    }

    @Override
    public ImageView getImageView() {
        return sociaty_create_head;
    }

    private void showAvatar(String url){
        MyLog.e(TAG, "showAvatar url=" + url);
        // Skips a null or empty URL and also the literal text "null", so no load is attempted for
        // a missing avatar.
        if(TextUtils.isEmpty(url) || url.equals("null"))return;
        if(sociaty_create_head != null){
            // The image loader is asked for a circular image.
            ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).build();
            ImageLoaderPresenter.getInstance(this).load(url, sociaty_create_head, bean);
        }
    }

    private void uploadImages(String path){
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.e(TAG, "callBack() called with: " + "isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                // On success the second argument is the uploaded file's URL; on failure it is the
                // error message shown in the toast.
                if(isSuc){
                    MyLog.e(TAG, "uploadImages success");
                    // Each successful upload overwrites the previous URL, so only the latest
                    // upload is passed on.
                    s_head=urlOrErrorMSG;
                }else{
                    UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
                }
            }
        });
    }

    @Override
    public void upload(String path) {
        MyLog.e(TAG, "upload 准备上传图片：" + path);
        uploadImages(path);
    }

    @Override
    public void uploadFromSingleCamera(String path) {
        MyLog.e(TAG, "准备上传图片(camera)：" + path);
        uploadImages(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 200 are handled; any other result code, including a cancel, is
        // ignored.
        if(resultCode == 200){
            if(data == null)return;
            switch (requestCode){
                // Request code 313 is only logged.
                case 313:
                    MyLog.e(TAG, "313--");
                    break;
                case CODE_AVATAR:
                    // Type 0 opens the camera and 1 opens the gallery; the default of -1 for a
                    // missing extra does neither.
                    int type = data.getIntExtra("type", -1);
                    if(type == 0){
                        startCamera();
                    }else if(type == 1){
                        startChoice();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_create_head, R.id.sociaty_create_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_create_head:
                Intent in_avatar = new Intent(this, UserAvatarActivity.class);
                startActivityForResultBottomAnim(in_avatar, CODE_AVATAR);
                break;
            case R.id.sociaty_create_next:

                //判断名字是不是已经被使用------------------

                String name = sociaty_create_socname.getText().toString().trim();
                // The name is trimmed before the check, so a name made only of spaces counts as
                // empty and shows the prompt.
                if(!TextUtils.isEmpty(name)){
                    // Each tap creates a new presenter, so repeated taps can send several checks,
                    // and each success runs scfinish.
                    checkGildSociatyNamePresenter = new CheckGildSociatyNamePresenter(new VerifyNameRequest());
                    checkGildSociatyNamePresenter.receiveData(1, UserUtil.getUid(), name, startid);
                }else{
                    Toast.makeText(this, "请填写后援会名称", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    class VerifyNameRequest implements UniversalView<String>{
        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);

            // A successful reply means the name was accepted; the returned data is only logged.
            scfinish();

        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(SociatyCreateActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both the name check and the avatar upload must have succeeded before the next screen opens.
     * Example: the name is accepted but s_head is still "", so the user sees the upload prompt and
     * stays on this screen.
     */
    public void scfinish(){
            if(TextUtils.isEmpty(s_head)){
                Toast.makeText(this, "请上传后援会头像", Toast.LENGTH_LONG).show();
            }else {
                    //往下一步
                    Intent create2 = new Intent(this, SociatyCreate2Activity.class);
                    create2.putExtra("s_head", s_head);
                    // The name is read from the field again here, so it holds whatever text is
                    // there now, even if it was edited after the check.
                    create2.putExtra("s_name", sociaty_create_socname.getText().toString().trim());
                    startActivity(create2);
                    // This screen is closed, so pressing back on the next screen does not return
                    // here.
                    finishAndAnimation();
            }
    }
}

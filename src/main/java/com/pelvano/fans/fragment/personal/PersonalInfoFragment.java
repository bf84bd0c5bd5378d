/*
 * Shows and edits the signed-in user's profile: the name and avatar come from the fragment
 * arguments, the mobile and password from AppContext, the back button uploads the edited name, and
 * logout clears the login info and restarts AppStart. An avatar tap offers a camera capture, saved
 * to a timestamped file under /fans/Camera/ on external storage, or a gallery pick. Either image
 * is then cropped into a file under /Fans/Portrait/ chosen by getUploadTempFile, which records the
 * path in protraitPath, protraitFile and cropUri. When the crop returns, uploadNewPhoto checks
 * that file, uploads it, and on success shows it in the avatar view. Only origUri survives
 * recreation.
 */
package com.pelvano.fans.fragment.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.AppStart;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;
import com.pelvano.fans.utils.Utils;
import com.pelvano.fans.widget.AvatarSelectPopupWindow;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalInfoFragment extends Fragment {

    private static final String TAG = PersonalInfoFragment.class.getSimpleName();
    // request code
    private static final int CODE_GALLERY_REQUEST = 0;
    private static final int CODE_CAMERA_REQUEST = 1;
    private static final int CODE_RESULT_REQUEST = 2;
    private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";// 临时存放剪裁后图片的地址

    private View rootView;

    private TabMainActivity mActivity;

    private String avatar,name;

    /**
     * Taken from the "ShowTab" argument; onDestroyView restores the tab bar only when it is true.
     */
    private boolean showTab;

    private AvatarSelectPopupWindow mMenuWindow;

    private Button mLogoutButton;

    private CircleNetworkImageView mUserHeadImg;

    private EditText mProfileName;

    private TextView mProfileMobile, mProfilePassword;

    /**
     * origUri is the camera's output file and is kept across recreation; cropUri is the crop
     * output set by getUploadTempFile.
     */
    private Uri origUri, cropUri;

    /**
     * Thumbnail loaded by uploadNewPhoto; a non-null value is what lets the upload go ahead.
     */
    private Bitmap protraitBitmap;

    /**
     * Set by getUploadTempFile when a crop starts and read by uploadNewPhoto after the crop
     * returns; they are null until the first crop.
     */
    private String protraitPath;
    private File protraitFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with a Bundle holding Avatar, Name and ShowTab, and hosted
        // by a TabMainActivity, or these lines throw.
        avatar = getArguments().getString("Avatar");
        name = getArguments().getString("Name");
        showTab = getArguments().getBoolean("ShowTab");
        mActivity = (TabMainActivity) getActivity();
        mActivity.hideTabBar();
        // Restores the camera target so a capture result that arrives after recreation can still
        // be cropped.
        if (savedInstanceState != null) {
            origUri = savedInstanceState.getParcelable("origUri");
        }
        Logger.d(TAG, "onCreate...");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(TAG,"onCreateView...");

        // With no container no view is built, and none of the fields below are set.
        if(container == null){
            return null;
        }
        rootView = inflater.inflate(R.layout.personal_profile, container, false);

        TextView mTitle = (TextView) rootView.findViewById(R.id.title);
        mTitle.setText("个人资料");

        View backBtn = rootView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //1. upload the name to the server when user finished

                String newName = mProfileName.getText().toString();

                // The name is sent whatever its content; the result is only logged, and navigation
                // back happens at once.
                NetworkRequest.changeUserName(newName, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {
                    @Override
                    public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
                        Logger.d(TAG, "changeUserName success");
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        Logger.d(TAG, "changeUserName failed : " + errorMsg);
                    }
                });

                //2. go back
                Utils.clickBack(TAG);
            }
        });

		/*
		 * 设置用户的头像和昵称
		 */

        this.mUserHeadImg = (CircleNetworkImageView)rootView.findViewById(R.id.user_head_icon);

        // add listener to the head image
        this.mUserHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "click the head Image");
                // The popup is rebuilt per tap. The take-photo and pick-photo buttons close it and
                // start their flow, while other ids only close it.
                mMenuWindow = new AvatarSelectPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMenuWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.take_photo_btn:
                                chooseHeadImageFromCameraCapture();
                                break;
                            case R.id.pick_photo_btn:
                                chooseHeadImageFromGallery();
                                break;
                            default:
                                break;
                        }
                    }
                });
                mMenuWindow.showAtLocation((View) getActivity().findViewById(R.id.fragment_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        this.mUserHeadImg.setDefaultImageResId(0);

        this.mUserHeadImg.setImageUrl(this.avatar);

        this.mProfileName = (EditText)rootView.findViewById(R.id.user_name);
        this.mProfileName.setText(this.name);

        this.mProfileMobile = (TextView)rootView.findViewById(R.id.user_mobile);
        this.mProfileMobile.setText(AppContext.getInstance().getMobile());

        this.mProfilePassword = (TextView)rootView.findViewById(R.id.user_passwd);
        this.mProfilePassword.setText(AppContext.getInstance().getPassword());

        Button LogoutBtn = (Button) rootView.findViewById(R.id.logout_button);
        LogoutBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The login info is cleared first, so it stays reset even if starting AppStart
                // fails and the exception is just printed.
                AppContext.getInstance().resetLoginInfo();
                
                try{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),AppStart.class);
                    startActivity(intent);
                    getActivity().finish(); 
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera target is saved; the portrait fields set for the crop are not.
        outState.putParcelable("origUri", origUri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView..." + showTab);
        if(showTab){
            mActivity.showTabBar();
        }
    }

    public PersonalInfoFragment() {
        // Required empty public constructor
    }

    private void chooseHeadImageFromGallery() {
        // Below API 19 any GET_CONTENT image picker is offered; from 19 on, an ACTION_PICK on
        // external media images is used. Both are wrapped in a chooser, and the Uri they return is
        // cropped directly.
        if (Build.VERSION.SDK_INT < 19) {
            Logger.d(TAG, "pick image. SDK < 19");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getParentFragment().startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    CODE_GALLERY_REQUEST);
        } else {
            Logger.d(TAG, "pick image. SDK >= 19");
            Intent intent = new Intent(Intent.ACTION_PICK,
                    Uri.parse("content://media/external/images/media"));
            intent.setType("image/*");
            getParentFragment().startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    CODE_GALLERY_REQUEST);
        }
    }

    private void chooseHeadImageFromCameraCapture() {
        String savePath = "";
        // The folder is created only when external storage is mounted. Otherwise savePath stays
        // empty and the check below starts no camera, so the tap does nothing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/fans/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        if (!Utils.isEmpty(savePath)) {
            // The file name uses second-precision time in yyyyMMddHHmmss form, prefixed with
            // fans_.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            String fileName = "fans_" + timeStamp + ".jpg";// 照片命名
            File out = new File(savePath, fileName);
            Uri uri = Uri.fromFile(out);
            origUri = uri;

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getParentFragment().startActivityForResult(intent, CODE_CAMERA_REQUEST);
        }

    }

    /**
     * Chooses the crop output file and returns its Uri, or shows a toast and returns null when
     * external storage is not mounted. As a side effect it sets protraitPath, protraitFile and
     * cropUri, which uploadNewPhoto later reads.
     */
    private Uri getUploadTempFile(Uri uri) {
        // 如果有SD卡，将头像保存到SD卡/Fans/Portrait/目录下
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Fans/Portrait/");
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Toast.makeText(AppContext.getInstance(), "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // 原始文件名
        String thePath = Utils.getAbsolutePathFromNoStandardUri(uri);
        if (Utils.isEmpty(thePath)) {
            thePath = Utils.getAbsolutePathFromNoStandardUri(uri);
        }
        String ext = Utils.getFileFormat(thePath);
        // The source file's extension is kept, and "jpg" is used when none is found; for example,
        // a source ending in .png gives fans_crop_ plus the timestamp plus ".png".
        ext = Utils.isEmpty(ext) ? "jpg" : ext;
        // 按时间戳命名
        String cropFileName = "fans_crop_" + timeStamp + "." + ext;
        protraitPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Fans/Portrait/" + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    private void startActionCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Calling getUploadTempFile here points the portrait fields at the crop output before the
        // result arrives; if it returns null, the output extra is null too.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true); // 黑边
        // start the activity
        getParentFragment().startActivityForResult(intent, CODE_RESULT_REQUEST);
        Logger.d(TAG, "will start to crop image");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "handle activity result. resultCode = " + resultCode);
        // A cancelled or failed step ends the flow without cropping or uploading.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                startActionCrop(data.getData());
                break;
            case CODE_CAMERA_REQUEST:
                startActionCrop(origUri);// 拍照后裁剪
                break;
            case CODE_RESULT_REQUEST:
                Logger.d(TAG, "upload New photo");
                // The upload relies on the portrait fields set when startActionCrop chose the
                // output file.
                uploadNewPhoto();
                break;
            }
    }

    private void uploadNewPhoto() {
        // 上传头像
        Logger.d(TAG, "开始上传头像...");
        // A thumbnail is loaded only when a crop path is set and the file exists; otherwise the
        // missing image is logged.
        if (!Utils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = Utils.loadImgThumbnail(protraitPath,200, 200);
        } else {
            Logger.d(TAG, "图像不存在，上传失败");
        }
        boolean portraitSet = (protraitBitmap != null);
        // 保存到服务器，服务器返回代表存储成功
        if(portraitSet){
            // On success the file is decoded again and replaces the avatar; on failure only a log
            // line is written, and the old avatar stays.
            NetworkRequest.changeUserAvatar(protraitPath, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {
                @Override
                public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
                    Logger.d(TAG, "change User Avatar success");
                    Bitmap bm = BitmapFactory.decodeFile(protraitPath);
                    mUserHeadImg.setImageBitmap(bm);

                }

                @Override
                public void onFailed(String errorMsg) {
                    Logger.d(TAG, "change User Avatar failed : " + errorMsg);
                }
            });
        }

    }

}

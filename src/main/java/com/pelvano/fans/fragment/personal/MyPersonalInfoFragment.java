/*
 * Shows and edits the signed-in user's profile: the name field and avatar come from the fragment
 * arguments, the mobile and password labels from AppContext, the back button sends the edited name
 * to the server, and logout clears the login info and restarts AppStart. Tapping the avatar opens
 * a popup that starts a camera capture or a gallery pick through the parent fragment.
 * onActivityResult sends either image to a 1:1, 200x200 crop, then decodes, shows and uploads the
 * cropped file. origUri holds the camera target and survives recreation, while cropFile holds the
 * crop output. The tab bar is hidden in onCreate and shown again in onDestroyView only when the
 * ShowTab argument is true.
 */
package com.pelvano.fans.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class MyPersonalInfoFragment extends Fragment {

    private static final String TAG = MyPersonalInfoFragment.class.getSimpleName();

    private View rootView;

    private TabMainActivity mActivity;

    /**
     * Both come from the arguments: avatar is the image URL handed to the avatar view, and name
     * fills the editable name field.
     */
    private String avatar,name;

    /**
     * Read from the "ShowTab" argument; a missing key reads as false, so onDestroyView then leaves
     * the tab bar hidden.
     */
    private boolean showTab;

    /**
     * Created anew on each avatar tap; its click listener dismisses it before starting a capture
     * or pick.
     */
    private AvatarSelectPopupWindow mMenuWindow;

    private Button mLogoutButton;

    private CircleNetworkImageView mUserHeadImg;

    private EditText mProfileName;

    private TextView mProfileMobile, mProfilePassword;

    /**
     * File Uri the camera writes to. It is saved in onSaveInstanceState and restored in onCreate
     * so a camera result that arrives after recreation can still be cropped.
     */
    private Uri origUri;

    /**
     * Crop output chosen by startActionCrop and read back by onActivityResult and uploadNewPhoto;
     * it is not saved with the instance state.
     */
    private File cropFile;

    // request code
    private static final int CODE_GALLERY_REQUEST = 0;
    /**
     * These codes tell onActivityResult which step a result belongs to: gallery pick, camera
     * capture, or finished crop.
     */
    private static final int CODE_CAMERA_REQUEST = 1;
    private static final int CODE_RESULT_REQUEST = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with a Bundle holding
        // Avatar, Name and ShowTab.
        avatar = getArguments().getString("Avatar");
        name = getArguments().getString("Name");
        showTab = getArguments().getBoolean("ShowTab");
        // The host must be a TabMainActivity, or this cast throws ClassCastException.
        mActivity = (TabMainActivity) getActivity();
        mActivity.hideTabBar();
        if (savedInstanceState != null) {
            origUri = savedInstanceState.getParcelable("origUri");
        }
        Logger.d(TAG, "onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d(TAG,"onCreateView...");

        // With no container no view is inflated, and none of the listeners or fields below are set
        // up.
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

                // The name is sent as typed, even unchanged or empty. The callbacks only log, and
                // the back navigation below does not wait for the reply.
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

        this.mUserHeadImg = (CircleNetworkImageView)rootView.findViewById(R.id.user_head_icon);

        // add listener to the head image
        this.mUserHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "click the head Image");
                // Only the take-photo and pick-photo ids start a flow; any other id just closes
                // the popup.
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
                // The popup is anchored to the activity's fragment_container and shown at the
                // bottom, centred horizontally.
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
                // Login info is reset before the restart, so it stays cleared even if starting
                // AppStart throws and the exception is only printed.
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
        outState.putParcelable("origUri", origUri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab bar is restored only when the ShowTab argument asked for it.
        if(showTab){
            mActivity.showTabBar();
        }
    }

    public MyPersonalInfoFragment() {
        // Required empty public constructor
    }

    private void chooseHeadImageFromGallery() {
        // Any image picker may answer this request; its content Uri returns under
        // CODE_GALLERY_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
        intent.setType("image/*");
        getParentFragment().startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @SuppressLint("NewApi")
    public static String parsePicturePath(Context mContext, Uri mUri) {
        if (mContext == null || mUri == null) {
            return null;
        }
        // 1.是否是4.4及以上版本的第一种parse
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String path = null;
        if (isKitKat && DocumentsContract.isDocumentUri(mContext, mUri)) {
            // DocumentProvider
            if (Utils.isExternalStorageDocumentsUri(mUri)) {
                //ExternalStorageProvider
                final String docId = DocumentsContract.getDocumentId(mUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Only the "primary" volume is mapped; any other volume type leaves path null.
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            } else if (Utils.isDownloadsDocumentsUri(mUri)) {
                //DownloadsProvider
                final String id = DocumentsContract.getDocumentId(mUri);
                // The document id is parsed with Long.valueOf, so a non-numeric id throws
                // NumberFormatException.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                path = Utils.getDataColumn(mContext, contentUri, null, null);
            } else if (Utils.isMediaDocumentsUri(mUri)) {
                //MediaProvider
                final String docId = DocumentsContract.getDocumentId(mUri);
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri dataSource = null;
                if ("image".equals(type)) {
                    dataSource = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    dataSource = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    dataSource = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Selects the row whose _id is the part after the colon; for example, "image:42"
                // queries the images table for _id 42.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                path = Utils.getDataColumn(mContext, dataSource, selection, selectionArgs);
            }
        }  else if ("content".equalsIgnoreCase(mUri.getScheme())) {
            // 3、如果是media格式的开头情况。
            path = Utils.isGooglePhotosContentUri(mUri) ? mUri.getLastPathSegment() : Utils.getDataColumn(mContext, mUri, null, null);
        } else if ("file".equalsIgnoreCase(mUri.getScheme())) {
            path = mUri.getPath();
        }

        return path;
    }

    private void chooseHeadImageFromCameraCapture() {
        // The camera writes its full-size photo to this temp file. origUri keeps its location so
        // CODE_CAMERA_REQUEST can crop it.
        origUri = Uri.fromFile(getTempFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        getParentFragment().startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * Requests a 1:1 crop scaled to 200x200 JPEG, written to getTempFile(). The file is kept in
     * cropFile so onActivityResult later decodes and uploads that same file.
     */
    private void startActionCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        cropFile = getTempFile();
        intent.putExtra("output", Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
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
        // A cancelled or failed step ends the flow, so nothing is cropped or uploaded.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case CODE_GALLERY_REQUEST: {
                Logger.d(TAG, "CODE_GALLERY_REQUEST!!!");
                // Cropping uses a file Uri when a path can be resolved; otherwise the picker's own
                // Uri is cropped.
                String picPath = parsePicturePath(getActivity(),data.getData());
                Logger.d(TAG, "CODE_GALLERY_REQUEST--->>>picPath : " + picPath);

                if (picPath == null) {
                    startActionCrop(data.getData());
                    break;
                }
                File ff = new File(picPath);
                Uri uu = Uri.fromFile(ff);
                startActionCrop(uu);
            }
            break;
            case CODE_CAMERA_REQUEST:
                startActionCrop(origUri);// 拍照后裁剪
                break;
            case CODE_RESULT_REQUEST:
                Logger.d(TAG, "CODE_RESULT_REQUEST");
                // cropFile is null after recreation because it is not saved in the instance state,
                // so a fresh getTempFile path is used instead.
                if (cropFile == null) cropFile = getTempFile();
                Bundle extras = data.getExtras();
                // The preview is shown only when the result intent carries extras. Even then, the
                // image is decoded from cropFile rather than from the extras and shown at half
                // size.
                if (extras != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(cropFile.getAbsolutePath(), null);
                    if (bitmap != null) {
                        Bitmap smallBmp = setScaleBitmap(bitmap, 2);
                        this.mUserHeadImg.setImageBitmap(smallBmp);
                    }
                }

                // The upload runs whether or not a preview was shown; it checks the file on its
                // own.
                uploadNewPhoto();
                break;
            }
    }

    /**
     * Loads a 200x200 thumbnail only to confirm the crop file exists and decodes. The upload
     * itself sends the file path, and both callbacks only log.
     */
    private void uploadNewPhoto() {
        // 上传头像
        Logger.d(TAG, "开始上传头像...");
        Bitmap protraitBitmap = null;
        File protraitFile = cropFile;
        String protraitPath = protraitFile.getPath();
        if (!Utils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = Utils.loadImgThumbnail(protraitPath,200, 200);
        } else {
            Logger.d(TAG, "图像不存在，上传失败");
        }
        boolean portraitSet = (protraitBitmap != null);
        // 保存到服务器，服务器返回代表存储成功
        if(portraitSet){
            NetworkRequest.changeUserAvatar(protraitPath, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {
                @Override
                public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
                    Logger.d(TAG, "change User Avatar success");

                }

                @Override
                public void onFailed(String errorMsg) {
                    Logger.d(TAG, "change User Avatar failed : " + errorMsg);
                }
            });
        }

    }


    /**
     * Shrinks by integer division, so a 200x200 bitmap with SCALE 2 becomes 100x100. The input
     * bitmap is recycled and must not be used afterwards; null input returns null.
     */
    private Bitmap setScaleBitmap(Bitmap photo, int SCALE) {
        Bitmap mbitmap = null;
        if (photo != null) {
            mbitmap = Utils.zoomBitmap(photo, photo.getWidth() / SCALE, photo.getHeight() / SCALE);
            photo.recycle();
        }
        return mbitmap;
    }

    // 设置裁剪之后的图片路径文件
    private File getTempFile() {
        File f = null;
        try {
            String timeStamp = new SimpleDateFormat("MMddHHmm").format(new Date());
            String filePath = Utils.getSDCardPath() + "/temp_fans_header_crop_"+ timeStamp + ".jpg";
            f = new File(filePath);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
            f = null;
        }
        return f;
    }
}

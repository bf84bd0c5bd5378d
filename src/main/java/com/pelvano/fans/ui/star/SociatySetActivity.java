/*
 * Shows a settings screen for the current group, whose id, head image, name, role and check flag
 * are read from SociatyUtil. The screen lets the user replace the head image, open the rename and
 * new-notice screens, toggle the check setting, or leave the group. Each server action goes
 * through a presenter, and its result comes back to one of four inner UniversalView classes, which
 * update the views and write confirmed values back to SociatyUtil. onResume refreshes the name,
 * head image, latest notice and leave-button visibility each time the screen comes back.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyPublicBean;
import com.pelvano.fans.mvp.presenter.star.SociatyExitPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyPublicPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatySetCheckPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdatSocHeadPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseAvatarChoiceActivity;
import com.pelvano.fans.ui.mine.user.UserAvatarActivity;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.FastBlurUtil;

import java.lang.ref.WeakReference;

public class SociatySetActivity extends BaseAvatarChoiceActivity {
	String TAG = "SociatySetActivity";
	Context context;
	@Bind(R.id.rong_singlechat_back)
	TextView rong_singlechat_back;
	@Bind(R.id.rong_singlechat_name)
	TextView rong_singlechat_name;
	@Bind(R.id.sociaty_set_newpublic)
	TextView sociaty_set_newpublic;
	@Bind(R.id.sociaty_set_head)
	ImageView sociaty_set_head;
	@Bind(R.id.sociaty_set_editname)
	ImageView sociaty_set_editname;
	@Bind(R.id.sociaty_set_opencheck)
	ImageView sociaty_set_opencheck;
	
	@Bind(R.id.sociaty_set_headbg)
	ImageView sociaty_set_headbg;
	@Bind(R.id.sociaty_set_name)
	TextView sociaty_set_name;
	@Bind(R.id.sociaty_set_content)
	TextView sociaty_set_content;
	@Bind(R.id.sociaty_set_logout)
	TextView sociaty_set_logout;
	

	SociatyUpdatSocHeadPresenter sociatyUpdatSocHeadPresenter;
	SociatyExitPresenter sociatyExitPresenter;
	SociatyPublicPresenter sociatyPublicPresenter;
	private WeakReference<Context> weakContext;
	/**
	 * Holds the head image URL. initEvent seeds it from SociatyUtil, and a successful upload
	 * replaces it. It reaches SociatyUtil only in Request.showData, after the server confirms the
	 * change.
	 */
	String socHeadurl;
	SociatySetCheckPresenter sociatySetCheckPresenter;

	@Override
	public void init() {
		context = this;
		weakContext = new WeakReference<Context>(context);

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_sociaty_set);
	}

	/**
	 * Mirrors the stored check flag, where true shows the on icon. It changes only in
	 * SociatyWaterRequest.showData, so a failed request leaves the flag, the icon and the stored
	 * value unchanged.
	 */
	boolean isDefault = true;
	@Override
	public void initEvent() {
		super.initEvent();
		rong_singlechat_name.setText("管理");
		socHeadurl = SociatyUtil.getInstance().getCstarhead(this);
		isDefault = SociatyUtil.getInstance().isCsociatyIsCheck(this);
		if (!isDefault) {
			sociaty_set_opencheck.setImageResource(R.drawable.address_addoredit_off);
		} else {
			sociaty_set_opencheck.setImageResource(R.drawable.address_addoredit_on);
		}
		// Loads the same stored URL twice: plainly into the head view, and blurred on a background
		// thread into the header background.
		imageSoso(SociatyUtil.getInstance().getCstarhead(context));
		imageSosoBig(SociatyUtil.getInstance().getCstarhead(context));
		// Created here so an upload result always has a view to report to, and uploadImages
		// recreates it if it is still null.
		sociatyUpdatSocHeadPresenter = new SociatyUpdatSocHeadPresenter(
				new Request());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLog.e(TAG, "SociatyUtil.getInstance().getCstarhead(SociatySetActivity.this)="
				+ SociatyUtil.getInstance().getCstarhead(this));
		sociaty_set_name.setText(SociatyUtil.getInstance().getCstarname(this));
		imageSoso(SociatyUtil.getInstance().getCstarhead(this));
		// A new check presenter is made on every resume, and the opencheck click calls it without
		// a null check. That click therefore relies on onResume having run first.
		sociatySetCheckPresenter = new SociatySetCheckPresenter(
				new SociatyWaterRequest());
		if(sociatyPublicPresenter==null){
			sociatyPublicPresenter = new SociatyPublicPresenter(
					new SociatyPublicRequest());
		}
		// Requests page 1 of the notices for the current group, and SociatyPublicRequest puts the
		// first poster's text into sociaty_set_content.
		sociatyPublicPresenter.receiveData(1,UserUtil.getUid() ,SociatyUtil.getInstance().getCsociatyid(this),"1");
		// Only the role string "master" hides the leave button, and any other role shows it.
		if(SociatyUtil.getInstance().getCsrole(this).equals("master")){
			sociaty_set_logout.setVisibility(View.GONE);
		}else {
			sociaty_set_logout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 利用imageLoaderBean来加载图片，更加方便
	 * 
	 * @param path
	 */
	private void imageSoso(String path) {
		// Skips empty paths and the literal string "null", leaving whatever image is already
		// shown.
		if (StringUtils.isEmpty(path) || path.equals("null")){
			return;
		}
		// The field is null after unbind, so a late call does nothing.
		if (sociaty_set_head == null) {
			return;
		}
		ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
				.isCircle(false).build();
		ImageLoaderPresenter.getInstance(context).load(path,
				sociaty_set_head, imageLoaderBean);
	}

	private void imageSosoBigOld(String path) {
		if (StringUtils.isEmpty(path) || path.equals("null")){
			return;
		}
		if (sociaty_set_headbg == null) {
			return;
		}
		ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
				.isCircle(false).build();
		ImageLoaderPresenter.getInstance(context).load(path,
				sociaty_set_headbg, imageLoaderBean);
	}
	private void imageSosoBig(final String bigurl) {
		// The bitmap is fetched and blurred on a worker thread, and the result is posted back with
		// runOnUiThread, since views may only be changed on the UI thread.
		new Thread() {
			public void run() {
				final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(bigurl,2);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Checked on the UI thread because the views may have been unbound while
						// the worker ran.
						if (sociaty_set_headbg == null) {
							return;
						}
						// CENTER_CROP fills the whole background view, cropping edges instead of
						// leaving empty bands.
						sociaty_set_headbg.setScaleType(ImageView.ScaleType.CENTER_CROP);
						SociatySetActivity.this.sociaty_set_headbg.setImageBitmap(blurBitmap2);
					}
				});
			};
		}.start();
	}
	// 拍摄完成后获取图片
	@Override
	public void uploadFromSingleCamera(String path) {
		MyLog.e(TAG, "准备上传图片(camera)：" + path);
		// The camera path and the picker path in upload both end in uploadImages.
		uploadImages(path);
	}

	// 选择后返回的图片
	@Override
	public void upload(String path) {
		MyLog.e(TAG, "upload 准备上传图片：" + path);
		uploadImages(path);
	}

	@Override
	public ImageView getImageView() {
		return sociaty_set_head;
	}

	/**
	 * 上传图片
	 * 
	 */
	private void uploadImages(String path) {
		// On success the callback's string is the uploaded file's URL, and on failure it is an
		// error message shown in a toast. The URL is saved in socHeadurl before the update
		// request, because Request.showData persists that field.
		QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
							@Override
							public void callBack(boolean isSuc, String urlOrErrorMSG) {
								MyLog.e(TAG, "callBack() called with: isSuc = [" + isSuc
										+ "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
								if (isSuc) {
									MyLog.e(TAG, "uploadImages success");
									socHeadurl =  urlOrErrorMSG;
									// Covers a callback that arrives while the presenter has not
									// yet been created.
									if(sociatyUpdatSocHeadPresenter==null){
										sociatyUpdatSocHeadPresenter = new SociatyUpdatSocHeadPresenter(
												new Request());
									}
									sociatyUpdatSocHeadPresenter.receiveData(1,UserUtil.getUid(),urlOrErrorMSG,SociatyUtil.getInstance().getCsociatyid(SociatySetActivity.this));
								} else {
									UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
								}
							}
						});
	}
	 /**
	  * Returns a new ARGB_8888 bitmap of the same size blurred with radius 25, or null when the
	  * input is null. The input is recycled, so callers must not draw or reuse it afterwards. A
	  * RenderScript context is created and destroyed on every call.
	  */
	 public Bitmap blurBitmap(Bitmap bitmap){
		 
	        //用需要创建高斯模糊bitmap创建一个空的bitmap
	        Bitmap outBitmap = null;
	        if(bitmap!=null){
	        	 outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	             // 初始化Rendering Script
	             RenderScript rs = RenderScript.create(getApplicationContext());
	             // 创建高斯模糊 Script
	             ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
	             // 创建Allocations，此次更新所需的
	             Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
	             Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
	             //设定模糊度(注：Radius最大只能设置25.f)
	             blurScript.setRadius(25.f);
	             // Perform the Renderscript
	             blurScript.setInput(allIn);
	             // forEach writes the blurred pixels into allOut, and they reach outBitmap only
	             // through the copyTo below.
	             blurScript.forEach(allOut);
	             // Copy the final bitmap created by the out Allocation to the outBitmap
	             allOut.copyTo(outBitmap);
	              
	             // recycle the original bitmap
	             bitmap.recycle();
	              
	             // After finishing everything, we destroy the Renderscript.
	             rs.destroy();
	        }
	       return outBitmap;
	 }
	@OnClick({ R.id.rong_singlechat_back, R.id.sociaty_set_newpublic,
			R.id.sociaty_set_head,R.id.sociaty_set_editname,R.id.sociaty_set_opencheck,R.id.sociaty_set_logout })
	public void onClick(View v) {
		// One handler serves all six debounced views and dispatches by view id.
		switch (v.getId()) {
		case R.id.rong_singlechat_back:
			finishAndAnimation();
			break;
		case R.id.sociaty_set_head:
			//开启更改头像的界面
			Intent in_avatar = new Intent(this, UserAvatarActivity.class);
			// The chooser's answer comes back in onActivityResult under CODE_AVATAR, where its
			// type starts the camera or the picker.
			startActivityForResultBottomAnim(in_avatar,CODE_AVATAR);
			break;
			case R.id.sociaty_set_logout:
			Intent in = new Intent(this, UniversalDialogActivity.class);
			in.putExtra("title", "是否要退出后援会?");
			in.putExtra("okbuttonlist", new String[]{"确认","取消"});
			// Request code 2 routes the dialog's answer to the leave branch of onActivityResult.
			startActivityForResult(in, 2);
			break;
		case R.id.sociaty_set_editname:
			startActivity(new Intent(this, SociatyUpdateNameActivity.class));
			break;
		case R.id.sociaty_set_newpublic:
			startActivity(new Intent(this, SociatyCreatePublicActivity.class));
			break;
		case R.id.sociaty_set_opencheck:
			// Sends the opposite of the current flag as text. For example, with isDefault true it
			// sends "false", and on success SociatyWaterRequest sets isDefault to false and shows
			// the off icon.
			sociatySetCheckPresenter.receiveData(1, UserUtil.getUid(),
					String.valueOf(!isDefault),SociatyUtil.getInstance().getCsociatyid(context));
			break;
		default:
			break;
		}
	}
	private static final int CODE_AVATAR = 447;
	private static final int CODE_AVATARS = 448;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with data is handled here. Type 0 starts the camera and type 1 the
		// picker, while any other value, including the -1 default for a missing extra, does
		// nothing.
		if (resultCode == 200 ) {
			if(data != null) {
				// 这里根绝请求code的返回来分支
				switch (requestCode) {
	
					case CODE_AVATAR:
						int type = data.getIntExtra("type", -1);
						//判断选择图片或者是拍照,再进行切图
						if (type == 0) {
							startCamera();
						} else if (type == 1) {
							startChoice();
						}
	
						break;
						case 313:
							MyLog.e(TAG, "313--");
							break;
	
					default:
						break;
				}
			}
		}
		// A separate check for the leave dialog, independent of the switch above. Only the button
		// id tv_ok1 sends the exit request, and the default 0 matches no resource id.
		if(requestCode==2&&resultCode==200){
			int button_id = data.getIntExtra("button_id", 0);
			switch (button_id) {
			case R.id.tv_ok1:
				sociatyExitPresenter = new SociatyExitPresenter(new RemoveRequest());
				sociatyExitPresenter.receiveData(1,UserUtil.getUid(),SociatyUtil.getInstance().getCsociatyid(this));
				break;
			}
		}
	}

	/**
	 * Receives the head-update result. On success it persists socHeadurl and reloads both head
	 * views from the stored value, and on error it only shows the message, so the old URL stays
	 * stored.
	 */
	class Request implements UniversalView<String> {

		@Override
		public void showData(int page, String data) {
			MyLog.e(TAG, "sociatycreaterequest data====" + data);
			Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
			SociatyUtil.getInstance().setCstarhead(SociatySetActivity.this, socHeadurl);
			imageSoso(SociatyUtil.getInstance().getCstarhead(context));
			imageSosoBig(SociatyUtil.getInstance().getCstarhead(context));
		}

		@Override
		public void showError(String error) {
			MyLog.e(TAG, "sociatycreaterequest error====" + error);
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}

	class SociatyWaterRequest implements UniversalView<String> {

		@Override
		public void showData(int page, String data) {
			MyLog.e(TAG, "sociatycreaterequest data====" + data);
			Toast.makeText(context, "设置成功", Toast.LENGTH_LONG).show();
			// The flag is flipped and saved only here, after the server accepted the value sent by
			// onClick.
			isDefault = !isDefault;
			SociatyUtil.getInstance().setCsociatyIsCheck(SociatySetActivity.this, isDefault);
			if (!isDefault) {
				sociaty_set_opencheck.setImageResource(R.drawable.address_addoredit_off);
			} else {
				sociaty_set_opencheck.setImageResource(R.drawable.address_addoredit_on);
			}
		}

		@Override
		public void showError(String error) {
			MyLog.e(TAG, "sociatycreaterequest error====" + error);
			Toast.makeText(SociatySetActivity.this, error, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * After a successful exit it opens MainActivity and finishes this screen, so the user does not
	 * land back on the settings of a group they left.
	 */
	class RemoveRequest implements UniversalView<Boolean> {

		@Override
		public void showData(int page, Boolean data) {
			MyLog.e(TAG, "sociatycreaterequest data====" + data);
			Toast.makeText(context, "退出后援会", Toast.LENGTH_SHORT).show();
			Intent exIntent = new Intent(SociatySetActivity.this,MainActivity.class);
			startActivity(exIntent);
			finishAndAnimation();
		}

		@Override
		public void showError(String error) {
			MyLog.e(TAG, "sociatycreaterequest error====" + error);
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}
	class SociatyPublicRequest implements UniversalView<SociatyPublicBean.DataBean> {

		@Override
		public void showData(int page, SociatyPublicBean.DataBean data) {
			//贴内容上去
			if(isFinishing()){
				return ;
			}
			// When there are no posters the current text is left as is. If reading the first
			// poster throws, the no-notice text is shown instead, as it is in showError.
			if(data==null||data.getPosters()==null||data.getPosters().size()==0){
				
			}else{
				try {
					sociaty_set_content.setText(data.getPosters().get(0).getContent());
				} catch (Exception e) {
					sociaty_set_content.setText("暂无公告");
				}
			}
		}

		@Override
		public void showError(String error) {
			sociaty_set_content.setText("暂无公告");
			MyLog.e(TAG, "sociatycreaterequest error====" + error);
			Toast.makeText(SociatySetActivity.this, error, Toast.LENGTH_SHORT).show();
		}
	}
}

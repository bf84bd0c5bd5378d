/*
 * Launch screen that routes by session state. With no stored token it goes straight to login;
 * otherwise it asks the server for the profile and, on reply, stores it and opens star selection
 * or the main tabs by follow count. Item prefetch, IM login and super-item polling start at once,
 * without waiting for that reply.
 */
package com.pelvano.fans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.pelvano.fans.activity.ChooseFansStarActivity;
import com.pelvano.fans.ui.login.LoginActivity;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.PersonalInfo;
import com.pelvano.fans.model.vo.PersonalInfoResult;

/**
 * App启动界面
 */
public class AppStart extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		String token = AppContext.getInstance().getToken();
		final Intent mainIntent = new Intent();
		// A null or empty token both count as logged out.
		if (token == null || token.length() == 0) {
			mainIntent.setClass(this, LoginActivity.class);
			startActivity(mainIntent);
			finish();
		} else {

			NetworkRequest.getPersonalInfo(new IHttpRequest.IHttpRequestCallBack<PersonalInfoResult>() {
				@Override
				public void onSuccess(HttpRequestManager<PersonalInfoResult> httpRequestManager) {
					PersonalInfoResult result = httpRequestManager.getDataObject();
					if (result != null && result.status.equals("success") && result.data != null) {
						PersonalInfo info = result.data;
						AppContext.getInstance().setName(info.name);
						AppContext.getInstance().setGender(info.gender);
						AppContext.getInstance().setMobile(info.mobile);
						AppContext.getInstance().setBalance(info.balance);
						AppContext.getInstance().setAvatar(info.avatar);
						// Follow count is the size of the returned star list; if the reply is not
						// a success, the count from the earlier session decides the route.
						AppContext.getInstance().setFollowNumber(info.stars.size());
					}

					if (AppContext.getInstance().getFollowNumber() == 0) {
						mainIntent.setClass(AppContext.getInstance(), ChooseFansStarActivity.class);
						mainIntent.putExtra("key_from", AppStart.class.getSimpleName());
					} else {
						mainIntent.setClass(AppContext.getInstance(), TabMainActivity.class);
					}
					startActivity(mainIntent);
					finish();
				}

				@Override
				public void onFailed(String s) {
					// A failed profile request falls back to login even though a token exists.
					mainIntent.setClass(AppContext.getInstance(), LoginActivity.class);
					startActivity(mainIntent);
					finish();
				}
			});


			// Refetch only if no cache exists or the last fetch failed, since onCreate may already
			// have started one.
			if (AppContext.itemCache == null || !AppContext.itemCache.fetched) {
				AppContext.fetchItems();
			}

			//登录IM
			AppContext.loginOpenIm();

			//开启超级道具消息的推送
			AppContext.getInstance().fetchSuperItem();

		}
	}
}

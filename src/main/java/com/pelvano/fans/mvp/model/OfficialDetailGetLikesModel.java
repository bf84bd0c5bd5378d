/*
 * Fetches one page of the users who liked an official feed item, through a signed GET request
 * whose parsed data goes to the listener given at construction. receiveData builds the query from
 * positional strings and HttpLoader loads it asynchronously. The anonymous callback forwards the
 * data through onSuccess, tagged with the caller's page number. An optional rx Subscriber, set
 * before the response arrives, is completed after either a response or an error, so a chain
 * waiting on this load can finish.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialDetailLikesBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 点赞列表
 */

public class OfficialDetailGetLikesModel implements BaseNetModel
{

	private HttpLoader httpLoader = new HttpLoader();
	private OnNetLoadedListener listener;
	/**
	 * Read only when the callback fires, so a subscriber set after receiveData but before the
	 * reply is still completed; null means no completion signal.
	 */
	private Subscriber<? super Object> subscriber;
	public OfficialDetailGetLikesModel(OnNetLoadedListener listener) {
		this.listener = listener;
	}

	public Subscriber<? super Object> getSubscriber() {
		return subscriber;
	}

	public void setSubscriber(Subscriber<? super Object> subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public void receiveData(int page, final String... params)
	{

		String uri = "https://i.appserver.example/v4/official_favorites.json?";
		HashMap<String, String> param = new HashMap<String, String>();

		// params needs at least five entries in this order: uid, feed item id, feed item type,
		// page, per page. Fewer entries throw ArrayIndexOutOfBoundsException. For example, params
		// "2" and "20" in the last two slots request page=2&per_page=20.
		param.put("uid", params[0]);
		param.put("feedable_id", params[1]);
		param.put("feedable_type", params[2]);
		param.put("page", params[3]);
		param.put("per_page", params[4]);
		final String urlString = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), uri, param);

		httpLoader.load(urlString, new OnIOSHttpLoaderCallBackImpl<OfficialDetailLikesBean>(listener) {
			@Override
			public void onResponse(String strResponse, OfficialDetailLikesBean response) {
				super.onResponse(strResponse, response);
				if (checkResponseIsNotNull(response)) {
					OfficialDetailLikesBean.DataBean data = response.getData();
					if (response != null) {
						// The int page is only echoed back here; the page sent to the server is
						// the string in params[3].
						OfficialDetailGetLikesModel.this.listener.onSuccess(page, data);
					} else {
						showEmessage(response);
					}
				}

				// Runs whether or not data reached the listener.
				if (OfficialDetailGetLikesModel.this.subscriber != null) {
					OfficialDetailGetLikesModel.this.subscriber.onCompleted();
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				if (OfficialDetailGetLikesModel.this.subscriber != null) {
					// A failed load also ends in onCompleted, not onError.
					OfficialDetailGetLikesModel.this.subscriber.onCompleted();
				}
			}
		});
	}
}

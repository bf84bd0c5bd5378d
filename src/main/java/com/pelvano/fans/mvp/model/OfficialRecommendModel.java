/*
 * Fetches the recommendations shown for an official feed item through a signed GET request and
 * passes the parsed data to the listener given at construction. Unlike the other models it extends
 * BaseNetDBModel, but its network path is the same. receiveData signs the query, HttpLoader loads
 * it asynchronously, and the callback calls onSuccess with the caller's page. An optional rx
 * Subscriber is completed after either a response or an error.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialRecommendBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 官方推荐
 */

public class OfficialRecommendModel extends BaseNetDBModel
{

	private HttpLoader httpLoader = new HttpLoader();
	private OnNetLoadedListener listener;
	/**
	 * Set through setSubscriber before the reply arrives; it is read only in the callback.
	 */
	private Subscriber<? super Object> subscriber;

	public OfficialRecommendModel(OnNetLoadedListener listener) {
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

		String uri = "https://i.appserver.example/v4/official_recommend.json?";
		HashMap<String, String> param = new HashMap<String, String>();

		// params needs at least two entries: feed item id, then feed item type. No uid is sent.
		param.put("feedable_id", params[0]);
		param.put("feedable_type", params[1]);
		// The query carries no paging fields, so the int page only tags the reply.
		final String urlString = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), uri, param);

		httpLoader.load(urlString, new OnIOSHttpLoaderCallBackImpl<OfficialRecommendBean>(listener) {
			@Override
			public void onResponse(String strResponse, OfficialRecommendBean response) {
				super.onResponse(strResponse, response);
				if (checkResponseIsNotNull(response)) {
					OfficialRecommendBean.DataBean data = response.getData();
					if (response != null) {
						// Passes the whole data bean, not a nested field.
						OfficialRecommendModel.this.listener.onSuccess(page, data);
					} else {
						showEmessage(response);
					}
				}

				// Runs after every response, whether or not onSuccess was called.
				if (OfficialRecommendModel.this.subscriber != null) {
					OfficialRecommendModel.this.subscriber.onCompleted();
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				if (OfficialRecommendModel.this.subscriber != null) {
					// Errors also end in onCompleted, never onError.
					OfficialRecommendModel.this.subscriber.onCompleted();
				}
			}
		});
	}
}

/*
 * Loads one page of the official home feed through a signed GET request and passes its data to the
 * listener given at construction. receiveData builds the query from a uid and two paging strings,
 * and HttpLoader loads it asynchronously. The callback forwards the data only when it is non-null
 * and calls showEmessage otherwise. An optional rx Subscriber, set through setSubscriber before
 * the reply arrives, is completed after either a response or an error.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialTaskBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 官方首页
 */

public class OfficialTaskModel implements BaseNetModel {

	private HttpLoader httpLoader = new HttpLoader();
	private OnNetLoadedListener listener;
	/**
	 * Read only in the callback; null means no completion signal.
	 */
	private Subscriber<? super Object> subscriber;

	public Subscriber<? super Object> getSubscriber() {
		return subscriber;
	}

	public OfficialTaskModel(OnNetLoadedListener listener) {
		this.listener = listener;

	}
	public void setSubscriber(Subscriber<? super Object> subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public void receiveData(int page, final String... params) {

		String uri = "https://i.appserver.example/v4/official_home.json?";

		HashMap<String, String> param = new HashMap<>();

		// params needs at least three entries: uid, page, per page. For example "5", "3", "15"
		// requests page 3 with 15 items for uid 5.
		param.put("uid", params[0]);
		param.put("page", params[1]);
		param.put("per_page", params[2]);


		final String urlString = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), uri, param);

		httpLoader.load(urlString, new OnIOSHttpLoaderCallBackImpl<OfficialTaskBean>(listener) {
			@Override
			public void onResponse(String strResponse, OfficialTaskBean response) {
				super.onResponse(strResponse, response);
				if (checkResponseIsNotNull(response)) {
					OfficialTaskBean.DataBean data = response.getData();
					// A response without data goes to showEmessage instead of reaching the
					// listener.
					if (data != null) {
						OfficialTaskModel.this.listener.onSuccess(page, data);
					} else {
						showEmessage(response);
					}
				}

				// Runs after both branches, so the subscriber completes even when no data was
				// delivered.
				if (OfficialTaskModel.this.subscriber != null) {
					OfficialTaskModel.this.subscriber.onCompleted();
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				// Errors end in onCompleted too, never onError.
				if (OfficialTaskModel.this.subscriber != null) {
					OfficialTaskModel.this.subscriber.onCompleted();
				}
			}
		});


	}
}

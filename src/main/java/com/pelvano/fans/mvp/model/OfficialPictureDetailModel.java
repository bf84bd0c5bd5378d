/*
 * Loads the detail of one official picture item through a signed GET request and hands its article
 * to the listener given at construction. receiveData builds the query from a uid and an item id,
 * and HttpLoader loads it asynchronously. The callback forwards the nested article, or calls
 * showEmessage when the response has no data. An optional rx Subscriber, set through setSubscriber
 * before the reply arrives, is completed after both responses and errors.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialPicDetailBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 官方图片详情
 */

public class OfficialPictureDetailModel implements BaseNetModel
{

	private HttpLoader httpLoader = new HttpLoader();
	private OnNetLoadedListener listener;
	/**
	 * Checked only inside the callback; null means no completion signal is sent.
	 */
	private Subscriber<? super Object> subscriber;
	public OfficialPictureDetailModel(OnNetLoadedListener listener) {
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

		String uri = "https://i.appserver.example/v4/image_show.json?";
		HashMap<String, String> param = new HashMap<String, String>();

		// params needs at least two entries: uid, then the picture item id.
		param.put("uid", params[0]);
		param.put("feedable_id", params[1]);
		final String urlString = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), uri, param);

		httpLoader.load(urlString, new OnIOSHttpLoaderCallBackImpl<OfficialPicDetailBean>(listener) {
			@Override
			public void onResponse(String strResponse, OfficialPicDetailBean response) {
				super.onResponse(strResponse, response);
				if (checkResponseIsNotNull(response)) {
					// Only the nested article reaches the listener, not the whole data bean, so
					// listeners must expect that article type.
					if (response.getData() != null) {
						OfficialPicDetailBean.DataBean.ArticleBean data = response.getData().getArticle();
						OfficialPictureDetailModel.this.listener.onSuccess(page, data);
					} else {
						showEmessage(response);
					}
				}

				// Completes on both branches above, including when showEmessage ran instead of
				// onSuccess.
				if (OfficialPictureDetailModel.this.subscriber != null) {
					OfficialPictureDetailModel.this.subscriber.onCompleted();
				}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				// A failed load also ends in onCompleted rather than onError, so the subscriber
				// sees the same signal as on success.
				if (OfficialPictureDetailModel.this.subscriber != null) {
					OfficialPictureDetailModel.this.subscriber.onCompleted();
				}
			}
		});
	}
}

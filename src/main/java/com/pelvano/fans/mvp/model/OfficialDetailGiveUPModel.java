/*
 * Sends a like for an official feed item as a signed asynchronous POST and passes the reply's data
 * to the listener given at construction. receiveData fills the form from positional strings, signs
 * it and posts it. The callback calls onSuccess only when the response's status flag is true, and
 * calls showEmessage otherwise.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;

import java.util.HashMap;

/**
 * 点赞
 */

public class OfficialDetailGiveUPModel implements BaseNetModel {

	private HttpLoader httpLoader = new HttpLoader();
	private OnNetLoadedListener listener;

	public OfficialDetailGiveUPModel(OnNetLoadedListener listener) {
		this.listener = listener;
	}

	@Override
	public void receiveData(int page, final String... params) {
		String uri = "https://i.appserver.example/v4/like_official.json?";

		HashMap<String, String> param = new HashMap<String, String>();

		// params needs at least three entries, in order: uid, feed item id, feed item type.
		param.put("uid", params[0]);
		param.put("feedable_id", params[1]);
		param.put("feedable_type", params[2]);
		// Called after every field is put, so the signing sees the whole form; its return value is
		// not used.
		RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), param);

		//request data
		httpLoader.postAsync(uri, new OnIOSHttpLoaderCallBackImpl<OfficialDetaiLikeBean>(listener) {
			@Override
			public void onResponse(String strResponse, OfficialDetaiLikeBean response) {
				super.onResponse(strResponse, response);

				if (checkResponseIsNotNull(response)) {
					boolean status = response.isStatus();
					if (status) {
						// page is never sent to the server; it is only echoed back so the caller
						// can match this reply.
						OfficialDetailGiveUPModel.this.listener.onSuccess(page, response.getData());
					} else {
						showEmessage(response);
					}
				}

			}

		}, param);

	}
}

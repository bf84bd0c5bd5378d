/*
 * Collects a name, phone number and address for a prize order and posts them with the message id
 * it was given. Arguments set the drawing name, message id and order type, and the submit button's
 * click handler checks the fields in order before calling NetworkRequest.postOrders. On success it
 * marks the message as ordered in AppContext.messageOrderOrNotArray, sends a broadcast carrying
 * the message id, and locks the form. Every result message goes through showToast, which reuses
 * one custom Toast built in onCreateView.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.SimpleResult;
import com.pelvano.fans.utils.Utils;

public class InputOrdersFragment extends Fragment {
	private static final String TAG = InputOrdersFragment.class.getSimpleName();
	/**
	 * Single Toast created in onCreateView and reused by showToast; until onCreateView runs it is
	 * null, and showToast then shows nothing.
	 */
	private Toast toast;
	private int messageId;
	private int orderDataType;
	private String drawingName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate...");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d(TAG, "onCreateView...");

		View v = null;
		// With no parent container no view is inflated and the fragment shows nothing, so no
		// listeners or toast are set up.
		if (null == container) {
			return v;
		}
		v = inflater.inflate(R.layout.input_personal_info_layout, container,
				false);

		// Without arguments, messageId and orderDataType stay 0 and drawingName stays the empty
		// string.
		if (this.getArguments() != null) {
			drawingName = getArguments().getString("drawing_name");
			messageId = getArguments().getInt("message_id");
			orderDataType = getArguments().getInt("order_date_type");
		}
		// init title bar
		((TextView) v.findViewById(R.id.title)).setText("主题帖");
		v.findViewById(R.id.back_button).setVisibility(View.VISIBLE);
		v.findViewById(R.id.back_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getActivity() != null)
							getActivity().onBackPressed();
					}
				});
		// Built on the application context so it does not depend on getActivity(), which network
		// callbacks may run after the fragment is detached.
		toast = new Toast(AppContext.getInstance());

		// init own UI
		TextView drawingNameTextView = (TextView) v
				.findViewById(R.id.celebrate_title);
		// The drawing_title resource is a format string that takes the drawing name as its
		// argument.
		String name = String.format(AppContext.getInstance().getString(
				R.string.drawing_title), drawingName);
		drawingNameTextView.setText(name);

		final EditText userName = (EditText) v.findViewById(R.id.user_name);
		final EditText userPhone = (EditText) v.findViewById(R.id.user_phone);
		final EditText userAddress = (EditText) v
				.findViewById(R.id.user_address);
		final Button commitOrderButton = (Button) v
				.findViewById(R.id.commit_order_button);
		commitOrderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					// The checks run in order (name empty, phone empty, phone format, address
					// empty), and the first failure shows a short toast and returns before any
					// request is made. For example, an empty name with a bad phone number reports
					// only the name.
					if (userName.getText().toString().equals("")) {
						Toast.makeText(getActivity(), "姓名不能为空哦！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (userPhone.getText().toString().equals("")) {
						Toast.makeText(getActivity(), "手机号不能为空哦！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (!Utils.isMobileNOValid(userPhone.getText().toString())) {
						Toast.makeText(getActivity(), "请输入正确手机号！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (userAddress.getText().toString().equals("")) {
						Toast.makeText(getActivity(), "地址不能为空哦！",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// The request is sent with the trimmed-nothing raw field text; the callbacks
					// below handle the server result or transport failure.
					NetworkRequest.postOrders(messageId, userName.getText()
							.toString(), userPhone.getText().toString(),
							userAddress.getText().toString(),
							new IHttpRequest.IHttpRequestCallBack<SimpleResult>() {

								@Override
								public void onSuccess(
										HttpRequestManager<SimpleResult> obj) {
									Logger.d(TAG, "postOrders success : "
											+ obj.getDataString());
									SimpleResult result = obj
											.getDataObject();
									Logger.d(TAG, "result : " + result);
									// A null result shows no message at all; only a non-null
									// status decides between the success and failure toasts.
									if (result != null
											&& result.status.equals("success")) {
										showToast("信息提交成功，工\n作人员将在7个工作\n日内寄出您的物品\n ^_^");
										// Records this message id as already ordered so other
										// screens reading the shared array can reflect it.
										AppContext.messageOrderOrNotArray.put(
												messageId, true);
										Intent action = new Intent();
										if (orderDataType == 2)
											action.setAction("change_drawing_button_states");
										else
											action.setAction("change_drawing_button_states");
										// Receivers use order_message_id to know which message's
										// drawing button changed state.
										action.putExtra("order_message_id", messageId);
										AppContext.getInstance().sendBroadcast(action);
										// This v is the clicked submit button passed to onClick,
										// not the inflated root, so disabling it together with the
										// fields blocks a second submission.
										v.setEnabled(false);
										userName.setEnabled(false);
										userPhone.setEnabled(false);
										userAddress.setEnabled(false);
									} else if (result != null
											&& !result.status.equals("success")) {
										showToast("抱歉，提交失败..");
									}
								}

								@Override
								public void onFailed(String message) {
									Logger.d(TAG, "postOrders failed : "
											+ message);
									showToast("网络异常或网络已断开！");
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Inflates a fresh feedback layout for each call and puts it on the shared toast, centred, so
	 * a new message replaces the view of the previous one.
	 */
	private void showToast(String text) {
		Logger.d(TAG, "show toast");
		View toastRoot = LayoutInflater.from(AppContext.getInstance()).inflate(
				R.layout.feedback_toast_layout, null);
		TextView title = (TextView) toastRoot.findViewById(R.id.toast_title);
		title.setText(text);

		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(toastRoot);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}

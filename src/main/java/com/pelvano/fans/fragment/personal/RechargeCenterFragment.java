/*
 * Lists recharge products in a grid and pays for the chosen one through the Alipay SDK.
 * refreshProducts fills the grid from the server, and tapping a product marks it selected in
 * ProductAdapter. The buy button requests an order string for that product's id and runs
 * PayTask.pay on a new thread. The raw result is posted to mHandler, which parses it into
 * AlipayResultBean and shows a toast for success, pending or failure. The tab bar is hidden on
 * creation when the host is a TabMainActivity, and restored when the view is destroyed if the
 * ShowTab argument asks for it.
 */
package com.pelvano.fans.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest.IHttpRequestCallBack;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.AlipayData;
import com.pelvano.fans.model.vo.Product;
import com.pelvano.fans.model.vo.ProductResult;
import com.pelvano.fans.ui.adapter.ProductAdapter;
import com.pelvano.fans.bean.AlipayResultBean;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class RechargeCenterFragment extends Fragment {

  private static final String TAG = RechargeCenterFragment.class.getSimpleName();

  /**
   * Message code for payment results; mHandler reacts only to this value.
   */
  private static final int SDK_PAY_FLAG = 1;

  private View mRootView;

  private GridView mProductGridView;
  private ProductAdapter mAdapter;
  private ArrayList<Product> mProducts = new ArrayList<Product>();
  private Button mBuyButton;

  /**
   * Read from the "ShowTab" argument; PersonalToolFragment passes false so the tab bar stays
   * hidden on return.
   */
  private boolean mShowTab;

  private TabMainActivity mActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mShowTab = this.getArguments().getBoolean("ShowTab");
    // The check lets this screen run in another activity; mActivity then stays null, and
    // onDestroyView tests for that.
    if (getActivity() instanceof TabMainActivity) {
      mActivity = (TabMainActivity)getActivity();
      mActivity.hideTabBar();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (container == null) {
      return null;
    }
    mRootView = inflater.inflate(R.layout.fragment_rechargec_center, container, false);

    ((TextView)mRootView.findViewById(R.id.title)).setText("充值中心");

    View mBackBtn = mRootView.findViewById(R.id.back_button);
    mBackBtn.setVisibility(View.VISIBLE);
    mBackBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.clickBack(TAG);
      }
    });

    mProductGridView = (GridView)mRootView.findViewById(R.id.product_gridview);
    // The adapter keeps mProducts, so refreshProducts only needs to add to it and notify.
    mAdapter = new ProductAdapter(getActivity().getApplicationContext(), mProducts);
    mProductGridView.setAdapter(mAdapter);

    mProductGridView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection lives in the adapter; the buy button reads it back with getSelected.
        mAdapter.setSelected(position);
        mAdapter.notifyDataSetChanged();

      }
    });

    mBuyButton = (Button)mRootView.findViewById(R.id.buy_button);
    mBuyButton.setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        int selectedIndex = mAdapter.getSelected();
        // -1 from getSelected means no product has been tapped yet.
        if (selectedIndex == -1) {
          Toast.makeText(getActivity(), "请先选择充值选项", Toast.LENGTH_SHORT).show();
        } else {
          Product product = (Product)mAdapter.getItem(mAdapter.getSelected());
          NetworkRequest.getAlipayOrder(product.id, new IHttpRequestCallBack<AlipayData>() {

            @Override
            public void onSuccess(HttpRequestManager<AlipayData> httpRequestManager) {
              Logger.d(TAG, "get order success");
              AlipayData alipayData = httpRequestManager.getDataObject();
              Logger.d(TAG, "result = " + alipayData);
              if (alipayData != null) {
                if (alipayData.status.equals("success")) {
                  if (alipayData.data != null) {

                    final String order = alipayData.data;
                    Logger.d(TAG, "order = " + order);
                    // The fragment may be detached by the time the order arrives; then nothing is
                    // paid.
                    final Activity activity = getActivity();
                    if (activity == null) {
                      return;
                    }
                    Runnable payRunnable = new Runnable() {
                      @Override
                      public void run() {
                        // pay returns its result only when it finishes, so it runs on this
                        // separate thread, and the result is handed back through mHandler rather
                        // than touching views here.
                        PayTask alipay = new PayTask(activity);
                        String result = alipay.pay(order, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The raw result string travels in msg.obj under SDK_PAY_FLAG.
                        mHandler.sendMessage(msg);
                      }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                  }
                }
              }
            }

            @Override
            public void onFailed(String errorMsg) {
              Logger.d(TAG, errorMsg);
            }
          });
        }

      }
    });

    refreshProducts();

    return mRootView;
  }

  private void refreshProducts() {
    NetworkRequest.getProduct(new IHttpRequestCallBack<ProductResult>() {

      @Override
      public void onSuccess(HttpRequestManager<ProductResult> httpRequestManager) {
        Logger.d(TAG, "get product detail success");
        ProductResult productResult = httpRequestManager.getDataObject();
        if (productResult != null) {
          if (productResult.status.equals("success")) {
            if (productResult.data != null) {
              // Appends to the list held by mAdapter; the list is never cleared here.
              mProducts.addAll(productResult.data);
              mAdapter.notifyDataSetChanged();
            }
          }
        }
      }

      @Override
      public void onFailed(String errorMsg) {
        Logger.d(TAG, errorMsg);
      }
    });
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG:
          AlipayResultBean payResult = new AlipayResultBean((String)msg.obj);
          payResult.getResult();

          String resultStatus = payResult.getResultStatus();
          // resultStatus 为“9000”则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            Logger.d(TAG, "支付成功");
            Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
          } else {
            // “8000”代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
              Logger.d(TAG, "支付结果确认中...");
              Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

            } else {
              // 其他值判断为支付失败
              Logger.d(TAG, "支付失败");
              Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

            }
          }
          break;
        default:
          break;
      }
    };
  };

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Logger.d(TAG, "onDestroyView..." + mShowTab);
    // mActivity is null when the host was not a TabMainActivity, and ShowTab false leaves the tab
    // bar as it is.
    if (mActivity != null && mShowTab) {
      mActivity.showTabBar();
    }
  }

}

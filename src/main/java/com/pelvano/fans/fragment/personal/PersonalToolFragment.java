/*
 * Shows the user's owned items and the shop's items in two grids, under a bar that holds the coin
 * balance and a buy button. The buy button also leads to the recharge screen. refreshTools loads
 * the owned items and balance first, and only after that succeeds does it fetch the shop list,
 * which also clears any selection. Tapping a shop item records its position and opens an inline
 * quantity dialog; confirming the dialog sets the selection and count, and updateBarText compares
 * price times count with the balance to pick the button label. The buy button reads its own label
 * to decide whether to purchase, open RechargeCenterFragment or simply reload.
 */
package com.pelvano.fans.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest.IHttpRequestCallBack;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshBase.Mode;
import com.lanravio.library.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;
import com.pelvano.fans.model.vo.ItemData;
import com.pelvano.fans.model.vo.ItemResult;
import com.pelvano.fans.model.vo.MyItemData;
import com.pelvano.fans.model.vo.MyItemResult;
import com.pelvano.fans.ui.adapter.ItemAdapter;
import com.pelvano.fans.widget.MyGridView;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class PersonalToolFragment extends Fragment implements OnClickListener {

  private static final String TAG = PersonalToolFragment.class.getSimpleName();

  private View rootView;

  private TabMainActivity mActivity;

  private PullToRefreshScrollView mScrollView;

  private ItemAdapter mMyItemAdapter;
  /**
   * Backing list held by mMyItemAdapter; refreshTools clears and refills it in place so the
   * adapter keeps seeing the same list object.
   */
  private ArrayList<ItemData> mPersonalItems = new ArrayList<ItemData>();
  private ItemAdapter mShopItemAdapter;
  /**
   * Backing list held by mShopItemAdapter, refilled in place the same way; positions in it are
   * what mClickIndex and mSelectedIndex refer to.
   */
  private ArrayList<ItemData> mShopItems = new ArrayList<ItemData>();
  private MyItemData mMyItemData;
  /**
   * Coin balance from the last successful owned-items load; updateBarText compares purchase totals
   * against it and resetBarText shows it.
   */
  private int mBalance;
  /**
   * Shop position confirmed through the dialog, or -1 when nothing is selected; the buy button
   * does nothing while it is negative, and the adapter receives it to mark the chosen cell.
   */
  private int mSelectedIndex = -1;
  /**
   * Position last tapped in the shop grid; it becomes mSelectedIndex only when the dialog is
   * confirmed with a non-zero count.
   */
  private int mClickIndex = -1;
  /**
   * Quantity from the dialog; it is multiplied by the item price in updateBarText and sent with
   * the purchase request.
   */
  private int mCount = 0;

  private MyGridView mMyItemGridView;
  private MyGridView mShopItemGridView;
  private View mShoppingDialog;

  private TextView mBalanceText;
  private Button mBuyButton;
  private EditText mCountEdit;
  private Button mCancleButton;
  private Button mOkButton;

  /**
   * Read from the "ShowTab" argument; decides whether onDestroyView shows the host activity's tab
   * bar again.
   */
  private boolean mShowTab;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with an arguments Bundle, because getArguments is dereferenced
    // directly; a missing "ShowTab" key reads as false.
    mShowTab = this.getArguments().getBoolean("ShowTab");
    // The host activity must be a TabMainActivity, otherwise this cast throws.
    mActivity = (TabMainActivity)getActivity();
    mActivity.hideTabBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Without a parent container no view is built and no data is requested.
    if (container == null) {
      return null;
    }

    rootView = inflater.inflate(R.layout.personal_tools_fragment, container, false);

    ((TextView)rootView.findViewById(R.id.title)).setText("道具中心");

    View mBackBtn = rootView.findViewById(R.id.back_button);
    mBackBtn.setVisibility(View.VISIBLE);
    mBackBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.clickBack(TAG);
      }
    });
    mScrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.pull_refresh_scrollview);
    mScrollView.setMode(Mode.PULL_FROM_START);
    mScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshTools();
      }
    });

    mMyItemGridView = (MyGridView)rootView.findViewById(R.id.my_item_gridview);
    mMyItemAdapter = new ItemAdapter(getActivity().getApplicationContext(), mPersonalItems, "my_item");
    mMyItemGridView.setAdapter(mMyItemAdapter);

    mShopItemGridView = (MyGridView)rootView.findViewById(R.id.shop_item_gridview);
    mShopItemAdapter = new ItemAdapter(getActivity().getApplicationContext(), mShopItems, "shop_item");
    mShopItemGridView.setAdapter(mShopItemAdapter);

    // mShoppingDialog and mCountEdit are assigned further down, but that is fine because the
    // listener can only fire after onCreateView has returned.
    mShopItemGridView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mClickIndex = position;
        mShoppingDialog.setVisibility(View.VISIBLE);
        mCountEdit.requestFocus();
      }
    });

    mBalanceText = (TextView)rootView.findViewById(R.id.balance_text);

    mBuyButton = (Button)rootView.findViewById(R.id.buy_button);
    mBuyButton.setOnClickListener(this);

    mShoppingDialog = rootView.findViewById(R.id.shopping_dialog);
    mCountEdit = (EditText)rootView.findViewById(R.id.count_editview);
    mCancleButton = (Button)rootView.findViewById(R.id.cancel_button);
    mOkButton = (Button)rootView.findViewById(R.id.ok_button);

    mCancleButton.setOnClickListener(this);
    mOkButton.setOnClickListener(this);

    // Initial load; the pull-to-refresh listener calls the same method later.
    refreshTools();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Logger.d(TAG, "onDestroyView..." + mShowTab);
    if (mShowTab) {
      mActivity.showTabBar();
    }
  }

  /**
   * Issues two requests in a chain: owned items and balance, then the shop catalogue. Each
   * response ends the pull-to-refresh animation.
   */
  private void refreshTools() {
    NetworkRequest.getMyItems(new IHttpRequestCallBack<MyItemResult>() {

      @Override
      public void onSuccess(HttpRequestManager<MyItemResult> httpRequestManager) {
        Logger.d(TAG, "get my items success");
        // The pull gesture is completed as soon as this response arrives, whatever its content,
        // and again when the nested shop response arrives.
        mScrollView.onRefreshComplete();
        MyItemResult myItemResult = httpRequestManager.getDataObject();
        if (myItemResult != null) {
          // Only a "success" status with data updates the screen; any other answer leaves the old
          // content in place and skips the shop request.
          if (myItemResult.status.equals("success")) {
            if (myItemResult.data != null) {
              mPersonalItems.clear();
              mPersonalItems.addAll(myItemResult.data.items);
              mMyItemAdapter.notifyDataSetChanged();

              mBalance = myItemResult.data.balance;
              mBalanceText.setText("余额:" + (mBalance) + "金币");
              // The label goes back to the buy text because a reload follows a purchase or a plain
              // refresh, and any selection is about to be cleared.
              mBuyButton.setText("购买");
              // The shop list is requested only after the owned-items response succeeded, so a
              // failure there also leaves the shop grid unchanged.
              NetworkRequest.getItems(new IHttpRequestCallBack<ItemResult>() {
                @Override
                public void onSuccess(HttpRequestManager<ItemResult> httpRequestManager) {
                  Logger.d(TAG, "get shop items success");
                  mScrollView.onRefreshComplete();
                  ItemResult shopItemResult = httpRequestManager.getDataObject();
                  if (shopItemResult != null) {
                    if (shopItemResult.status.equals("success")) {
                      if (shopItemResult.data != null) {
                        mShopItems.clear();
                        mShopItems.addAll(shopItemResult.data);

                        // Positions in the new list need not match the old ones, so the selection
                        // is dropped. mCount is kept, but it is unused until a new selection is
                        // confirmed.
                        mSelectedIndex = -1;
                        mShopItemAdapter.setSelectedIndex(mSelectedIndex);
                        mShopItemAdapter.notifyDataSetChanged();
                      }
                    }
                  }
                }

                @Override
                public void onFailed(String errorMsg) {
                  Logger.d(TAG, "get shop items failed: " + errorMsg);
                  mScrollView.onRefreshComplete();
                }
              });
            }
          }
        }
      }

      @Override
      public void onFailed(String errorMsg) {
        Logger.d(TAG, "get my items failed: " + errorMsg);
        mScrollView.onRefreshComplete();
      }

    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_button:
        mShoppingDialog.setVisibility(View.INVISIBLE);
        break;
      case R.id.ok_button:
        String number = mCountEdit.getText().toString();
        if (number.length() == 0) {
          mCount = 0;
        } else {
          mCount = Integer.parseInt(number);
        }
        Logger.d(TAG, "mCount = " + mCount);

        // Clears the field so the next dialog opens empty.
        mCountEdit.setText("");
        // A zero count cancels the selection. For example, tapping item 2 and confirming an empty
        // field gives mCount 0 and mSelectedIndex -1, and the bar shows the balance again.
        if (mCount != 0) {
          mSelectedIndex = mClickIndex;
        } else {
          mSelectedIndex = -1;
        }
        mShopItemAdapter.setSelectedIndex(mSelectedIndex);
        mShopItemAdapter.notifyDataSetChanged();
        mShoppingDialog.setVisibility(View.INVISIBLE);
        updateBarText();
        break;
      case R.id.buy_button:
        // Without a confirmed selection every label is ignored.
        if (mSelectedIndex >= 0) {
          String text = mBuyButton.getText().toString();
          // The label written by updateBarText or refreshTools decides the action: buy, go to
          // recharge, or reload.
          if (text.contentEquals("购买")) {
            ItemData item = (ItemData)mShopItemAdapter.getItem(mSelectedIndex);
            // On success refreshTools reloads the balance and both lists; the failure callback is
            // empty, so the screen stays as it was.
            NetworkRequest.buyItems(mCount, Integer.valueOf(item.id), new IHttpRequestCallBack<CommonResult>() {

              @Override
              public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
                refreshTools();
              }

              @Override
              public void onFailed(String errorMsg) {

              }
            });
          } else if (text.contentEquals("兑换金币")) {
            // The recharge screen replaces this one in the parent fragment's container, and the
            // back-stack entry lets Back return here. ShowTab false keeps the tab bar hidden when
            // the recharge screen closes.
            FragmentManager fm = getParentFragment().getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();
            args.putBoolean("ShowTab", false);
            Fragment fragment = new RechargeCenterFragment();
            fragment.setArguments(args);
            ft.replace(R.id.fragment_container, fragment, RechargeCenterFragment.class.getName());
            ft.addToBackStack(null);
            ft.commit();

          } else {
            // Any other label only reloads the data.
            refreshTools();
          }
        }
        break;
    }
  }

  /**
   * Shows either the balance, or the cost of the pending purchase with a prompt to top up. For
   * example, with price 30, count 4 and balance 100 the total is 120, which is over 100, so the
   * exchange-coins label appears. With count 3 the total is 90 and the bar shows the cost with the
   * buy label; a total equal to the balance still allows buying.
   */
  private void updateBarText() {
    if (mSelectedIndex < 0) {
      resetBarText();
    } else {
      ItemData item = (ItemData)mShopItemAdapter.getItem(mSelectedIndex);
      int mTotal = item.price * mCount;
      if (mTotal > mBalance) {
        mBalanceText.setText("金币不足 兑换金币");
        mBuyButton.setText("兑换金币");
      } else {
        mBuyButton.setText("购买");
        mBalanceText.setText("需花费:" + (mTotal) + "金币");
      }
    }
  }

  /**
   * Puts the bar back to the buy label with the current balance, used when no item is selected.
   */
  private void resetBarText() {
    mBuyButton.setText("购买");
    mBalanceText.setText("余额:" + (mBalance) + "金币");
  }

}

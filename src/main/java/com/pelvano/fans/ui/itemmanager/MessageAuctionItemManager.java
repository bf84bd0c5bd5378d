/*
 * Renders messages that carry a timed purchase button, reusing the row binding of
 * MessageBlogNineItemManager and replacing only its center part with one photo, a countdown and
 * that button. The button's state comes from end_time, the type code from
 * Utils.getMessageItemType, stock, price against the AppContext balance, and the has_shopped and
 * has_ordered flags. A buy tap wraps NetworkRequest.postShopping in the listener's
 * drawing-animation callbacks and, on success, updates the Message in place. updateEndTimeTextView
 * and updateShoppingButtonState refresh a row that is already bound.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.ShoppingResult;
import com.pelvano.fans.utils.Utils;

public class MessageAuctionItemManager extends MessageBlogNineItemManager {

    private static final String TAG = MessageAuctionItemManager.class.getSimpleName();
    /**
     * Set by each createView call and read by the type-5 button click. That click therefore uses
     * the context of the most recently inflated row, not the context passed to initCenterPartView.
     */
    private Context mContext;

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContext = context;
        View view = inflater.inflate(R.layout.message_auction_item_layout, parent, false);
        return view;
    }

    /**
     * Called from the inherited initView after the shared parts of the row are bound, in place of
     * the parent's photo grid.
     */
    @Override
    public void initCenterPartView(final Message data, final View itemView, final Context context, final MessageItemOnClickListener listener) {
        // Any exception here, including a null data reaching the end_time check, is logged and
        // swallowed, leaving the row partly bound.
        try {
            ViewGroup container = (ViewGroup) itemView.findViewById(R.id.center_container);
            if (data != null && data.images != null && data.images.size() > 0) {
                NetworkImageView imageView = (NetworkImageView) container.findViewById(R.id.photo);
                imageView.setDefaultImageResId(0);
                // A null result from getImageNewLayoutParams keeps the view's current size.
                ViewGroup.LayoutParams params = Utils.getImageNewLayoutParams(imageView.getLayoutParams(), data.images.get(0));
                if (params != null) {
                    imageView.setLayoutParams(params);
                }
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(data.images.get(0));
            }

            Button shoppingButton = (Button) container.findViewById(R.id.shoppingButton);
            TextView endTimeText = (TextView) container.findViewById(R.id.finishTimeTextView);
            // The sale is shown as ended when Utils.isTimeValide rejects end_time, or when the
            // type code is 4 and stock is below 1. Type 4 with stock 0 therefore ends even before
            // end_time.
            if (!Utils.isTimeValide(data.end_time) || (Utils.getMessageItemType(data.type, 0) == 4 && data.getCommodityStock() < 1)) {
                shoppingButton.setText("已结束");
                shoppingButton.setEnabled(false);
                endTimeText.setText("0小时0分0秒");
            } else {
                // The string below reads hours from key 2, minutes from key 1 and seconds from key
                // 0, so an array of {0:5, 1:30, 2:2} shows 2小时30分5秒. A null array leaves the old
                // text in place.
                SparseArray<Integer> timeArray = Utils.calculateCutDownEndTime(data.end_time);
                if (timeArray != null) {
                    endTimeText.setText(String.valueOf(timeArray.get(2)) + "小时" + String.valueOf(timeArray.get(1)) + "分"
                            + String.valueOf(timeArray.get(0)) + "秒");
                }
                if (Utils.getMessageItemType(data.type, 0) == 5) { // 直接打开商品链接
                    shoppingButton.setText(data.button_title);
                    shoppingButton.setEnabled(true);
                    shoppingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null or empty commodity_url, or no createView call yet, only logs.
                            // Otherwise the URL is handed to whatever app handles ACTION_VIEW for
                            // it.
                            if (data.commodity_url != null && !data.commodity_url.equals("") && mContext != null) {
                                Uri uri = Uri.parse(data.commodity_url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // NEW_TASK is what Android requires for startActivity when
                                // mContext is not an Activity context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else {
                                Logger.d(TAG, "commodity_url : " + data.commodity_url + ", context : " + String.valueOf(mContext));
                            }
                        }
                    });
                } else {
                    initShoppingButton(shoppingButton, data, listener, context);
                }
            }
        } catch (Exception e) {
			e.printStackTrace();
            Logger.e(TAG, "exception e : " + e.toString());
        }
    }

    /**
     * Repeats the ended check and countdown text of initCenterPartView for a row that is already
     * bound. It changes neither the photo nor the button's listener, and any exception is only
     * logged.
     */
    public void updateEndTimeTextView(final ViewGroup itemView, final Message data) {
        try {
            Button shoppingButton = (Button) itemView.findViewById(R.id.shoppingButton);
            TextView endTimeText = (TextView) itemView.findViewById(R.id.finishTimeTextView);
            if (!Utils.isTimeValide(data.end_time) || (Utils.getMessageItemType(data.type, 0) == 4 && data.getCommodityStock() < 1)) {
                shoppingButton.setText("已结束");
                shoppingButton.setEnabled(false);
                endTimeText.setText("0小时0分0秒");
            } else {
                SparseArray<Integer> timeArray = Utils.calculateCutDownEndTime(data.end_time);
                if (timeArray != null) {
                    endTimeText.setText(String.valueOf(timeArray.get(2)) + "小时" + String.valueOf(timeArray.get(1)) + "分"
                            + String.valueOf(timeArray.get(0)) + "秒");
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "updateEndTimeTextView exception : " + e.getMessage());
			e.printStackTrace();
        }
    }

    /**
     * Picks the first matching state. Bought but not ordered opens the personal-info page. Price
     * within balance with stock above 0 gives an active buy button. Stock below 1 shows 已结束,
     * disabled. Anything else, such as price 100 against balance 80 with stock 3, is disabled.
     * Text is set to button_title first so the buy and last disabled branches show that title. The
     * first branch leaves the enabled state as it was.
     */
    private void initShoppingButton(final Button shoppingButton, final Message data, final MessageItemOnClickListener listener
            , final Context context) {
        shoppingButton.setText(data.button_title);
        Logger.d(TAG, "my balance : " + AppContext.getInstance().getBalance());
        if (data.has_shopped && !data.has_ordered) {
            shoppingButton.setText("提交个人信息");
            shoppingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                    }
                }
            });
        } else if (data.getCommodityPrice() <= AppContext.getInstance().getBalance() && data.getCommodityStock() > 0) {
            shoppingButton.setEnabled(true);
            shoppingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        // Every outcome below (success, rejection or failure) calls
                        // onDrawingAnimationEnd, so each start is paired with one end when a
                        // listener is set.
                        listener.onDrawingAnimationStart();
                    }
                    NetworkRequest.postShopping(data.id, new IHttpRequest.IHttpRequestCallBack<ShoppingResult>() {
                        @Override
                        public void onSuccess(HttpRequestManager<ShoppingResult> httpRequestManager) {
                            Logger.d(TAG, "post shopping result : " + httpRequestManager.getDataString());
                            ShoppingResult result = httpRequestManager.getDataObject();
                            // Only a non-null result whose status is "success" counts as bought; a
                            // null status on a non-null result would throw here.
                            if (result != null && result.status.equals("success")) {
                                // Changing the shared Message means a later initShoppingButton on
                                // it takes the first branch while has_ordered is false. The ended
                                // check also sees the reduced stock.
                                data.has_shopped = true;
                                data.setCommodityStockReduce();
                                ((Button) v).setText("提交个人信息");
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                                        }
                                    }
                                });
                                if (listener != null) {
                                    listener.onDrawingAnimationEnd(true, Utils.getMessageItemType(data.type, 0));
                                    // After a success the user goes straight to the personal-info
                                    // page as well as ending the animation.
                                    listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                                }
                            } else {
                                Logger.d(TAG, "抢购失败 : " + (result != null ? result.message : null));
                                if (listener != null) {
                                    listener.onDrawingAnimationEnd(false, Utils.getMessageItemType(data.type, 0));
                                }
								// context is the one passed to initCenterPartView; a null one
								// skips the toast.
								if (context != null) {
									Toast.makeText(context, "啊哦，没有抢到哦，继续努力哈~", Toast.LENGTH_SHORT).show();
								}
                            }
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            Logger.d(TAG, "抢购失败 : " + errorMessage);
                            if (listener != null) {
                                listener.onDrawingAnimationEnd(false, Utils.getMessageItemType(data.type, 0));
                            }
							if (context != null) {
								Toast.makeText(context, "啊哦，没有抢到哦，继续努力哈~", Toast.LENGTH_SHORT).show();
							}
                        }
                    });
                }
            });
        } else if (data.getCommodityStock() < 1) {
            shoppingButton.setText("已结束");
            shoppingButton.setEnabled(false);
        } else {
            shoppingButton.setEnabled(false);
        }
    }

    /**
     * Rebuilds only the button through initShoppingButton and zeroes the countdown when stock is
     * gone. It has no type-5 link branch and no end_time check, so on a type-5 row the link
     * listener may be replaced by buy-button behavior.
     */
    public void updateShoppingButtonState(final View itemView, final Message data, final MessageItemOnClickListener listener
            , final Context context) {
        Logger.e(TAG, "update shopping button state!!!");
        try {
            // The button is looked up inside center_container; a missing container throws and is
            // logged.
            Button shoppingButton = (Button) ((ViewGroup) itemView.findViewById(R.id.center_container)).findViewById(R.id.shoppingButton);
            initShoppingButton(shoppingButton, data, listener, context);
            if (data.getCommodityStock() < 1) {
                TextView endTimeText = (TextView) itemView.findViewById(R.id.finishTimeTextView);
                endTimeText.setText("0小时0分0秒");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "updateShoppingButtonState exception");
        }
    }

}

/*
 * Shows two lists of items fetched from the server. Only "VSEmotion" items are kept: those with a
 * positive effect go in the left list, and those with zero or negative effect go in the right
 * list. The constructor binds each list view to an adapter backed by a member list. initView then
 * starts the request, and its callback refills those lists and notifies the adapters. The request
 * is sent at construction time, whether or not the dialog is ever shown.
 */
package com.pelvano.fans.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.ItemData;
import com.pelvano.fans.model.vo.ItemResult;
import com.pelvano.fans.ui.adapter.ItemIntroAdapter;
import com.pelvano.fans.widget.MyListView;

import java.util.ArrayList;

public class IMPropIntroDialog  {
    private static final String TAG = IMPropIntroDialog.class.getSimpleName();
    private Dialog mDialog;
    private ItemIntroAdapter mLeftAdapter;
    private ItemIntroAdapter mRightAdapter;
    private MyListView mLeftItemIntro;
    private MyListView mRightItemIntro;
    /**
     * These lists are shared with the adapters. The callback changes them in place so the adapters
     * see the new contents, so they must not be reassigned.
     */
    private ArrayList<ItemData> mLeftItems = new ArrayList<ItemData>();
    private ArrayList<ItemData> mRightItems = new ArrayList<ItemData>();
    private Fragment mFragment;
    protected IMPropIntroDialog(Context context, Fragment fragment) {
        mDialog = new Dialog(context, R.style.aliwx_My_Theme_Dialog_Alert);
        mDialog.setContentView(R.layout.dialog_im_prop_intro);
        mDialog.setCanceledOnTouchOutside(true);

        mLeftItemIntro = (MyListView) mDialog.findViewById(R.id.left_item_intro);
        // fragment.getActivity() must be non-null when the dialog is constructed, because both
        // adapters are given it.
        mLeftAdapter = new ItemIntroAdapter(fragment.getActivity(), mLeftItems);
        mLeftItemIntro.setAdapter(mLeftAdapter);

        mRightItemIntro = (MyListView) mDialog.findViewById(R.id.right_item_intro);
        mRightAdapter = new ItemIntroAdapter(fragment.getActivity(), mRightItems);
        mRightItemIntro.setAdapter(mRightAdapter);

        mFragment = fragment;
        initView();
    }

    private void initView() {
        Button clearBtn = (Button) mDialog.findViewById(R.id.clear_button);
        clearBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        IHttpRequest.IHttpRequestCallBack<ItemResult> getItemCallBack = new IHttpRequest.IHttpRequestCallBack<ItemResult>() {
            @Override
            public void onSuccess(HttpRequestManager<ItemResult> httpRequestManager) {
                Logger.d(TAG, "get my items success");
                ItemResult result = httpRequestManager.getDataObject();
                // The lists are refilled only when a result arrives with status "success" and
                // non-null data. Otherwise the previous contents stay.
                if ((result != null) && result.status.equals("success") && (result.data != null)) {
                    ArrayList<ItemData> items = result.data;
                    Logger.d(TAG, "items count = " + items.size());
                    // Clearing first keeps a repeated response from adding duplicate rows.
                    mLeftItems.clear();
                    mRightItems.clear();
                    for (ItemData item : items) {
                        Logger.d(TAG, "item = " + item);
                        // Matches the type name exactly and case-sensitively. Items of every other
                        // type are dropped.
                        if (item.type.contentEquals("VSEmotion")) {
                            Logger.d(TAG, "item.effect = " + item.effect);
                            if (item.effect > 0)
                                mLeftItems.add(item);
                            else
                                mRightItems.add(item);
                        }
                    }
                    mLeftAdapter.notifyDataSetChanged();
                    mRightAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String s) {
                // Failures are only logged, so the lists stay as they were.
                Logger.d(TAG, s);
            }
        };

        NetworkRequest.getItems(getItemCallBack);
    }

    public Dialog create(){
        return mDialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}

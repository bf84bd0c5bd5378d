/*
 * Shows a product's parameter text in a single text view, with a fixed placeholder when there is
 * none. The text travels through the fragment arguments from newInstance to initEvent, which also
 * schedules the base fragment's display switch.
 */
package com.pelvano.fans.ui.shop_mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pelvano.fans.R;

/**
 * 参数
 */
public class ShopMallDetailParamFragment extends BaseMainFragment {
    public static final String KEY_CONTENT = "ShopMallDetailPicFragment";

    private String content = "";

    @Bind(R.id.tv_message1)
    TextView tvMessage1;
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ScrollView idStickynavlayoutInnerscrollview;

    public static ShopMallDetailParamFragment newInstance(String content) {
        ShopMallDetailParamFragment fragment = new ShopMallDetailParamFragment();
        fragment.content = content;

        Bundle b = new Bundle();
        b.putString(KEY_CONTENT, content);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopmall_detail_param, null);
    }

    @Override
    public void initEvent() {
        // show(6) runs only once RxJavaUtil's delay callback fires, not at once.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // A null argument leaves the field as newInstance set it, or at its empty default; a null
        // passed to newInstance still ends at the placeholder.
        if (getArguments() != null && getArguments().getString(KEY_CONTENT) != null) {
            content = getArguments().getString(KEY_CONTENT);
        }

        // Null or empty text shows "暂无参数"; both branches make the view visible.
        if (TextUtils.isEmpty(content)){
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText("暂无参数");
        }else {
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(content);
        }
    }

}

/*
 * Binds the same single-picture item as OfficialNineItemManager, with all its text, like and click
 * wiring, but inflates official_two_item_layout, which must carry the same view ids.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;

public class OfficialTwoItemManager extends OfficialNineItemManager {
    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {

        View view = LayoutInflater.from(context).inflate(R.layout.official_two_item_layout, parent, false);
        return view;
    }


}

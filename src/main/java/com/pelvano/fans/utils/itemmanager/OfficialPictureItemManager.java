/*
 * Binds a multi-picture item exactly as OfficialPictureNineItemManager does but inflates
 * official_picture_item_layout; the number of children in that layout's photo_container caps how
 * many pictures appear.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;

public class OfficialPictureItemManager extends OfficialPictureNineItemManager {
    private final static String TAG = OfficialPictureItemManager.class.getSimpleName();
    protected Fragment mFragment;

    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {

        View view = LayoutInflater.from(context).inflate(R.layout.official_picture_item_layout, parent, false);
        return view;
    }


}

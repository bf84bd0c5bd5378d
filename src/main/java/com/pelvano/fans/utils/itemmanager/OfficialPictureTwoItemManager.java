/*
 * Binds a multi-picture item exactly as OfficialPictureNineItemManager does, but inflates
 * official_picture_two_item_layout, whose photo_container children set how many pictures show.
 */
package com.pelvano.fans.utils.itemmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.OfficialTaskBean;

public class OfficialPictureTwoItemManager extends OfficialPictureNineItemManager {
    @Override
    public View createView(Context context, ViewGroup parent, final OfficialTaskBean.DataBean.FeedsBean data) {

        View view = LayoutInflater.from(context).inflate(R.layout.official_picture_two_item_layout, parent, false);
        return view;
    }
}

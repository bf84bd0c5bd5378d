/*
 * Binds Star rows that show an avatar, a name and a right-hand button. The button's icon depends
 * on band_id and on whether the star's id is in the selection list. The selection list is held by
 * reference and replaced with setSelected, and rows reflect a new list only when they are next
 * bound.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Star;

import java.util.ArrayList;

public class StarListAdapter extends BaseAdapter
{
    private static final String TAG = StarListAdapter.class.getSimpleName();
    
    private ArrayList<Star> mStartList;
    
    private ArrayList<String> mSelected;
    
    private Context mContext;
    
    public StarListAdapter(Context context, ArrayList<Star> starList, ArrayList<String> selected)
    {
        mContext = context;
        mStartList = starList;
        mSelected = selected;
    }
    
    public void setSelected(ArrayList<String> selected)
    {
        mSelected = selected;
    }
    
    @Override
    public int getCount()
    {
        // A null list gives zero rows, so getItem and getView are never asked for a position and
        // getView can rely on a non-null star.
        return mStartList == null ? 0 : mStartList.size();
    }
    
    @Override
    public Star getItem(int position)
    {
        return mStartList == null ? null : mStartList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = convertView;
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.activity_star_library_list_item, parent, false);
        }
        
        Star star = getItem(position);
        Logger.d(TAG, "star.band_id = " + star.band_id);
        
        NetworkImageView starAvatar = (NetworkImageView)view.findViewById(R.id.star_avatar);
        starAvatar.setImageUrl(star.avatar);
        
        TextView starName = (TextView)view.findViewById(R.id.star_name);
        starName.setText(star.name);
        
        ImageButton rightButton = (ImageButton)view.findViewById(R.id.right_button);
        // Keeps the button from taking focus, so the ListView row itself still receives clicks.
        rightButton.setFocusable(false);
        // Visibility is reset on every bind because a recycled row may have been hidden by the
        // unselected case below.
        rightButton.setVisibility(View.VISIBLE);
        if (star.band_id != null)
        {
            // selected stars show the check icon
            if (mSelected.indexOf(star.id) != -1)
            {
                rightButton.setImageResource(R.drawable.selected_icon);
            }
            else
            {
                rightButton.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // Stars without a band_id always show the grey arrow, whatever the selection list
            // holds.
            rightButton.setImageResource(R.drawable.right_arrow_gray);
        }
        
        return view;
    }
}

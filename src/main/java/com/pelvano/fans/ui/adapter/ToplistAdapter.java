/*
 * Renders a ranking of Star objects, each row showing an avatar fetched through the shared
 * ImageLoader, a name, a like count and a heart button. In non-detail mode the first three
 * positions also get rank badges. Pressing the heart builds a Bundle from the current user's
 * profile in AppContext and from the row's star. It then opens a GivingHeartPopupWindow anchored
 * to the activity's fragment_container. Every getView call inflates a new row and never reuses
 * convertView.
 */
package com.pelvano.fans.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.utils.Profile;
import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.widget.GivingHeartPopupWindow;

import java.util.ArrayList;

public class ToplistAdapter extends BaseAdapter
{
    
    private static final String TAG = ToplistAdapter.class.getSimpleName();
    
    private ArrayList<Star> mToplist;
    
    private Context mContext;
    
    /**
     * When false, getView sets rank badges; when true, the badge view is left as the layout
     * defines it.
     */
    private boolean mIsDetail;
    
    private Activity mActivity;
    
    private GivingHeartPopupWindow mGivingHeart;
    
    public ToplistAdapter(Context context, Activity activity, ArrayList<Star> toplist)
    {
        // Defaults to detail mode, so rows built through this constructor never get rank badges.
        this(context, activity , toplist, true);
    }
    
    public ToplistAdapter(Context context, Activity activity , ArrayList<Star> toplist, boolean isDetail)
    {
        mContext = context;
        mActivity = activity;
        mToplist = toplist;
        mIsDetail = isDetail;
    }
    
    @Override
    public int getCount()
    {
        return mToplist == null ? 0 : mToplist.size();
    }
    
    @Override
    public Star getItem(int position)
    {
        return mToplist == null ? null : mToplist.get(position);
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
        // convertView is ignored, so each row starts from the layout's defaults and none of the
        // settings below has to be undone.
        View view = inflater.inflate(R.layout.toplist_single_item, parent, false);
        
        Star list = getItem(position);
        
        final ImageView star_avatar = (ImageView)view.findViewById(R.id.star_avatar);
        // The callbacks write into the star_avatar captured from this row, and rows are never
        // reused, so a late response can only land on the view it was requested for.
        Profile.getImageLoader().get(list.avatar, new ImageLoader.ImageListener()
        {
            
            @Override
            public void onErrorResponse(VolleyError arg0)
            {
                Logger.e(TAG, "getImage on error response");
                // Resource 0 clears the image when loading fails.
                star_avatar.setImageResource(0);
            }
            
            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean arg1)
            {
                if (imageContainer != null && imageContainer.getBitmap() != null)
                {
                    star_avatar.setImageBitmap(imageContainer.getBitmap());
                }
                else
                {
                    // A response without a bitmap clears the avatar only when arg1 is true;
                    // otherwise the current image is kept.
                    if (arg1)
                    {
                        star_avatar.setImageResource(0);
                    }
                }
            }
        });
        
        if (!mIsDetail)
        {
            ImageView star_order = (ImageView)view.findViewById(R.id.top_list_order);
            
            // Positions 0, 1 and 2 get the first, second and third badge; position 4, for example,
            // hides the badge with GONE and frees its space.
            if (position == 0)
            {
                star_order.setImageResource(R.drawable.toplist_star1);
            }
            else if (position == 1)
            {
                star_order.setImageResource(R.drawable.toplist_star2);
            }
            else if (position == 2)
            {
                star_order.setImageResource(R.drawable.toplist_star3);
            }
            else
            {
                star_order.setVisibility(View.GONE);
            }
        }
        
        TextView toplist_title = (TextView)view.findViewById(R.id.star_name);
        toplist_title.setText(list.name);
        
        TextView likeNum = (TextView)view.findViewById(R.id.like_num);
        // Prefixing "" turns like_num into a String, so setText receives text.
        likeNum.setText("" + list.like_num);
        
        Button heartButton = (Button)view.findViewById(R.id.heart_button);
        // Copies the row's star into a final local so the click listener can use it.
        final Star s = list;
        heartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //点击点赞按钮显示点赞popup窗
                Logger.d(TAG,"click the giving heart button");
                
                Bundle bundle = new Bundle();
                // Asks AppContext to refresh the profile when the avatar or name is missing; the
                // values are then read right away below.
                if(AppContext.getInstance().getAvatar() == null || AppContext.getInstance().getName() == null)
                {
                    AppContext.getInstance().refreshPersonalProfile();
                }
                bundle.putString("SelfAvatar", AppContext.getInstance().getAvatar());
                bundle.putString("SelfName", AppContext.getInstance().getName());
                bundle.putString("StarAvatar", s.avatar);
                bundle.putString("StarName", s.name);
                // s.id must be a decimal integer string, or parseInt throws inside the click
                // handler.
                bundle.putInt("StarID", Integer.parseInt(s.id));
                // Passes a fixed heart count of 10 to the popup.
                bundle.putInt("HeartNum", 10);
                // mGivingHeart keeps only the most recent popup, because each click creates a new
                // one.
                mGivingHeart = new GivingHeartPopupWindow(mActivity, bundle);
                // Anchors the popup at the bottom centre of the activity's fragment_container with
                // no offset.
                mGivingHeart.showAtLocation((View) mActivity.findViewById(R.id.fragment_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        
        return view;
    }
    
}

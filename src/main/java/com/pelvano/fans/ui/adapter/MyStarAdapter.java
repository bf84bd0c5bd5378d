/*
 * Binds a list of Star objects to rows of my_star_library_item. Each row shows the star's avatar,
 * its name, and a selected or unselected flag chosen by has_followed. Recycled rows are rebound in
 * full.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Star;

import java.util.ArrayList;

public class MyStarAdapter extends BaseAdapter
{
    
    private static final String TAG = MyStarAdapter.class.getSimpleName();
    
    private ArrayList<Star> mStars = new ArrayList<Star>();
    
    private Context mContext;
    
    public MyStarAdapter(Context context, ArrayList<Star> starList)
    {
        mContext = context;
        mStars = starList;
    }
    
    @Override
    public int getCount()
    {
        return this.mStars.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.mStars.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        Star star = (Star)getItem(position);
        // Parses star.id as a decimal int, so "42" gives 42 and a non-numeric id throws
        // NumberFormatException.
        return Integer.valueOf(star.id).intValue();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = convertView;
        // Inflates only when no row is recycled; every field below is set on each call, so a
        // reused row shows no leftover data.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.my_star_library_item, parent, false);
        }
        
        Star star = this.mStars.get(position);
        
        NetworkImageView starAvatar = (NetworkImageView)view.findViewById(R.id.star_avatar);
        starAvatar.setImageUrl(star.avatar);
        
        TextView starName = (TextView)view.findViewById(R.id.star_name);
        starName.setText(star.name);
        
        ImageView selectedStarFlag = (ImageView)view.findViewById(R.id.star_selected_flag);
        // Both branches set an image, which matters because a recycled row may still carry the
        // other flag from its previous star.
        if (star.has_followed == true)
        {
            selectedStarFlag.setImageResource(R.drawable.selected_star_flag);
        }
        else
        {
            selectedStarFlag.setImageResource(R.drawable.unselected_star_flag);
        }
        
        return view;
    }
    
}

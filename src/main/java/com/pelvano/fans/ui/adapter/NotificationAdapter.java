/*
 * Shows a list of PersonalNotification items, with each row giving the content as its title and
 * created_at as its date. Each row also has a detail button whose visibility depends on the
 * message type passed to the constructor or to setDataList. That type applies to every row at
 * once, not to single items.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.PersonalNotification;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter
{
    
    private static final String TAG = NotificationAdapter.class.getSimpleName();
    
    private ArrayList<PersonalNotification> mDataList;
    
    private Context mContext;
    
    private String mMessageType;
    
    private final static String OFFICIAL_MESSAGE = "official";
    
    private final static String SOCIAL_MESSAGE = "social";
    
    public NotificationAdapter(Context context, ArrayList<PersonalNotification> dataList, String messageType)
    {
        mContext = context;
        mDataList = dataList;
        mMessageType = messageType;
    }
    
    /**
     * Swaps the data and the type together; the list only redraws after the caller calls
     * notifyDataSetChanged, and a null list makes getCount throw.
     */
    public void setDataList(ArrayList<PersonalNotification> dataList, String messageType)
    {
        mDataList = dataList;
        mMessageType = messageType;
    }
    
    @Override
    public int getCount()
    {
        return this.mDataList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.mDataList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Uses the position as the id, so ids change when items are added or removed ahead of a
        // row.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = convertView;
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.personal_message_center_item, parent, false);
        }
        
        PersonalNotification data = (PersonalNotification)getItem(position);
        
        TextView title = (TextView)view.findViewById(R.id.notification_title);
        TextView date = (TextView)view.findViewById(R.id.notification_date);
        
        title.setText(data.content);
        date.setText(data.created_at);
        
        Button button = (Button)view.findViewById(R.id.detail_button);
        // contentEquals needs mMessageType to be non-null, and any value other than "social" hides
        // the button.
        if (mMessageType.contentEquals(SOCIAL_MESSAGE))
        {
            // only social notifications show the detail button
            button.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the button's space, so the row layout does not shift between the two
            // modes.
            button.setVisibility(View.INVISIBLE);
        }
        
        return view;
    }
    
}

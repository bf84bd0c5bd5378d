/*
 * Shows personal tasks, each with a ready indicator, a detail line and a bonus button, all driven
 * by the task's status string compared with the TASK_* constants. Every bonus button gets the
 * single listener passed to the constructor. Each button also carries its row position as a tag,
 * so that listener can find the task through getItem.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Task;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter
{
    private static final String TAG = TaskAdapter.class.getSimpleName();
    
    public static final String TASK_DONE = "done";
    
    public static final String TASK_READY = "ready";
    
    public static final String TASK_PREPARE = "prepare";
    
    private ArrayList<Task> mTaskList;
    
    private Context mContext;
    
    /**
     * These three fields point at the views of whichever row was bound last, and each getView call
     * overwrites them.
     */
    private ImageView mTaskIndicator;
    
    private TextView mTaskDetail;
    
    private Button mTakeBtn;
    
    private View.OnClickListener mListener;
    
    public TaskAdapter(Context context, ArrayList<Task> taskList, View.OnClickListener listener)
    {
        mContext = context;
        mTaskList = taskList;
        mListener = listener;
    }
    
    @Override
    public int getCount()
    {
        return this.mTaskList.size();
    }
    
    @Override
    public Task getItem(int position)
    {
        return this.mTaskList.get(position);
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
            view = inflater.inflate(R.layout.personal_task_item, null);
        }
        
        Task item = getItem(position);
        
        mTaskIndicator = (ImageView)view.findViewById(R.id.task_ready);
        mTaskDetail = (TextView)view.findViewById(R.id.task_detail);
        mTakeBtn = (Button)view.findViewById(R.id.task_button);
        
        // item.status must be non-null, because equals is called on it here and below.
        if (item.status.equals(TASK_READY))
        {
            mTaskIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            mTaskIndicator.setVisibility(View.INVISIBLE);
        }
        
        // if task has been done
        if (item.status.equals(TASK_DONE))
        {
            // Done tasks get the disabled background; every other status gets the round one.
            mTakeBtn.setBackgroundResource(R.drawable.task_disable_button);
        }
        else
        {
            mTakeBtn.setBackgroundResource(R.drawable.task_round_button);
        }
        
        if (item.status.equals(TASK_READY))
        {
            mTakeBtn.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                }
            });
        }
        
        // Appends the description in parentheses only when it is non-empty: name "Share" with
        // description "daily" gives "Share(daily)", while a null or empty description gives
        // "Share".
        mTaskDetail.setText(item.name + (item.description == null || item.description.length() == 0 ? "" : ("(" + item.description + ")")));
        mTakeBtn.setText("+" + item.bonus);
        // The Integer tag lets the shared mListener read the row position from the clicked view.
        mTakeBtn.setTag(Integer.valueOf(position));
        // Set last, this listener replaces any listener set earlier in this call or left on a
        // recycled row.
        mTakeBtn.setOnClickListener(mListener);
        
        return view;
    }
    
}

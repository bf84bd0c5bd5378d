/*
 * Renders each toplist as one row with its title, a nested list of its stars and a full-list
 * button. In overview mode, tapping the button swaps the detail fragment into the fragment
 * container, passing the row's name and id, and pushes it on the back stack. In detail mode the
 * button is hidden. A new nested star adapter is built on every getView call.
 */
package com.pelvano.fans.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.fragment.toplist.ToplistDetailFragment;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.model.vo.Toplist;
import com.pelvano.fans.widget.MyListView;

import java.util.ArrayList;

public class ToplistArrayAdapter extends BaseAdapter {

    private static final String TAG = ToplistArrayAdapter.class.getSimpleName();
    private Context mContext;
    private Activity mActivity;
    ArrayList<Toplist> mToplistArray = new ArrayList<Toplist>();
    private FragmentManager fm;
    /**
     * Fixed at construction; it decides for every row whether the full-list button is wired or
     * hidden, and is handed on to the nested star adapter.
     */
    private boolean isDetail;

    public ToplistArrayAdapter(Context context, Activity activity, ArrayList<Toplist> toplistArray,FragmentManager fm){
        // Defaults to overview mode, where each row's button opens the detail page.
        this(context,activity,toplistArray,fm,false);
    }

    public ToplistArrayAdapter(Context context, Activity activity, ArrayList<Toplist> toplistArray,FragmentManager fm,boolean isDetail){
        mToplistArray = toplistArray;
        mContext = context;
        mActivity = activity;
        this.fm = fm;
        this.isDetail = isDetail;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and getItem's null
        // branch is not reached through the list.
        return mToplistArray == null ? 0 : mToplistArray.size();
    }

    @Override
    public Toplist getItem(int position) {
        return mToplistArray == null ? null : mToplistArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Toplist toplist;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (convertView == null){
            // A recycled view is safe to reuse because the title, button and nested adapter are
            // all set again below on every call.
            view = inflater.inflate(R.layout.toplist_single_list, null);
        }else{
            view = convertView;
        }

        toplist = getItem(position);
        TextView toplist_title = (TextView) view.findViewById(R.id.toplist_title);
        toplist_title.setText(toplist.name);

        /** 排行榜全榜button */
        View fullToplistBtn = view.findViewById(R.id.full_toplist_button);
        if (!isDetail){
            /* 进入排行榜详情页*/
            fullToplistBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built per click from the row captured in this getView call; addToBackStack
                    // lets Back return to the overview list.
                    final FragmentTransaction ft = fm.beginTransaction();
                    ToplistDetailFragment detailFragment = new ToplistDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Title",toplist.name);
                    bundle.putInt("ID",toplist.id);
                    detailFragment.setArguments(bundle);
                    ft.replace(R.id.fragment_container, detailFragment, "toplist_detail");
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
        }else{
            fullToplistBtn.setVisibility(View.GONE);
        }

        ArrayList<Star> starList = new ArrayList<Star>();
        // Copied into a fresh list so the nested adapter holds its own list rather than
        // toplist.stars itself.
        starList.addAll(toplist.stars);

        ToplistAdapter adapter = new ToplistAdapter(mContext,mActivity,starList,isDetail);

        MyListView toplistView = (MyListView) view.findViewById(R.id.single_toplist);
        toplistView.setAdapter(adapter);
        return view;
    }
}

/*
 * Shows a list of BalanceDetail entries, one inflated row each, with the entry's note, its signed
 * bonus and, unless the adapter was built for today, the date part of its update time. The
 * caller's list is stored as given and read through getItem on every getView call.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.BalanceDetail;

import java.util.ArrayList;

/**
* Balance Adapter
*/
public class BalanceAdapter extends BaseAdapter {

    private static final String TAG = BalanceAdapter.class.getSimpleName();

    private Context mContext;
    private ArrayList<BalanceDetail> mBalanceList;
    /**
     * Fixed at construction; when true every row hides its date view instead of filling it.
     */
    private boolean mIsToday;
    private TextView mDateView;
    private TextView mDescView;
    private TextView mDetailView;

    public BalanceAdapter(Context context, ArrayList<BalanceDetail> balanceList, boolean isToday) {
        mContext = context;
        mBalanceList = balanceList;
        mIsToday = isToday;
    }

    @Override
    public int getCount() {
        return mBalanceList.size();
    }

    @Override
    public BalanceDetail getItem(int position) {
        return mBalanceList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_balance_item, null);
        }

        BalanceDetail balance = getItem(position);
        mDateView = (TextView) convertView.findViewById(R.id.item_date);
        mDescView = (TextView) convertView.findViewById(R.id.item_description);
        mDetailView = (TextView) convertView.findViewById(R.id.item_detail);

        if (mIsToday) {
            mDateView.setVisibility(View.GONE);
        } else {
            // Keeps only the text before the first space of updated_at, so updated_at must be
            // non-null for dated rows.
            mDateView.setText(balance.updated_at.split(" ")[0]);
        }

        mDescView.setText(balance.note);
        // Negative values already carry a minus sign, so only zero and positive ones get a plus: 5
        // shows "+5", 0 shows "+0", -3 shows "-3".
        mDetailView.setText((balance.bonus < 0 ? "" : "+") + balance.bonus);


        return convertView;
    }
}

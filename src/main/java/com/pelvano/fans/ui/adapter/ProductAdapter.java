/*
 * Lists recharge Products as rows showing a price and a coin count, and highlights one chosen row.
 * setSelected stores a position that getView compares on each bind. The highlight moves only when
 * the list redraws, and the caller must trigger that.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Product;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter
{
    private static final String TAG = ItemAdapter.class.getSimpleName();

    private ArrayList<Product> mItemList = new ArrayList<Product>();

    private Context mContext;
    /**
     * -1 means that no row is selected, because no position equals it.
     */
    private int mSelected = -1;
    
    public ProductAdapter(Context context, ArrayList<Product> itemList)
    {
        mContext = context;
        mItemList = itemList;
    }
    
    public void setSelected(int position)
    {
        mSelected = position;
    }

    public int getSelected()
    {
        return mSelected;
    }

    @Override
    public int getCount()
    {
        return this.mItemList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return this.mItemList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = convertView;
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.recharge_product_item, parent, false);
        }
        
        TextView productPrice = (TextView)view.findViewById(R.id.product_price);
        TextView productCoin = (TextView)view.findViewById(R.id.product_coin);
        
        View itemLayout = view.findViewById(R.id.product_item);

        Product product = (Product)getItem(position);
        // Builds the labels by appending fixed suffixes, so money 6 and coins_number 60 give
        // "6元购买" and "60金币".
        productPrice.setText(product.money + "元购买");
        productCoin.setText(product.coins_number + "金币");
        // Both branches set the background and both text colours, so a recycled row that was
        // selected loses its highlight when it is rebound at another position.
        if(mSelected == position)
        {
            itemLayout.setBackgroundResource(R.drawable.select_border);
            productPrice.setTextColor(Color.parseColor("#FFFFFF"));
            productCoin.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            itemLayout.setBackgroundResource(R.drawable.border);
            productPrice.setTextColor(Color.parseColor("#000000"));
            productCoin.setTextColor(Color.parseColor("#000000"));
        }
        
        return view;
    }
}

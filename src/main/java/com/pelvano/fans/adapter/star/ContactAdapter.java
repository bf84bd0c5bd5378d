/*
 * Builds an alphabetical list in which each row shows a first letter and an embedded grid of the
 * stars under it. Each row's grid gets a GridAdapter that is created the first time that row
 * holder is bound and is only refreshed with new stars when the holder is reused, so the
 * holder-to-adapter map is the shared state. The width, handler, activity, followed list and user
 * id go unchanged into every GridAdapter, so clicks in any grid reach the same handler. The
 * SectionIndexer methods map rows to letter codes.
 */
package com.pelvano.fans.adapter.star;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.bean.star.StarLibraryModel;
import com.pelvano.fans.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.KJBitmap;
import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

public class ContactAdapter extends KJAdapter<StarLibraryModel> implements SectionIndexer {
    /**
     * 上下文
     */
    private BaseActivity activity;
    /**
     * bitmap工具
     */
    private KJBitmap kjb = new KJBitmap();
    /**
     * 所有item的数据，每个item内含一组明星数据
     */
    private ArrayList<StarLibraryModel> allData;
    /**
     * gridview组件工厂,(每一个listview的item视图内都有个对应的组件实例)
     */
    private Map<AdapterHolder, BaseAdapter> map = new HashMap<>();
    /**
     * 外层列表视图
     */
    private AbsListView view;
    /**
     * 已关注的明星列表
     */
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData;
    /**
     * 登录用户
     */
    private String mUserId;
    /**
     * 全局Handler
     */
    private Handler handler;

    private int mWidth;

    public ContactAdapter(AbsListView view, ArrayList<StarLibraryModel> mAllData, int width, Handler handler, BaseActivity activity, ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData, String mUserId) {
        super(view, mAllData, R.layout.select_stars_listview);
        this.mWidth = width;
        this.view = view;
        this.allData = mAllData;
        this.handler = handler;
        this.activity = activity;
        this.mFollowData = mFollowData;
        this.mUserId = mUserId;
    }

    /**
     * Keeps allData pointing at the list the base adapter shows; convert reads stars by position
     * from allData, so calling refresh alone would leave the grids reading the old list.
     */
    public void setData(ArrayList<StarLibraryModel> mAllData) {
        allData = mAllData;
        refresh(mAllData);
    }

    @Override
    public void convert(AdapterHolder helper, StarLibraryModel item, boolean isScrolling) {
    }

    @Override
    public void convert(AdapterHolder holder, StarLibraryModel item, boolean isScrolling, int position) {
        MyGridView gridView = (MyGridView) holder.getView(R.id.gridview);
        TextView tvLetter = holder.getView(R.id.contact_catalog);
        TextView view = holder.getView(R.id.contact_line);
        tvLetter.setText(item.getFirst_letter() + "");
        // The map is keyed by holder, so a recycled row keeps its grid adapter and only swaps in
        // this position's stars, while a new holder gets a new GridAdapter.
        if (map.get(holder) == null) {
            // this.view is the outer list passed to the constructor, not the contact_line view
            // looked up above, whose local name hides the field.
            GridAdapter adapter = new GridAdapter(this.view, allData.get(position).getStars(), mWidth, handler, activity, mFollowData, mUserId);
            gridView.setAdapter(adapter);
            map.put(holder, adapter);
        } else {
            GridAdapter adapter = (GridAdapter) map.get(holder);
            adapter.refresh(allData.get(position).getStars());
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        StarLibraryModel item = allData.get(position);
        // Returns the code of the uppercase first character, e.g. first letter "b" gives 'B',
        // which is 66; an empty first letter makes charAt(0) throw.
        return item.getFirst_letter().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose letter code equals section, so with rows A, B, B a
        // section of 66 returns 1; -1 means no row has that letter.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = allData.get(i).getFirst_letter().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}

/*
 * List adapter for StarHomeTopicBean rows on the item_star_home_list layout. The constructor keeps
 * the activity, the backing list and a starHomeTopicListener. Each convert call runs assignViews,
 * which looks up the row's avatar, name, time, reply layout and count, content text, four image
 * slots and a test view into shared fields.
 */
package com.pelvano.fans.adapter.star;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.StarHomeTopicBean;

import java.util.ArrayList;
import java.util.List;

public class StarHomeTopicAdapter extends BaseMyAdapter<StarHomeTopicBean> {

    TextView name;
    TextView time;
    ImageView imv_avatar;
    View replayLayout;
    TextView num;
    TextView content;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    private Activity context;
    View test;
    private int width;
    private starHomeTopicListener listener;
    private List<StarHomeTopicBean> list = new ArrayList<>();

    public StarHomeTopicAdapter(Activity ctx, List<StarHomeTopicBean> lists, starHomeTopicListener listener) {
        super(ctx, lists, R.layout.item_star_home_list);
        context = ctx;
        // list holds the caller's list reference itself, so later changes the caller makes show
        // through this field.
        list = lists;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder vh, StarHomeTopicBean item, final int position) {
        assignViews(vh);


    }

    /**
     * The fields are reassigned on every bind, so they refer only to the row most recently passed
     * to convert.
     */
    private void assignViews(BaseViewHolder vh) {
        imv_avatar = vh.getView(R.id.imv_avatar);
        name = vh.getView(R.id.item_star_home_name);
        time = vh.getView(R.id.item_star_home_time);
        replayLayout = vh.getView(R.id.item_star_home_reply_layout);
        num = vh.getView(R.id.item_star_home_reply_num);
        content = vh.getView(R.id.item_star_home_content_tv);
        iv1 = vh.getView(R.id.item_star_home_iv1);
        iv2 = vh.getView(R.id.item_star_home_iv2);
        iv3 = vh.getView(R.id.item_star_home_iv3);
        iv4 = vh.getView(R.id.item_star_home_iv4);
        test = vh.getView(R.id.item_star_home_test);
    }

    /**
     * Row callbacks: clickItem takes the row position and clickAvatar takes a name string.
     */
    public interface starHomeTopicListener {
        void clickItem(int position);

        void clickAvatar(String name);
    }
}

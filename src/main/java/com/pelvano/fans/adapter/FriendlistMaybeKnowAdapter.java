/*
 * Lists people the user may know and lets the user send a friend request from each row. The
 * adapter is itself the UniversalView of a FriendAddPresenter created in the constructor. Tapping
 * a row's add view asks the presenter to send the request, and the presenter's reply comes back
 * through showData or showError. A successful reply is posted as a FriendAskEvent on the default
 * EventBus rather than changing the row here.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FriendMyBeKnowBean;
import com.pelvano.fans.eventbus.FriendAskEvent;
import com.pelvano.fans.mvp.presenter.FriendAddPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendlistMaybeKnowAdapter extends BaseMyAdapter<FriendMyBeKnowBean.DataBean.UsersBean> implements UniversalView<String> {

    private Context context;
    private FriendAddPresenter addPresenter;
    private List<FriendMyBeKnowBean.DataBean.UsersBean> list;
    TextView tvName;
    TextView tvInfo;
    TextView tvAdd;
    TextView tv_already;
    ImageView imvAvatar;

    public FriendlistMaybeKnowAdapter(Context ctx, List<FriendMyBeKnowBean.DataBean.UsersBean> lists) {
        super(ctx, lists, R.layout.item_friendlist_maybeknow);
        this.context = ctx;
        list = lists;
        addPresenter = new FriendAddPresenter(this);
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvInfo = (TextView) vh.getView(R.id.tv_info);
        tvAdd = (TextView) vh.getView(R.id.tv_add);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        tv_already = (TextView) vh.getView(R.id.tv_already);
    }

    @Override
    public void convert(BaseViewHolder vh, final FriendMyBeKnowBean.DataBean.UsersBean item, final int position) {
        assignViews(vh);
        tvName.setText(item.getName());
        tvInfo.setText(item.getFrom_type());
        // A request already sent shows the label and hides the add view with INVISIBLE rather than
        // GONE, so the row keeps the same layout in both states.
        if (item.isSendAsk()) {
            tv_already.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.INVISIBLE);
        } else {
            tv_already.setVisibility(View.INVISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        }
      // While the inherited isScrolling flag is set, the avatar gets the local circular
      // placeholder instead of a network load. The real avatar is loaded only when the row is
      // bound with the flag cleared.
      if(isScrolling) {
          imvAvatar.setImageResource(R.drawable.default_picasso_circle);
      }else{
          ImageLoaderBean bean = new ImageLoaderBean.Builder()
                  .isCircle(true)
                  .isFit(false)
                  .build();

          ImageLoaderPresenter.getInstance(context).load(item.getAvatar(), imvAvatar, bean);
      }
        // The listener captures this row's final item, so the request carries that user's id
        // turned into a string (for example, id 42 becomes "42"), along with the current user's id
        // from UserUtil.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPresenter.receiveData(1, UserUtil.getUid(), "" + item.getId());
            }
        });

    }

    /**
     * Receives the presenter's result and wraps the id string in a FriendAskEvent, so any EventBus
     * subscriber can react to the sent request.
     */
    @Override
    public void showData(int page, String id) {
        EventBus.getDefault().post(new FriendAskEvent(id));
    }

    @Override
    public void showError(String error) {
        UIUtils.showToastSafe(error);
    }

}

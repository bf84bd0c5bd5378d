/*
 * Fills one member row per user entry. convert looks up the row's views into shared fields, skips
 * entries without a user, then sets the name, avatar, devote count, gender icon and family level.
 * The avatar goes through imageSoso, which hands the URL to the shared ImageLoaderPresenter with a
 * circle-crop option.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyMemberBean;

import java.util.List;

public class SociatyWelfaresHandAdapter extends BaseMyAdapter<SociatyMemberBean.DataBean.UserBean> {
    String TAG = "SociatyWelfaresHandAdapter";
    private Context context;

    public SociatyWelfaresHandAdapter(Context ctx, List<SociatyMemberBean.DataBean.UserBean> lists) {
        super(ctx, lists, R.layout.item_sociaty_welfhand);
        context = ctx;
    }

    ImageView imgHead;
    TextView tvName;
    ImageView imgGender;
    TextView tvValue;
    TextView tvLevel;
    CheckBox item_sociaty_welfhand_cb;

    @Override
    public void convert(BaseViewHolder vh, SociatyMemberBean.DataBean.UserBean item, int position) {
        assignViews(vh);
        // assignViews runs before this check, so the fields always point at the current row. A
        // skipped row keeps whatever its views already showed.
        if (item == null || item.getUser() == null) {
            return;
        }
        MyLog.e(TAG, "nickname=" + item.getUser().getName());
        tvName.setText(item.getUser().getName());//人物名
        imageSoso(item.getUser().getAvatar());//头像
        // Concatenating with "" turns the count into a String. Passing the int itself would call
        // TextView.setText(int), which looks the number up as a string resource id.
        tvValue.setText(item.getDevote_count() + "");//积分
        // Only the exact value "male" picks the male icon; every other gender value shows the
        // female one.
        if (item.getUser().getGender().equals("male")) {//性别
            imgGender.setImageResource(R.mipmap.sex_male);
        } else {
            imgGender.setImageResource(R.mipmap.sex_female);
        }
        tvLevel.setText("Lv." + item.getUser().getFamily_level());//家族等级lv.
    }

    /**
     * Returns without loading when the URL is empty, null or the literal text "null", or when the
     * head view is missing.
     */
    private void imageSoso(String url) {
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            return;
        }
        if (imgHead == null) {
            return;
        }
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isCircle(true)
                .build();
        ImageLoaderPresenter.getInstance(context).load(url, imgHead, bean);
    }

    private void assignViews(BaseViewHolder vh) {
        item_sociaty_welfhand_cb = vh.getView(R.id.item_sociaty_welfhand_cb);
        imgHead = vh.getView(R.id.item_sociaty_welfhand_head);
        tvName = vh.getView(R.id.item_sociaty_welfhand_nickname);
        imgGender = vh.getView(R.id.item_sociaty_welfhand_sex);
        tvValue = vh.getView(R.id.item_sociaty_welfhand_value);
        tvLevel = vh.getView(R.id.item_sociaty_welfhand_level);
    }
}

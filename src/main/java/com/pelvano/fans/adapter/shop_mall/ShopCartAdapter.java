/*
 * Binds each shopping-cart row, switching between an editable layout (quantity stepper, typed
 * quantity, delete) and a read-only summary, chosen by isSetMode. Actions on a row change the item
 * bean in place and are announced on the default EventBus as MyCartSelectEvent,
 * EditCartProductsEvent, EditCartEvent or TotalPriceEvent for subscribers elsewhere to act on. The
 * view fields are refilled by assignViews at the start of every convert call, so they refer to the
 * row currently being bound. Image and overlay sizes scale from a 375-unit-wide design to the real
 * screen width.
 */
package com.pelvano.fans.adapter.shop_mall;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ShopMyCartBean;
import com.pelvano.fans.eventbus.shop_cart.EditCartEvent;
import com.pelvano.fans.eventbus.shop_cart.EditCartProductsEvent;
import com.pelvano.fans.eventbus.shop_cart.MyCartSelectEvent;
import com.pelvano.fans.eventbus.shop_cart.TotalPriceEvent;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.TimeChangePatchUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShopCartAdapter extends BaseMyAdapter<ShopMyCartBean.DataBean.CartsBean> {

    private Context context;
    /**
     * The view fields from here down are reassigned for each row by assignViews, so their values
     * between binds belong to whichever row was bound last.
     */
    View invalidLayout;

    TextView loseTV, addTV, deleteTV;
    EditText numET;

    CheckBox selectCB;
    ImageView picImg;

    TextView specTV, proNameTV, proPriceTV, proNumTV, proTagTV;
    ImageView selectIV, proLowStocksIV;
    /**
     * The list the delete handler removes from by position; setData replaces this reference.
     */
    private ArrayList<ShopMyCartBean.DataBean.CartsBean> data;

    View layoutDelete, layoutUnDelete, proReplace;

    /**
     * Turns edit mode on or off for every row at once and redraws so each row picks its layout
     * again.
     */
    public void setSetMode(boolean setMode) {
        isSetMode = setMode;
        notifyDataSetChanged();
    }

    /**
     * False until setSetMode is called, so rows start in the read-only layout.
     */
    private boolean isSetMode;

    public ShopCartAdapter(Context ctx, ArrayList<ShopMyCartBean.DataBean.CartsBean> data) {
        super(ctx, data, R.layout.item_shop_cart);
        this.context = ctx;
        this.data = data;
    }

    public void setData(ArrayList<ShopMyCartBean.DataBean.CartsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view from the holder; convert calls it first because all later steps use
     * these fields.
     */
    private void assignViews(BaseViewHolder vh) {
        selectCB = (CheckBox) vh.getView(R.id.item_shop_cart_select);
        picImg = (ImageView) vh.getView(R.id.item_shop_cart_pic);
        invalidLayout = vh.getView(R.id.item_shop_cart_invalid_layout);
        layoutDelete = vh.getView(R.id.item_delete_all_layout);
        loseTV = (TextView) vh.getView(R.id.tv_lose);
        numET = (EditText) vh.getView(R.id.edt_price);
        addTV = (TextView) vh.getView(R.id.tv_add);
        specTV = (TextView) vh.getView(R.id.item_delete_spec_tv);
        selectIV = (ImageView) vh.getView(R.id.item_delete_select_spec_img);
        deleteTV = (TextView) vh.getView(R.id.item_delete_tv);
        layoutUnDelete = vh.getView(R.id.item_pro_info_all_layout);
        proNameTV = (TextView) vh.getView(R.id.item_pro_info_name);
        proTagTV = (TextView) vh.getView(R.id.item_pro_info_tag);
        proPriceTV = (TextView) vh.getView(R.id.item_pro_info_price);
        proNumTV = (TextView) vh.getView(R.id.item_pro_info_num);
        proReplace = vh.getView(R.id.item_pro_info_low_replace);
        proLowStocksIV = (ImageView) vh.getView(R.id.item_pro_info_low_stocks);

    }

    @Override
    public void convert(final BaseViewHolder vh, final ShopMyCartBean.DataBean.CartsBean item, final int position) {

        assignViews(vh);

        int screenWidth = ScreenUtil.getScreenWidth(context);

        // Scales an 88-unit size from a 375-unit design, e.g. a 1080 px screen gives 1080*88/375 =
        // 253 after integer division; this one value sizes the image load, the picture and the
        // overlay.
        int width = screenWidth * 88 / 375;
        final ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .resizeH(width).resizeW(width).isRoundCorner(true).roundCornerRadiusCompression(30).build();

        // The listener is set before setChecked below, and the isPressed check means only a user
        // touch updates the item and posts the event; the programmatic setChecked on rebind passes
        // through silently.
        selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    item.setSelected(isChecked);
                    EventBus.getDefault().post(new MyCartSelectEvent(position, isChecked));
                }
            }
        });

        selectCB.setChecked(item.isSelected());

        // 行会复用：先去掉这一行上次绑定时加的监听，否则它会把别的商品的数量写进这一行的商品
        if (numET.getTag() instanceof TextWatcher) {
            numET.removeTextChangedListener((TextWatcher) numET.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is ignored, so clearing the field leaves the quantity unchanged.
                String input = s.toString().trim();
                if(!TextUtils.isEmpty(input)) {
                    int num = Integer.parseInt(s.toString().trim());
                    if (num <= item.getSurplus_num()) {
                        // A typed 0 keeps the current quantity, which is stored and posted again,
                        // though the field still shows 0.
                        if (num == 0) {
                            num = item.getQuantity();
                        }
                        item.setQuantity(num);
                        EventBus.getDefault().post(new EditCartProductsEvent(item.getId(), num));
                    } else {
                        ((EditText) vh.getView(R.id.edt_price)).setText(item.getSurplus_num() + "");
                        if (item.getSurplus_num() > 0) {
                            UIUtils.showToastSafe("已达到库存上限");
                        }
                    }
                }
            }
        };
        numET.setTag(watcher);

        if (isSetMode) {
            layoutDelete.setVisibility(View.VISIBLE);
            layoutUnDelete.setVisibility(View.GONE);
            // Edit mode shows only the category text and the quantity controls, not title or
            // price.
            specTV.setText(item.getCategories() + "");
            selectIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //删除
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the row position and a quantity of 0; the item is then
                    // removed from the list and the list redrawn, which rebinds the following rows
                    // with shifted positions.
                    EventBus.getDefault().post(new EditCartEvent(position, 0, false));
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });

            // The plus and minus handlers below read this bind-time value, not the item's live
            // quantity; each handler ends with notifyDataSetChanged, which rebinds the row and
            // refreshes it.
            int num = item.getQuantity();
            numET.setText(num + "");
            // The watcher is attached only after setText, so filling in the current quantity does
            // not fire it and post an edit event.
            numET.addTextChangedListener(watcher);
            // Minus is enabled only above 1 and plus only below stock; e.g. quantity 3 with stock
            // 3 enables minus and greys out plus.
            if (num > 1) {
                loseTV.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                loseTV.setClickable(true);
            } else {
                loseTV.setTextColor(context.getResources().getColor(R.color.text_color_e6e6e6));
                loseTV.setClickable(false);
            }

            if (num < item.getSurplus_num()) {
                addTV.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                addTV.setClickable(true);
            } else {
                addTV.setTextColor(context.getResources().getColor(R.color.text_color_e6e6e6));
                addTV.setClickable(false);
            }

            addTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With quantity 4 and stock 5 this stores 5 and greys out plus because the new
                    // value reaches stock; at or above stock the toast is shown instead.
                    if (num > 0 && num < item.getSurplus_num()) {
                        if ((num + 1) == item.getSurplus_num()) {
                            addTV.setClickable(false);
                            addTV.setTextColor(context.getResources().getColor(R.color.text_color_e6e6e6));
                        }
                        item.setQuantity(num + 1);
                        EventBus.getDefault().post(new EditCartProductsEvent(item.getId(), num + 1));
                        loseTV.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                        loseTV.setClickable(true);
                        notifyDataSetChanged();
                        // Posted after the quantity event so subscribers recompute the total with
                        // the new quantity.
                        EventBus.getDefault().post(new TotalPriceEvent());
                    } else {
                        UIUtils.showToastSafe("已达到库存上限");
                    }
                }
            });

            loseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (num > 1) {
                        item.setQuantity(num-1);
                        EventBus.getDefault().post(new EditCartProductsEvent(item.getId(), num - 1));
                        // Uses the bind-time quantity, the value before this decrement. A value of 2
                        // or less means the new quantity is 1, so minus is disabled.
                        if (num <= 2) {
                            loseTV.setTextColor(context.getResources().getColor(R.color.text_color_e6e6e6));
                            loseTV.setClickable(false);
                        } else {
                            loseTV.setTextColor(context.getResources().getColor(R.color.text_color_999999));
                            loseTV.setClickable(true);
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new TotalPriceEvent());
                    } else {
                        // Reached only at quantity 1 or less, so the quantity never drops below 1
                        // by this button.
                        UIUtils.showToastSafe("再减就没有啦~");
                    }
                }
            });

        } else {
            // Read-only mode shows title, category, price and quantity with no controls.
            layoutUnDelete.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.GONE);
            proNameTV.setText(item.getTitle() + "");
            proTagTV.setText(item.getCategories() + "");
            proPriceTV.setText("¥:" + item.getPrice() + "");
            proNumTV.setText("x" + item.getQuantity() + "");

            // The low-stock icon appears when the cart quantity exceeds remaining stock, e.g.
            // quantity 6 with stock 4; otherwise the replace view shows.
            if (item.getQuantity() > item.getSurplus_num()) {
                proLowStocksIV.setVisibility(View.VISIBLE);
                proReplace.setVisibility(View.GONE);
            } else {
                proLowStocksIV.setVisibility(View.GONE);
                proReplace.setVisibility(View.VISIBLE);
            }

        }

        // Runs in both modes: end_at is formatted, converted to milliseconds and compared with the
        // current time, showing the overlay once the item's end time has passed.
        if (System.currentTimeMillis() > TimeChangePatchUtil.Date2MillionSeconds(StringUtils.formatTtime(item.getEnd_at()))) {
            invalidLayout.setVisibility(View.VISIBLE);
        } else {
            invalidLayout.setVisibility(View.GONE);
        }

        // One square size is used for both the picture and the overlay so the overlay covers the
        // image exactly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                width);
        picImg.setLayoutParams(params);
        invalidLayout.setLayoutParams(params);


        // Loads the picture with the bean built above, resized to the same width on both sides
        // with rounded corners.
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), picImg, bean);

    }
}

/*
 * Drives a product option picker where the user chooses one value per property, a quantity, and
 * then adds to cart or buys directly. initEvent reads the product, its properties and its price
 * rules from the launching Intent and hands properties and rules to the list adapter. The adapter
 * reports each value tap through getPrice4ItemClick, which rebuilds mapChecked and, once every
 * property has a value, looks for the first rule containing all chosen values to fill in price,
 * stock, rule id and quantity limit. The increment and decrement controls and the quantity field
 * share maxNumber and getNumber, and confirm is enabled only after a rule has matched.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.ShopMallCategoryNewAdapter2;
import com.pelvano.fans.bean.CustomizingNowNewInfoMapKeyBean;
import com.pelvano.fans.bean.ShopMallDetailBean;
import com.pelvano.fans.bean.ShopMallPubCategoryBean;
import com.pelvano.fans.bean.shop_mall.ShopMallTransferBean;
import com.pelvano.fans.callback.GetPriceListener;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallAddCartPresenter;
import com.pelvano.fans.utils.MaxCountInputFilter;
import com.pelvano.fans.utils.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopMallCategoryActivity extends BaseGeneralActivity implements GetPriceListener {
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_selected)
    TextView tvSelected;
    @Bind(R.id.tv_kucun)
    TextView tvKucun;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_lose)
    TextView tvLose;
    @Bind(R.id.edt_price)
    EditText edtPrice;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.imv_close)
    ImageView imvClose;

    /**
     * Properties shown in the list, each with candidate values whose check state lives on the
     * value beans and is changed by the adapter.
     */
    private List<ShopMallDetailBean.DataBean.PropertiesBean> list = new ArrayList<ShopMallDetailBean.DataBean.PropertiesBean>();
    private ShopMallCategoryNewAdapter2 adapter;
    /**
     * One entry per fully chosen property, keyed by its name and attr, holding the first checked
     * value; rebuilt from scratch by checkAllHasChecked.
     */
    private Map<CustomizingNowNewInfoMapKeyBean, ShopMallPubCategoryBean> mapChecked = new HashMap<>();

    /**
     * Upper bound for the quantity. It starts at the Intent extra and is replaced by the matched
     * rule's remaining stock in getPrice.
     */
    private int maxNumber = 500;
    private List<ShopMallPubCategoryBean> listChecked = new ArrayList<>();
    private List<ShopMallDetailBean.DataBean.RuleBean> listRule = new ArrayList();

    /**
     * Rule matched in getPrice; direct purchase reads its id and price, so it must be non-null
     * there.
     */
    private ShopMallDetailBean.DataBean.RuleBean checkedRuleBean;

    /**
     * Purchase mode from the Intent: 1 adds to cart, 2 buys now; any other value makes confirm do
     * nothing after validation.
     */
    private int status = 0;
    private ShopMallAddCartPresenter addCartPresenter;
    /**
     * Stays -1 until getPrice matches a rule, and confirm refuses to proceed while it is -1.
     */
    private int price_id = -1;

    private String name = "";
    private String pic = "";
    private String rangePrice = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_mall_category);
    }

    @Override
    public void init() {
        edtPrice.clearFocus();

        // The filter is built from maxNumber as it stands when init runs; later it is rebuilt only
        // when getPrice matches a rule.
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new MaxCountInputFilter(1, maxNumber);
        edtPrice.setFilters(filter);

        // Any text change, typed or set by the increment and decrement branches, recolours both
        // step controls against the new quantity.
        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPriceButton(tvAdd);
                checkPriceButton(tvLose);
            }
        });
        // Sets initial step colours and keeps confirm disabled until a rule matches.
        checkPriceButton(tvAdd);
        checkPriceButton(tvLose);
        checkOkButton(false);
    }

    @Override
    public void initEvent() {
        Intent getIntent = getIntent();
        //获取买多件限制
        maxNumber = getIntent.getIntExtra("maxNumber", 500);
        status = getIntent.getIntExtra("status", 0);
        name = getIntent.getStringExtra("name");
        pic = getIntent.getStringExtra("pic");
        rangePrice = getIntent.getStringExtra("price");
        // A missing or empty price extra shows "0" instead of a blank field, and the same text is
        // restored whenever the selection is incomplete.
        if (StringUtils.isEmpty(rangePrice))
            rangePrice = "0";
        tvPrice.setText(rangePrice);
        showImage(pic);


        // The adapter keeps a reference to list, so it is created over the empty list and filled
        // in place below.
        list.clear();
        mapChecked.clear();
        adapter = new ShopMallCategoryNewAdapter2(this, list, this);
        listview.setAdapter(adapter);

        // The category and rule extras must both be present: a missing extra yields null and
        // addAll throws.
        ArrayList<ShopMallDetailBean.DataBean.PropertiesBean> categoryList = (ArrayList) getIntent.getSerializableExtra("category");
        list.addAll(categoryList);


        ArrayList<ShopMallDetailBean.DataBean.RuleBean> ruleList = (ArrayList) getIntent.getSerializableExtra("rule");
        listRule.clear();
        listRule.addAll(ruleList);

        adapter.setMatchRuleList(ruleList);

        addCartPresenter = new ShopMallAddCartPresenter(new MyAddCartView());
    }

    @OnClick({R.id.imv_close, R.id.tv_add, R.id.tv_lose, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_close:
                finishAndAnimationFromTop();
                break;
            case R.id.tv_add:
                //加
                int addNum = getNumber();
                // With maxNumber 5 and the field showing 5, nothing changes and a toast is shown;
                // at 4 the field becomes 5.
                if (addNum < maxNumber) {
                    edtPrice.setText(String.valueOf(addNum + 1));
                } else {
                    UIUtils.showToastSafe("已超出库存上限");
                }
                checkPriceButton(tvAdd);
                break;
            case R.id.tv_lose:
                //减
                int loseNum = getNumber();
                // The quantity never goes below 1; at 1 a toast is shown instead.
                if (loseNum > 1)
                    edtPrice.setText(String.valueOf(loseNum - 1));
                else
                    UIUtils.showToastSafe("再减就没有啦~");
                checkPriceButton(tvLose);
                break;
            case R.id.tv_ok:
                // Confirm revalidates the selection because the user may have unchecked a value
                // after a rule matched.
                if (checkAllHasChecked()) {
                    //都不为空
                    int okNum = getNumber();
                    // getNumber returns 1 for unparsable text, so this range check catches only
                    // numbers typed outside 1..maxNumber.
                    if (okNum < 1 || okNum > maxNumber) {
                        UIUtils.showToastSafe("购买数量有误，请重新选择");
                        return;
                    }
                    if (price_id > -1) {
                        // The cart request passes the matched rule id and the quantity as strings;
                        // the result arrives in MyAddCartView.
                        if (status ==1) {
                            //添加到购物车
                            addCartPresenter.receiveData(1, UserUtil.getUid(), price_id + "", okNum + "");
                        } else if (status ==2) {
                            //直接购买
                            if (checkedRuleBean == null) {
                                UIUtils.showToastSafe("请选择所有属性");
                                return;
                            }

                            // Direct purchase bundles a single line item and passes it to the
                            // confirm-orders screen, then closes this one.
                            List<ShopMallTransferBean> listTransfer = new ArrayList<>();
                            ShopMallTransferBean bean = new ShopMallTransferBean();
                            bean.setPrice_id(checkedRuleBean.getId());
                            bean.setOriginal_fee(checkedRuleBean.getPrice());
                            bean.setName(name);
                            bean.setPic(pic);
                            bean.setNum(getNumber());
                            bean.setCategorys(getSelectedTxt());

                            listTransfer.add(bean);

                            Intent intent = new Intent(this, ShopMallConfirmOrdersActivity.class);
                            intent.putExtra("product_list", (Serializable) listTransfer);
                            intent.putExtra("status", status);
                            startActivity(intent);
                            finishNoAnimation();
                        }
                    } else {
                        UIUtils.showToastSafe("id错误，请返回重试");
                    }
                } else {
                    checkOkButton(false);
                    Toast.makeText(this, "请选择所有类目", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    //检测是否都有选中
    private boolean checkAllHasChecked() {
        // Returns true only when list is non-empty and every property has at least one checked
        // value. With properties colour and size and only colour chosen, mapChecked ends with one
        // entry, the price text reverts to the range and the result is false. An empty list also
        // returns false.
        boolean result = false;
        if (list == null || list.size() == 0) {
            tvPrice.setText(rangePrice);
        } else {
            mapChecked.clear();
            boolean hasNoChecked = false;
            for (ShopMallDetailBean.DataBean.PropertiesBean bean : list) {
                List<ShopMallPubCategoryBean> listSub = bean.getValues();
                // Every property is visited, with no early exit, so each missing one is logged and
                // mapChecked holds every property that is chosen.
                boolean b = checkOneItemHasChecked(new CustomizingNowNewInfoMapKeyBean(bean.getName(), bean.getAttr()), listSub);
                if (!b) {
                    //没有选择
                    hasNoChecked = true;
                    result = false;
                    MyLog.i("base_net", "没选择：" + bean.getName());
                }
            }

            if (hasNoChecked) {
                tvPrice.setText(rangePrice);
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Records only the first checked value found, so a property with several checked values
     * contributes one entry.
     */
    private boolean checkOneItemHasChecked(CustomizingNowNewInfoMapKeyBean b, List<ShopMallPubCategoryBean> list) {
        for (ShopMallPubCategoryBean bean : list) {
            if (bean.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.checked) {
                mapChecked.put(b, bean);
                return true;
            }
        }

        return false;
    }

    //打印出当前选择了啥
    private Map<String, String> printMap() {
        // Keys by attr, so two properties sharing an attr collapse into one entry; the map is also
        // written to the log.
        Map<String, String> map = new HashMap<>();
        Collection<CustomizingNowNewInfoMapKeyBean> keyset = mapChecked.keySet();
        List<CustomizingNowNewInfoMapKeyBean> list = new ArrayList<>(keyset);
        for (int i = 0; i < list.size(); i++) {
            CustomizingNowNewInfoMapKeyBean beanCatagory = list.get(i);
            MyLog.i("base_net", beanCatagory.getAttr() + "(" + beanCatagory.getName() + ") = " + mapChecked.get(beanCatagory).getValue() + "(" + mapChecked.get(beanCatagory).getName() + ")");
            map.put(beanCatagory.getAttr(), mapChecked.get(beanCatagory).getValue());
        }

        return map;
    }

    //输出当前类目下的价格
    private void getPrice() {
        // listChecked is rebuilt from mapChecked, whose iteration order is unspecified;
        // containsAll below does not depend on order.
        listChecked.clear();
        Set<Map.Entry<CustomizingNowNewInfoMapKeyBean, ShopMallPubCategoryBean>> entrySet = mapChecked.entrySet();
        for (Map.Entry<CustomizingNowNewInfoMapKeyBean, ShopMallPubCategoryBean> pair : entrySet) {
            try {
                listChecked.add(pair.getValue());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (listRule == null || listRule.size() == 0) {
            tvKucun.setText("库存：0");
        }
        for (ShopMallDetailBean.DataBean.RuleBean ruleBean : listRule) {
            // The first rule whose content holds every chosen value wins, using the value beans'
            // equals. Chosen red and L match a rule with content red, L, cotton. If no rule
            // matches, price, stock, price_id and the confirm state are left unchanged.
            if (ruleBean.getContent().containsAll(listChecked)) {
                checkedRuleBean = ruleBean;
                tvPrice.setText(ruleBean.getPrice() + "");
                tvKucun.setText("库存：" + ruleBean.getSurplus_num());
                price_id = ruleBean.getId();
                // Each new match resets the quantity to 1 and then tightens the input filter to
                // the rule's remaining stock.
                edtPrice.setText("1");
                showImage(ruleBean.getPic());

                //设置限制
                maxNumber = ruleBean.getSurplus_num();
                InputFilter[] filter = new InputFilter[1];
                filter[0] = new MaxCountInputFilter(1, maxNumber);
                edtPrice.setFilters(filter);

                checkOkButton(true);
                break;
            }
        }
    }

    @Override
    public void getPrice4ItemClick() {
        // Runs after each value tap reported by the adapter, which was given this activity as its
        // GetPriceListener. It prices only a complete selection and otherwise disables confirm.
        if (checkAllHasChecked()) {
            printMap();
            getPrice();
        } else {
            checkOkButton(false);
        }


        // The selected-values line is refreshed even when the selection is incomplete.
        updateSelectedTxt2();
    }

    //显示已选择的类目
    private void updateSelectedTxt2() {
        // Lists every checked value in property order, each quoted and followed by a space.
        StringBuffer sb = new StringBuffer();
        for (ShopMallDetailBean.DataBean.PropertiesBean tempItem : list) {
            List<ShopMallPubCategoryBean> valueItemList = tempItem.getValues();
            for (ShopMallPubCategoryBean valueItem : valueItemList) {
                if (valueItem.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.checked) {
                    sb.append("\"" + valueItem.getName() + "\" ");
                }
            }
        }

        tvSelected.setText("已选择：" + sb.toString());
    }

    private String getSelectedTxt() {
        StringBuffer sb = new StringBuffer();
        for (ShopMallDetailBean.DataBean.PropertiesBean tempItem : list) {
            List<ShopMallPubCategoryBean> valueItemList = tempItem.getValues();
            for (ShopMallPubCategoryBean valueItem : valueItemList) {
                if (valueItem.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.checked) {
                    sb.append("\"" + valueItem.getName() + "\" ");

                    // A comma follows each checked value except the last value of the last
                    // property. With properties A [x, y] and B [p, q], checking x and q gives "x"
                    // , then "q" with no comma after it.
                    if (list.indexOf(tempItem) != list.size() - 1 || valueItemList.indexOf(valueItem) != valueItemList.size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }

        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        finishAndAnimationFromTop();
    }

    private int getNumber() {
        // Empty or non-numeric text falls back to 1, since the parse exception is caught and i
        // keeps its default.
        String s = edtPrice.getText().toString().trim();
        int i = 1;
        try {
            i = Integer.parseInt(s);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return i;
    }

    private void checkPriceButton(TextView tv) {
        int num = getNumber();
        // Each control switches between two text colours: decrement at a quantity of 1 or less,
        // increment at maxNumber or more.
        switch (tv.getId()) {
            case R.id.tv_lose:
                if (num <= 1)
                    tv.setTextColor(Color.parseColor("#cccccc"));
                else
                    tv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_add:
                if (num >= maxNumber)
                    tv.setTextColor(Color.parseColor("#cccccc"));
                else
                    tv.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

    private void checkOkButton(boolean clickable) {
        // Both the enabled and clickable flags are set, together with a background colour for each
        // state.
        tvOk.setEnabled(clickable);
        tvOk.setClickable(clickable);
        if (clickable)
            tvOk.setBackgroundColor(Color.parseColor("#fc4e57"));
        else
            tvOk.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    //加载图片
    private void showImage(String url) {
        // Skips loading when the image view is not bound; otherwise loads the url with default
        // loader options.
        if (imvAvatar != null) {
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().build();
            ImageLoaderPresenter.getInstance(this).load(url, imvAvatar, imageLoaderBean);
        }
    }

    /**
     * Receives the add-to-cart result: success shows the returned text and closes the picker, and
     * failure goes to the base activity's error handling without closing.
     */
    class MyAddCartView implements UniversalView<String> {
        @Override
        public void showData(int page, String data) {
            UIUtils.showToastSafe(data);
            finishAndAnimationFromTop();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}

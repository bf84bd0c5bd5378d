/*
 * Shows a three-column province, city and district picker and loads the columns from the network
 * in a chain. The province result requests cities for the first province, and the city result
 * requests districts for its first city. Each column keeps a name list and an id list filled in
 * step, so one index gives both a name and its id. Moving the province or city wheel requests new
 * data for the columns below it. OK posts the chosen ids and joined names on the default EventBus
 * and closes the screen, while cancel and taps on the root view close it without posting.
 */
package com.pelvano.fans.ui.mine.addrss;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalPatchView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShengShiQuDataBean;
import com.pelvano.fans.mvp.presenter.AddressQuPresenter;
import com.pelvano.fans.mvp.presenter.AddressShengPresenter;
import com.pelvano.fans.mvp.presenter.AddressShiPresenter;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.widget.WheelViewLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe： 地址选择器
 */
public class AddressChoiceActivity extends BaseGeneralActivity {

    @Bind(R.id.view_root)
    View view_root;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.wheelview_sheng)
    WheelViewLine wheelView_sheng;
    @Bind(R.id.wheelview_shi)
    WheelViewLine wheelView_shi;
    @Bind(R.id.wheelview_qu)
    WheelViewLine wheelView_qu;
    @Bind(R.id.pop_layout)
    LinearLayout popLayout;

    private List<String> list_sheng = new ArrayList<>();
    private List<String> list_shi = new ArrayList<>();
    private List<String> list_qu = new ArrayList<>();

    /**
     * Ids match the name lists above index for index, since both are appended in the same loop.
     */
    private List<String> list_sheng_id = new ArrayList<>();
    private List<String> list_shi_id = new ArrayList<>();
    private List<String> list_qu_id = new ArrayList<>();

    private AddressShengPresenter shengPresenter;
    private AddressShiPresenter shiPresenter;
    private AddressQuPresenter quPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_addres_choice);
    }

    @Override
    public void init() {
        // Screen width less 20 dp is split evenly among the wheels. With 1000 px of usable width,
        // each wheel gets 1000/3 = 333 px and the remainder is dropped. One LayoutParams object is
        // shared by all three wheels.
        int screenWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth/3, LinearLayout.LayoutParams.MATCH_PARENT);
        wheelView_sheng.setLayoutParams(lp);
        wheelView_shi.setLayoutParams(lp);
        wheelView_qu.setLayoutParams(lp);

        wheelView_sheng.setOffset(1);
        // The wheels start with the still empty lists, and data arrives later through the
        // presenter views.
        wheelView_sheng.setItems(list_sheng);
        wheelView_sheng.setSeletion(0);
        wheelView_sheng.setOnWheelViewListener(new WheelViewLine.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("lrm", "sheng: selectedIndex: " + selectedIndex + ", item: " + item);
                // The callback index is treated as one past the list position, so 1 picks
                // list_sheng_id entry 0. The flag false marks a user change, so the city result
                // requests districts for this province rather than the first one.
                netDataReceiveShi(list_sheng_id.get(selectedIndex - 1),false);

            }
        });

        wheelView_shi.setOffset(1);
        wheelView_shi.setItems(list_shi);
        wheelView_shi.setSeletion(0);
        wheelView_shi.setOnWheelViewListener(new WheelViewLine.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("lrm", "shi: selectedIndex: " + selectedIndex + ", item: " + item);
                // The province id comes from getSeletedIndex() used as is, while the city index
                // from the callback is reduced by one, as in the province listener.
                netDataReceiveQu(list_sheng_id.get(wheelView_sheng.getSeletedIndex()),
                        list_shi_id.get(selectedIndex - 1));
            }
        });

        wheelView_qu.setOffset(1);
        wheelView_qu.setItems(list_qu);
        wheelView_qu.setSeletion(0);
        wheelView_qu.setOnWheelViewListener(new WheelViewLine.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("lrm", "qu: selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
    }

    @Override
    public void initEvent() {
        // The netDataReceive methods use these presenters, so none of them can run before this
        // point. The chain starts with the province request.
        shengPresenter = new AddressShengPresenter(new ShengView());
        shiPresenter = new AddressShiPresenter(new ShiView());
        quPresenter = new AddressQuPresenter(new QuView());

        netDataReceiveSheng();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.view_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
            // checkData builds a selection to validate it, and getSelectedData builds a fresh one
            // to post; both read the same wheel state.
            case R.id.tv_ok:
                if(checkData()) {
                    EventBus.getDefault().post(getSelectedData());
                    finishAndAnimationFromTop();
                }
                break;
            case R.id.view_root:
                finishAndAnimationFromTop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }

    private void netDataReceiveSheng() {
        // Without a connection, only a short toast is shown and no request is made, so the lists
        // keep their previous contents.
        if (!NetCheckUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "暂无网络", Toast.LENGTH_SHORT).show();
        } else {
            shengPresenter.receiveData(1, "100");
        }
    }

    private void netDataReceiveShi(String sheng_id,boolean initQu) {
        if (!NetCheckUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "暂无网络", Toast.LENGTH_SHORT).show();
        } else {
            // The flag is sent as the text "true" or "false". ShiView.showData expects it back as
            // newArgsIfNeed[1] and parses it with Boolean.valueOf.
            shiPresenter.receiveData(1, "100", sheng_id,initQu+"");
        }
    }

    private void netDataReceiveQu(String province_id, String shi_id) {
        if (!NetCheckUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "暂无网络", Toast.LENGTH_SHORT).show();
        } else {
            quPresenter.receiveData(1, "100",province_id,shi_id);
        }
    }

    /**
     * Looks up each id at its wheel's selected index and joins the three selected names with no
     * separator. For example, Guangdong, Shenzhen and Nanshan give GuangdongShenzhenNanshan. Any
     * RuntimeException, such as an index past the end of a still empty id list, yields null
     * instead.
     */
    private ShengShiQuDataBean getSelectedData() {
        ShengShiQuDataBean shengShiQuDataBean = null;
        try {
            int seletedIndexSheng = wheelView_sheng.getSeletedIndex();
            int seletedIndexShi = wheelView_shi.getSeletedIndex();
            int seletedIndexQu = wheelView_qu.getSeletedIndex();

            String idSheng = list_sheng_id.get(seletedIndexSheng);
            String idShi = list_shi_id.get(seletedIndexShi);
            String idQu = list_qu_id.get(seletedIndexQu);
            String year = wheelView_sheng.getSeletedItem();
            String month = wheelView_shi.getSeletedItem();
            String day = wheelView_qu.getSeletedItem();

            StringBuffer sb = new StringBuffer();
            sb.append(year);
            sb.append(month);
            sb.append(day);

            shengShiQuDataBean = new ShengShiQuDataBean();
            shengShiQuDataBean.setIdsSheng(idSheng);
            shengShiQuDataBean.setIdShi(idShi);
            shengShiQuDataBean.setIdQu(idQu);
            shengShiQuDataBean.setAllName(sb.toString());

        } catch (RuntimeException e) {
            e.printStackTrace();
            shengShiQuDataBean = null;
        }

        return shengShiQuDataBean;
    }

    /**
     * Passes only when a selection was built and all three ids and the joined name are non-empty.
     */
    private boolean checkData() {
        ShengShiQuDataBean shengShiQuDataBean = getSelectedData();
        if(shengShiQuDataBean == null) return false;

        return !TextUtils.isEmpty(shengShiQuDataBean.getIdsSheng()) && !TextUtils.isEmpty(shengShiQuDataBean.getIdShi())
                && !TextUtils.isEmpty(shengShiQuDataBean.getIdQu()) && !TextUtils.isEmpty(shengShiQuDataBean.getAllName());
    }

    /**
     * Receives the province list. Each map may hold several entries, and every entry adds one name
     * and one id, in the map's iteration order.
     */
    class ShengView implements UniversalView<List<Map<String, String>>> {

        @Override
        public void showData(int page, List<Map<String, String>> data) {
            if (data != null) {
                list_sheng.clear();
                list_sheng_id.clear();
                for(Map<String,String> map : data) {
                    for (Map.Entry<String, String> set : map.entrySet()) {
                        String id = set.getKey();
                        String name = set.getValue();
                        list_sheng.add(name);
                        list_sheng_id.add(id);
                    }
                }
                wheelView_sheng.setItems(list_sheng);
                // Once provinces are loaded, cities for the first one are requested with the flag
                // true; an empty result stops the chain here.
                if (!list_sheng_id.isEmpty()) {
                    netDataReceiveShi(list_sheng_id.get(0),true);
                }
            }
        }

        /**
         * All three views pass their errors to the base activity's netRequestError with the same
         * false argument.
         */
        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class ShiView implements UniversalPatchView<List<Map<String, String>>> {

        @Override
        public void showData(int page, List<Map<String, String>> data) {

        }

        @Override
        public void showData(int page, List<Map<String, String>> data, String... newArgsIfNeed) {
            if (data != null) {
                list_shi.clear();
                list_shi_id.clear();
                for(Map<String,String> map : data) {
                    for (Map.Entry<String, String> set : map.entrySet()) {
                        String id = set.getKey();
                        String name = set.getValue();
                        list_shi.add(name);
                        list_shi_id.add(id);
                    }
                }
                wheelView_shi.setItems(list_shi);
                wheelView_shi.setSeletion(0);

                // newArgsIfNeed is expected to hold the province id and the flag text in the order
                // that netDataReceiveShi sends them.
                String sheng_id = newArgsIfNeed[0];
                boolean initQu = Boolean.valueOf(newArgsIfNeed[1]);

                // On the first load (flag true), the district request uses the first province id.
                // After a user change, it uses the passed id, which must be non-empty. In both
                // cases cities must exist, and districts are requested for the first city.
                if((initQu ? list_sheng_id.size() > 0 : StringUtils.isNotEmpty(sheng_id)) && list_shi_id.size() > 0){
                    netDataReceiveQu(initQu ? list_sheng_id.get(0) : sheng_id, list_shi_id.get(0));
                }
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class QuView implements UniversalView<List<Map<String, String>>> {

        /**
         * Last step of the chain: it fills the districts and resets the wheel to its first item,
         * with no further request.
         */
        @Override
        public void showData(int page, List<Map<String, String>> data) {
            if (data != null) {
                list_qu.clear();
                list_qu_id.clear();
                for(Map<String,String> map : data) {
                    for (Map.Entry<String, String> set : map.entrySet()) {
                        String id = set.getKey();
                        String name = set.getValue();
                        list_qu.add(name);
                        list_qu_id.add(id);
                    }
                }
                wheelView_qu.setItems(list_qu);
                wheelView_qu.setSeletion(0);
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}

/*
 * Lets the user pick list members to receive items by hand, capped at the item count stored for
 * the current sociaty, then submits the picks. initEvent reads the cap and the item id, sets up
 * the pull-to-refresh list and loads page 1 through SociatyMemberListPresenter, whose callback
 * SociatyMemberListRequest fills userBeanList and refreshes the adapter. Row taps toggle a
 * checkbox, keep seluser (the chosen user ids) in step with it and update the selected/cap
 * counter. The save click sends seluser as a comma-joined string through SociatyWelfHandPresenter;
 * SociatyHandRequest then lowers the stored item count by the number sent and closes the screen.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.umeng.socialize.utils.DeviceConfig;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociatyWelfaresHandAdapter;
import com.pelvano.fans.bean.star.SociatyMemberBean;
import com.pelvano.fans.mvp.presenter.star.SociatyMemberListPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyWelfHandPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SocatyWelfaresHandActivity extends BaseGeneralActivity {

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_welfares_han_cleredittext)
    ClearEditText sociaty_welfares_han_cleredittext;
    @Bind(R.id.sociaty_welfares_han_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.sociaty_welfares_hand_save)
    Button sociaty_welfares_hand_save;
    @Bind(R.id.sociaty_welfares_hand_value)
    TextView sociaty_welfares_hand_value;
    @Bind(R.id.sociaty_welfares_han_empty_item_notice)
    View emptyItemNotice;

    SociatyWelfHandPresenter sociatyWelfHandPresenter;
    SociatyMemberListPresenter sociatyMemberListPresenter;

    /**
     * Next page to request: pull-down resets it to 1, pull-up increments it, and a failed request
     * rolls it back.
     */
    private int page = 1;
    private int proid;
    /**
     * Selection cap read once from SociatyUtil in initEvent; taps that would push seluser beyond
     * it are refused.
     */
    private int uSize = 0;
    private ListView listview;
    private SociatyWelfaresHandAdapter socAdapter;
    List<SociatyMemberBean.DataBean.UserBean> userBeanList;
    /**
     * User ids of checked rows as decimal strings, in the order they were checked; listToString
     * joins them for the save request.
     */
    private List<String> seluser;
    String TAG = "SocatyWelfaresHandActivity";

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // userBeanList is the instance handed to the adapter in initListView and is cleared and
        // extended in place by showData, so it must not be replaced.
        userBeanList = new ArrayList<>();
        seluser = new ArrayList<>();
        setContentView(R.layout.activity_socaty_welfares_hand);
    }

    @Override
    public void initEvent() {
        // Later code in this class reads the context back from DeviceConfig.context, so it has to
        // be set before SociatyUtil, the adapter and the presenters are used below.
        DeviceConfig.context = this;

        emptyItemNotice.setVisibility(View.GONE);

        // Item id sent with the save request; 0 when the extra is absent.
        proid = getIntent().getIntExtra("welf_id",0);
        uSize = SociatyUtil.getInstance().getCsociatyProNum(DeviceConfig.context);

        rong_singlechat_name.setText("手动发放");

        listview = pullRefreshListview.getRefreshableView();
        initListView();

        // Counter starts with nothing selected, e.g. "0/5" when the cap is 5.
        sociaty_welfares_hand_value.setText("0/"+uSize);

        netDataReceive(1);
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
            }
        });
    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_welfares_hand_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:  //返回
                finishAndAnimation();
                break;
            case R.id.sociaty_welfares_hand_save:     //保存
                // The presenter is created on the first save and reused for later ones.
                if (sociatyWelfHandPresenter == null) {
                    sociatyWelfHandPresenter = new SociatyWelfHandPresenter(new SociatyHandRequest());
                }
                // With seluser ["12", "7"] the ids go out as "12,7"; an empty selection sends an
                // empty string.
                sociatyWelfHandPresenter.receiveData(1,UserUtil.getUid(),listToString(seluser),SociatyUtil.getInstance().getCsociatyid(this),""+proid);
                MyLog.e(TAG,"list.size="+seluser.size());
                break;
        }
    }
    /**
     * Joins with commas and no spaces, putting a separator before every element except the first;
     * returns null for a null list and an empty string for an empty one.
     */
    public static String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Requests one page of 30 members; the parameter shadows the page field.
     */
    private void netDataReceive(int page) {
        if (sociatyMemberListPresenter == null) {
            sociatyMemberListPresenter = new SociatyMemberListPresenter(new SociatyMemberListRequest());
        }
        sociatyMemberListPresenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(DeviceConfig.context), "30");
    }
    private void initListView() {
        // BOTH enables pull-down, which restarts from page 1, and pull-up, which loads the next
        // page.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                netDataReceive(page);
            }
        });
        socAdapter = new SociatyWelfaresHandAdapter(DeviceConfig.context, userBeanList);
        listview.setAdapter(socAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is offset by one from the list index, so position 1 reads
                // userBeanList element 0.
                SociatyMemberBean.DataBean.UserBean tuser = userBeanList.get(position -1);
                MyLog.e(TAG,"name="+tuser.getUser().getName()+",userid="+tuser.getUser_id());
                boolean sel = false;
                CheckBox cb = (CheckBox) view.findViewById(R.id.item_sociaty_welfhand_cb);
                sel = cb.isChecked();
                // Three cases: an unchecked row is checked and its id added only while fewer than
                // uSize ids are chosen; an unchecked row at the cap (for example 3 chosen of 3)
                // only shows a toast; a checked row is unchecked and its id removed.
                if (!sel == true && uSize > seluser.size())
                {
                    cb.setChecked(!sel);
                    MyLog.e(TAG,"sel ="+cb.isChecked());
                    if (!sel == true)
                    {
                        seluser.add(""+tuser.getUser_id());
                    }else
                    {
                        seluser.remove(""+tuser.getUser_id());
                    }
                }else if(!sel == true && uSize <= seluser.size()){
                    Toast.makeText(SocatyWelfaresHandActivity.this,"发放人数不能超过商品数量",Toast.LENGTH_LONG).show();
                }else
                {
                    cb.setChecked(!sel);
                    MyLog.e(TAG,"sel ="+cb.isChecked());
                    if (!sel == true)
                    {
                        seluser.add(""+tuser.getUser_id());
                    }else
                    {
                        seluser.remove(""+tuser.getUser_id());
                    }
                }
                // Refreshed after every tap, including refused ones, e.g. "2/3".
                sociaty_welfares_hand_value.setText(""+seluser.size()+"/"+uSize);
            }
        });
    }

    /**
     * Page 1 replaces the list and later pages append; an empty page 1 swaps the list for the
     * empty notice, while an empty later page changes nothing.
     */
    class SociatyMemberListRequest implements UniversalView<SociatyMemberBean.DataBean> {

        @Override
        public void showData(int page, SociatyMemberBean.DataBean data) {
            // The refresh indicator is stopped whenever the list view is still bound, even if the
            // empty notice is not.
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            if (pullRefreshListview == null || emptyItemNotice == null) {
                return;
            }
            if (data != null && data.getUsers() != null && data.getUsers().size() != 0) {
                pullRefreshListview.setVisibility(View.VISIBLE);
                emptyItemNotice.setVisibility(View.GONE);
                if (page == 1) {
                    userBeanList.clear();
                }
                userBeanList.addAll(data.getUsers());
                socAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    pullRefreshListview.setVisibility(View.GONE);
                    emptyItemNotice.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            // Undoes the increment from a failed pull-up so the next pull-up asks for the same
            // page again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
        }
    }
    class SociatyHandRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG,"sociatycreaterequest data===="+data);
            int proNum = SociatyUtil.getInstance().getCsociatyProNum(DeviceConfig.context);
            // Subtracts the number of users just sent from the stored item count, e.g. 5 items
            // with 2 picked leaves 3.
            SociatyUtil.getInstance().setCsociatyProNum(DeviceConfig.context,proNum-seluser.size());
            Toast.makeText(DeviceConfig.context,"发放成功",Toast.LENGTH_LONG).show();
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG,"sociatycreaterequest error===="+error);
            // On failure the screen stays open with the selection intact, so the user can save
            // again.
            Toast.makeText(SocatyWelfaresHandActivity.this,error,Toast.LENGTH_SHORT).show();
        }
    }

}

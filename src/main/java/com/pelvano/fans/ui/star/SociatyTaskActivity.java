/*
 * Shows a society's growing task and sends the care actions (water, weed, manure, collect reward).
 * initEvent loads icons, wires the list adapter and the five presenters, then requests the task
 * state. SociatyTaskRequest stores the returned flags, exp and task list in fields, and refQuery
 * turns them into icons, stage text and seek bar progress. Each action button only sends its
 * request while its flag is false. Each successful action fetches the whole state again instead of
 * changing the fields locally, so the server stays the source of the flags and exp.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociatyTaskRecordAdapter;
import com.pelvano.fans.bean.star.SociatyTaskBean;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskManuPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskRewardPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskWaterPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskWeedingPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import java.util.ArrayList;
import java.util.List;

public class SociatyTaskActivity extends BaseGeneralActivity {
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_task_name)
    BounderImageView sociaty_task_name;
    @Bind(R.id.sociaty_task_tvname)
    TextView sociaty_task_tvname;
    @Bind(R.id.sociaty_task_water)
    TextView sociaty_task_water;
    @Bind(R.id.sociaty_task_weeding)
    TextView sociaty_task_weeding;
    @Bind(R.id.sociaty_task_manuring)
    TextView sociaty_task_manuring;
    @Bind(R.id.sociaty_task_reward)
    TextView sociaty_task_reward;
    @Bind(R.id.sociaty_task_record)
    ListView sociaty_task_record;
    @Bind(R.id.sociaty_task_curtext)
    TextView sociaty_task_curtext;
    @Bind(R.id.sociaty_task_more)
    TextView sociaty_task_more;
    @Bind(R.id.sociaty_task_seekbartips)
    TextView sociaty_task_seekbartips;
    @Bind(R.id.sociaty_task_seekbar)
    SeekBar seekBar;
    /**
     * Set at the start of initEvent. It is used for the toasts, the adapter and the SociatyUtil
     * lookups.
     */
    Context context;
    SociatyTaskRecordAdapter sociatyTaskRecordAdapter;
    String name = "";
    String TAG = "SociatyTaskActivity";

    /**
     * This list is shared with sociatyTaskRecordAdapter, so it is refilled in place rather than
     * replaced.
     */
    List<SociatyTaskBean.DataBean.TaskBean> tlist;

    SociatyTaskPresenter sociatyTaskPresenter;
    SociatyTaskWaterPresenter sociatyTaskWaterPresenter;
    SociatyTaskWeedingPresenter sociatyTaskWeedingPresenter;
    SociatyTaskManuPresenter sociatyTaskManuPresenter;
    SociatyTaskRewardPresenter sociatyTaskRewardPresenter;

    /**
     * True means that action has already been done. onClick then shows a toast instead of sending
     * the request, and refQuery shows the matching "no" icon.
     */
    boolean iswater = false;
    boolean isweeding = false;
    boolean ismanu = false;
    boolean isget = false;
    /**
     * Total growth points from the last state response. refQuery maps them to a stage and a
     * progress value from 0 to 100.
     */
    int exp = 0;

    /**
     * Each action has a normal and a "no" icon, and refQuery picks between them by that action's
     * flag.
     */
    Drawable waternormal;
    Drawable waterno;
    Drawable weedingnormal;
    Drawable weedingno;
    Drawable manunormal;
    Drawable manuno;
    Drawable getnormal;
    Drawable getno;

    /**
     * One stage icon for each growth stage, shown above the current-stage text in the order
     * seedling, second, third, mature.
     */
    Drawable taskOne;
    Drawable taskTwo;
    Drawable taskThree;
    Drawable taskFour;
    @Override
    public void init() {
        // Created here so that the adapter built in initEvent wraps this same list instance.
        tlist = new ArrayList<>();

    }

    @Override
    public void initView() {
        // The bound view fields are used in initEvent, so this layout has to be in place before
        // that runs.
        setContentView(R.layout.activity_sociaty_task);
    }

    @Override
    public void initEvent() {
        context = this;
        rong_singlechat_name.setText("任务");
        // The avatar URL and name are read from SociatyUtil's values for this context, not from
        // the task response.
        imageSoso(SociatyUtil.getInstance().getCstarhead(context));
        sociaty_task_tvname.setText(SociatyUtil.getInstance().getCstarname(context));

        waternormal = getResources().getDrawable(R.mipmap.sociaty_task_water);
        waterno = getResources().getDrawable(R.mipmap.sociaty_task_waterno);
        weedingnormal = getResources().getDrawable(R.mipmap.sociaty_task_cao);
        weedingno = getResources().getDrawable(R.mipmap.sociaty_task_caono);
        manunormal = getResources().getDrawable(R.mipmap.sociaty_task_huafei);
        manuno = getResources().getDrawable(R.mipmap.sociaty_task_huafeino);
        getnormal = getResources().getDrawable(R.mipmap.sociaty_task_shouhuo);
        getno = getResources().getDrawable(R.mipmap.sociaty_task_shouhuono);


        taskOne = getResources().getDrawable(R.mipmap.sociaty_task_progress1);
        taskTwo = getResources().getDrawable(R.mipmap.sociaty_task_progress2);
        taskThree = getResources().getDrawable(R.mipmap.sociaty_task_progress3);
        taskFour = getResources().getDrawable(R.mipmap.sociaty_task_progress4);


        // The adapter is given tlist itself, so refQuery only needs to call notifyDataSetChanged
        // after showData refills it.
        sociatyTaskRecordAdapter = new SociatyTaskRecordAdapter(context,tlist);
        sociaty_task_record.setAdapter(sociatyTaskRecordAdapter);


        // Each presenter reports to its own inner callback class. The four action callbacks all
        // end by calling sociatyTaskPresenter again.
        sociatyTaskPresenter = new SociatyTaskPresenter(new SociatyTaskRequest());
        sociatyTaskWaterPresenter = new SociatyTaskWaterPresenter(new SociatyWaterRequest());
        sociatyTaskWeedingPresenter = new SociatyTaskWeedingPresenter(new SociatyWeedingRequest());
        sociatyTaskManuPresenter = new SociatyTaskManuPresenter(new SociatyManuRequest());
        sociatyTaskRewardPresenter = new SociatyTaskRewardPresenter(new SociatyRewardRequest());

        // This is the first state request. Until it answers, refQuery has not run, so the icons,
        // texts and progress stay as the layout defines them.
        sociatyTaskPresenter.receiveData(1,UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context),"3");


    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_task_water, R.id.sociaty_task_weeding, R.id.sociaty_task_more, R.id.sociaty_task_reward, R.id.sociaty_task_manuring})
    public void onClick(View view) {
        // The flags come from the last state response, so before the first one arrives they are
        // all false and any action tap sends its request.
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_task_water:
                if(!iswater){
                    sociatyTaskWaterPresenter.receiveData(1,UserUtil.getUid(),SociatyUtil.getInstance().getCsociatyid(context));
                }else{
                    Toast.makeText(this,"已经浇过水啦!",Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.sociaty_task_weeding:
                if(!isweeding){
                    sociatyTaskWeedingPresenter.receiveData(1,UserUtil.getUid(),SociatyUtil.getInstance().getCsociatyid(context));
                }else{
                    Toast.makeText(this,"已经除过草啦!",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.sociaty_task_manuring:
                if(!ismanu){
                    sociatyTaskManuPresenter.receiveData(1,UserUtil.getUid(),SociatyUtil.getInstance().getCsociatyid(context));
                }else{
                    Toast.makeText(this,"已经施肥啦!",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.sociaty_task_reward:
                if(!isget){
                    sociatyTaskRewardPresenter.receiveData(1,UserUtil.getUid(),SociatyUtil.getInstance().getCsociatyid(context));
                }else{
                    Toast.makeText(this,"已经收取过啦!",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.sociaty_task_more:
                // Opens the full task list only when the last response contained at least one
                // task.
                if(tlist != null && tlist.size() > 0){
                    Intent intent = new Intent(this,SociatyTaskListActivity.class);
                    startActivity(intent);
                }

                break;

        }
    }

    private void imageSoso(String url){
        // Skips loading when the URL is empty, is the literal text "null", or the avatar view is
        // not bound. Otherwise the image is loaded with circular cropping.
        if (!TextUtils.isEmpty(url)&&!url.equals("null")&&sociaty_task_name != null) {
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isCircle(true).build();
            ImageLoaderPresenter.getInstance(context).load(url, sociaty_task_name, imageLoaderBean);

        }
    }

    private void refQuery(){
        // Runs after every state response. It refreshes the record list first, then derives every
        // icon, visibility and progress value from the flags and exp.
        sociatyTaskRecordAdapter.notifyDataSetChanged();
        if(!iswater){
            sociaty_task_water.setCompoundDrawablesWithIntrinsicBounds(null,waternormal,null,null);
        }else{
            sociaty_task_water.setCompoundDrawablesWithIntrinsicBounds(null,waterno,null,null);
        }
        if(!isweeding){
            sociaty_task_weeding.setCompoundDrawablesWithIntrinsicBounds(null,weedingnormal,null,null);
        }else{
            sociaty_task_weeding.setCompoundDrawablesWithIntrinsicBounds(null,weedingno,null,null);
        }
        if(!ismanu){
            sociaty_task_manuring.setCompoundDrawablesWithIntrinsicBounds(null,manunormal,null,null);
        }else{
            sociaty_task_manuring.setCompoundDrawablesWithIntrinsicBounds(null,manuno,null,null);
        }

        // growth stages: 0-2000, 2000-7000, 7000-17000, mature from 17000
        if(exp >=17000){
            // At 17000 or more the tips text and progress are fixed at 10000/10000 and 100,
            // whatever the surplus. Only the reward button stays visible.
            sociaty_task_seekbartips.setText("10000/10000");
            sociaty_task_reward.setVisibility(View.VISIBLE);
            sociaty_task_water.setVisibility(View.GONE);
            sociaty_task_weeding.setVisibility(View.GONE);
            sociaty_task_manuring.setVisibility(View.GONE);
            if(!isget){
                sociaty_task_reward.setCompoundDrawablesWithIntrinsicBounds(null,getnormal,null,null);
            }else{
                sociaty_task_reward.setCompoundDrawablesWithIntrinsicBounds(null,getno,null,null);
            }
            sociaty_task_curtext.setCompoundDrawablesWithIntrinsicBounds(null,taskFour,null,null);
            sociaty_task_curtext.setText("现阶段：成熟期");
            // setProgress(int, boolean), which animates the change, exists from API 24 on. Older
            // versions jump straight to the value.
            if (Build.VERSION.SDK_INT >= 24) {
                seekBar.setProgress(100, true);
            } else {
                seekBar.setProgress(100);
            }

        }else{
            // Below the mature threshold the reward button is hidden, so only the care buttons can
            // be used.
            sociaty_task_reward.setVisibility(View.GONE);
            // The branches are tested as below 2000, then above 7000, then at least 2000. So exp
            // of exactly 7000 falls into the last branch and shows 5000/5000 with progress 100.
            if(exp < 2000){
                sociaty_task_curtext.setCompoundDrawablesWithIntrinsicBounds(null,taskOne,null,null);
                sociaty_task_curtext.setText("现阶段：幼苗期");

                sociaty_task_seekbartips.setText(exp+"/2000");
                // The cast to int truncates. For example, exp 1500 gives 75, and exp 1999 gives
                // 99.95, which is shown as 99.
                float fexp = ((float)exp/2000f)*100;
                if (Build.VERSION.SDK_INT >= 24) {
                    seekBar.setProgress((int)fexp, true);
                } else {
                    seekBar.setProgress((int)fexp);
                }
            }else if(exp > 7000){
                sociaty_task_curtext.setCompoundDrawablesWithIntrinsicBounds(null,taskThree,null,null);
                sociaty_task_curtext.setText("现阶段：抽穗期");
                // Progress is measured from 7000 over a span of 10000. For example, exp 12000
                // shows 5000/10000 with progress 50.
                sociaty_task_seekbartips.setText((exp-7000)+"/10000");
                float fexp = ((float)(exp-7000)/10000f)*100;
                if (Build.VERSION.SDK_INT >= 24) {
                    seekBar.setProgress((int)fexp, true);
                } else {
                    seekBar.setProgress((int)fexp);
                }
            }else if(exp >= 2000){
                sociaty_task_curtext.setCompoundDrawablesWithIntrinsicBounds(null,taskTwo,null,null);
                sociaty_task_curtext.setText("现阶段：分蘖期");
                // Progress is measured from 2000 over a span of 5000. For example, exp 4500 shows
                // 2500/5000 with progress 50.
                sociaty_task_seekbartips.setText((exp-2000)+"/5000");
                float fexp = ((float)(exp-2000)/5000f)*100;
                if (Build.VERSION.SDK_INT >= 24) {
                    seekBar.setProgress((int)fexp, true);
                } else {
                    seekBar.setProgress((int)fexp);
                }
            }

        }


    }
    /**
     * Receives the full task state. It overwrites all four flags and exp on every response, so no
     * local change survives a reload.
     */
    class SociatyTaskRequest implements UniversalView<SociatyTaskBean.DataBean>{

        @Override
        public void showData(int action, SociatyTaskBean.DataBean data) {
            MyLog.e(TAG,"sociatycreaterequest data====" + data);
            iswater = data.is_water();
            isweeding = data.is_weed();
            ismanu = data.is_manured();
            isget = data.is_accept();
            exp = data.getExp();
            MyLog.e(TAG,"isget=" + isget);

            // Clearing the existing list, rather than assigning a new one, keeps the adapter's
            // reference valid.
            if(tlist == null){
                tlist = new ArrayList<>();
            }else if(tlist != null && tlist.size() > 0){
                tlist.clear();
            }

            // A null or empty task list leaves tlist empty, and the more button then does nothing.
            if(data.getTasks() != null && data.getTasks().size() > 0){
                tlist.addAll(data.getTasks());
            }

            // The UI is refreshed only after the fields and the list have all been updated.
            refQuery();

        }

        @Override
        public void showError(String e) {
            MyLog.e(TAG,"sociatycreaterequest error====" + e);
            // The error text is shown as is. The fields keep their previous values, so the user
            // can tap again to retry.
            Toast.makeText(SociatyTaskActivity.this,e,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for the water action. On success it does not set iswater itself but requests the
     * state again, and that response sets the flag and exp.
     */
    class SociatyWaterRequest implements UniversalView<String>{

        @Override
        public void showData(int action, String data) {
            MyLog.e(TAG,"sociatycreaterequest data====" + data);
            Toast.makeText(context,"浇水成功",Toast.LENGTH_LONG).show();
            sociatyTaskPresenter.receiveData(1, UserUtil.getUid(),
                    SociatyUtil.getInstance().getCsociatyid(context),"3");
        }

        @Override
        public void showError(String e) {
            MyLog.e(TAG,"sociatycreaterequest error====" + e);
            Toast.makeText(SociatyTaskActivity.this,e,Toast.LENGTH_SHORT).show();
        }
    }

    class SociatyWeedingRequest implements UniversalView<String>{

        @Override
        public void showData(int action, String data) {
            MyLog.e(TAG,"sociatycreaterequest data====" + data);
            Toast.makeText(context,"除草成功",Toast.LENGTH_LONG).show();
            sociatyTaskPresenter.receiveData(1, UserUtil.getUid(),
                    SociatyUtil.getInstance().getCsociatyid(context),"3");
        }

        @Override
        public void showError(String e) {
            MyLog.e(TAG,"sociatycreaterequest error====" + e);
            Toast.makeText(SociatyTaskActivity.this,e,Toast.LENGTH_SHORT).show();
        }
    }

    class SociatyManuRequest implements UniversalView<String>{

        @Override
        public void showData(int action, String data) {
            MyLog.e(TAG,"sociatycreaterequest data====" + data);
            Toast.makeText(context,"施肥成功",Toast.LENGTH_LONG).show();
            sociatyTaskPresenter.receiveData(1, UserUtil.getUid(),
                    SociatyUtil.getInstance().getCsociatyid(context),"3");
        }

        @Override
        public void showError(String e) {
            MyLog.e(TAG,"sociatycreaterequest error====" + e);
            Toast.makeText(SociatyTaskActivity.this,e,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for the reward action. On success it shows the greyed icon at once, before the
     * reload comes back and sets isget.
     */
    class SociatyRewardRequest implements UniversalView<String>{

        @Override
        public void showData(int action, String data) {
            Toast.makeText(context,"收获成功",Toast.LENGTH_LONG).show();
            sociaty_task_reward.setCompoundDrawablesWithIntrinsicBounds(null,getno,null,null);
            sociatyTaskPresenter.receiveData(1, UserUtil.getUid(),
                    SociatyUtil.getInstance().getCsociatyid(context),"3");

        }

        @Override
        public void showError(String e) {
            MyLog.e(TAG,"sociatycreaterequest error====" + e);
            Toast.makeText(SociatyTaskActivity.this,e,Toast.LENGTH_SHORT).show();
        }
    }
}

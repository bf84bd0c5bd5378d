/*
 * Acts as the launch screen: init reads the type and id query parameters from the URI that opened
 * the app, and initEvent then sets the analytics channel, checks external storage and starts
 * ShowActivity. The type and id values are forwarded only when both are present, so init must have
 * run before initEvent. This activity finishes itself right after starting ShowActivity.
 */
package com.pelvano.fans.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meituan.android.walle.WalleChannelReader;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.ChannelUtil;
import com.umeng.analytics.AnalyticsConfig;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.pelvano.fans.MyApplication;
import com.pelvano.fans.R;
import com.pelvano.fans.utils.PhotoAddPicSaveToLocalUtil;

/**
 * @describe :欢迎页（跳转到ShowActivity）
 */
public class WelcomeActivity extends BaseGeneralActivity {
    private MyApplication myApp;
    /**
     * Filled only when the launch intent carries a data URI, and left null when the app is opened
     * without one.
     */
    private String type;
    private String id;

    @Override
    public void initView() {
        setContentView(R.layout.vdo_content_show);
    }

    @Override
    public void init() {
        Log.d("H5WakeUp", "APP OnCreated");
        // getData() is null for a launch without a link, so type and id stay unset.
        Uri uri = getIntent().getData();
        if(uri != null){
            type = uri.getQueryParameter("type");
            id = uri.getQueryParameter("id");

            Log.d("H5WakeUp", "H5唤醒：type="+type+",id="+id);
        }
    }

    @Override
    public void initEvent() {
        //1、友盟渠道的几种方法
        channelMethod();
        //2、检查sd
        filesoso();
        //3、正常跳转
        Boolean oneLaunc = (Boolean) SharedPreferencesUtil.getParam(WelcomeActivity.this, "isFirstStartApp", "isfirst", true);

            Intent intent = new Intent(WelcomeActivity.this,ShowActivity.class);
            // Both values must be non-empty, so a link such as "?type=video" with no id forwards
            // nothing.
            if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)){
                intent.putExtra("h5_type",type);
                intent.putExtra("h5_id",id);
            }
            startActivity(intent);

            // Finishing here means pressing back in ShowActivity does not return to this screen.
            finishNoAnimation();

    }

    private void filesoso() {
        // Only the exact MEDIA_MOUNTED state counts as present, so read-only or missing storage
        // shows the toast.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (!sdCardExist) {
            Toast.makeText(WelcomeActivity.this, "未找到SD存储卡,可能影响某些功能的使用", Toast.LENGTH_SHORT).show();
        } else {
            PhotoAddPicSaveToLocalUtil.createDir(); //创建存储目录
        }
    }

    //------------------------------------------------------友盟渠道的几种方法(作比较)------------------------------------------------
    private void channelMethod() {
        //第一种
        String channel_python = WalleChannelReader.getChannel(getApplicationContext());
        // Only a non-empty channel read by WalleChannelReader overrides the channel used by
        // AnalyticsConfig.
        if (!TextUtils.isEmpty(channel_python)) {
            Log.d("lrmChannel", "python中从META-INF读取到的渠道为 " + channel_python + ",准备用代码方式设置到umeng");
            AnalyticsConfig.setChannel(channel_python);
        }
        //第二种
        try {
            // The second and third reads only log their values for comparison, and a
            // RuntimeException is caught so a failed read cannot stop the launch.
            String qudao_channel = ChannelUtil.getUmengChannel(this);
            Log.d("lrmChannel", "manifest中设置的umeng channel=" + qudao_channel);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        //第三种
        try {
            String qudao_channel = AnalyticsConfig.getChannel(this);
            Log.d("lrmChannel", "从代码中获取出来的umeng channel=" + qudao_channel);   //此方法获取的channel是统计的"友盟渠道"
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}

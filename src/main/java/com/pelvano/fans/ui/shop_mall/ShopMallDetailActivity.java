package com.pelvano.fans.ui.shop_mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.eltera.lib_base.base_widght.NoScrollViewPager;
import com.eltera.lib_base.base_widght.sticky.OnStickyTitleClickListener;
import com.eltera.lib_base.base_widght.sticky.SimpleViewPagerIndicator;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentStatePagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShopMallDetailBean;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallDetailPresenter;
import com.pelvano.fans.ui.base.PhotoViewActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.TimeChangePatchUtil;
import com.pelvano.fans.widget.InfiniteindicatorImageLoader;
import com.pelvano.fans.widget.StickyNavLayoutFans;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ShopMallDetailActivity extends BaseGeneralActivity implements
        UniversalView<ShopMallDetailBean.DataBean>, CountDownTimer.OnCountDownListenerSupplement
{
    @Bind(R.id.infinite_anim_circle)
    InfiniteIndicator infiniteAnimCircle;//轮播条
    @Bind(R.id.tv_name)
    TextView tvName;//简介
    @Bind(R.id.process_bar)
    ProgressBar processBar;//进度条
    @Bind(R.id.tv_process)
    TextView tvProcess;//进度
    @Bind(R.id.tv_end_time)
    TextView tv_endTime;//结束时间
    @Bind(R.id.view_header)
    LinearLayout viewHeader;//顶部整块视图（用于测量其高度）
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;//吸顶布局的顶部视图
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator Indicator;//吸顶的标签指示器
    @Bind(R.id.id_stickynavlayout_viewpager)
    NoScrollViewPager Viewpager;//详情内容页
    @Bind(R.id.stickynavlayout)
    StickyNavLayoutFans stickynavlayout;//顶层滚动视图
    @Bind(R.id.vg_kefu)
    LinearLayout vgKefu;//客服按钮
    @Bind(R.id.tv_shopping_cart)
    TextView tvShoppingCart;//购物车按钮
    @Bind(R.id.tv_buy)
    TextView tvBuy;//购买按钮
    @Bind(R.id.layout_title)
    TextView layoutTitle;//标题
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;//标题栏
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;//返回按钮
    @Bind(R.id.layout_title_left_gray_bg)
    ImageView layoutTitleLeftGrayBg;//返回按钮(未吸顶)
    @Bind(R.id.layout_title_right)
    ViewGroup layoutTitleRight;//标题栏右侧
    @Bind(R.id.tv_price_single)
    TextView tvPriceSingle;//价格
    @Bind(R.id.tv_price_kuaidi)
    TextView tvPriceKuaidi;//快递
    @Bind(R.id.tv_kucun)
    TextView tvKucun;//库存
    @Bind(R.id.tv_time)
    TextView tv_time;//预计发货时间
    @Bind(R.id.tv_target_already)
    TextView tv_target_already;//目标与已抢购数量
    @Bind(R.id.vg_progress)
    ViewGroup vg_progress;//进度
    @Bind(R.id.imv_car)
    ImageView imvCar;//购物车
    @Bind(R.id.imv_car_gray)
    ImageView imvCarGray;//购物车(未吸顶)
    @Bind(R.id.vg_car)
    RelativeLayout vgCar;//购物车按钮
    @Bind(R.id.imv_more)
    ImageView imvMore;//更多
    @Bind(R.id.imv_more_gray)
    ImageView imvMoreGray;//更多(未吸顶)
    @Bind(R.id.vg_more)
    RelativeLayout vgMore;//更多按钮
    private TextView tv_pop_message;
    private String[] mTitles = {"图文详情", "参数规格", "购买须知"};
    private final int NUM_MAINFRAGMENT = 3;
    private List<Fragment> list_fragment = new ArrayList<>();
    private FragmentStatePagerAdapter fragmentPagerAdapter;
    private ArrayList<Page> list_lunbo =new ArrayList();
    private PopupWindow popupWindow;
    private String messageId = "";//当前商品的id
    private ShopMallDetailBean.DataBean bean;//bean
    private ShopMallDetailPresenter detailPresenter;
    private CountDownTimer countDownTimer;//倒计时工具类
    private boolean isFinished = false;//是否已经结束

    private int unreadnum_private=0;//私聊未读数
    private int unreadnum_group=0;//群聊未读数

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_shopmall_detail);
    }

    @Override
    public void init()
    {
        layoutTitle.setText("");
        //设置滚动监听
        stickynavlayout.setOnScrollListener(new StickyNavLayoutFans.OnScrollListener() {
            @Override
            public void onScroll(int x, int y)
            {
                Log.d("lrm","$$$$$$onScroll() called with: " + " x = [" + x + "], y = [" + y + "]");
                //计算头部占比
                Log.d("lrm","top="+y+",header="+viewHeader.getHeight()+",title="+viewRootTitle.getHeight());
                if(y<=viewHeader.getHeight()-viewRootTitle.getHeight())//说明还没到头部
                {
                    //如果头部未显示完则进行头部渐变
                    float size=y/(float) (viewHeader.getHeight()-viewRootTitle.getHeight());
                    Log.d("lrm","size="+size);
                    viewRootTitle.setAlpha(size);
                    layoutTitleLeftGrayBg.setAlpha(1-size);
                    imvCarGray.setAlpha(1-size);
                    imvMoreGray.setAlpha(1-size);
                }
                else//说明已经到头部了
                {
                    if(viewRootTitle.getAlpha()!=1)
                    {
                        viewRootTitle.setAlpha(1);
                    }
                    if(layoutTitleLeftGrayBg.getAlpha()!=1)
                    {
                        layoutTitleLeftGrayBg.setAlpha(0);
                    }
                    if(imvCarGray.getAlpha()!=1)
                    {
                        imvCarGray.setAlpha(0);
                    }
                    if(imvMoreGray.getAlpha()!=1)
                    {
                        imvMoreGray.setAlpha(0);
                    }
                }
            }
        });
        viewRootTitle.setAlpha(0);
        checkOkButton(false);
    }

    @Override
    public void initEvent()
    {
        messageId =getIntent().getStringExtra("intent_product_id");
        detailPresenter=new ShopMallDetailPresenter(this);
        initViewpager();
        executeGetMessageDetail();
        if(Viewpager!=null)
        {
            Viewpager.setCurrentItem(0);
        }
        //融云相关
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i)
            {
                unreadnum_private=i;
                changeMoreButton();
            }
        }, Conversation.ConversationType.PRIVATE);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver()
        {
            @Override
            public void onCountChanged(int i)
            {
                unreadnum_group=i;
                changeMoreButton();
            }
        },Conversation.ConversationType.GROUP);
    }

    //改变消息按钮状态
    private void changeMoreButton()
    {
        if(imvMore!=null && imvMoreGray!=null)
        {
            MyLog.d("base_net","未读消息:private="+unreadnum_private+",group="+unreadnum_group);
            if((unreadnum_private +unreadnum_group)>0)//有未读消息
            {
                imvMore.setImageResource(R.drawable.shopmall_more_point);
                imvMoreGray.setImageResource(R.drawable.shopmall_more_point_gray);
            }
            else//无未读消息
            {
                imvMore.setImageResource(R.drawable.shopmall_more);
                imvMoreGray.setImageResource(R.drawable.shopmall_more_gray);
            }
            if(tv_pop_message!=null)
            {
                if((unreadnum_private+ unreadnum_group)>0)//有未读消息
                {
                    //修改组件左侧的图片
                    Drawable img_off = getResources().getDrawable(R.drawable.shopmall_message_point);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    tv_pop_message .setCompoundDrawables(img_off, null, null, null);
                }
                else//无未读消息
                {
                    //修改组件左侧的图片
                    Drawable img_off = getResources().getDrawable(R.drawable.shopmall_message);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    tv_pop_message .setCompoundDrawables(img_off, null, null, null);
                }
            }
        }
    }

    //设置并联动vp于指示器
    private void initViewpager()
    {
        Indicator.setTitles(mTitles);
        Indicator.setListener(new OnStickyTitleClickListener() {
            @Override
            public void click(int position)
            {
                Viewpager.setCurrentItem(position, false);
            }
        });
        Viewpager.setScrollble(true);
        Viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Indicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //接收到内容之后加载fragment模块
    private void initEvents(String chanpincanshu,String goumaixuzhi,String fuwenben)
    {
        //设置各个步骤的fragment
        list_fragment.clear();
        list_fragment.add(ShopMallDetailPicFragment.newInstance(fuwenben));//设置图文详情
        list_fragment.add(ShopMallDetailParamFragment.newInstance(chanpincanshu));//设置参数规格
        list_fragment.add(ShopMallDetailNeedToKnowFragment.newInstance(goumaixuzhi));//购买须知
        fragmentPagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), null, list_fragment);
        Viewpager.setAdapter(fragmentPagerAdapter);
        Viewpager.setOffscreenPageLimit(NUM_MAINFRAGMENT);
    }

    /**
     执行获取详细具体内容网络请求的操作
     */
    private void executeGetMessageDetail()
    {
        try
        {
            //如果网络未连接
            if(!NetCheckUtil.isNetworkConnected(this))
            {
                Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                return;
            }
            if(StringUtils.isEmpty(messageId))//判断id是否合法
            {
                Toast.makeText(this,"id错误，请返回重试",Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        detailPresenter.receiveData(1,messageId);
    }

    private void showLunbo(final ArrayList<String> listPic)
    {
        if(listPic==null || listPic.size()==0)
        {
            return;
        }
        //重新调整底部轮播条的高度
        try
        {
            infiniteAnimCircle.setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getWidth()));
            stickynavlayout.getTopViewHeight();
            stickynavlayout.scrollTo(0,0);
        } catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        //设置轮播条
        list_lunbo.clear();
        for (int i=0;i<listPic.size();i++)
        {
            String url=listPic.get(i);
            list_lunbo.add(new Page(""+i, url, new OnPageClickListener() {
                @Override
                public void onPageClick(int position, Page page)
                {
                    //点击查看具体图片操作
                    Intent intent = new Intent(ShopMallDetailActivity.this,PhotoViewActivity.class);
                    intent.putStringArrayListExtra("urlsOrPaths", listPic);
                    intent.putExtra("pos", position);
                    startActivity(intent);
                }
            }));
        }
        infiniteAnimCircle.setImageLoader(new InfiniteindicatorImageLoader());
        infiniteAnimCircle.addPages(list_lunbo);
        infiniteAnimCircle.setPosition(InfiniteIndicator.IndicatorPosition.Center_Bottom);
    }

    //加载简介
    private void showContent(ShopMallDetailBean.DataBean.ProductBean productBean)
    {
        if(productBean!=null)
        {
            tvName.setText(productBean.getTitle());
            tvPriceSingle.setText(""+productBean.getPrice());
            tvKucun.setText("剩余库存："+productBean.getSurplus_num());
            tvPriceKuaidi.setText("快递：¥"+productBean.getPostage_fee());
            //时间
            String sendTime = productBean.getSend_at();
            try
            {
                sendTime= sendTime.split(" ")[0];
                sendTime= TimeChangeUtil.getMonthFromOneDate(sendTime)+"月"+
                        TimeChangeUtil.getDayFromOneDate(sendTime)+"日";
            } catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            tv_time.setText("若目标达到，预计"+sendTime+"发货");
            //目标
            int funding_target=productBean.getFunding_num();
            int selled_target=productBean.getPaid_num();
            tv_target_already.setText("目标"+funding_target+"件，已抢购"+selled_target+"件");
            //计算进度
            if(funding_target>=0 && selled_target>=0)
            {
                double funding=funding_target,selled=selled_target;
                try
                {
                    double progress_d;
                    if(funding==0)
                    {
                        progress_d=0;
                    }
                    else
                    {
                        progress_d = (selled/funding)*100;
                    }
                    String progress_s=com.pelvano.fans.utils.StringUtils.multiplyKeep2Decimal(progress_d);
                    tvProcess.setText(progress_s+"%");
                    processBar.setProgress(progress_d>100 ? 100 : (int) progress_d);//设置进度条
                    if(selled==0)
                    {
                        vg_progress.setVisibility(View.GONE);
                    }
                    else
                    {
                        vg_progress.setVisibility(View.VISIBLE);
                    }
                } catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
            }
            //根据情况开启倒计时
            try
            {
                String endAt = productBean.getEnd_at();
                if(StringUtils.isNotEmpty(endAt))
                {
                    long current = System.currentTimeMillis();
                    long endLong = TimeChangePatchUtil.Date2MillionSeconds(endAt);//结束时间
                    long countDownNumber = (endLong - current);//毫秒数
                    if(countDownNumber>0)
                    {
                        countDownNumber/=1000;
                        if(countDownTimer!=null)
                        {
                            countDownTimer.stop();
                            countDownTimer=null;
                        }
                        countDownTimer=new CountDownTimer(countDownNumber,1,this);
                        countDownTimer.start();
                        updateCountDownTime(countDownNumber,false);
                    }
                    else
                    {
                        if(countDownTimer!=null)
                        {
                            countDownTimer.stop();
                            countDownTimer=null;
                        }
                        updateCountDownTime(0,true);
                    }
                }
            } catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(countDownTimer!=null)
        {
            countDownTimer.stop();
            countDownTimer=null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @OnClick({R.id.layout_title_left, R.id.vg_car, R.id.vg_kefu, R.id.tv_shopping_cart, R.id.tv_buy,R.id.vg_more})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.layout_title_left://返回
                finishAndAnimation();
                break;
            case R.id.vg_car://购物车
                Intent in_car=new Intent(ShopMallDetailActivity.this,ShopCartActivity.class);
                startActivity(in_car);
                break;
            case R.id.vg_more://更多
                showPopupWindow(layoutTitleLeft);
                break;
            case R.id.vg_kefu:// 客服
                try
                {
                    if(RongIM.getInstance()!=null)
                    {
                        RongIM.getInstance().startPrivateChat(this,"965","饭米粒小秘书");
                    }
                } catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shopping_cart://加入购物车
                if(bean!=null)
                {
                    if(isFinished)
                    {
                        UIUtils.showToastSafe("已结束，无法购买");
                        return;
                    }
                    Intent in_category=new Intent(ShopMallDetailActivity.this, ShopMallCategoryActivity.class);
                    in_category.putExtra("category",bean.getProperties());
                    in_category.putExtra("rule",bean.getRule());
                    in_category.putExtra("status",1);
                    if(bean.getProduct()!=null)
                    {
                        in_category.putExtra("name",bean.getProduct().getTitle());
                        in_category.putExtra("pic",bean.getProduct().getShow_pic());
                        in_category.putExtra("price",""+bean.getProduct().getPrice());
                    }
                    startActivityBottomAnim(in_category);
                }
                break;
            case R.id.tv_buy://立即购买
                if(bean!=null)
                {
                    if(isFinished)
                    {
                        UIUtils.showToastSafe("已结束，无法购买");
                        return;
                    }
                    Intent in_category=new Intent(ShopMallDetailActivity.this, ShopMallCategoryActivity.class);
                    in_category.putExtra("category",bean.getProperties());
                    in_category.putExtra("rule",bean.getRule());
                    in_category.putExtra("status",2);
                    if(bean.getProduct()!=null)
                    {
                        in_category.putExtra("name",bean.getProduct().getTitle());
                        in_category.putExtra("pic",bean.getProduct().getShow_pic());
                        in_category.putExtra("price",""+bean.getProduct().getPrice());
                    }
                    startActivityBottomAnim(in_category);
                }
                break;
        }
    }

    @Override
    public void showData(int page, ShopMallDetailBean.DataBean data)
    {
        bean=data;
        checkOkButton(true);
        ShopMallDetailBean.DataBean.ProductBean productBean=bean.getProduct();
        if(productBean!=null)
        {
            showLunbo(productBean.getPics());//显示轮播
            showContent(productBean);//显示简介
            initEvents(productBean.getNorms(),productBean.getNotice(),productBean.getDirection());//文字部分内容
        }
    }

    @Override
    public void showError(String error)
    {
        netRequestError(error, false);
    }

    /**
     展示pop视图
     */
    private void showPopupWindow(View parent)
    {
        if (popupWindow == null)
        {
            LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mLayoutInflater.inflate(R.layout.layout_shopmall_detail_morepopwindow, null);

            ViewGroup vg_share = (ViewGroup) view.findViewById(R.id.vg_share);
            ViewGroup vg_message = (ViewGroup) view.findViewById(R.id.vg_message);
            tv_pop_message = (TextView) view.findViewById(R.id.tv_pop_message);

            PopOnClickListener listener = new PopOnClickListener();
            vg_share.setOnClickListener(listener);
            vg_message.setOnClickListener(listener);

            popupWindow = new PopupWindow(view, UIUtils.dip2px(100),UIUtils.dip2px(99)+1);
        }

        //使其聚集,要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /**
         在 parent 视图下方显示，xOff, yOff 为偏移量
         */
        popupWindow.showAsDropDown(parent, ScreenUtil.getScreenWidth(this)-UIUtils.dip2px(6)-popupWindow.getWidth(), 0);
        changeMoreButton();
    }

    /**
     取消popwindow
     */
    private void popwindowDismiss()
    {
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }

    class PopOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.vg_share://分享
                    popwindowDismiss();
                    Intent in =new Intent(ShopMallDetailActivity.this,ShareDialogActivity.class);
                    in.putExtra("title", getResources().getString(R.string.app_name));//标题
                    if(bean!=null && bean.getProduct()!=null && StringUtils.isNotEmpty(bean.getProduct().getShare_desc()))
                    {
                        in.putExtra("content", bean.getProduct().getShare_desc());//分享的内容
                    }
                    else
                    {
                        in.putExtra("content", "我在这里获得了好多爱豆资讯！快来看看你的爱豆吧~");//分享的内容
                    }
                    if(bean!=null && bean.getProduct()!=null && StringUtils.isNotEmpty(bean.getProduct().getUrl()))
                    {
                        in.putExtra("share_url", bean.getProduct().getUrl());//分享链接
                    }
                    else
                    {
                        in.putExtra("share_url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelvano.fans");//分享链接
                    }
                    in.putExtra("imageUrl","");//分享图片
                    startActivityBottomAnim(in);
                    break;
                case R.id.vg_message://消息
                    popwindowDismiss();
                    Intent in_message = new Intent(ShopMallDetailActivity.this,MessageActivity.class);
                    startActivity(in_message);
                    break;
            }
        }
    }

    @Override
    public void onCountDownTick(long secondUntilFinished)
    {
        MyLog.d("正在倒计时，剩余时间:"+secondUntilFinished);
        updateCountDownTime(secondUntilFinished,false);
    }

    @Override
    public void onCountDownFinish()
    {
        MyLog.d("倒计时结束");
        updateCountDownTime(0,true);
    }

    @Override
    public void onCountDownCancel()
    {
        MyLog.d("倒计时取消");
        updateCountDownTime(0,false);
    }

    @Override
    public void onCountDownStart()
    {
        MyLog.d("倒计时开始");
    }

    //修改倒计时
    synchronized private void updateCountDownTime(long secondUntilFinished, boolean isFinished)
    {
        this.isFinished = isFinished;
        if(isFinished)
        {
            tv_endTime.setText("已结束");
            checkOkButton(false);
        }
        else
        {
            try
            {
                tv_endTime.setText("距结束" + MillisecondToLengthUtilsPatch.getStrTimeFromDay(secondUntilFinished * 1000));
            } catch (RuntimeException e)
            {
                e.printStackTrace();
            }

        }
    }

    //检查ok按钮
    private void checkOkButton(boolean clickable)
    {
        if(clickable)
        {
            tvShoppingCart.setBackgroundColor(Color.parseColor("#fe7642"));
            tvBuy.setBackgroundColor(Color.parseColor("#fc4e57"));
        }
        else
        {
            tvShoppingCart.setBackgroundColor(Color.parseColor("#cccccc"));
            tvBuy.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }
}

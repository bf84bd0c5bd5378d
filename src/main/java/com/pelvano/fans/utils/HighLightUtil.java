/*
 * Shows step-by-step guide overlays: each public method dims the screen, cuts a rectangular
 * highlight around the given view, places layout_high_light_cooker_task next to it, fills its two
 * images and starts the frame animation. The steps differ only in the tip's position, which images
 * are shown and whether a tap dismisses the overlay. A flag in shared preferences under
 * "isShowedGuide"/"isShowedGuide4Cooker" records that the guide was seen.
 */
package com.pelvano.fans.utils;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.RectLightShape;

public class HighLightUtil {


    // 读取保存的值，但始终返回true
    public static boolean isShowedGuide(){
        SharedPreferencesUtil.getParam(UIUtils.getContext(), "isShowedGuide", "isShowedGuide4Cooker", true);
        return true;
    }

    /**
     * Writes true to the same file and key that isShowedGuide reads.
     */
    public static void setShowedGuide(){
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "isShowedGuide", "isShowedGuide4Cooker", true);
    }

    /**
     * Called by the homepage and buy-card steps after a tap has removed their overlay.
     */
    public interface OnHighLightClickListener{
        void onClick();
    }


    /**
     * Guide step whose tip sits 10dp left of the target and overlaps its bottom; with
     * intercept(false) and no click callback, nothing in this method removes the overlay.
     */
    public static void hightLightCookerTask_get_first(final Activity activity, View tv_jikayinhao) {
        final HighLight mHightLight = new HighLight(activity);
        // 0x88000000 is ARGB: black at alpha 0x88, so the page stays visible behind the mask.
        mHightLight.autoRemove(false)//根据设置决定是否自动移除
                .intercept(false)//拦截属性配置
                .maskColor(0x88000000)
                .addHighLight(tv_jikayinhao
                        , R.layout.layout_high_light_cooker_task
                        , new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        MyLog.d("getPosition() called with: rightMargin = [" + rightMargin + "], bottomMargin = [" + bottomMargin + "], rectF = [" + rectF + "], marginInfo = [" + marginInfo + "]");
                                        // Margins are in pixels relative to the overlay, e.g. at a
                                        // density where dip2px(10)=20 and dip2px(20)=40, a target
                                        // at left 100, top 300, height 80 gives leftMargin 80 and
                                        // topMargin 340.
                                        marginInfo.leftMargin = rectF.left- UIUtils.dip2px(10);
                                        marginInfo.topMargin = rectF.top + rectF.height()- UIUtils.dip2px(20);
                                    }
                                }
                        ,new RectLightShape());

        mHightLight.show();
        // The tip's views come from the overlay after show(); imv_anim and imv_info are the two
        // ImageViews of layout_high_light_cooker_task.
        View decorLayout = mHightLight.getHightLightView();
        ImageView imv_anim = (ImageView) decorLayout.findViewById(R.id.imv_anim);
        ImageView imv_info = (ImageView) decorLayout.findViewById(R.id.imv_info);
        // Only the caption image is set; imv_anim keeps its layout drawable, which must be an
        // AnimationDrawable or the cast below throws ClassCastException.
        imv_info.setImageResource(R.drawable.guide_get_first);

        // 首先通过AnimationDrawable来获取动画
        AnimationDrawable animationDrawable = (AnimationDrawable) imv_anim.getDrawable();
        // 开始播放动画
        animationDrawable.start();
    }

    /**
     * Same overlay as the first step, but the tip's left edge aligns with the target's left and
     * the caption image is hidden, leaving only the animation.
     */
    public static void hightLightCookerTask_get_first_result(final Activity activity, View tv_jikayinhao) {
        final HighLight mHightLight = new HighLight(activity);
        mHightLight.autoRemove(false)//根据设置决定是否自动移除
                .intercept(false)//拦截属性配置
                .maskColor(0x88000000)
                .addHighLight(tv_jikayinhao
                        , R.layout.layout_high_light_cooker_task
                        , new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        MyLog.d("getPosition() called with: rightMargin = [" + rightMargin + "], bottomMargin = [" + bottomMargin + "], rectF = [" + rectF + "], marginInfo = [" + marginInfo + "]");
                                        marginInfo.leftMargin = rectF.left ;
                                        marginInfo.topMargin = rectF.top + rectF.height()- UIUtils.dip2px(20);
                                    }
                                }
                        ,new RectLightShape());

        mHightLight.show();
        View decorLayout = mHightLight.getHightLightView();
        ImageView imv_anim = (ImageView) decorLayout.findViewById(R.id.imv_anim);
        ImageView imv_info = (ImageView) decorLayout.findViewById(R.id.imv_info);
        // Set before getDrawable below so the animation started is anim_guide_mouse_yellow, not
        // the layout's default drawable.
        imv_anim.setImageResource(R.drawable.anim_guide_mouse_yellow);
        imv_info.setVisibility(View.GONE);

        // 首先通过AnimationDrawable来获取动画
        AnimationDrawable animationDrawable = (AnimationDrawable) imv_anim.getDrawable();
        // 开始播放动画
        animationDrawable.start();
    }

    /**
     * Third step: the tip's left edge is fixed at one third of the screen width, whatever the
     * target's x position, with the same vertical placement as the first two steps.
     */
    public static void hightLightCookerTask_open_second(final Activity activity, View tv_jikayinhao) {
        final HighLight mHightLight = new HighLight(activity);
        mHightLight.autoRemove(false)//根据设置决定是否自动移除
                .intercept(false)//拦截属性配置
                .maskColor(0x88000000)
                .addHighLight(tv_jikayinhao
                        , R.layout.layout_high_light_cooker_task
                        , new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        MyLog.d("getPosition() called with: rightMargin = [" + rightMargin + "], bottomMargin = [" + bottomMargin + "], rectF = [" + rectF + "], marginInfo = [" + marginInfo + "]");
                                        // Integer division, e.g. a 1080px wide screen gives 360.
                                        marginInfo.leftMargin = UIUtils.getScreenWidth(activity)/3;
                                        marginInfo.topMargin = rectF.top + rectF.height()- UIUtils.dip2px(20);
                                    }
                                }
                        ,new RectLightShape());

        mHightLight.show();
        View decorLayout = mHightLight.getHightLightView();
        ImageView imv_anim = (ImageView) decorLayout.findViewById(R.id.imv_anim);
        ImageView imv_info = (ImageView) decorLayout.findViewById(R.id.imv_info);

        // 首先通过AnimationDrawable来获取动画
        AnimationDrawable animationDrawable = (AnimationDrawable) imv_anim.getDrawable();
        // 开始播放动画
        animationDrawable.start();
        // Setting the caption after starting the animation has no effect on it, since they are
        // separate ImageViews.
        imv_info.setImageResource(R.drawable.guide_open_second);
    }

    /**
     * Modal step: intercept(true) with a click callback that removes the overlay and then notifies
     * the optional listener; the tip sits 60dp from the left and 40dp above the target's bottom.
     */
    public static void hightLightCookerTask_homepage(final Activity activity, View view, final OnHighLightClickListener listener) {
        // Final so the click callback can call remove() on it.
        final HighLight mHightLight = new HighLight(activity);
        mHightLight.autoRemove(false)//根据设置决定是否自动移除
                .intercept(true)//拦截属性配置
                .maskColor(0x88000000)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        // Removed first so that if the listener opens another guide step, this
                        // overlay is already gone.
                        mHightLight.remove();
                        if(listener!=null){
                            listener.onClick();
                        }
                    }
                })
                .addHighLight(view
                        , R.layout.layout_high_light_cooker_task
                        , new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        MyLog.d("getPosition() called with: rightMargin = [" + rightMargin + "], bottomMargin = [" + bottomMargin + "], rectF = [" + rectF + "], marginInfo = [" + marginInfo + "]");
                                        marginInfo.leftMargin = UIUtils.dip2px(60);
                                        // E.g. with dip2px(40)=80, a target with top 500 and
                                        // height 120 gives topMargin 540.
                                        marginInfo.topMargin = rectF.top + rectF.height()-UIUtils.dip2px(40) ;
                                    }
                                }
                        ,new RectLightShape());

        mHightLight.show();
        View decorLayout = mHightLight.getHightLightView();
        ImageView imv_anim = (ImageView) decorLayout.findViewById(R.id.imv_anim);
        ImageView imv_info = (ImageView) decorLayout.findViewById(R.id.imv_info);
        imv_anim.setImageResource(R.drawable.anim_guide_mouse_yellow);
        imv_info.setImageResource(R.drawable.guide_homepage);

        AnimationDrawable animationDrawable = (AnimationDrawable) imv_anim.getDrawable();
        // 开始播放动画
        animationDrawable.start();
    }

    /**
     * Same modal setup as the homepage step, but the tip is anchored by its bottom margin and
     * shows the buy-card caption.
     */
    public static void hightLightCookerTask_buy_card(final Activity activity, View view, final OnHighLightClickListener listener) {
        final HighLight mHightLight = new HighLight(activity);
        mHightLight.autoRemove(false)//根据设置决定是否自动移除
                .intercept(true)//拦截属性配置
                .maskColor(0x88000000)
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.remove();
                        if(listener!=null){
                            listener.onClick();
                        }
                    }
                })
                .addHighLight(view
                        , R.layout.layout_high_light_cooker_task
                        , new OnBaseCallback() {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        MyLog.d("getPosition() called with: rightMargin = [" + rightMargin + "], bottomMargin = [" + bottomMargin + "], rectF = [" + rectF + "], marginInfo = [" + marginInfo + "]");
                                        // Same fixed 60dp left offset as the homepage step.
                                        marginInfo.leftMargin = UIUtils.dip2px(60);
                                        // Sets bottomMargin instead of topMargin, placing the tip
                                        // so its bottom edge sits dip2px(40) above the target's bottom.
                                        marginInfo.bottomMargin =  bottomMargin+UIUtils.dip2px(40) ;
                                    }
                                }
                        ,new RectLightShape());

        mHightLight.show();
        View decorLayout = mHightLight.getHightLightView();
        ImageView imv_anim = (ImageView) decorLayout.findViewById(R.id.imv_anim);
        ImageView imv_info = (ImageView) decorLayout.findViewById(R.id.imv_info);
        // Set before the drawable is read for the cast, as in the other steps that swap in
        // anim_guide_mouse_yellow.
        imv_anim.setImageResource(R.drawable.anim_guide_mouse_yellow);
        imv_info.setImageResource(R.drawable.guide_buy_card);

        AnimationDrawable animationDrawable = (AnimationDrawable) imv_anim.getDrawable();
        // 开始播放动画
        animationDrawable.start();
    }


}

/*
 * Shows the selected image paths as a grid of local thumbnails, each with a delete button.
 * Deleting does not change the list here: after the user confirms, an event carrying the row
 * position is posted on the default EventBus. The adapter's contents change only when a new list
 * is passed to setData.
 */
package com.pelvano.fans.adapter.star;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baseproject.utils.logger.Logger;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.umeng.socialize.utils.DeviceConfig;
import com.pelvano.fans.R;
import com.pelvano.fans.eventbus.SelectPicDeleteEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

// 继承BaseAdapter
public class ImageAdapter extends BaseAdapter {

    private final static String TAG = ImageAdapter.class.getSimpleName();
    /**
     * The empty list here is replaced by the constructor argument; if that argument is null,
     * getCount throws.
     */
    private ArrayList<String> mSelected = new ArrayList<String>();
    // 上下文变量
    private Activity mContext;

    // 构造函数，传入上下文参数
    public ImageAdapter(Activity context, ArrayList<String> selected) {
        mContext = context;
        mSelected = selected;
    }

    public void setData(ArrayList<String> select) {
        mSelected = select;
        notifyDataSetChanged();
    }

    // 得到图片的数量
    @Override
    public int getCount() {
        return mSelected.size();
    }

    // 得到与此条目相关的图片
    @Override
    public Object getItem(int position) {
        return mSelected.get(position);
    }

    // 得到当前条目的标识
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 为当前条目生成视图对象
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // Inflates only when there is no view to recycle; the image and the listener are set again
        // on every call, so a reused view shows the current path.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.release_message_grid_view_item, parent, false);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view_item);

        String imagePath = mSelected.get(position);
        Logger.d(TAG, "imagePath = ");

        // Thumbnails are fixed at 100 by 100 and loaded as local files, using the context held by
        // DeviceConfig rather than the activity.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isFit(true).isLocialFile(true).build();
        ImageLoaderPresenter.getInstance(DeviceConfig.context).load(imagePath, imageView, imageLoaderBean);

        ImageView imv_del = (ImageView) convertView.findViewById(R.id.imv_del);
        // The posted position is the one bound here, so the list must be passed back through
        // setData after each removal for later positions to match.
        imv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建删除确认对话框
                new AlertDialog.Builder(mContext)
                        .setTitle("").setMessage("确定要删除这张图片吗?").setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                SelectPicDeleteEvent mSelectPicDeleteEvent = new SelectPicDeleteEvent(
                                        position);
                                // 需要发送出去的事件
                                EventBus.getDefault().post(mSelectPicDeleteEvent);
                            }
                        }).show();
            }
        });
        return convertView;
    }
}

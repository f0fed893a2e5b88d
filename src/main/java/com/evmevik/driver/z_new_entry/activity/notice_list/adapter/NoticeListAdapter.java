/*
 * Renders one notice per row: a left icon chosen by style, a right icon chosen by read state, the
 * title and the time added. It also registers the whole row as a clickable child, so taps reach
 * the activity's item-child listener.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list.adapter;

import android.util.Log;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公告适配器
 */

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {
    private final String TAG = NoticeListAdapter.class.getSimpleName();

    public NoticeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Style codes 1 to 4 come from the notice data; any other value logs an error and leaves the
     * left icon unchanged, which in a recycled row can be the previous item's image.
     */
    private final int STYLE_TONGZHI = 1;
    private final int STYLE_TIXING = 2;
    private final int STYLE_JIANGFA = 3;
    private final int STYLE_ZHENGCE = 4;

    /**
     * Read state 1 is the value the activity writes after a tap, so a tapped row shows the read
     * icon on the next redraw.
     */
    private final int IS_READE = 1;
    private final int NO_READE = 2;

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        LogUtil.loge("convert",item.toString());
        //左侧图标
        switch (item.getStyle()) {
            case STYLE_TONGZHI:
                helper.setImageResource(R.id.iv_left, R.mipmap.icon_tongzhi);
                break;
            case STYLE_TIXING:
                helper.setImageResource(R.id.iv_left, R.mipmap.icon_tixing);
                break;
            case STYLE_JIANGFA:
                helper.setImageResource(R.id.iv_left, R.mipmap.icon_jiangfa);
                break;
            case STYLE_ZHENGCE:
                helper.setImageResource(R.id.iv_left, R.mipmap.icon_zhengce);
                break;
            default:
                Log.e(TAG, "后台偷偷改接口了，左侧图标没有匹配上");

        }
        //右侧图标
        switch (item.getIs_read()) {
            case IS_READE:
                helper.setImageResource(R.id.iv_right, R.mipmap.icon_yidu);
                break;
            case NO_READE:
                helper.setImageResource(R.id.iv_right, R.mipmap.icon_weidu);
                break;
            default:
                Log.e(TAG, "后台偷偷改接口了，右侧图标没有匹配上");
        }
        //标题
        helper.setText(com.util.lib.R.id.tv_title, item.getTitle());
        //设置时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // add_time is a string of seconds since the epoch, turned into milliseconds: "60" becomes
        // 60000, and a null or non-numeric value makes Long.parseLong throw.
        helper.setText(R.id.iv_time, simpleDateFormat.format(new Date(Long.parseLong(item.getAdd_time()) * 1000)));

        //点击事件
        helper.addOnClickListener(R.id.item_announcement);

    }
}

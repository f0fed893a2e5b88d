/*
 * Binds a list of cash-withdrawal records to a RecyclerView and opens a detail screen when a
 * record is tapped. onCreateViewHolder picks one of three row layouts by view type.
 * onBindViewHolder lets the base adapter handle its rows first and then fills record rows.
 * ViewHolderItem.processData turns one ApplyCashRecordBean from the inherited dataList into
 * status, time, amount and remark text, and makes both the row and its detail view launch
 * ApplyCashDetailActivity with that same record.
 */
package com.evmevik.driver.z_new_entry.activity.apply_cash.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.TimeUtils;
import com.evmevik.driver.z_new_entry.activity.apply_cash.ApplyCashDetailActivity;
import com.evmevik.driver.z_new_entry.activity.apply_cash.bean.ApplyCashRecordBean;
import com.callerex.oklib.view.base.BaseRcvAdapter;
import com.util.lib.R;

public class ApplyCashRecordAdapter extends BaseRcvAdapter<ApplyCashRecordBean> {
    public ApplyCashRecordAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // -100: footer view, -101: empty data view
        if (-100 == type) {
            return (new FooterViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.oklib_item_rv_refresh_component_foot_loading, viewGroup, false)));
        } else if (-101 == type) {
            return (new EmptyDataViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.oklib_item_rv_refresh_component_nodata, viewGroup, false)));
        } else {
            // Every other view type falls through to the record layout, which comes from the app
            // module's R class rather than the library's.
            return (new ViewHolderItem(LayoutInflater.from(viewGroup.getContext())
                    .inflate(com.evmevik.driver.activity.R.layout.item_apply_cash_record, viewGroup, false)));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base call runs first. The cast below relies on canFillingData being set only for
        // positions created as ViewHolderItem, because footer and empty-data holders would fail
        // the cast.
        super.onBindViewHolder(holder, position);
        if (canFillingData) {
            ViewHolderItem vhItem = (ViewHolderItem) holder;
            vhItem.processData(position);
        }


    }

    /**
     * Holds the five text views of one record row, looked up once per inflated row, so rebinding
     * on scroll only sets text and listeners.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {
        View itemView;
        TextView order_status;
        TextView order_infor_time;
        TextView order_detail;
        TextView order_beizhu_tv;
        TextView order_money;

        private ViewHolderItem(View itemView) {
            super(itemView);
            this.itemView = itemView;
            order_status = (TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.order_status);
            order_infor_time = (TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.order_infor_time);
            order_detail = (TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.order_detail);
            order_beizhu_tv = (TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.order_beizhu_tv);
            order_money = (TextView) itemView.findViewById(com.evmevik.driver.activity.R.id.order_money);

        }

        /**
         * Reads the record at position from dataList, so position must be a valid index into that
         * list.
         */
        private void processData(int position) {
            final ApplyCashRecordBean bean = dataList.get(position);
            String status = bean.getStatus();

            // getStatus returns "" for a null status, so the switch never throws. Codes outside
            // "0" to "4" match no case and set nothing on the status view.
            switch (status) {
                // Codes 0 and 1 render identically, matching the two in-progress codes listed on
                // the bean's status field. Every case uses the same text color, and only status 4
                // gets a different tag.
                case "0":
                    order_status.setTextColor(Color.parseColor("#202020"));
                    order_status.setText("处理中");
                    order_status.setTag("提现到银行卡");
                    break;
                case "1":
                    order_status.setTextColor(Color.parseColor("#202020"));
                    order_status.setText("处理中");
                    order_status.setTag("提现到银行卡");
                    break;
                case "2":
                    order_status.setTextColor(Color.parseColor("#202020"));
                    order_status.setText("审核失败");
                    order_status.setTag("提现到银行卡");
                    break;
                case "3":
                    order_status.setTextColor(Color.parseColor("#202020"));
                    order_status.setText("转账成功");
                    order_status.setTag("提现到银行卡");
                    break;
                case "4":
                    order_status.setTextColor(Color.parseColor("#202020"));
                    order_status.setText("转账失败");
                    order_status.setTag("提现失败");
                    break;

            }
            order_infor_time.setText(TimeUtils.convert(bean.getAdd_time()));
            // For example, a money value of "50.00" is shown as "-50.00", and an empty or null
            // amount shows just "-".
            order_money.setText("-" + bean.getMoney());//带-号
            // A null reason also takes the first branch, because getReason turns null into "".
            if (TextUtils.isEmpty(bean.getReason())) {
                order_beizhu_tv.setText("备注:无");
            } else {
                order_beizhu_tv.setText("备注:" + bean.getReason());
            }
            // Listeners are set again on every bind so they capture the bean for the current
            // position, not one left over from a recycled row.
            itemView.setOnClickListener(v -> {
                        LogUtil.loge("123", "==============");
                        Bundle bundle = new Bundle();
                        // The record is passed as a Serializable under the key "applyCashRecord",
                        // which is why the bean implements Serializable. The detail activity has
                        // to read it back with that same key.
                        bundle.putSerializable("applyCashRecord", bean);
                        Intent intent = new Intent(context, ApplyCashDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }

            );
            // The detail view repeats the row's navigation, so tapping either one opens the same
            // record.
            order_detail.setOnClickListener(v -> {
                LogUtil.loge("123", "=======1=======");
                Bundle bundle = new Bundle();
                bundle.putSerializable("applyCashRecord", bean);
                Intent intent = new Intent(context, ApplyCashDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            });


        }
    }

}

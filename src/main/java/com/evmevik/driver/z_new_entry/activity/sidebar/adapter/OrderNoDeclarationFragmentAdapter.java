/*
 * Lists orders waiting for declaration and gives each row two actions. Single-order opens
 * SingleEliminationActivity with the row's bean. Report first fetches the charging standard for
 * the current driver, caches it in AppCacheManager, then opens SubmitOrderActivity with the same
 * bean. The Context passed in is used only to start these activities.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.StandardBean;
import com.evmevik.driver.z_new_entry.activity.sidebar.SingleEliminationActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.SubmitOrderActivity;
import com.evmevik.driver.z_new_entry.activity.sidebar.bean.OrderNoDeclarationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;
import com.youth.xframe.widget.XToast;

public class OrderNoDeclarationFragmentAdapter extends BaseQuickAdapter<OrderNoDeclarationBean,BaseViewHolder> {

    /**
     * Stored separately from the adapter's own context and used for every startActivity call. It
     * should be a context that can start activities.
     */
    private Context context;


    public OrderNoDeclarationFragmentAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder item, final OrderNoDeclarationBean dataBean) {

        item.setText(R.id.client_name, Html.fromHtml("客户电话：<font color='#202020'>" + dataBean.getUser_phone()));
        //呼叫时间
        item.setText(R.id.call_time, Html.fromHtml("呼叫时间：<font color='#202020'>" + dataBean.getCall_time()));
        //订单来源
        item.setText(R.id.order_source, Html.fromHtml("订单来源：<font color='#202020'>" + dataBean.getOrder_from()));

        // New listeners are attached on every bind. They capture the final dataBean, so a click
        // always acts on the item last bound to that row.
        item.setOnClickListener(R.id.single_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SingleEliminationActivity.class);
                // The bean travels under the key "ReportBean", which the receiving activity must
                // read with the same key. Passing it this way requires it to be Serializable or
                // Parcelable.
                intent.putExtra("ReportBean",dataBean);
                context.startActivity(intent);
            }
        });

        item.setOnClickListener(R.id.report_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The driver id and token come from the DriverModel singleton when the button is
                // tapped, not when the row is bound.
                String driver_id = DriverModel.INSTANCE.getDriverId();

                String token = DriverModel.INSTANCE.getToken();

                HttpParams params = new HttpParams();

                params.put("driver_id",driver_id);
                params.put("token",token);

                // Each tap sends a new POST request to the charging-standard URL. The next screen
                // opens only from onSuccess, so a failed request leaves the user on this list.
                HttpUtil.getInstance().postRequest(UrlConfig.GET_CHANRGING_STANDARD, params, new HttpUtil.OnHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        // A reply that does not parse as a StandardBean array only shows an error
                        // toast. The submit screen still opens with whatever standard was cached
                        // before.
                        try {
                            //保存收费标准
                            AppCacheManager.setChargeStandard(JSONObject.parseArray(data, StandardBean.class));
                        }catch (Exception e){
                            XToast.error("加载收费标准失败");
                        }

                        //下单界面
                        Intent intent = new Intent(context,SubmitOrderActivity.class);
                        // The bean is passed under the key "dataBean", which the submit screen
                        // must read with the same key.
                        intent.putExtra("dataBean",dataBean);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onBefore() {

                    }

                    // Errors are ignored: no toast and no navigation.
                    @Override
                    public void onError(String error_code, String message, Exception e) {


                    }
                });

            }
        });
    }
}

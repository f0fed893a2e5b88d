/*
 * Builds the POST parameters for the two notice requests and hands them to the shared HttpUtil
 * instance together with the caller's listener. Both requests carry the token from DriverModel.
 * The list request takes the driver id as an argument, while the read mark reads the id from
 * DriverModel.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list.model;

import android.content.Context;

import com.evmevik.driver.z_new_entry.activity.drive.model.DriverModel;
import com.callerex.oklib.http.okgo.model.HttpParams;
import com.util.lib.http.HttpUtil;
import com.util.lib.http.UrlConfig;

public class NoticeLisModel {

    private Context mContext;

    public NoticeLisModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 公告列表
     *
     * @param driverId        司机id
     * @param page            分页
     * @param count_per_page  每页条数
     * @param onHttpListener 回调
     */
    public void getNoticeList(String driverId, int page, int count_per_page, HttpUtil.OnHttpListener onHttpListener) {
        HttpParams params = new HttpParams();
        params.put("driver_id", driverId);
        params.put("token", DriverModel.INSTANCE.getToken());
        // page and count_per_page are passed through as given; the activity sends 1 and 10 for the
        // first page.
        params.put("page", page);
        params.put("count_per_page", count_per_page);
        HttpUtil.getInstance().postRequest(UrlConfig.NOTICE_LIST,params,onHttpListener);
    }

    /**
     * 公告阅读标记
     * @param notice_id          公告id
     * @param onHttpListener     回调
     */

    public void getNoticeReadSign( String notice_id , HttpUtil.OnHttpListener onHttpListener){
        HttpParams params = new HttpParams();
        params.put("driver_id", DriverModel.INSTANCE.getDriverId());
        params.put("token", DriverModel.INSTANCE.getToken());
        // notice_id is the id of the item the driver tapped.
        params.put("notice_id", notice_id);
        HttpUtil.getInstance().postRequest(UrlConfig.NOTICE_READ_SIGN,params,onHttpListener);
    }
}

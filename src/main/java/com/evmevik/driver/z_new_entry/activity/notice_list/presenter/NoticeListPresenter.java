/*
 * Sits between the notice activity and the model: it starts each request and, on success, turns
 * the reply into calls back on the activity. List replies are parsed into NoticeListBean objects
 * and passed on with the page value the request used. A read-mark reply only asks the activity to
 * redraw.
 */
package com.evmevik.driver.z_new_entry.activity.notice_list.presenter;

import android.content.Context;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.CrashReport;
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListActivity;
import com.evmevik.driver.z_new_entry.activity.notice_list.NoticeListBean;
import com.evmevik.driver.z_new_entry.activity.notice_list.model.NoticeLisModel;
import com.callerex.oklib.util.FastJsonUtil;
import com.util.lib.http.HttpUtil;
import com.youth.xframe.widget.XToast;

import java.util.Collections;
import java.util.List;

public class NoticeListPresenter {

    private NoticeLisModel mModel;
    private NoticeListActivity mView;
    private Context mContext;

    public NoticeListPresenter(Context mContext, NoticeListActivity mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new NoticeLisModel(mContext);
    }

    public void getNoticeList(String driverId, int page, int countPerPage) {
        mModel.getNoticeList(driverId, page, countPerPage, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String s) {
                LogUtil.loge("123", "getNoticeList=" + s);
                List<NoticeListBean> noticeListBeans;
                try {
                    // A parse failure is reported and shown as a toast, then replaced by an empty
                    // list so the activity still gets a call; on page 1 this clears the list on
                    // screen.
                    noticeListBeans = FastJsonUtil.json2List(s, NoticeListBean.class);
                } catch (Exception e) {
                    CrashReport.reportException(new RuntimeException("解析返回数据失败", e));
                    XToast.error("解析返回数据失败");
                    noticeListBeans = Collections.emptyList();
                }
                // page is the value this request was made with, captured by the listener; the
                // activity uses it to choose between replacing and appending.
                mView.setNoticeListData(noticeListBeans, page);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onError(String s, String s1, Exception e) {

            }
        });
    }


    public void noticeReadSign(String id) {
        mModel.getNoticeReadSign(id, new HttpUtil.OnHttpListener() {
            @Override
            public void onSuccess(String s) {
                // Redraws the whole list, so the read flag the activity already set on the item
                // becomes visible.
                mView.setNoticeReadSign();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onError(String s, String s1, Exception e) {

            }
        });
    }
}

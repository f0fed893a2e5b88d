/*
 * Keeps one static pool of inflated driver_location views shared across calls, grows it to the
 * requested size and hands back a fresh list of its first size entries, so every caller reuses the
 * same View objects.
 */
package com.evmevik.driver.util;

import android.content.Context;
import android.view.View;

import com.evmevik.driver.activity.R;

import java.util.LinkedList;
import java.util.List;

public class DriverViewUtil {
    private static List<View> mViewList ;
    public static List<View> getView(Context context, int size){
        if(mViewList==null) {
            mViewList  = new LinkedList<View>();
        }
        LogUtil.loge("DriverViewUtil size: "+mViewList.size());
        int missing = size-mViewList.size();
        if(missing>0){for(int i =0;i<missing;i++) mViewList.add(View.inflate(context.getApplicationContext(),R.layout.driver_location,null));}
        List<View> viewlist = new LinkedList<View>();
        for(int i =0;i<size;i++) viewlist.add(mViewList.get(i));
        return viewlist;
    }
}

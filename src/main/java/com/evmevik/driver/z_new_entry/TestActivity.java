/*
 * Test screen that shows a toast every five seconds, starting five seconds after initView.
 */
package com.evmevik.driver.z_new_entry;

import android.os.Handler;
import android.view.View;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.util.toast.ToastUtil;

public class TestActivity extends BaseAppActivity {
    Handler handler = new Handler();

    int count = 0;
    @Override
    protected void initView() {
        findViewById(R.id.log_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        handler.postDelayed(runnable,5000);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more;
    }

    Runnable runnable  = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself before showing the toast; once count passes 100, removeCallbacks
            // cancels the post just made, so exactly 101 toasts are shown.
            handler.postDelayed(this,5000);
            ToastUtil.show("保活测试吐司");
            count++;
            if(count>100){
                handler.removeCallbacks(runnable);
            }

        }
    };
}

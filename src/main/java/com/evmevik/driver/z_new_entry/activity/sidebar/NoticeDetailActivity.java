/*
 * Shows a web page under a toolbar and chooses the query on the ABOUT_YOU_DOU address from whether
 * the launching intent carries a "title" extra. initView fills the version text, finds the WebView
 * and progress bar, sets the title and loads the address; onDestroy destroys the WebView.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.util.lib.http.UrlConfig;

public class NoticeDetailActivity extends BaseAppActivity {

    /**
     * Package-private so the binding class in the same package can assign it.
     */
    TextView versionTv;

    private WebView webView;
    private ProgressBar progressView;
    private String title;
    private String url;
    private String app_id = "YOUR_APP_ID";
    private String app_key = "YOUR_APP_KEY";
    private String timestamp;
    CommonToolBar tbToolbar;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_notice_details;
    }

    @Override
    protected void initView() {

        versionTv.setText(PhoneUtil.getVersionName(this));
        webView = (WebView) findViewById(R.id.web_notice);
        progressView = (ProgressBar) findViewById(R.id.progressView);


        webView.getSettings();
        // Without a title extra the screen uses a fixed title and type=2; with one it shows that
        // title and uses type=3.
        title = getIntent().getStringExtra("title");
        if (title == null) {
            setCenterTitle("优豆说明", getResources().getColor(com.ysr.citypicker.R.color.white));
            url = UrlConfig.ABOUT_YOU_DOU + "?type=2";
        } else {
            setCenterTitle(getIntent().getStringExtra("title"), getResources().getColor(com.ysr.citypicker.R.color.white));
            url = UrlConfig.ABOUT_YOU_DOU + "?type=3";

        }

        webView.loadUrl(url);

    }

    /**
     * Sets up the toolbar with a back icon that finishes the activity and centers the given text
     * at size 20 with the white color resource.
     */
    public void setCenterTitle(String title, int color) {

        tbToolbar.setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setCenterTitle(title, 20, com.ysr.citypicker.R.color.white)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the base class has finished its own teardown.
        super.onDestroy();
        webView.destroy();
    }
}

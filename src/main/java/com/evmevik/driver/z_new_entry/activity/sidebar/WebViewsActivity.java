/*
 * Shows the page from the "url" extra in a zoomable WebView and exposes this activity to the
 * page's JavaScript under the name "android". The page can call jsCallAndroid to reveal the
 * codeBottom panel, and jsCopyAndroid to copy a stored code to the clipboard. The panel is hidden
 * again whenever the activity resumes, a link is followed, or the toolbar's refresh title reloads
 * the page. It therefore stays visible only until the next navigation.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.JsonUtil;
import com.evmevik.driver.util.SharedPreferencesUtil;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;

public class WebViewsActivity extends BaseAppActivity {

    private WebView webView;
    RelativeLayout codeBottom;
    private CommonToolBar tbToolbar;
    private String title;
    RelativeLayout beasRl;
    ImageView friendCricleIm;
    RelativeLayout friendCricleL;
    ImageView weChat;
    RelativeLayout weChatL;
    LinearLayout shareLi;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_webview3;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.webView);
        tbToolbar = findViewById(com.util.lib.R.id.tb_toolbar);
        settitles(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Page scripts reach the @JavascriptInterface methods below as android.jsCallAndroid(json)
        // and android.jsCopyAndroid().
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new WebViewClient() {
            //对shouldOverrideUrlLoading方法进行重写,防止用WebView打开网页时调用系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Following a link hides the panel, so it reappears only if the new page calls
                // jsCallAndroid.
                codeBottom.setVisibility(View.GONE);
                return true;    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always starts with the panel hidden, whatever the page showed
        // before.
        codeBottom.setVisibility(View.GONE);
    }

    private void settitles(String titles) {
        tbToolbar.setImmerseState(this, true).setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightTitle("刷新", 18, com.ysr.citypicker.R.color.white)
                .setCenterTitle(titles, 20, com.ysr.citypicker.R.color.white)
                .setRightTitleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A reload hides the panel as well, so the reloaded page must call
                        // jsCallAndroid again to show it.
                        webView.reload();
                        codeBottom.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Page script calls this off the UI thread, so the visibility change is posted with
     * runOnUiThread.
     */
    @JavascriptInterface
    public void jsCallAndroid(String json) {
        JsonUtil.getValue(json, "title");
        JsonUtil.getValue(json, "des");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                codeBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void jsCopyAndroid() {
        // Copies the value saved under AppConstant.GET_CODE, or an empty string when nothing is
        // stored.
        copyText(this, SharedPreferencesUtil.getStr(context, AppConstant.GET_CODE, ""));
    }

    /**
     * Puts text on the system clipboard, using content.ClipboardManager above API 11 and the older
     * text.ClipboardManager otherwise; both replace whatever the clipboard held.
     */
    public static void copyText(Context context, CharSequence text) {
        if (android.os.Build.VERSION.SDK_INT > 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }
}

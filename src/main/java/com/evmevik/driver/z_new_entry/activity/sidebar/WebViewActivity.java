/*
 * Opens the page named by the intent's "url" extra in a WebView, titled by the "title" extra, with
 * JavaScript and DOM storage enabled. All link navigation stays inside the WebView. The back key
 * walks the WebView's history before it closes the screen. A reflection helper hides the built-in
 * zoom buttons and is reapplied on every touch, and onDestroy detaches and destroys the WebView.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;

import java.lang.reflect.Field;

public class WebViewActivity extends BaseAppActivity {
    private WebView webView;
    private String title;
    private CommonToolBar tbToolbar;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.webView);
        tbToolbar = findViewById(com.util.lib.R.id.tb_toolbar);
        webView.requestFocus();
        settitles(title);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setSupportZoom(true);
        // 接受混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        String userAgent = webView.getSettings().getUserAgentString();
        // The extra string is appended directly to the WebView's default user agent, which stays
        // as its prefix.
        webView.getSettings().setUserAgentString(userAgent + "Mozilla/5.0 (Linux; Android 6.0.1; Moto G (4)) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Mobile Safari/537.36");
        webView.loadUrl(getIntent().getStringExtra("url"));
        LogUtil.loge("SHARE_HTML==" + getIntent().getStringExtra("url"));
        // The zoom buttons are hidden once before any touch and again on every touch. The listener
        // returns false, so the WebView still handles the touch itself.
        setZoomControlGone(webView);
        webView.setOnTouchListener((v, event) -> {
            setZoomControlGone(webView);
            return false;
        });
        webView.setWebViewClient(new WebViewClient() {
            //对shouldOverrideUrlLoading方法进行重写,防止用WebView打开网页时调用系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            }
        });
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the check; false lets
        // pages start media without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // This replaces the LOAD_NO_CACHE mode set earlier in initView; setJavaScriptEnabled
        // repeats the earlier call.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy so the view hierarchy no longer
        // holds it; destroy runs even when there is no parent.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
            webView.removeAllViews();
        }
        webView.destroy();
    }

    private void settitles(String titles) {
        tbToolbar.setImmerseState(this, true).setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setCenterTitle(titles, 20, com.ysr.citypicker.R.color.white);
    }

    /**
     * Replaces WebView's private mZoomButtonsController field with a new controller whose zoom
     * controls are already GONE. Where the field does not exist or cannot be set, the exceptions
     * are swallowed and the method does nothing, so calling it on every touch has no effect there.
     */
    public void setZoomControlGone(View view) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view,mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                // ignored
            } catch (IllegalAccessException e) {
                // ignored
            }
        } catch (SecurityException e) {
            // ignored
        } catch (NoSuchFieldException e) {
            // ignored
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is none does the key fall
        // through to the default handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

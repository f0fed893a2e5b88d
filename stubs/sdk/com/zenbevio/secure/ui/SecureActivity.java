// Stand-in for the payment SDK: the Activity that hosts its screens (BaseActivity2 pages) and forwards the lifecycle to them.
package com.zenbevio.secure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.util.PayInfoStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Start a payment screen: PayInfoStore.put(key, payInfo), then open(context, key, BankCardListActivity.class, null)
 * (or SmsVerifyActivity / PayResultActivity). Extras: "pay_context" (the key), "page" (the screen class name).
 */
public class SecureActivity extends Activity {
    public static final String EXTRA_PAY_CONTEXT = "pay_context";
    public static final String EXTRA_PAGE = "page";
    private static final List<SecureActivity> OPEN = new ArrayList<>();
    public String payContext;
    private BaseActivity2 page;

    public static void open(Context context, String payContext, Class<? extends BaseActivity2> page, Bundle extras) {
        Intent i = new Intent(context, SecureActivity.class).putExtra(EXTRA_PAY_CONTEXT, payContext).putExtra(EXTRA_PAGE, page.getName());
        if (extras != null) i.putExtras(extras);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /** Ends every open screen of this payment. */
    public static void closeAll(PayInfo payInfo) {
        for (SecureActivity a : new ArrayList<>(OPEN)) {
            if (PayInfoStore.get(a.payContext) == payInfo) a.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payContext = getIntent().getStringExtra(EXTRA_PAY_CONTEXT);
        try {
            page = (BaseActivity2) Class.forName(getIntent().getStringExtra(EXTRA_PAGE)).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no payment screen " + getIntent().getStringExtra(EXTRA_PAGE), e);
        }
        page.activity = this;
        OPEN.add(this);
        page.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        page.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        page.onPause();
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        page.onBackPressed();
    }
}

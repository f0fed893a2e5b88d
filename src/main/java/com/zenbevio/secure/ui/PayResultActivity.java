/*
 * Shows the payment result carried in the launching intent and lets the user retry, finish or
 * phone support. onCreate reads the PayResult, return code and message, finds the views, then
 * applyStatusBits turns the return code into four visibility flags for the retry button, the
 * support link and the done button. onPostCreate then adjusts the hint text and title bar. The
 * back key, back press and done button store the PayResult on the shared PayInfo.
 */
package com.zenbevio.secure.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.PayResultLayout;
import com.zenbevio.secure.layout.ResIds.StringIds;
import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.util.PayInfoStore;

public class PayResultActivity extends BaseActivity2 implements View.OnClickListener {
    PayInfo payInfo;
    PayResult payResult;
    private String retCode;
    private String retMsg;
    private PayRequest payRequest;
    private TextView messageText;
    private TextView hintText;
    private Button retryButton;
    private Button doneButton;
    private View callServiceView;

    private void applyStatusBits(String retCode) {
        String str = hexToBinaryFlags(retCode);
        messageText.setText(retMsg);
        // The message is set first, so it shows even when the flag string is empty or not four
        // characters long; in that case the buttons keep their layout defaults.
        if (AppUtils.isEmpty(str) || str.length() != 4) {
            return;
        }
        // Flag positions: 0 or 1 shows retry, 2 shows the support link, 3 shows done. For a code
        // "51234" the prefix "5" gives "0101": retry shown, support hidden, done shown.
        if (str.charAt(0) == '1' || str.charAt(1) == '1') {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        // A non-null agree_no hides retry whatever the first two flags say.
        if (payInfo.getPayRequest().agree_no != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (str.charAt(2) == '1') {
            callServiceView.setVisibility(View.VISIBLE);
        } else {
            callServiceView.setVisibility(View.GONE);
        }
        if (str.charAt(3) == '1') {
            doneButton.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.GONE);
        }
    }

    // Converts the hex prefix (all but the last 4 chars) to a 4-bit binary flag string
    private String hexToBinaryFlags(String hexStr) {
        String str = "";
        try {
            // Codes of four characters or fewer, and prefixes that are not hex, give the empty
            // string; a prefix above F yields five or more bits and comes back unpadded, which
            // applyStatusBits then ignores.
            if (hexStr.length() > 4) {
                hexStr = hexStr.substring(0, hexStr.length() - 4);
                int i = Integer.valueOf(hexStr, 16);
                hexStr = Integer.toBinaryString(i);
                // Left-pads to four digits, e.g. prefix "2" parses to binary "10" and becomes
                // "0010".
                if (hexStr.length() == 1) {
                    hexStr = "000" + hexStr;
                } else if (hexStr.length() == 2) {
                    hexStr = "00" + hexStr;
                } else if (hexStr.length() == 3) {
                    hexStr = "0" + hexStr;
                }
                return hexStr;
            }
            return str;
        } catch (NumberFormatException e) {
        }
        return str;
    }

    private void bindClickListeners() {
        retryButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        callServiceView.setOnClickListener(this);
    }

    private void initViews() {
        messageText = (TextView) findView(ViewIds.RESULT_MESSAGE_TEXT);
        hintText = (TextView) findView(ViewIds.RESULT_HINT_TEXT);
        retryButton = (Button) findView(ViewIds.RESULT_RETRY_BUTTON);
        doneButton = (Button) findView(ViewIds.RESULT_DONE_BUTTON);
        callServiceView = findView(ViewIds.RESULT_CALL_SERVICE);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(new PayResultLayout(activity));
        Bundle extras = activity.getIntent().getExtras();

        payInfo = PayInfoStore.get(activity.payContext);
        payRequest = payInfo.getPayRequest();
        // The result object comes from the "PAY_RESULT_FAILURE" extra and is later handed back
        // through payInfo.setPayResult.
        payResult = (PayResult) extras.getParcelable("PAY_RESULT_FAILURE");
        retCode = activity.getIntent().getStringExtra("PAY_RESULT_RETCODE");
        retMsg = activity.getIntent().getStringExtra("PAY_RESULT_RETMSG");
        // initViews must run before applyStatusBits and bindClickListeners, which both use the
        // view fields it fills.
        initViews();
        applyStatusBits(retCode);
        bindClickListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here: it records the result instead of being passed on.
            payInfo.setPayResult(payResult);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        View it = findView(ViewIds.TITLE_LEFT_VIEW);
        if (it != null) {
            it.setOnClickListener(new RetryClickListener(this));
        }
        // Runs after onCreate; when both checks match, the "032008" hint below replaces the
        // product "2" hint.
        if (payRequest.pay_product.equals("2")) {
            hintText.setText(StringIds.PRODUCT_2_RESULT_HINT);
        }
        if (retCode.equals("032008")) {
            hintText.setText(StringIds.PROCESSING_RESULT_HINT);
            Drawable d = AppUtils.getDrawable(activity, "ll_fail_process");
            hintText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }
        it = findView(ViewIds.TITLE_RIGHT_VIEW);
        if (it != null) {
            it.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onBackPressed() {
        payInfo.setPayResult(payResult);
    }

    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            returnToPrevious();
        } else if (v == doneButton) {
            payInfo.setPayResult(payResult);
        } else if (v == callServiceView) {
            // ACTION_DIAL opens the dialer with the support number filled in; the user still has
            // to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + payInfo.getBasicInfo().service_phone));
            startActivity(intent);
        }
    }
}

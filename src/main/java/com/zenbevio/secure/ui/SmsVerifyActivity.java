/*
 * Asks for an SMS code to verify the user's bank card. onCreate picks the card, fills the masked
 * phone line and the listeners, then attaches to the countdown from
 * SendSmsTimeCount.getTimeCount(2) and sends a code only if that countdown reports finished. The
 * resend button starts the countdown and sends again. The confirm button posts the typed code with
 * the card's bound phone and the last four digits of its number.
 */
package com.zenbevio.secure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.ResIds.StringIds;
import com.zenbevio.secure.layout.ResIds.ViewIds;
import com.zenbevio.secure.layout.SmsVerifyLayout;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.request.SmsSendRequest;
import com.zenbevio.secure.util.AppUtils;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.List;
import java.util.Locale;

public class SmsVerifyActivity extends BaseActivity2 implements View.OnClickListener {
    List bankCards;
    Button confirmButton;
    Button resendButton;
    private TextView maskedMobileText;
    private InputSmsEditText smsInput;
    private SendSmsTimeCount smsTimeCount;
    private PayInfo payInfo;
    private BankCard bankCard;
    private SendSmsTimeCount.OnTimeTick timeTickListener = new SmsTimeTickListener(this);

    private void sendSmsCode() {
        // Without a card nothing is sent and the countdown is not started.
        if (bankCard == null) {
            return;
        }
        smsTimeCount.start();
        String str = bankCard.cardno;
        // Only the last four digits go out, e.g. "12345678" gives "5678"; numbers of four digits
        // or fewer are sent whole.
        if (str.length() > 4) {
            str = str.substring(str.length() - 4);
        }
        // Sends the bound phone, the last four digits and the fixed value "find_signs".
        new SmsSendRequest(activity, payInfo, 0).request(new String[]{bankCard.bind_mob, str, "find_signs"});
    }

    private void verifySmsCode() {
        if (bankCard == null) {
            return;
        }
        // Spaces are removed from the typed code before sending, so "12 34" goes out as "1234".
        String text = smsInput.getText().toString().replaceAll(" ", "");
        String str = bankCard.cardno;
        if (str.length() > 4) {
            str = str.substring(str.length() - 4);
        }
        new SmsVerifyRequest(this, activity, payInfo, StringIds.SMS_VERIFY_TEXT).request(new String[]{bankCard.bind_mob, str,
                text});
    }

    private void initViews() {
        confirmButton = (Button) findView(ViewIds.SMS_CONFIRM_BUTTON);
        smsInput = (InputSmsEditText) findView(ViewIds.SMS_CODE_INPUT);
        resendButton = (Button) findView(ViewIds.SMS_RESEND_BUTTON);
        maskedMobileText = (TextView) findView(ViewIds.SMS_MOBILE_TEXT);
        // The formatted text is parsed as HTML, so markup in the format string is rendered.
        maskedMobileText.setText(Html.fromHtml(getMaskedMobile()));
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this);
        smsInput.addTextChangedListener(new SmsTextWatcher(this));
        resendButton.setOnClickListener(this);
    }

    private String getMaskedMobile() {
        if (bankCard != null) {
            String mobile = bankCard.bind_mob;
            // Numbers of 11 or more characters keep the first three and everything from index 7,
            // e.g. "12345678901" becomes "123****8901"; shorter numbers are shown unmasked.
            if (!AppUtils.isEmpty(mobile) && mobile.length() >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            return String.format(Locale.getDefault(), StringIds.SMS_MOBILE_FORMAT, mobile);
        }
        return "";
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(new SmsVerifyLayout(activity));
        // set bank card
        payInfo = PayInfoStore.get(activity.payContext);
        BasicInfo basicInfo = payInfo.getBasicInfo();
        if (basicInfo != null) {
            bankCard = basicInfo.firstcard_bind;
        }
        // When there is no first-bind card and the product is "1", "6" or "7", the last card in
        // bindcards is used instead.
        if (bankCard == null && (payInfo.getPayRequest().pay_product.equals("1") || payInfo.getPayRequest().pay_product.equals("6")
                || payInfo.getPayRequest().pay_product.equals("7"))) {
            bankCards = payInfo.getBasicInfo().bindcards;
            bankCard = (BankCard) bankCards.get(bankCards.size() - 1);
        }
        // init views and listeners
        initViews();
        initListeners();
        // 短信发送倒计时
        smsTimeCount = SendSmsTimeCount.getTimeCount(2);
        smsTimeCount.setTimeTickListener(timeTickListener);
        // The first code is sent on entry only when smsTimeCount.isFinish() returns true;
        // otherwise the user waits for the running countdown or taps resend.
        if (smsTimeCount.isFinish()) {
            sendSmsCode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Buttons are matched by view id rather than by reference.
        if (viewId == ViewIds.SMS_CONFIRM_BUTTON) { // confirm button
            verifySmsCode();
        } else if (viewId == ViewIds.SMS_RESEND_BUTTON) { // resend button
            sendSmsCode();
        }
    }
}

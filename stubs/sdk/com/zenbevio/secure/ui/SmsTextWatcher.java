// Stand-in for the payment SDK: enables the confirm button once a full SMS code is typed.
package com.zenbevio.secure.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.widget.InputSmsEditText;

public class SmsTextWatcher implements TextWatcher {
    private final SmsVerifyActivity page;

    public SmsTextWatcher(SmsVerifyActivity page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        page.confirmButton.setEnabled(s.toString().replaceAll(" ", "").length() == InputSmsEditText.CODE_LENGTH);
    }
}

// Stand-in for the payment SDK: the result screen's back view: returns to the previous screen to try again.
package com.zenbevio.secure.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    private final PayResultActivity page;

    public RetryClickListener(PayResultActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.returnToPrevious();
    }
}

/*
 * A loading dialog that wraps its layout around a message and does not close on outside touches.
 * The message is kept in a field so it can be set before the views exist. onCreate, which runs
 * when the dialog is first shown, copies it into the text view.
 */
package com.evmevik.driver.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evmevik.driver.activity.R;

public class AppProgressDialog extends AppDialog {
    private TextView loadingTv;
    private String loadingText = "加载中...";
    private boolean ignoreBackKey = false;

    /**
     * Returning true consumes the key, so back is swallowed only while ignoreBackKey is set. The
     * field is read at key time, so the constructor can set it after initViews has run.
     */
    private final DialogInterface.OnKeyListener onKeyListener = (dialog, keyCode, event) -> ignoreBackKey && keyCode == KeyEvent.KEYCODE_BACK;

    public AppProgressDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * 根据是否忽略返回按钮，显示对话框
     *
     * @param context
     * @param ignoreBackKey
     */
    public AppProgressDialog(Context context, boolean ignoreBackKey) {
        this(context);
        this.ignoreBackKey = ignoreBackKey;
    }

    public void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        getWindow().setLayout(-2, -2);
        // 设置不可点击返回按钮
        setOnKeyListener(onKeyListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingTv = (TextView) findViewById(com.chad.library.R.id.loading_text);
        loadingTv.setText(loadingText);
    }

    /**
     * 开放给外部，可以设置 对话框的 提示文字
     *
     * @param loadingText
     */
    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        // Before onCreate the view is still null, and the stored text is applied there instead.
        if (this.loadingTv == null) return;

        if (TextUtils.isEmpty(loadingText))
            this.loadingTv.setText("加载中...");
        else
            this.loadingTv.setText(loadingText);
    }

}

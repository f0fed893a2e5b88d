/*
 * An abstract confirm dialog with two modes chosen by its constructor: a left/right button pair,
 * or a single tips button with the button row hidden. Each constructor inflates the layout and
 * finds the views through findID before configuring them, so the getters and setters work from
 * construction on. Every button click calls its subclass callback and then dismisses the dialog.
 * Subclasses implement all three callbacks, even though an instance wires only one mode.
 */
package com.evmevik.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;

public abstract class ChooseDialog extends AppDialog{
    private TextView noticeTitle, noticeContent;
    private Button left, right;
    private LinearLayout noSingelBtn;
    private TextView tipsButton;

    public ChooseDialog(Context context, String left, String right,
                        String content) {
        super(context);
        findID();
        initViews(left, right, content);
    }

    /**
     * Must run before either init method, because both use the views found here.
     */
    private void findID(){
        setContentView(R.layout.layout_choose_dialog);
        noticeTitle = (TextView) findViewById(R.id.notice_title);
        noticeContent = (TextView) findViewById(R.id.notice_content);
        left = (Button) findViewById(com.util.lib.R.id.left);
        right = (Button) findViewById(com.util.lib.R.id.right);
        noSingelBtn = (LinearLayout) findViewById(R.id.no_singel_btn);
        tipsButton = (TextView)findViewById(R.id.tips_button);
    }
    public ChooseDialog(Context context,String tips,String content){
        super(context);
        findID();
        initSureButton(tips,content);

    }

    private void initSureButton(String tips, String content) {
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        noticeContent.setText(""+content);
        tipsButton.setText(""+tips);
        noSingelBtn.setVisibility(View.GONE);
        tipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSureButton();
                dismiss();
            }
        });
    }

    public void setNoticeContent(String s){
        noticeContent.setText(""+s);
    }

    public TextView getLeftBtn() {
        return left;
    }

    public TextView getRightBtn() {
        return right;
    }

    public TextView getContentText() {
        return noticeContent;
    }

    /**
     * This method is public, so calling it again relabels the buttons and replaces their
     * listeners.
     */
    public void initViews(String l, String r, String noticedesc) {
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Two-button mode hides the single tips button, while the sure-button mode hides the
        // button row instead.
        tipsButton.setVisibility(View.GONE);
        left.setText("" + l);
        right.setText("" + r);
        noticeContent.setText("" + noticedesc);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftButton();
                dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightButton();
                dismiss();
            }
        });
    }

    /**
     * Called when the left button is clicked, just before the dialog closes.
     */
    public abstract void onLeftButton();

    public abstract void onRightButton();

    public abstract void onSureButton();
}

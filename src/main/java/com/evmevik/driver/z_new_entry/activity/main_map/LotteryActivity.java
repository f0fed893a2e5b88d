/*
 * Shows a won amount on a full screen and closes when delete_view is tapped. start packs the
 * amount into a Bundle stored under INTENT_BUNDLE, and initView unpacks it and appends "元" to the
 * text.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;

public class LotteryActivity extends BaseAppActivity implements View.OnClickListener {


    /**
     * Key of the Bundle extra. MSG and ORDER_ID are keys inside that Bundle.
     */
    public static final String INTENT_BUNDLE = "123";
    public static final String MSG = "321";
    public static final String ORDER_ID = "ORDER_ID";

    @BindView(R.id.view)
    View view;
    @BindView(R.id.lottery_img)
    ImageView lotteryImg;
    @BindView(R.id.money_lottery)
    TextView moneyLottery;
    @BindView(R.id.delete_view)
    View delete_view;
    @BindView(R.id.money_lottery_tv)
    TextView moneyLotteryTv;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;

    private String order_id;

    public static void start(Context context, String money_lottery) {

        Bundle bundle = new Bundle();
        // Only the amount goes in. ORDER_ID is never put, so launches through start leave order_id
        // null.
        bundle.putString(MSG, money_lottery);
        Intent intent = new Intent(context, LotteryActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        context.startActivity(intent);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_ottery_new;
    }

    @Override
    protected void initView() {
        // Launching without this Bundle makes snBundle null and the next line throw, so callers
        // must go through start or supply the Bundle themselves.
        Bundle snBundle = getIntent().getBundleExtra(INTENT_BUNDLE);
        String s = snBundle.getString(MSG);
        order_id = snBundle.getString(ORDER_ID);
        // An amount of "5" shows as "5元".
        moneyLottery.setText(s + "元");
        // Tapping delete_view closes the screen through this listener.
        delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_view) {
            finish();
        }
    }
}

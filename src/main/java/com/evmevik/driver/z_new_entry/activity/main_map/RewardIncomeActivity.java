/*
 * Shows a dialog-style screen saying a new invitation reward has arrived, with a cancel button and
 * a view button. start packs the recommend URL and activity id into a nested Bundle under
 * INTENT_BUNDLE, and initVariable unpacks them. The view button forwards both values to
 * RecommendPrizeActivity and closes this screen.
 */
package com.evmevik.driver.z_new_entry.activity.main_map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.z_new_entry.activity.sidebar.RecommendPrizeActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;

public class RewardIncomeActivity extends BaseAppActivity {

    /**
     * Key of the nested Bundle within the Intent; the next two constants are keys inside that
     * Bundle.
     */
    private static String INTENT_BUNDLE = "REWARD_INCOME_ACTIVITY";

    private static String RECOMMEND_URL = "recommendUrl";

    private static String ACTIVITY_ID = "activityId";

    private String recommendUrl;

    private String activityId;

    /**
     * The values go into a Bundle that is itself stored as one extra, so readers must call
     * getBundleExtra first.
     */
    public static void start(Context context, String recommendUrl, String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString(RECOMMEND_URL, recommendUrl);
        bundle.putString(ACTIVITY_ID, activityId);
        Intent intent = new Intent(context, RewardIncomeActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        context.startActivity(intent);
    }

    /**
     * Bound by RewardIncomeActivity_ViewBinding; this class only uses dialogMessage, left and
     * right.
     */
    ImageView dialogTitleImage;
    TextView title;
    TextView dialogMessage;
    Button singelBtn;
    Button left;
    Button right;
    LinearLayout noSingelBtn;
    LinearLayout dialogLl;

    @Override
    protected void initVariable() {
        super.initVariable();
        // Without start, bundleExtra is null and the next line throws.
        Bundle bundleExtra = getIntent().getBundleExtra(INTENT_BUNDLE);
        recommendUrl = bundleExtra.getString(RECOMMEND_URL);
        activityId = bundleExtra.getString(ACTIVITY_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        dialogMessage.setText("您有新的邀请奖励到账，请注意查收");
        left.setText("取消");
        right.setText("去查看");
        // Forwards the values under "recommend_url" and "activityId", keys different from this
        // class's own bundle keys; finish after startActivity closes this screen so back skips it.
        right.setOnClickListener(v -> {
            Intent intent = new Intent(RewardIncomeActivity.this, RecommendPrizeActivity.class);
            intent.putExtra("recommend_url", recommendUrl);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
            finish();
        });
        // The cancel button only closes the screen.
        left.setOnClickListener(v -> finish());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_reward_income;
    }
}

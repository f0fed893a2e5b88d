/*
 * Two-page screen: an income page and a captain page in a ViewPager, with a tappable label for
 * each. Tapping a label switches pages. Every page change, by swipe or by tap, comes back through
 * onPageSelected, which highlights the active label and shows its underline. The view fields are
 * filled by DriverCaptainActivity_ViewBinding, and the overridden init hooks build the toolbar and
 * the pager.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment.MyCaptainFragment;
import com.evmevik.driver.z_new_entry.activity.drivercaptain.fragment.MyIncomeFragment;
import com.evmevik.driver.z_new_entry.activity.sidebar.FundPoolActivity;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

import java.util.ArrayList;

public class DriverCaptainActivity extends BaseAppActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    /**
     * Package-private so the binding class in this package can assign the views.
     */
    CommonToolBar tbToolbar;
    TextView incomeTx;
    View incomeTxLine;
    RelativeLayout incomeTxRl;
    TextView benfitTxt;
    View benfitTxtLine;
    RelativeLayout benfitTxtRl;
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_drivercaptain_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true)
                .setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("我是司机队长", 20, R.color.white)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back icon just closes the screen.
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        // The list order sets the page indexes (0 income, 1 captain) that onClick and setTextColor
        // rely on.
        fragments = new ArrayList<>();
        fragments.add(new MyIncomeFragment());
        fragments.add(new MyCaptainFragment());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The listener is attached after this, so setTextColor does not run for the starting page.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        incomeTx.setOnClickListener(this);
        benfitTxt.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.evmevik.driver.activity.R.id.benfit_txt) {
            // Only moves when the other page is showing; tapping the current page's label does
            // nothing.
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(1);

            }

        } else if (id == com.evmevik.driver.activity.R.id.income_tx) {
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);

            }

        } else if (id == com.baidu.navisdk.embed.R.id.right_btn) {
            // A view with this id opens FundPoolActivity.
            toActivity(FundPoolActivity.class, null);

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
       // Swipes and taps on the labels both end up here, so the label styling follows the page
       // either way.
       setTextColor(i);

    }

    /**
     * Flag 0 highlights income and 1 highlights captain; any other value changes nothing.
     */
    public void setTextColor(int flag){
        LogUtil.loge("flag"+flag);
        if (flag == 0) {
            incomeTx.setTextColor(getResources().getColor(com.evmevik.driver.activity.R.color.zhusediao));

            benfitTxt.setTextColor(getResources().getColor(com.evmevik.driver.activity.R.color.gray12));
            incomeTxLine.setVisibility(View.VISIBLE);
            benfitTxtLine.setVisibility(View.GONE);
        } else if (flag == 1) {
            benfitTxt.setTextColor(getResources().getColor(com.evmevik.driver.activity.R.color.zhusediao));

            incomeTx.setTextColor(getResources().getColor(com.evmevik.driver.activity.R.color.gray12));
            incomeTxLine.setVisibility(View.GONE);
            benfitTxtLine.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Serves the fragments built in initView by index; getCount is the list size, 2 here.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


    }
}

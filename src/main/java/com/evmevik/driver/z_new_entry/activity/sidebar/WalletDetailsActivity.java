/*
 * Shows two fragment pages in a ViewPager, switched either by swiping or by tapping the two tab
 * labels above them. Tab clicks only call setCurrentItem. The pager's page-selected callback then
 * recolors the labels and moves the underline, so both paths end in the same setTextColor update.
 * The toolbar's right title opens FundPoolActivity.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.z_new_entry.activity.sidebar.fragment.MyPayFragment;
import com.evmevik.driver.z_new_entry.activity.sidebar.fragment.MyReclerFragment;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.callerex.oklib.view.CommonToolBar;
import com.ysr.citypicker.R;

import java.util.ArrayList;

public class WalletDetailsActivity extends BaseAppActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    CommonToolBar tbToolbar;
    TextView incomeTx;
    View incomeTxLine;
    RelativeLayout incomeTxRl;
    TextView benfitTxt;
    View benfitTxtLine;
    RelativeLayout benfitTxtRl;
    ViewPager viewPager;
    /**
     * The list order sets the page indexes: 0 is MyReclerFragment under the incomeTx tab, and 1 is
     * MyPayFragment under benfitTxt.
     */
    private ArrayList<Fragment> fragments;


    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar.setImmerseState(this, true).setNavIcon(com.evmevik.driver.activity.R.drawable.icon_new_back)
                .setCenterTitle("个人钱包明细", 20, R.color.white)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
        .setRightTitle("基金池", 16, R.color.white)
        .setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FundPoolActivity.class,null);
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return com.evmevik.driver.activity.R.layout.activity_new_recycler_layout;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new MyReclerFragment());
        fragments.add(new MyPayFragment());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // This activity is the page listener, so onPageSelected fires both for swipes and for the
        // tab clicks registered below.
        viewPager.setOnPageChangeListener(this);
        incomeTx.setOnClickListener(this);
        benfitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.evmevik.driver.activity.R.id.income_tx:
                // The switch happens only from the other page, which avoids a redundant
                // setCurrentItem; with two pages, "not 0" and "1" mean the same thing.
                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case com.evmevik.driver.activity.R.id.benfit_txt:
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                }
                break;
            // This id comes from another module's resources; it opens the same FundPoolActivity as
            // the toolbar's right title listener.
            case com.baidu.navisdk.embed.R.id.right_btn:
                toActivity(FundPoolActivity.class,null);
                break;
        }

    }

    @Override
    public void onPageScrolled(int flag, float v, int i1) {

    }

    @Override
    public void onPageSelected(int flag) {
        // The selected index, 0 or 1, goes straight to setTextColor.
        setTextColor(flag);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Highlights the label of the selected page and shows only its underline. For example, flag 1
     * gives benfitTxt the zhusediao color, greys incomeTx with gray12, hides incomeTxLine and
     * shows benfitTxtLine. Any other flag changes nothing.
     */
    public void setTextColor(int flag) {
        LogUtil.loge("flag" + flag);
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


    /**
     * Serves fragments from the list passed in and keeps that reference, so its count is the list
     * size (2 here) and getItem(i) returns the instance at index i. FragmentPagerAdapter asks for
     * an item only when the fragment manager does not already hold it.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}

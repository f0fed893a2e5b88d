/*
 * Hosts a three-tab order screen whose ViewPager holds the undeclared, unpaid and history order
 * fragments in that order. Tab labels and the unpaid row are wired to this activity's click
 * handler, which moves the pager, and page changes restyle the labels and underlines. On start it
 * asks OrderManagerApi for partner orders and adds a toolbar shortcut to PartnerOrderActivity when
 * any are returned. A manual add-order button is gated by an online-state value in SPUtils, and a
 * matching result from RepairOrderActivity marks DrivingModel so that leaving the screen is
 * refused until that order is dealt with.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmevik.driver.activity.R
import com.evmevik.driver.util.PhoneUtil
import com.evmevik.driver.z_new_entry.AppConstant
import com.evmevik.driver.z_new_entry.setGone
import com.evmevik.driver.z_new_entry.setInvisible
import com.evmevik.driver.z_new_entry.setVisible
import com.evmevik.driver.z_new_entry.toastError
import com.evmevik.driver.z_new_entry.activity.drive.model.DrivingModel
import com.evmevik.driver.z_new_entry.activity.sidebar.fragment.OrderHistoryOrderFragment
import com.evmevik.driver.z_new_entry.activity.sidebar.fragment.OrderNoDeclarationFragment
import com.evmevik.driver.z_new_entry.activity.sidebar.fragment.UnpaidOrderFragment
import com.evmevik.driver.z_new_entry.api.OrderManagerApi
import com.evmevik.driver.z_new_entry.base.BaseAppActivity
import com.callerex.oklib.util.SPUtils
import com.callerex.oklib.view.CommonToolBar
import com.youth.xframe.widget.XToast

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderManageActivity : BaseAppActivity(), CoroutineScope,
    View.OnClickListener, ViewPager.OnPageChangeListener{

    /**
     * Page list shared with the adapter; indices 0, 1 and 2 must match the ids handled in onClick
     * and the cases in setTextColor.
     */
    private var fragments = arrayListOf<Fragment>()

    lateinit var tbToolbar: CommonToolBar
    lateinit var orderTv: TextView
    lateinit var orderUnpaidTv: TextView
    lateinit var declarationTv: TextView
    lateinit var bottomView1:View
    lateinit var bottomView2:View
    lateinit var bottomView3:View
    lateinit var historyOrderRl:RelativeLayout
    lateinit var unpaidOrderRl:RelativeLayout
    lateinit var declarationRl:RelativeLayout
    lateinit var viewPager: ViewPager
    lateinit var declarationTipTv:TextView
    lateinit var versionTv:TextView
    lateinit var view1:View
    lateinit var budanBtn :Button
    lateinit var orderManagerTopLl:LinearLayout

    override fun initLayoutId(): Int {
        return R.layout.activity_new_ordermanage
    }

    override fun initTitle() {
        super.initTitle()
        // The navigation icon goes through onBackPressed, so it is subject to the same
        // appended-order check as the system back key.
        tbToolbar.setImmerseState(this, true)
            .setNavIcon(R.drawable.icon_new_back)
            .setNavigationListener(View.OnClickListener { onBackPressed() })
            .setCenterTitle("订单管理", 20, com.ysr.citypicker.R.color.white)

    }

    /**
     * Serves fragments straight from the given list by index, so page count and order follow the
     * list exactly.
     */
    private class MyViewPagerAdapter(fm: FragmentManager, private val mFragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

    }

    /**
     * Rebuilds the fragment list before the adapter is created, so the adapter and this field
     * refer to the same list.
     */
    override fun initView() {
        versionTv.text = PhoneUtil.getVersionName(context)

        fragments = arrayListOf<Fragment>()
        fragments.add(OrderNoDeclarationFragment())
        fragments.add(UnpaidOrderFragment())
        fragments.add(OrderHistoryOrderFragment())

        viewPager.adapter = MyViewPagerAdapter(
            supportFragmentManager, fragments
        )
        viewPager.currentItem = 0
        // ViewPager treats limits below 1 as 1, so the neighbouring page is still created and
        // kept.
        viewPager.offscreenPageLimit = 0
        viewPager.addOnPageChangeListener(this)
        declarationTv.setOnClickListener(this)
        unpaidOrderRl.setOnClickListener(this)
        orderTv.setOnClickListener(this)
        budanBtn.setOnClickListener(this)
        orderUnpaidTv.setOnClickListener(this)

        // Runs after the toolbar exists, because a successful result adds a right title to it.
        checkPartnerOrder()
    }


    //检查是否有合作商未补的单子
    private fun checkPartnerOrder() {
        // Runs on Dispatchers.Main from coroutineContext, so the toolbar can be changed directly
        // after the API call returns.
        launch {
            val response = OrderManagerApi.loadPartnerOrderList()
            if (response.isSuccess) {
                // A blank result counts as no pending partner orders, so the shortcut is only
                // added for non-blank text.
                if (response.result.isNotBlank()) {
                    tbToolbar.setRightTitle("合作商补贴", 16, com.ysr.citypicker.R.color.white)
                        .setRightTitleListener(View.OnClickListener {
                            toActivity(PartnerOrderActivity::class.java, null)
                        })
                }
            } else {
                toastError(response.msg)
            }
        }
    }

    /**
     * Example: a count of 3 shows the badge with "3" and stores 1 under LOCAL_ONLINE_STATE, while
     * 0 hides the badge but keeps its space. The loading progress is dismissed in both cases.
     */
    fun updateNoDesCount(count: Int) {

        if (count > 0) {
            declarationTipTv.text = count.toString()
            declarationTipTv.setVisible()
            SPUtils.put(
                context,
                AppConstant.LOCAL_ONLINE_STATE,
                1
            )
        } else {
            declarationTipTv.setInvisible()
        }
        dismissLoadingProgress()
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Only page changes restyle the tabs; the code never calls setTextColor for the initial page
     * 0, so the starting look is whatever the views already have.
     */
    override fun onPageSelected(position: Int) {
        setTextColor(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    //    用于创建协程，继承CoroutineScope对象的launch()方法。
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    override fun onClick(v: View) {
        when (v.id) {
            R.id.declaration_tv ->
                viewPager.currentItem = 0
            R.id.order_unpaid_tv ->
                viewPager.currentItem = 1
            R.id.order_tv -> viewPager.currentItem = 2

            R.id.budan_btn -> {
                //获取上下线状态
                val flag = SPUtils.get(context, AppConstant.LOCAL_ONLINE_STATE, 0) as Int
                // A value of 1 (also written by updateNoDesCount when undeclared orders exist) and
                // the default 0 both block the action with a toast. Only other stored values open
                // the repair screen.
                if (flag==1){
                    XToast.normal("当前在服务中，不能补单！")
                }else if (flag==0){
                    XToast.normal("请先上线，再补单！")
                }else {
                    // Request code 123 is the one onActivityResult checks.
                    startActivityForResult(Intent(this, RepairOrderActivity::class.java), 123)
                }
            }

        }
    }

    /**
     * Highlights the label for the given page and shows one underline: 0 shows bottomView1, 1
     * shows bottomView3 and 2 shows bottomView2. Other values change nothing.
     */
    private fun setTextColor(flag: Int) {
        when (flag) {
            0 -> {
                declarationTv.setTextColor(resources.getColor(R.color.zhusediao))
                orderTv.setTextColor(resources.getColor(R.color.gray12))
                orderUnpaidTv.setTextColor(resources.getColor(R.color.gray12))
                bottomView1.setVisible()
                bottomView2.setGone()
                bottomView3.setGone()
            }
            1 -> {
                orderTv.setTextColor(resources.getColor(R.color.gray12))
                declarationTv.setTextColor(resources.getColor(R.color.gray12))
                orderUnpaidTv.setTextColor(resources.getColor(R.color.zhusediao))
                bottomView1.setGone()

                bottomView3.setVisible()
                bottomView2.setGone()
            }
            2 -> {
                orderTv.setTextColor(resources.getColor(R.color.zhusediao))
                declarationTv.setTextColor(resources.getColor(R.color.gray12))
                orderUnpaidTv.setTextColor(resources.getColor(R.color.gray12))
                bottomView1.setGone()
                bottomView3.setGone()
                bottomView2.setVisible()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 122 from the repair screen opened with 123 sets the appended-order
        // flag; other results leave DrivingModel as it was.
        if (requestCode ==123 && resultCode==122 ){
            DrivingModel.setHasAppendedOrder()
        }
    }

    /**
     * While DrivingModel reports an appended order, back shows a toast instead of finishing, so
     * the screen stays open until that flag is changed elsewhere.
     */
    override fun onBackPressed() {
        if (DrivingModel.hasAppendedOrder()) {
            XToast.normal("手动补单后，请报单或者销单")
        } else {
            finish()
        }
    }

}

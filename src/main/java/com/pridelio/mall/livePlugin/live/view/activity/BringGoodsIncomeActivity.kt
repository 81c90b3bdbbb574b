/*
 * Hosts four income tabs in a ViewPager driven by an XTabLayout. Each tab is a BringGoodsFragment
 * for one status code. Titles and fragments are paired by list index through
 * CommonFragmentAdapter, so both lists must keep the same order and length.
 */
package com.pridelio.mall.livePlugin.live.view.activity

import androidx.fragment.app.Fragment
import com.pridelio.base.CommonBaseActivity
import com.pridelio.base.toolbar.ToolBarHelper
import com.pridelio.mall.livePlugin.R
import com.pridelio.mall.livePlugin.live.view.adapter.CommonFragmentAdapter
import com.pridelio.widget.xtablayout.XTabLayout
import kotlinx.android.synthetic.main.activity_live_bring_income.*
import java.util.ArrayList

class BringGoodsIncomeActivity : CommonBaseActivity() {

    lateinit var mTitles: ArrayList<String>
    lateinit var mFragments: ArrayList<Fragment>
    lateinit var fragmentAdapter: CommonFragmentAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_live_bring_income
    }

    override fun initTitleBar() {
        ToolBarHelper(this).setTitle("带货收益").setToolbarListener(this)
    }

    override fun initView() {
        // The tab order (all, rewarded, pending, refunded) differs from the numeric order of the
        // codes.
        mTitles = ArrayList<String>()
        mTitles.add("全部")
        mTitles.add("已奖励")
        mTitles.add("待奖励")
        mTitles.add("已退款")
        mFragments = ArrayList()
        mFragments.add(BringGoodsFragment.newInstance(-2))
        // Second tab "已奖励" pairs with code 1, and third tab "待奖励" pairs with code 0, matching the
        // titles at the same indexes.
        mFragments.add(BringGoodsFragment.newInstance(1))
        mFragments.add(BringGoodsFragment.newInstance(0))
        mFragments.add(BringGoodsFragment.newInstance(2))
        xl_income.tabMode = XTabLayout.MODE_FIXED
        fragmentAdapter = CommonFragmentAdapter(supportFragmentManager, mFragments, mTitles)
        vp_income.adapter = fragmentAdapter
        // The pager's adapter is assigned first, so setupWithViewPager can create one tab per page
        // title.
        xl_income.setupWithViewPager(vp_income)
        xl_income.getTabAt(0).select()

    }

    override fun initData() {

    }

}

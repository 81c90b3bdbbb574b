/*
 * Hosts the recommendation list under an AppBarLayout inside a CoordinatorLayout, choosing one of
 * two layouts from the isThroughBottom argument that newInstance sets. initView wires the app bar
 * offset listener and adds a RecommendListFragment into fl_recommend. onViewCreated looks for the
 * listener on the parent fragment first and then on the activity, and hands it the root view. App
 * bar offsets are forwarded to that listener. The list fragment reports its own view back through
 * onListFragmentViewCreate, which schedules a delayed runnable on its ViewPager.
 */
package com.pridelio.mall.recommend

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.pridelio.base.CommonBaseFragment
import com.pridelio.mall.logic.R

/**
 *带appbar的主页面，用于猜你喜欢
 */
class RecommendContainerFragment : CommonBaseFragment() ,RecommendListFragment.OnListFragmentViewCreateListener{

    interface OnContainerViewCreateListener{
        fun onContainerViewCreate(view: View)
        fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int)
    }

    /**
     * Stays null when neither the parent fragment nor the activity implements the interface; every
     * call through it is null-safe.
     */
    var lisitener:OnContainerViewCreateListener ?= null

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        // Bundle.getBoolean returns false for an absent key, so the null case only arises when no
        // arguments were set, and that case throws NullPointerException.
        var isThroughBottom = arguments?.getBoolean("isThroughBottom")
        return if (null == isThroughBottom){
            throw NullPointerException ()
        }else{
            if (isThroughBottom){
                R.layout.fragment_recommend_container_through_bottom
            }else{
                R.layout.fragment_recommend_container
            }
        }
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            rootview.findViewById<AppBarLayout>(R.id.appbarLayout).outlineProvider = null
            rootview.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).outlineProvider = ViewOutlineProvider.BOUNDS
        }
        rootview.findViewById<AppBarLayout>(R.id.appbarLayout).addOnOffsetChangedListener(object :AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offset 0 means the app bar is fully expanded, so the header container is
                // disabled; any other offset enables it and gives it focus.
                if (verticalOffset==0){
                    rootview.findViewById<FrameLayout>(R.id.fl_header_container).isEnabled=false
                }else{
                    rootview.findViewById<FrameLayout>(R.id.fl_header_container).isEnabled=true
                    rootview.findViewById<FrameLayout>(R.id.fl_header_container).requestFocus()
                }

                lisitener?.onOffsetChanged(appBarLayout, verticalOffset)
            }
        })
        var listFragment = RecommendListFragment.newInstance()
        // commitAllowingStateLoss lets the add run even after state is saved, at the risk of the
        // add being lost on restore.
        childFragmentManager.beginTransaction().add(R.id.fl_recommend,listFragment).commitAllowingStateLoss()
    }


    companion object{
        /**
         * @param isThrouBottom 是否使用 through_bottom 布局
         */
        fun newInstance(isThrouBottom:Boolean): RecommendContainerFragment {
            val fragment = RecommendContainerFragment()
            val bundle  = Bundle()
            bundle.putBoolean("router_mode", true)
            bundle.putBoolean("isThroughBottom", isThrouBottom)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onListFragmentViewCreate(view: View) {
        val mViewPager = view.findViewById<ViewPager>(R.id.vp_recommand)
        // The ViewPager work is deferred by 200 ms; the runnable holds this fragment and the
        // pager.
        mViewPager.postDelayed(ViewCreateRunnable(this, mViewPager), 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent fragment takes precedence over the activity; if neither implements the
        // interface, nothing is notified.
        if (parentFragment is OnContainerViewCreateListener){
            lisitener = parentFragment as OnContainerViewCreateListener?
        }else if (requireActivity() is OnContainerViewCreateListener){
            lisitener = requireActivity() as OnContainerViewCreateListener
        }else{
            return
        }
        lisitener?.onContainerViewCreate(view)
    }

}

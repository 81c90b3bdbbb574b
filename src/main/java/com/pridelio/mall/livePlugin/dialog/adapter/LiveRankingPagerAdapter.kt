/*
 * Backs a fragment pager with two parallel lists: position i shows mFragments[i] titled
 * mTitles[i], and the page count follows mFragments alone.
 */
package com.pridelio.mall.livePlugin.dialog.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LiveRankingPagerAdapter(fm: FragmentManager?, val mFragments: List<Fragment>, val mTitles: List<String>) : FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
    override fun getPageTitle(position: Int): CharSequence? {
        // mTitles must be at least as long as mFragments, or this lookup throws
        // IndexOutOfBoundsException.
        return  mTitles[position]
    }
}

/*
 * Feeds a view pager its pages and tab titles from two lists matched by index.
 */
package com.pridelio.mall.livePlugin.live.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveCategoryFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> message_list_fragments;
    private List<String> message_list_titles;

    /**
     * Both lists are kept by reference, not copied.
     */
    public LiveCategoryFragmentAdapter(FragmentManager fm,List<Fragment> message_list_fragments, List<String> message_list_titles) {
        super(fm);
        this.message_list_fragments = message_list_fragments;
        this.message_list_titles = message_list_titles;
    }
    @Override
    public Fragment getItem(int position) {
        return message_list_fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the titles, so the fragment list needs at least as many entries.
        return message_list_titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index: position 4 with three titles reads title 1.
        return message_list_titles.get(position % message_list_titles.size());
    }
}

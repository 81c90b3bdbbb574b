/*
 * Pager adapter that serves a fixed list of fragments as pages, labelling each with the title at
 * the same index.
 */
package com.pridelio.mall.livePlugin.live.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> message_list_fragments;
    private List<String> message_list_titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        message_list_fragments = fragments;
        message_list_titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return message_list_fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, so the fragments list needs at least as many
        // entries or getItem fails.
        return message_list_titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range.
        return message_list_titles.get(position % message_list_titles.size());
    }
}

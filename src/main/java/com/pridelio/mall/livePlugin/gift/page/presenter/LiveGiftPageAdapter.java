/*
 * ViewPager adapter over a list of gift grids. Each page is built on demand as a new RecyclerView
 * with a five-column grid that shows the page's item adapter. The page view itself is the key that
 * ViewPager tracks.
 */
package com.pridelio.mall.livePlugin.gift.page.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pridelio.mall.livePlugin.gift.page.view.adapter.GiftPageItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the gift panel: each page is a grid of five columns showing one GiftPageItemAdapter.
 */
public class LiveGiftPageAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The adapter keeps its own list: addData copies the given entries in, so later changes to the
     * caller's list do not affect getCount.
     */
    private List<GiftPageItemAdapter> mPages = new ArrayList<>();

    public LiveGiftPageAdapter(Context context, List<GiftPageItemAdapter> pages) {
        mContext = context;
        addData(pages, true);
    }

    /**
     * Adds pages, after dropping the ones shown when refresh is true.
     */
    public void addData(List<GiftPageItemAdapter> pages, boolean refresh) {
        if (refresh) {
            mPages.clear();
        }
        // A null list adds nothing, so with refresh true it simply empties the pager.
        if (pages != null) {
            mPages.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so this check is identity.
        return view == object;
    }

    /**
     * Pages are rebuilt after addData, as they may show other gifts now.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every current page counts as gone on notifyDataSetChanged, so destroyItem and
        // instantiateItem run again for each page.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(mContext);
        page.setLayoutManager(new GridLayoutManager(mContext, 5));
        page.setAdapter(mPages.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

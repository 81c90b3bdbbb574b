/*
 * Shows a row of single-line TextView tabs inside a LinearLayout strip that paints a bar under the
 * selected tab, scrolling sideways when the tabs are wider than the view. The constructor reads
 * the XML attributes once into fields that new tabs and selectTab then use. Every selection goes
 * through selectTab: a click, a call from code or a pager page change. selectTab restyles each
 * tab, moves a linked ViewPager to the tab's index and scrolls the row to centre the tab.
 * setupWithViewPager rebuilds the tabs from the adapter's titles and swaps its page listener for a
 * new one.
 */
package com.pridelio.widget.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridelio.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with a line under the selected one. In MODE_FIXED the tabs share the width
 * equally; in MODE_SCROLLABLE each is as wide as its text and the row scrolls. Linked to a
 * ViewPager it shows one tab per page (the adapter's page titles) and the selection follows the
 * pager both ways.
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Tabs in the order they were added. Each tab's position equals its index here, and getTabAt
     * and the pager both rely on that.
     */
    private final List<Tab> tabs = new ArrayList<>();
    private final TabStrip tabStrip;
    /**
     * Null until the first tab is added, and null again after setupWithViewPager clears the tabs.
     * TabStrip.onDraw draws no bar while it is null.
     */
    private Tab selectedTab;
    private ViewPager viewPager;
    /**
     * Kept so that a later setupWithViewPager can remove it from the old pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int mode;
    private int textColor;
    private int selectedTextColor;
    private float textSize;
    private float selectedTextSize;
    private int tabPadding;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout, defStyleAttr, 0);
        mode = a.getInt(R.styleable.XTabLayout_xTabMode, MODE_FIXED);
        textColor = a.getColor(R.styleable.XTabLayout_xTabTextColor, Color.GRAY);
        selectedTextColor = a.getColor(R.styleable.XTabLayout_xTabSelectedTextColor, Color.BLACK);
        // The default of 14sp is turned into pixels with scaledDensity, so it follows the font
        // scale; at scaledDensity 3 it is 42px. Every size is later applied in COMPLEX_UNIT_PX.
        textSize = a.getDimension(R.styleable.XTabLayout_xTabTextSize, 14 * getResources().getDisplayMetrics().scaledDensity);
        // If no selected size is set, it equals the normal size, so selecting a tab then changes
        // only its colour.
        selectedTextSize = a.getDimension(R.styleable.XTabLayout_xTabSelectedTextSize, textSize);
        tabPadding = a.getDimensionPixelSize(R.styleable.XTabLayout_xTabPadding, (int) (12 * density));
        // The indicator colour defaults to the selected text colour. A width of 0 makes the bar as
        // wide as the tab (see onDraw).
        tabStrip = new TabStrip(context,
                a.getColor(R.styleable.XTabLayout_xTabIndicatorColor, selectedTextColor),
                a.getDimensionPixelSize(R.styleable.XTabLayout_xTabIndicatorHeight, (int) (2 * density)),
                a.getDimensionPixelSize(R.styleable.XTabLayout_xTabIndicatorWidth, 0));
        a.recycle();
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // No tabs exist yet, so this only sets fill-viewport for the starting mode.
        applyMode();
    }

    public int getTabMode() {
        return mode;
    }

    /**
     * Any int is accepted; every value other than MODE_FIXED lays out as scrollable.
     */
    public void setTabMode(int mode) {
        this.mode = mode;
        applyMode();
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added is selected.
     */
    public void addTab(Tab tab) {
        // The position is set before the add, so it equals the tab's index. Tabs are only appended
        // or all cleared together, so positions stay valid.
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, tabLayoutParams());
        // Only the first tab added after construction, or after setupWithViewPager's reset, is
        // selected automatically.
        if (selectedTab == null) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /**
     * Replaces the tabs by one per page of the pager's adapter, titled with its page titles, and
     * keeps the selected tab and the current page the same from now on.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // viewPager stays null while the new tabs are added, so the automatic selection in addTab
        // calls setCurrentItem on neither the old pager nor the new one.
        viewPager = null;
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // The titles are read only here; later changes to the adapter do not change the tabs.
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
        }
        viewPager = pager;
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page index with no tab (the adapter grew) leaves the selection as it is.
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // addTab already selected the first tab. This moves the selection to the pager's real
        // page; for example, current item 2 selects the third tab.
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null) {
            selectTab(current);
        }
    }

    void selectTab(Tab tab) {
        selectedTab = tab;
        for (Tab t : tabs) {
            boolean selected = t == tab;
            t.view.setSelected(selected);
            t.view.setTextColor(selected ? selectedTextColor : textColor);
            t.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        }
        // The strip, not this view, draws the indicator, so the strip must be invalidated for the
        // bar to move.
        tabStrip.invalidate();
        // This check ends the round trip: setCurrentItem fires onPageSelected, which calls
        // selectTab again, and that second call finds the pager already on the tab's page.
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
        final View view = tab.view;
        // Posted so the scroll uses the tab's left and width after layout. A tab that was just
        // added, or whose text size just changed, may not be laid out yet.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab. A tab at left 300 and width 100 in a row 400 wide gives 300 -
                // 150 = 150. smoothScrollTo clamps values outside the scroll range.
                smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
            }
        });
    }

    private void applyMode() {
        // Fill-viewport stretches the strip to at least the view's width. Fixed mode needs this,
        // because its zero-width, weight-1 tabs share that width.
        setFillViewport(mode == MODE_FIXED);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * A tab of one parent layout: its TextView plus its index. Only XTabLayout.newTab can create
     * one.
     */
    public static class Tab {
        private final XTabLayout parent;
        private final TextView view;
        /**
         * -1 until addTab gives the tab an index.
         */
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            // Padding is only horizontal; the height comes from the MATCH_PARENT params of the
            // strip.
            view.setPadding(parent.tabPadding, 0, parent.tabPadding, 0);
            view.setTextColor(parent.textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    /**
     * The tabs' row; draws the line under the selected tab.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int indicatorWidth;

        TabStrip(Context context, int indicatorColor, int indicatorHeight, int indicatorWidth) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout does not call onDraw when it has no background. This turns drawing on
            // so the indicator is painted.
            setWillNotDraw(false);
            paint.setColor(indicatorColor);
            this.indicatorHeight = indicatorHeight;
            this.indicatorWidth = indicatorWidth;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The parent check skips a selected tab that is not in this strip, such as one never
            // added.
            if (selectedTab == null || selectedTab.view.getParent() != this) {
                return;
            }
            View view = selectedTab.view;
            // A set width is capped at the tab's width and centred on the tab. A tab at left 200
            // and width 120 with indicatorWidth 40 gives left 200 + 40 = 240.
            int width = indicatorWidth > 0 ? Math.min(indicatorWidth, view.getWidth()) : view.getWidth();
            int left = view.getLeft() + (view.getWidth() - width) / 2;
            // The bar sits along the strip's bottom edge and is indicatorHeight pixels tall.
            canvas.drawRect(left, getHeight() - indicatorHeight, left + width, getHeight(), paint);
        }
    }
}

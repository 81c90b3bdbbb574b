/*
 * Wraps the caller's adapter in WrapAdapter so that position 0 is the RefreshHeader slot and one
 * trailing slot holds either the LoadingMoreFooter or the empty view. A data observer keeps the
 * wrapper's notifications in step by shifting positions past the header. While the list sits at
 * its top, onTouchEvent feeds finger movement to RefreshHeader, and onScrollStateChanged starts a
 * load when scrolling settles with the last row in sight. The isLoadingData and isNoMore flags and
 * the header's state gate both triggers, and only the owner's completion calls clear them. The
 * header, footer and empty view are single instances that SlotHolder moves into whichever slot is
 * being bound.
 */
package com.pridelio.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is shown between
 * a refresh header (always the first row, zero high until pulled) and a load-more footer (while
 * loading more is enabled and there are rows). When the adapter is empty the empty view, if one is
 * set, is shown below the header.
 * <p>
 * Pulling the top of the list down past the header's height and letting go calls onRefresh; the
 * owner ends it with refreshComplete. Scrolling to the end calls onLoadMore unless loading more is
 * disabled, a load is running or setNoMore(true) was called; the owner ends it with loadMoreComplete
 * or setNoMore. reset() allows loading more again after setNoMore(true).
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Finger travel is divided by this before it grows the header, so a 90-pixel drag opens it by
     * 30 pixels.
     */
    private static final float DRAG_RATE = 3;

    /**
     * View types of the three slot rows, taken from the bottom of the int range; the wrapped
     * adapter's own view types must differ from these, or its rows would be bound as slots.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 2;

    private RefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private View mEmptyView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    /**
     * Raw Y of the previous touch event, or -1 between gestures so that the next event becomes the
     * baseline.
     */
    private float mLastY = -1;

    /**
     * Registered on the wrapped adapter, this observer turns that adapter's notifications, which
     * use its own positions, into wrapper positions by adding the header count.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The empty row and the footer come and go with the first and last rows.
            if (mWrapAdapter.adapter.getItemCount() == itemCount) {
                // When the count equals the insert, the adapter was empty before (0 rows plus 3
                // inserted gives 3 == 3), so the trailing row may appear or change type and the
                // whole list is redone.
                mWrapAdapter.notifyDataSetChanged();
            } else {
                // Otherwise an insert of 2 rows at 5 becomes an insert at 6 in the wrapper.
                mWrapAdapter.notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Once the adapter ends up empty, the footer row goes and the empty row may come, so
            // the whole list is redone instead of a range.
            if (mWrapAdapter.adapter.getItemCount() == 0) {
                mWrapAdapter.notifyDataSetChanged();
            } else {
                mWrapAdapter.notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header and footer are built once here and never replaced; the slots only borrow
        // them.
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        // The footer starts hidden, because COMPLETE sets it GONE.
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Both are called on the UI thread from onTouchEvent and onScrollStateChanged, before those
     * return.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Without a listener, neither pulling nor loading more does anything, because canPull and
     * onScrollStateChanged both check for it.
     */
    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning it off hides the footer, and the notify below drops its row, because showFooter
        // reads this flag.
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows before the adapter's own: the refresh header.
     */
    public int getHeadersCount() {
        // Every position offset in the wrapper and the observer depends on this value.
        return 1;
    }

    /**
     * Shown in place of the rows while the adapter is empty; null shows nothing.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // Re-counts rows so the trailing row switches between the empty view and nothing while the
        // adapter is empty.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        // Collapses the header and returns it to NORMAL, so onRefresh can fire again only after a
        // new pull passes the threshold.
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        // Clears the running flag so the next idle scroll at the end can call onLoadMore; after
        // setNoMore(true), the footer keeps showing the no-more text.
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        // While true, onScrollStateChanged never starts a load.
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * More can be loaded again (a running pull-to-refresh stays shown until refreshComplete).
     */
    public void reset() {
        // Both calls leave isLoadingData false and the footer COMPLETE and hidden; the refresh
        // header is untouched.
        setNoMore(false);
        loadMoreComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old inner adapter must stop reporting to this view, or its changes would be
        // forwarded to the new wrapper.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        // Null removes the adapter; every method here that reads mWrapAdapter checks it for null
        // first.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            // Registered only after the wrapper exists, because the observer forwards to
            // mWrapAdapter.
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load may start only when scrolling has settled, and not while a load or refresh runs,
        // after setNoMore(true), with loading disabled, or without a listener or adapter.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || !loadingMoreEnabled || isLoadingData || isNoMore
                || mRefreshHeader.state == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItemPosition;
        // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, and the largest counts: {7, 9}
            // gives 9.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // No other layout manager ever triggers loading more.
            return;
        }
        // The last row is in sight, and the rows are more than fit on the screen.
        int rows = mWrapAdapter.adapter.getItemCount();
        // With 10 rows, the last row sits at wrapper position 10. If the wrapper has 12 rows
        // (header, 10 rows, footer slot) and 8 children are laid out, a load starts; if all 12 are
        // on screen, it does not.
        if (rows > 0 && lastVisibleItemPosition >= getHeadersCount() + rows - 1
                && mWrapAdapter.getItemCount() > layoutManager.getChildCount()) {
            // Set before the listener is called, so further idle scrolls cannot start a second
            // load until the owner ends this one.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no ACTION_DOWN seen since the last gesture ended, the first event sets the baseline
        // and its delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull()) {
                    // Only at the top of the list, scaled by DRAG_RATE; an upward move shrinks an
                    // open header.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.state < RefreshHeader.STATE_REFRESHING) {
                        // While the header is open and not refreshing, the move is withheld from
                        // the list, so the list does not scroll during the pull.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture, so the header either starts
                // refreshing or springs back.
                mLastY = -1;
                // onRefresh runs only when releaseAction has moved the header into REFRESHING.
                if (canPull() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false only when nothing is above, which means the list is at
        // its top.
        return mLoadingListener != null && mWrapAdapter != null && !canScrollVertically(-1);
    }

    /**
     * The given adapter between the header and the footer (or the empty view).
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Wrapper position p maps to position p - 1 here.
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * showEmpty needs zero rows and showFooter needs some, so at most one trailing row ever
         * exists.
         */
        private boolean showEmpty() {
            return mEmptyView != null && adapter.getItemCount() == 0;
        }

        private boolean showFooter() {
            return loadingMoreEnabled && adapter.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            // 3 rows with loading enabled gives 1 + 3 + 1 = 5; no rows with an empty view gives 2;
            // no rows without one gives 1.
            return getHeadersCount() + adapter.getItemCount() + (showEmpty() || showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeadersCount()) {
                return TYPE_HEADER;
            }
            int adjPosition = position - getHeadersCount();
            if (adjPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(adjPosition);
            }
            // Positions past the rows are the trailing slot, which is the empty view when
            // showEmpty holds and the footer otherwise.
            return showEmpty() ? TYPE_EMPTY : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int adjPosition = position - getHeadersCount();
            if (adjPosition >= 0 && adjPosition < adapter.getItemCount()) {
                return adapter.getItemId(adjPosition);
            }
            // Slot rows have no stable id.
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Slot types get a bare FrameLayout; every other type is created by the wrapped
            // adapter.
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
                // A slot the one header / footer / empty view is moved into when bound.
                FrameLayout slot = new FrameLayout(parent.getContext());
                // The empty slot fills the list's height, while the header and footer slots wrap
                // their content, so a GONE footer or a zero-high header takes no room.
                slot.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        viewType == TYPE_EMPTY ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
                return new SlotHolder(slot);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof SlotHolder) {
                // The type at bind time picks which single view moves into this slot.
                int type = getItemViewType(position);
                ((SlotHolder) holder).hold(type == TYPE_HEADER ? mRefreshHeader : type == TYPE_FOOTER ? mFootView : mEmptyView);
                return;
            }
            // Shifted back past the header, so the wrapped adapter sees its own positions.
            adapter.onBindViewHolder(holder, position - getHeadersCount());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Only a GridLayoutManager already set when the adapter is attached gets this lookup.
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // Slots span the whole row, while each adapter row takes one span.
                        return type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, the slots likewise take the full width.
            if (holder instanceof SlotHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // The wrapped adapter never created slot holders, so its callbacks only ever see its
            // own holders.
            if (!(holder instanceof SlotHolder)) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (!(holder instanceof SlotHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
            if (!(holder instanceof SlotHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // A slot that fails to recycle gets the default answer.
            if (!(holder instanceof SlotHolder)) {
                return adapter.onFailedToRecycleView(holder);
            }
            return super.onFailedToRecycleView(holder);
        }
    }

    /**
     * The slot's content is chosen at bind time, not at creation.
     */
    private static class SlotHolder extends ViewHolder {
        SlotHolder(FrameLayout slot) {
            super(slot);
        }

        void hold(View view) {
            FrameLayout slot = (FrameLayout) itemView;
            // Already in this slot, so there is no need to remove it and add it again.
            if (view.getParent() == slot) {
                return;
            }
            // RecyclerView may hold more than one slot holder of a type, so the view is taken out
            // of whichever slot had it; a view that still has a parent cannot be added again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            slot.removeAllViews();
            // The content matches its slot: full height in the empty slot, wrapped in the others.
            slot.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    slot.getLayoutParams().height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The pull-to-refresh header (layout listview_header): its content is zero high until pulled.
     */
    private static class RefreshHeader extends LinearLayout {
        /**
         * The states are ordered: onMove changes only NORMAL and RELEASE_TO_REFRESH, and
         * onTouchEvent tests for a state below REFRESHING.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        private final View mContainer;
        private final View mArrowImageView;
        private final View mProgressBar;
        private final TextView mStatusTextView;
        /**
         * The height the header opens to while refreshing, and the pull depth past which letting
         * go starts a refresh.
         */
        private final int mMeasuredHeight;
        /**
         * Read by XRecyclerView to block loading more while a refresh runs.
         */
        int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            mContainer = LayoutInflater.from(context).inflate(R.layout.listview_header, this, false);
            // The layout's own height, or its content's when it wraps.
            int height = mContainer.getLayoutParams().height;
            // Width is left unbounded, because only the height is used.
            mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMeasuredHeight = mContainer.getMeasuredHeight();
            // Added at zero height, so the row takes no room and getVisibleHeight starts at 0.
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            // Any of these views may be absent from the layout; setState checks each one for null.
            mArrowImageView = findViewById(R.id.listview_header_arrow);
            mProgressBar = findViewById(R.id.listview_header_progressbar);
            mStatusTextView = findViewById(R.id.refresh_status_textview);
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            this.state = state;
            if (mArrowImageView != null) {
                // The arrow turns 180 degrees once the pull passes the threshold, and it hides
                // while refreshing.
                mArrowImageView.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
                mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
            }
            if (mStatusTextView != null) {
                mStatusTextView.setText(state == STATE_NORMAL ? R.string.listview_header_hint_normal
                        : state == STATE_RELEASE_TO_REFRESH ? R.string.listview_header_hint_release : R.string.refreshing);
            }
        }

        int getVisibleHeight() {
            // Reads the layout height set by setVisibleHeight rather than the measured height, so
            // a change counts before the next layout pass.
            return mContainer.getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            // Clamped so that dragging up past closed leaves 0 and never a negative height.
            lp.height = Math.max(height, 0);
            mContainer.setLayoutParams(lp);
        }

        void onMove(float delta) {
            // A closed header opens only on a downward move.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    // With a 60-pixel threshold, 50 + 20 = 70 gives RELEASE_TO_REFRESH, and
                    // pulling back to 55 gives NORMAL again; while refreshing, the state stays as
                    // it is.
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * The finger is lifted: true when this starts a refresh.
         */
        boolean releaseAction() {
            boolean start = false;
            // A refresh starts only from a pull deeper than the measured height.
            if (state != STATE_REFRESHING && getVisibleHeight() > mMeasuredHeight && getVisibleHeight() > 0) {
                setState(STATE_REFRESHING);
                start = true;
            }
            // The header stays open at full height while refreshing and closes otherwise, so a
            // pull during a refresh snaps back to full height without starting another.
            setVisibleHeight(state == STATE_REFRESHING ? mMeasuredHeight : 0);
            return start;
        }

        void refreshComplete() {
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }
    }

    /**
     * The load-more footer (layout listview_footer).
     */
    private static class LoadingMoreFooter extends LinearLayout {
        /**
         * LOADING shows progress, NOMORE shows the no-more text, and COMPLETE hides the footer.
         */
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final View mProgress;
        private final TextView mText;

        LoadingMoreFooter(Context context) {
            super(context);
            setOrientation(VERTICAL);
            addView(LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false));
            mProgress = findViewById(R.id.listview_foot_progress);
            mText = findViewById(R.id.listview_foot_more);
        }

        void setState(int state) {
            if (mProgress != null) {
                mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            }
            if (mText != null) {
                mText.setText(state == STATE_LOADING ? R.string.listview_loading
                        : state == STATE_NOMORE ? R.string.nomore_loading : R.string.loading_done);
            }
            // GONE only in COMPLETE, so the wrapping slot shrinks to zero and leaves no gap at the
            // end of the list.
            setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
        }
    }
}

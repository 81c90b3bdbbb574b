/*
 * Generic base adapter that keeps rows in a private list and hands each row to a holder made by
 * the subclass. It also tracks one selected row and routes holder clicks back to a listener set on
 * the adapter. Holders find that listener through the adapter reference set on create and again on
 * every bind, so the listener may be set or changed at any time.
 */
package com.pridelio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over its own copy of the rows: setData and addData copy what they are given, so the
 * caller may reuse or clear its list afterwards. Rows are bound by a RecyclerViewHolder, whose
 * clicks reach onItemclicklistener with the row's position in this adapter.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.RecyclerViewHolder> {

    protected Context mContext;
    /**
     * Final and private. Only the constructors, setData, addData and direct edits through getData
     * change it.
     */
    private final List<T> mData = new ArrayList<>();
    /**
     * The single selected row, or null when none is selected. Nothing checks that it is one of the
     * rows.
     */
    private T select;

    /**
     * Read by the holders at click time, not copied into them.
     */
    public OnItemClickListener onItemclicklistener;
    public OnItemLongClickListener onItemLongclicklistener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Creates the holder of one row; isItem is true for the adapter's own rows.
     */
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself always passes true here.
        RecyclerViewHolder holder = onCreateViewHolder(parent, viewType, true);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Set again on every bind, so a holder always reports clicks to the adapter that bound it
        // last.
        holder.adapter = this;
        // The raw holder type makes this call unchecked. A position with no row passes null
        // instead of throwing.
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows with a copy of data (null means none).
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // A full refresh, since the old and new rows are not compared.
        notifyDataSetChanged();
    }

    /**
     * Appends a copy of data after the current rows.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Example: with 10 rows and 5 added, positions 10 to 14 are announced as inserted, so the
        // existing rows keep their views.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * The adapter's own row list: changes to it show after a notify call.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * The row at position, or null when there is none.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public T getSelect() {
        return select;
    }

    public void setSelect(T select) {
        // Every row is redrawn so that both the previously selected row and the newly selected one
        // update.
        this.select = select;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemclicklistener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongclicklistener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Holder of one row. It is the click listener of whatever views the subclass gives it (the row
     * itself, or buttons inside it): a click is passed with that view and the row's position.
     */
    public static abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

        private BaseAdapter<?> adapter;

        public RecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            // attachToRoot is false, so RecyclerView adds the view itself while the parent's
            // layout params still apply.
            this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T data);

        public Context getContext() {
            return itemView.getContext();
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before the first bind, or when no listener is set, are ignored.
            if (adapter == null || adapter.onItemclicklistener == null) {
                return;
            }
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while a layout is pending after a data change;
            // such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Inside an XRecyclerView the rows come after its refresh header.
            if (itemView.getParent() instanceof XRecyclerView) {
                // Example: adapter position 3 under one header is reported as row 2, which matches
                // getItem(2).
                position -= ((XRecyclerView) itemView.getParent()).getHeadersCount();
            }
            adapter.onItemclicklistener.onItemClick(v, position);
        }
    }
}

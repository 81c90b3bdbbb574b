/*
 * Activity half of the paged-list setup. The presenter's callbacks fill the subclass's adapter and
 * switch the XRecyclerView between refresh, load-more and no-more states. Pull-to-refresh and
 * load-more events are forwarded to the presenter. Subclasses supply the view and the adapter, and
 * can supply an empty layout id.
 */
package com.pridelio.base;

import android.view.LayoutInflater;
import android.view.View;

import com.pridelio.xrecyclerview.XRecyclerView;

import java.util.List;

public abstract class BaseListActivity<MODEL, P extends BaseListPresenter> extends BaseActivity<P> implements BaseListDataProView<MODEL>, XRecyclerView.LoadingListener {
    private View emptyView;

    @Override
    public void loadData(List<MODEL> data) {
        getAdapter().setData(data);
    }

    @Override
    public void loadDataComplete() {
        getXRefreshView().refreshComplete();

    }

    @Override
    public void loadMoreData(List<MODEL> moreData) {
        getAdapter().addData(moreData);
    }

    @Override
    public void loadMoreDataComplete() {
        getXRefreshView().loadMoreComplete();
    }

    @Override
    public void loadComplete() {
        getXRefreshView().setNoMore(true);
    }

    @Override
    public void loadEmpty() {
        // The empty view is inflated once and cached. With an id of 0 it stays null and is asked
        // for again on every loadEmpty call.
        if (emptyView == null) {
            emptyView = getEmptyView();
        }
        getXRefreshView().setEmptyView(emptyView);
        getXRefreshView().refreshComplete();
        // Clears the adapter's own list in place, then tells it to redraw.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // reset runs before the presenter is asked to restart from page 1.
        getXRefreshView().reset();
        mBasePresenter.getListData();
    }

    @Override
    public void onLoadMore() {
        mBasePresenter.getMoreListData();
    }


    public int getEmptyViewId() {
        return 0;
    }

    public View getEmptyView() {
        if (getEmptyViewId() != 0) {
            // Inflated with no parent, so it is not attached until the recycler view takes it.
            return LayoutInflater.from(this).inflate(getEmptyViewId(), null);
        } else
            return null;

    }

    public abstract XRecyclerView getXRefreshView();

    public abstract BaseAdapter<MODEL> getAdapter();
}

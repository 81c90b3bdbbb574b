/*
 * Fragment half of the paged-list setup, and it works the same way as BaseListActivity. Presenter
 * callbacks fill the adapter and drive the XRecyclerView's refresh, load-more and no-more states.
 * Refresh and load-more gestures are passed to the presenter. It differs only in how the empty
 * view is inflated: in router mode it uses the RePlugin plugin context, so the layout id resolves
 * against the plugin's resources.
 */
package com.pridelio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pridelio.xrecyclerview.XRecyclerView;
import com.qihoo360.replugin.RePlugin;

import java.util.List;

public abstract class BaseListFragment<MODEL, P extends BaseListPresenter> extends BaseFragment<P> implements BaseListDataProView<MODEL>, XRecyclerView.LoadingListener {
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
        // Inflated once and cached. It stays null, and is asked for again, while getEmptyViewId
        // returns 0.
        if (emptyView == null) {
            emptyView = getEmptyView();
        }
        getXRefreshView().setEmptyView(emptyView);
        getXRefreshView().refreshComplete();
        // Empties the adapter's list in place so the empty view is what shows.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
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
            Context context ;
            // The plugin context is only used once the RePlugin host has been initialized. Before
            // that, and on any exception from RePlugin, it falls back to the fragment's own
            // context.
            if (isRouterMode()) {
                try {
                    if (RePlugin.isHostInitialized())
                        context = RePlugin.getPluginContext();
                    else
                        context = getContext();
                }catch (Exception e){
                    context = getContext();
                }
            }else{
                context = getContext();
            }


            // Inflated with no parent view.
            return LayoutInflater.from(context).inflate(getEmptyViewId(), null);
        } else
            return null;

    }

    public abstract XRecyclerView getXRefreshView();

    public abstract BaseAdapter<MODEL> getAdapter();

}

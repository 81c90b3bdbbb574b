/*
 * Drives paged loading for a list view. A page counter is reset to 1 by getListData and raised by
 * getMoreListData. Both then call getData, which subscribes to the subclass's observable through
 * addApiCallback. Results are sent to the view. For example, a refresh whose page 1 has ten rows
 * calls loadData. A later load-more for page 2 with no rows calls loadComplete. If the refresh
 * itself has no rows, loadEmpty is called instead.
 */
package com.pridelio.base;

import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.model.IPageModel;
import com.pridelio.http.model.IPageResponse;

import io.reactivex.Observable;

import java.util.List;

public abstract class BaseListPresenter<T, V extends BaseListDataProView<T>> extends BasePresenter<V> {


    public BaseListPresenter(V v) {
        super(v);
    }

    /**
     * Package-private and 0 before the first refresh, so a load-more issued first asks for page 1.
     */
    int page;

    protected abstract Observable<? extends IPageResponse<T>> getListObservable(int page, boolean isLoadMore);

    public void getListData() {
        page = 1;
        getData(false);
    }



    /**
     * 请求当前页的数据
     *
     * @param isloadNore
     */
    private void getData(final boolean isloadNore) {
        // isloadNore is passed to the subclass as well, and it picks which view methods each
        // outcome calls.
        addApiCallback(getListObservable(page, isloadNore), new ApiCallback<IPageModel<T>>() {
            @Override
            public void onSuccess(IPageModel<T> model) {
                // A null model or null rows returns early, without calling loadData or loadEmpty.
                if (model == null || model.getRows() == null)
                    return;
                // Runs before the emptiness check, so a subclass that removes every row makes the
                // page count as empty.
                onFilter(model);
                if (model.getRows().isEmpty()) { //已经是最后一页了,没有数据了
                    //当前不是第一页,已经不能加载更多了
                    if (isloadNore) {
                        getView().loadComplete();
                    } else {//当前是第一页没数据,显示没数据的界面
                        getView().loadEmpty();
                    }
                    return;
                }
                if (isloadNore) {
                    onLoadMoreData( model.getRows());
                } else {
                    onLoadData(model.getRows());
                }

                // isNotLoadMore marks the last page even when it has rows, so load-more turns off
                // right after they are shown.
                if (model.isNotLoadMore())
                    if (getView()!=null)
                        getView().loadComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more rolls page back so the next try asks for the same page; only a
                // failed refresh shows the empty state.
                if (isloadNore) {
                    page--;
                } else {
                    getView().loadEmpty();
                }
            }

            @Override
            public void onCompleted() {
                // Ends whichever indicator matches the request: load-more or refresh.
                if (isloadNore) {
                    getView().loadMoreDataComplete();
                } else {
                    getView().loadDataComplete();

                }
            }
        });
    }

    protected void onLoadMoreData(List<T> model) {
        getView().loadMoreData(model);
    }

    protected void onLoadData(List<T> model) {
        getView().loadData(model);
    }

    /**
     * Hook with no default behavior, for subclasses to inspect or trim rows.
     */
    protected void onFilter(IPageModel<T> model) {

    }

    public void getMoreListData() {
        // Incremented before the request; a failed load-more rolls it back in onFailure.
        page++;
        getData(true);
    }

}

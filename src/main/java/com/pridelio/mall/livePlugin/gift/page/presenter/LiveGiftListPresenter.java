/*
 * Loads the gift list, sends gifts and reads the balance for a LiveGiftListView by handing a
 * LiveApi request and an ApiCallback to addApiCallback. Results reach the view only through each
 * callback's onSuccess, plus an error toast when sending fails; the other failures are ignored.
 */
package com.pridelio.mall.livePlugin.gift.page.presenter;

import com.pridelio.base.BasePresenter;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.model.IPageModel;
import com.pridelio.http.model.IResponse;
import com.pridelio.mall.http.bean.BasePageResponse;
import com.pridelio.mall.livePlugin.gift.page.IView.LiveGiftListView;
import com.pridelio.mall.livehttp.LiveApi;
import com.pridelio.mall.livehttp.model.LiveGiftBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * feature：获取礼物列表
 */

public class LiveGiftListPresenter extends BasePresenter<LiveGiftListView> {

    public LiveGiftListPresenter(LiveGiftListView view) {
        super(view);
    }

    /**
     * Requests with the arguments 1 and 100; a null model, null rows or a failed request leaves
     * the view unchanged.
     */
    public void getLiveGiftList() {
        addApiCallback(HttpApi.get(LiveApi.class).
                        getLiveGiftList(1, 100)
                        .flatMap(new Function<BasePageResponse<LiveGiftBean>, ObservableSource<? extends IResponse<IPageModel<LiveGiftBean>>>>() {
                            @Override
                            public ObservableSource<? extends IResponse<IPageModel<LiveGiftBean>>> apply(BasePageResponse<LiveGiftBean> liveGiftBeanBasePageResponse) throws Exception {
                                liveGiftBeanBasePageResponse.getData().setList(liveGiftBeanBasePageResponse.getData().getList());
                                return Observable.just(liveGiftBeanBasePageResponse);
                            }
                        }),
                new ApiCallback<IPageModel<LiveGiftBean>>() {
                    @Override
                    public void onSuccess(IPageModel<LiveGiftBean> model) {
                        if (model != null && model.getRows() != null) {
                            view.showGiftList(model.getRows());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void livepay(String giftId, int num, String liveId) {
        // On success the returned string goes to showRemainQb before paySuccess, so the view
        // already has the new balance when it handles the payment; on failure only the server
        // message is shown as a toast.
        addApiCallback(HttpApi.get(LiveApi.class).giveQb(giftId, num, liveId), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                view.showRemainQb(model);
                view.paySuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void getQbCountByRoomId() {
        // Takes no arguments; on failure nothing reaches the view, so the balance already shown
        // stays as it was.
        addApiCallback(HttpApi.get(LiveApi.class).getQbCountByRoomId(), new ApiCallback<String>() {

            @Override
            public void onSuccess(String model) {
                view.showRemainQb(model);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}

/*
 * Drives a live broadcast screen through RadioLiveView. It ends the live over the API, runs a
 * countdown before pulling starts and keeps an elapsed-time clock. It also fetches gifts and
 * pre-parses the full-screen animations of type 1 gifts, and saves and loads beauty settings.
 * startPull posts LiveFinishPreviewEvent and starts a 3-second countdown; at zero the duration
 * clock starts and the view hides the countdown and begins pulling. Timers are registered with
 * addSubscription, and the thread pool and SVGA parser are created on first use and kept for later
 * calls.
 */
package com.pridelio.mall.livePlugin.radiolive.presenter;

import android.text.TextUtils;

import com.pridelio.base.BasePresenter;
import com.pridelio.base.netstate.DoubleClickListener;
import com.pridelio.http.HttpApi;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.model.IPageModel;
import com.pridelio.http.model.IResponse;
import com.pridelio.mall.http.bean.BasePageResponse;
import com.pridelio.mall.livePlugin.LiveConstantsKt;
import com.pridelio.mall.livePlugin.radiolive.IView.RadioLiveView;
import com.pridelio.mall.livePlugin.radiolive.event.LiveFinishPreviewEvent;
import com.pridelio.mall.livehttp.LiveApi;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.mall.user.UserManager;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RadioLivePresenter extends BasePresenter<RadioLiveView> {

    private int mCountDownTime;
    private ExecutorService mExecutorService;
    private SVGAParser mSVGAParser;

    public RadioLivePresenter(RadioLiveView view) {
        super(view);
    }

    //结束直播
    public void endLive(DoubleClickListener doubleClickListener) {
        // The live id comes from the shared LiveConstantsKt.mLiveBean. On success the view is told
        // the live is over, and on failure a retry toast is shown.
        addApiCallbackDoubleClick(HttpApi.get(LiveApi.class).endLive(LiveConstantsKt.mLiveBean.getLiveId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                view.onIntoLiveOver();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast("结束失败，请重试");
            }

            @Override
            public void onCompleted() {

            }
        }, doubleClickListener);
    }

    public void startPull() {

        EventBus.getDefault().post(new LiveFinishPreviewEvent());

        startCountDown(3);

    }

    public void showLiveDuration() {

        // The counter starts at 0 one second after subscribing and adds 1 each second, so 75 shows
        // "01:15". Minutes don't wrap, so 3600 shows "60:00". Each call starts another clock.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        view.showLiveDuration(String.format("%02d:%02d", aLong/60, aLong%60));
                    }
                });

        addSubscription(disposable);

    }

    //开始倒计时
    private void startCountDown(final int time) {

        // Negative counts are ignored. With 0, take(0) completes without emitting, so the view
        // keeps showing 0 and pulling never starts.
        if (time < 0) {
            return;
        }

        mCountDownTime = time;

        UserManager.getInstance().refresh();

        view.showCountDownTime(mCountDownTime);

        // The first tick comes 3 s after subscribing and then one per second, and take limits the
        // ticks to time. For time 3, the view shows 3 at once, then 2 at 3 s and 1 at 4 s; at 5 s
        // the count is 0 and pulling starts.
        Disposable disposable = Observable.interval(3, 1, TimeUnit.SECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        mCountDownTime = time - aLong.intValue() - 1;
                        return mCountDownTime == 0;
                    }
                })
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {

                            // The duration clock starts at the moment pulling begins, so it counts
                            // from pulling and not from the countdown.
                            showLiveDuration();

                            view.hideCountDownView();

                            view.onStartPull();

                        } else {

                            view.showCountDownTime(mCountDownTime);
                        }
                    }
                });
        addSubscription(disposable);
    }

    //获取礼物列表
    public void getLiveGiftList() {
        // Requests page 1 with 100 gifts per page. The flatMap re-emits the same response object,
        // typed as the IResponse of IPageModel that ApiCallback expects.
        addApiCallback(HttpApi.get(LiveApi.class).getLiveGiftList(1, 100).flatMap(new Function<BasePageResponse<LiveGiftBean>, ObservableSource<? extends IResponse<IPageModel<LiveGiftBean>>>>() {
            @Override
            public ObservableSource<? extends IResponse<IPageModel<LiveGiftBean>>> apply(BasePageResponse<LiveGiftBean> liveGiftBeanBasePageResponse) throws Exception {
                liveGiftBeanBasePageResponse.getData().setList(liveGiftBeanBasePageResponse.getData().getList());
                return Observable.just(liveGiftBeanBasePageResponse);
            }
        }), new ApiCallback<IPageModel<LiveGiftBean>>() {
            @Override
            public void onSuccess(IPageModel<LiveGiftBean> model) {

                // A null model or null rows means nothing is pre-parsed, and failures are ignored.
                if (model != null && model.getRows() != null) {
                    showGiftList(model.getRows());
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

    //在线程池中预解析横屏礼物动画
    public void showGiftList(final List<LiveGiftBean> model) {

        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }

        // Only gifts of type 1 are handed to the pool, each as its own task. The Thread created
        // here serves only as a Runnable, and the pool calls its run method on a pool thread.
        for (int i = 0, size = model.size(); i < size; i++) {

            final LiveGiftBean liveGiftBean = model.get(i);

            if (liveGiftBean.getType() == 1) {
                mExecutorService.execute(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        showFullScreenHengpingGift(liveGiftBean);
                    }
                }));

            }

        }
    }

    //解析全屏横屏礼物动画
    private void showFullScreenHengpingGift(LiveGiftBean gift) {

        try {
            // The parser is created lazily by whichever task gets here first and is then shared by
            // later parses.
            if (mSVGAParser == null) {
                mSVGAParser = new SVGAParser(getContext());
            }

            // Both parse callbacks are empty, so nothing here keeps the parsed result. A URL that
            // java.net.URL rejects is printed, and only that gift is skipped.
            mSVGAParser.parse(new URL(gift.getHorizontalScreenUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    //    美颜配置数据储存
    public void saveLiveBeautyConfig(String json) {

        // The result of the save is ignored on both success and failure.
        addApiCallback(HttpApi.get(LiveApi.class).saveLiveBeautyConfig(json), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    //    美颜配置请求
    public void getLiveBeautyConfig() {
        addApiCallback(HttpApi.get(LiveApi.class).getLiveBeautyConfig(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                // Null or empty configs are skipped, so the view only loads a non-empty string.
                if (TextUtils.isEmpty(model)) {
                    return;
                }
                view.loadLiveBeautyConfigData(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    public void updataAnchorInfo() {
        // No callback is passed, so nothing here reacts to the response.
        addApiCallback(HttpApi.get(LiveApi.class).getLiveSatte(), null);
    }

}

/*
 * Base presenter that ties RxJava work to the view's lifecycle. Every subscription it starts or is
 * handed goes into one lazily created CompositeDisposable, and onDestroy clears it. addApiCallback
 * runs a request on an io thread, delivers results on the main thread, and drives the view's
 * NetStateLayout through loading, content, network-error and retry. addApiCallbackDoubleClick
 * instead shows a progress dialog and disables the caller's control while the request runs. The
 * lifecycle hooks only record the current stage in lifeCycle, which addApiCallback reads to decide
 * whether to show the loading page.
 */
package com.pridelio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.CallSuper;

import com.pridelio.base.netstate.DoubleClickListener;
import com.pridelio.base.netstate.HttpProgressDialog;
import com.pridelio.base.netstate.NetStateReConnectCallBack;
import com.pridelio.http.callback.ApiCallback;
import com.pridelio.http.callback.SubscriberCallBack;
import com.pridelio.http.model.IResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类
 */
public abstract class BasePresenter<V extends BaseView> implements IPresenter {

    /**
     * Each method that adds to it creates it on first use, so it is null until the first
     * subscription. onUnsubscribe clears it rather than disposing it, so it still accepts
     * additions afterwards.
     */
    protected CompositeDisposable mCompositeSubscription;
    /**
     * Shared by all addApiCallbackDoubleClick calls and set back to null after each dismiss, so
     * the next request builds a fresh dialog.
     */
    private HttpProgressDialog httpProgressDialog;

    public Context getContext() {
        return view.getContext();
    }

    /**
     * When false, addApiCallback skips the loading page, the retry callback and the network-error
     * page. The success path still calls showContent.
     */
    public boolean isNeedLoadingView = true;
    /**
     * Starts as DEFAULT and is changed only by the lifecycle hooks below, so a request made before
     * onCreate shows no loading page.
     */
    public LifeCycle lifeCycle = LifeCycle.DEFAULT;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    public V view;

    @Override
    public void addDelaYed(Runnable runnable) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        Disposable subscribe = Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aLong) throws Exception {
                        runnable.run();
                    }
                });
        mCompositeSubscription.add(subscribe);

    }

    @Override
    public void addDelaYed(Runnable runnable, final long time) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // The sleep runs on an io thread, so the caller's thread does not block; the runnable is
        // queued on the main thread after the given milliseconds.
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    SystemClock.sleep(time);
                } catch (Exception ex) {

                } finally {
                    // onNext is emitted in finally, so the runnable is still scheduled if the
                    // sleep throws. No onComplete follows.
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aLong) throws Exception {
                        runnable.run();
                    }
                });
        mCompositeSubscription.add(subscribe);

    }

    /**
     * clear() disposes every tracked subscription, including in-flight requests and pending
     * runnables. Unlike dispose(), it leaves the container open for later adds.
     */
    private void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            if (!mCompositeSubscription.isDisposed()) {
                mCompositeSubscription.clear();
            }

        }
    }

    @Override
    public void addSubscription(Disposable disposable) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(disposable);
    }

    public boolean isNeedLoadingView() {
        return isNeedLoadingView;
    }

    public void setNeedLoadingView(boolean needLoadingView) {
        isNeedLoadingView = needLoadingView;
    }

    /**
     * @param observable  网络请求
     * @param apiCallback 自己的网络请求回调
     */
    protected <T> void addApiCallback(final Observable<? extends IResponse<T>> observable, final ApiCallback<T> apiCallback) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // The full-page loading view appears only while lifeCycle is CREATE, that is, for requests
        // made after onCreate and before onStart. Later refreshes leave the current page on
        // screen.
        if (lifeCycle == LifeCycle.CREATE) {
            if (isNeedLoadingView()) {
                if (view.getNetStateLayout() != null) {
                    view.getNetStateLayout().showLoadingView();
                }
            }
        }

        if (view.getNetStateLayout() != null && isNeedLoadingView()) {
            //添加重新连接回调
            view.getNetStateLayout().setReConnectCallBack(new NetStateReConnectCallBack() {
                @Override
                public void reConnect() {
                    // Calls this method again with the same Observable and callback, which
                    // subscribes anew and registers this retry callback again.
                    addApiCallback(observable, apiCallback);
                    if (view.getNetStateLayout() != null) {
                        view.getNetStateLayout().showLoadingView();
                    }
                }
            });
        }
        // Wraps the caller's callback so a null apiCallback is tolerated. A NET_WORK_ERROR failure
        // first swaps the page to the network-error view, unless the view is finishing or loading
        // views are off, and only then reaches the caller.
        SubscriberCallBack subscriberCallBack = new SubscriberCallBack<T>(getContext(), new ApiCallback<T>() {
            @Override
            public void onSuccess(T model) {
                if (apiCallback != null) {
                    apiCallback.onSuccess(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (apiCallback != null) {
                    if (code == SubscriberCallBack.NET_WORK_ERROR) {
                        if (!view.isFinishing() && view.getNetStateLayout() != null && isNeedLoadingView()) {
                            view.getNetStateLayout().showNetWorkError();
                        }
                    }
                    apiCallback.onFailure(code, msg);
                }
            }

            @Override
            public void onCompleted() {
                if (apiCallback != null)
                    apiCallback.onCompleted();
            }
        }) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Overriding onSubscribe without calling super puts the request's disposable in
                // the shared container, so onDestroy cancels a request still in flight.
                mCompositeSubscription.add(disposable);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(IResponse<T> baseResponse) {
                super.onNext(baseResponse);
                // After the base handling, the content page replaces any loading or error view.
                // This runs whatever isNeedLoadingView says.
                if (view.getNetStateLayout() != null) {
                    view.getNetStateLayout().showContent();
                }
            }
        };
        // The request runs on an io thread and the callbacks on the main thread, because they
        // touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberCallBack);
    }

    /**
     * 请求期间显示进度框并禁用点击，结束后恢复
     */

    protected <T> void addApiCallbackDoubleClick(final Observable<? extends IResponse<T>> observable, final ApiCallback<T> apiCallback, final DoubleClickListener doubleClickListener) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // A dialog needs an Activity window. With any other context only the click-state toggling
        // happens.
        if (getContext() instanceof Activity) {
            if (httpProgressDialog == null) {
                httpProgressDialog = new HttpProgressDialog(getContext());
            }
        }

        SubscriberCallBack subscriberCallBack = new SubscriberCallBack<T>(getContext(), apiCallback) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Runs when the subscription starts, before any response arrives: the control is
                // disabled and the dialog shown, unless it is already showing.
                mCompositeSubscription.add(disposable);
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(false);
                if (httpProgressDialog != null) {
                    if (!httpProgressDialog.isShowing()) {
                        httpProgressDialog.show();
                    }
                }
            }

            @Override
            public void onNext(IResponse<T> baseResponse) {
                super.onNext(baseResponse);
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);
                if (httpProgressDialog != null) {
                    if (httpProgressDialog.isShowing()) {
                        httpProgressDialog.dismiss();
                        // Clearing the field means a second terminal call, such as onComplete
                        // after onNext, finds null and skips the dialog. It still re-enables the
                        // control.
                        httpProgressDialog = null;

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);
                if (httpProgressDialog != null) {
                    if (httpProgressDialog.isShowing()) {
                        httpProgressDialog.dismiss();
                        httpProgressDialog = null;
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (doubleClickListener != null)
                    doubleClickListener.onEnabledState(true);
                if (httpProgressDialog != null) {
                    if (httpProgressDialog.isShowing()) {
                        httpProgressDialog.dismiss();
                        httpProgressDialog = null;
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberCallBack);
    }


    /**
     * Overrides must call through, or lifeCycle stops tracking the real stage.
     */
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifeCycle = LifeCycle.CREATE;
    }

    @CallSuper
    @Override
    public void onResume() {
        lifeCycle = LifeCycle.RESUME;
    }

    @CallSuper
    @Override
    public void onStart() {
        lifeCycle = LifeCycle.START;
    }

    @CallSuper
    @Override
    public void onPause() {
        lifeCycle = LifeCycle.PAUSE;
    }

    @CallSuper
    @Override
    public void onStop() {
        lifeCycle = LifeCycle.STOP;
    }

    @Override
    public void onDestroy() {
        // Marks DESTROY, then cancels every tracked subscription.
        lifeCycle = LifeCycle.DESTROY;
        onUnsubscribe();
    }


    public enum LifeCycle {
        /**
         * Only CREATE is read in this class; the other values just record the last hook called.
         */
        DEFAULT, CREATE, RESUME, START, PAUSE, STOP, DESTROY
    }

}

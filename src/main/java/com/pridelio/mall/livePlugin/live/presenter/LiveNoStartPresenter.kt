/*
 * Drives the screen for a live broadcast that has not started yet or has ended. getAnchorData
 * loads the reservation details and then starts a one-second countdown from remainingTime, which
 * pushes day, hour, minute and second strings to loadTimeUI. getLiveEndData loads the details
 * without a countdown. The countdown state lives in mStartTime and mSubscribe, which startLoopTask
 * and the ticker callback share.
 */
package com.pridelio.mall.livePlugin.live.presenter

import com.pridelio.base.BasePresenter
import com.pridelio.http.HttpApi
import com.pridelio.http.callback.ApiCallback
import com.pridelio.mall.livePlugin.live.IView.LiveNoStartView
import com.pridelio.mall.livehttp.LiveApi
import com.pridelio.mall.livehttp.model.AnchorDetailsBean
import com.pridelio.utils.LogUtils
import com.pridelio.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveNoStartPresenter(view: LiveNoStartView) : BasePresenter<LiveNoStartView>(view) {
    /**
     * Remaining time in milliseconds, lowered by 1000 on each tick of the timer.
     */
    private var mStartTime: Long = 0
    /**
     * Holds the single countdown subscription; it is created only while null, so later calls reuse
     * the timer that is already running.
     */
    private var mSubscribe: Disposable? = null

    fun getAnchorData(liveId: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).getLiveOnReservation(liveId),
            object : ApiCallback<AnchorDetailsBean?>() {

                override fun onSuccess(model: AnchorDetailsBean?) {
                    view.loadData(model)
                    // A null model is still passed to loadData, but the countdown starts only for
                    // a non-null one.
                    model?.let { startLoopTask(it) }
                }

                override fun onFailure(code: Int, msg: String?) {

                }

                override fun onCompleted() {

                }
            }
        )
    }

    fun appointmentLive(liveId: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).appointThisLive(liveId),
            object : ApiCallback<String?>() {

                override fun onSuccess(model: String?) {
                    view.showRightToast(model)
                    view.appointmentSucess()

                }

                override fun onFailure(code: Int, msg: String?) {
                    view.showRightToast(msg)
                }

                override fun onCompleted() {

                }
            }
        )
    }

    fun getLiveEndData(liveId: String?) {
        addApiCallback(
            HttpApi.get(LiveApi::class.java).getClosedLive(liveId),
            object : ApiCallback<AnchorDetailsBean?>() {

                override fun onSuccess(model: AnchorDetailsBean?) {
                    view.loadData(model)
                }

                override fun onFailure(code: Int, msg: String?) {

                }

                override fun onCompleted() {

                }
            }
        )
    }

    /** 如果startTime小于等于0，不做倒计时处理 */
    private fun startLoopTask(model: AnchorDetailsBean) {
        // Overwriting mStartTime while a timer already runs makes that timer continue from the new
        // value instead of starting a second one.
        mStartTime = model.remainingTime
        if (mStartTime <=0) {
            view.loadTimeUI("00", "00", "00", "00")
        } else {
            if (mSubscribe == null) {
                // interval(0, 1s) ticks at once and then every second, and each tick subtracts
                // before anything is shown, so the first value displayed is one second below
                // remainingTime. Example: 3500 shows 2500, then 1500; at 500 the map returns true
                // and the timer stops with zeros.
                mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mStartTime -= 1000
                            mStartTime < 1000
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { aBoolean ->
                            if (aBoolean) {// 结束
                                // Disposing from inside the subscriber stops further ticks; any
                                // exception thrown by dispose is only printed.
                                if (mSubscribe != null) {
                                    try {
                                        mSubscribe!!.dispose()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                view.loadTimeUI("00", "00", "00", "00")
                            } else {
                                LogUtils.e(
                                        getCountDownDay(mStartTime)
                                                + TimeUtils.getCountDownHours(mStartTime)
                                                + TimeUtils.getCountDownMinutes(mStartTime)
                                                + TimeUtils.getCountDownSeconds(mStartTime))
                                view.loadTimeUI(
                                        getCountDownDay(mStartTime),
                                        TimeUtils.getCountDownHours(mStartTime),
                                        TimeUtils.getCountDownMinutes(mStartTime),
                                        TimeUtils.getCountDownSeconds(mStartTime)
                                )
                            }

                        }
            }
            addSubscription(mSubscribe!!)
        }
    }


    /**
     * Returns the whole days in the millisecond value, padded to at least two digits: 90,000,000
     * gives 1 and returns "01"; 864,000,000 gives 10 and returns "10".
     */
    fun getCountDownDay(surplusTimes: Long): String {
        var surplusTime = surplusTimes
        var dayString: String
        val day = surplusTime / (24 * 3600 * 1000)

        if (day >= 10) {
            dayString = day.toString() + ""
        } else {
            dayString = "0$day"
        }
        return dayString
    }


}

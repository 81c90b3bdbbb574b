/*
 * Emits a countdown once a second, for timers shown in the UI.
 */
package com.pridelio.mall.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxCountDown {

    /**
     * The seconds left, once a second on the main thread: seconds, seconds - 1, ... 0, then
     * completes.
     */
    public static Observable<Integer> countdown(final int seconds) {
        // The first tick comes at once, so seconds = 3 gives 3, 2, 1, 0 at 0, 1, 2 and 3 s, and
        // seconds = 0 gives only 0. Ticks come from RxJava's computation scheduler until observeOn
        // moves them.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return seconds - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}

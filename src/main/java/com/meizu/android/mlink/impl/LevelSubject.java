/*
 * Turns signed steps into a level clamped to 0..3: setLevel feeds steps of -2 to 2 into a subject,
 * a scan sums and clamps them, and observe exposes the running total.
 */
package com.meizu.android.mlink.impl;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class LevelSubject {

    public final BehaviorSubject<Integer> level = BehaviorSubject.createDefault(0);

    /**
     * Without a seed, scan emits the subject's initial 0 as it is, so steps 2, 2, -1 then give 2,
     * 3 (4 clamped) and 2. autoConnect(0) starts summing before anyone subscribes, and replay(1)
     * gives late subscribers the last total.
     */
    private final Observable<Integer> accumulated = level

                // clamp level + delta to [0, 3]
                .scan((current, delta) -> {
                    int level = current.intValue();
                    int result = level + delta.intValue();
                    if (result < 0) {
                        result = 0;
                    } else if (result > 3) {
                        result = 3;
                    }
                    return result;
                })
                .replay(1)
                .autoConnect(0);

    public final Flowable<Integer> observe() {
        return accumulated.toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public final void setLevel(int value) {
        if (value > -3 && value < 3) {
            if (!level.hasComplete()) {
                level.onNext(value);
            }
        }
    }

}

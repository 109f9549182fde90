/*
 * Mirrors the Bluetooth enabled flag into a BehaviorSubject that is seeded with the current value
 * and fed by every listener callback, so subscribers get the latest state at once and then each
 * change.
 */
package com.meizu.android.mlink.impl;

import com.meizu.mlink.sdk.BluetoothState;

import io.reactivex.subjects.BehaviorSubject;

public final class BluetoothStateMonitor {

    public static final byte[] lock = new byte[0];

    public static BluetoothStateMonitor instance;

    public final BehaviorSubject<Boolean> stateSubject;

    public BluetoothStateMonitor() {
        BluetoothState state = BluetoothState.getInstance();
        stateSubject = BehaviorSubject.createDefault(state.isEnabled());
        state.addStateListener(stateSubject::onNext);
    }

}

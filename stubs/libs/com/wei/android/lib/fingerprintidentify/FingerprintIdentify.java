// Stand-in for FingerprintIdentify 1.2.x (com.wei.android.lib.fingerprintidentify.FingerprintIdentify),
// fingerprint authentication on the device. A small stand-in written from the app's callers: a device
// without fingerprint hardware, so isHardwareEnable(), isRegisteredFingerprint() and isFingerprintEnable()
// are false and startIdentify(..) does nothing (as the library does when fingerprints are not enabled);
// every screen then takes its safe-password path.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    private final Context context;
    private final BaseFingerprint.FingerprintIdentifyExceptionListener exceptionListener;

    public FingerprintIdentify(Context context) {
        this(context, null);
    }

    public FingerprintIdentify(Context context, BaseFingerprint.FingerprintIdentifyExceptionListener exceptionListener) {
        this.context = context;
        this.exceptionListener = exceptionListener;
    }

    /** Hardware present and at least one fingerprint registered. */
    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    /** Starts nothing: fingerprints are not enabled, so no listener call follows. */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
    }

    public void cancelIdentify() {
    }
}

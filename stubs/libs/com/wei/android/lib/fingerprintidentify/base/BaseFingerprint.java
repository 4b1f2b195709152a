// Stand-in for FingerprintIdentify 1.2.x (com.wei.android.lib.fingerprintidentify.base.BaseFingerprint),
// the base of the fingerprint back ends, here only for its two listener types. A small stand-in written
// from the app's callers.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    /** Results of one identification started with FingerprintIdentify.startIdentify(..). */
    public interface FingerprintIdentifyListener {

        void onSucceed();

        /** A finger did not match; availableTimes tries are left. */
        void onNotMatch(int availableTimes);

        /** Identification stopped (tries used up, or the sensor is locked when isDeviceLocked). */
        void onFailed(boolean isDeviceLocked);

        /** The sensor was locked when identification was to start (default: nothing; one caller has no body). */
        default void onStartFailedByDeviceLocked() {
        }
    }

    /** Errors thrown inside the fingerprint back ends. */
    public interface FingerprintIdentifyExceptionListener {

        void onCatchException(Throwable exception);
    }
}

/*
 * Declares the outcomes a fingerprint check reports to its caller: missing hardware, no enrolled
 * fingerprint, an older Android version, success, or failure.
 */
package com.quaravio.canhbaochitieu.utils.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /**
     * A failure carries both a numeric code and a readable message.
     */
    void onAuthFailed(int errorCode, String errorMessage);
}

/*
 * Static helpers for fingerprint setup: one opens the system security settings screen, where the
 * user can enroll a fingerprint, and the other reports whether the device has fingerprint
 * hardware.
 */
package com.quaravio.canhbaochitieu.utils.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class FingerPrintUtils {
    public static void openSecuritySettings(@NonNull Context context) {
        // Starts the system screen for security settings using the context that is passed in.
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        context.startActivity(intent);
    }

    public static boolean isSupportedHardware(Context context) {
        // always use FingerPrintManagerCompat
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        return fingerprintManagerCompat.isHardwareDetected();
    }
}

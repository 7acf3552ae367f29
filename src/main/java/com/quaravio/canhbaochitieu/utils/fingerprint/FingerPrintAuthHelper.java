package com.quaravio.canhbaochitieu.utils.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.quaravio.base.log.Logger;

import java.security.KeyStore;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Runs one fingerprint check through FingerprintManagerCompat and reports the outcome to a
 * FingerPrintAuthCallback, with the AuthErrorCodes codes. The check is tied to an AES cipher
 * whose key lives in the Android key store; a successful check hands that cipher back.
 */
public class FingerPrintAuthHelper {

    public static final String ERROR_FAILED_HELP = "Fingerprint not read clearly, please try again.";
    public static final String ERROR_FAILED_TOO_MANY_ATTEMTS = "Too many attempts. Please try again later.";

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "quaravio_fingerprint_key";

    private final Context mContext;
    private final FingerPrintAuthCallback mCallback;
    private CancellationSignal mCancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Activity activity, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(activity, callback);
    }

    /**
     * True when the device has a fingerprint sensor the app can use (Marshmallow and later).
     */
    public static boolean isFingerPrintSupport(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerPrintUtils.isSupportedHardware(context);
    }

    /**
     * Starts listening for a finger. Devices below Marshmallow, without a sensor or without an
     * enrolled finger are reported through the matching callback instead.
     */
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCallback.onBelowMarshmallow();
            return;
        }
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(mContext);
        if (!manager.isHardwareDetected()) {
            mCallback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            mCallback.onNoFingerPrintRegistered();
            return;
        }
        final Cipher cipher;
        try {
            cipher = createCipher();
        } catch (KeyPermanentlyInvalidatedException e) {
            // The enrolled fingers changed: the old key is dropped and a new one is made on the
            // next attempt.
            deleteKey();
            mCallback.onAuthFailed(AuthErrorCodes.RECOVERABLE_ERROR, e.getMessage());
            return;
        } catch (Exception e) {
            Logger.e(e);
            mCallback.onAuthFailed(AuthErrorCodes.NON_RECOVERABLE_ERROR, e.getMessage());
            return;
        }
        stopAuth();
        mCancellationSignal = new CancellationSignal();
        manager.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, mCancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                            mCallback.onAuthFailed(AuthErrorCodes.FINGERPRINT_CANCELED, String.valueOf(errString));
                        } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                            mCallback.onAuthFailed(AuthErrorCodes.TOO_MANY_ATTEMPTS, ERROR_FAILED_TOO_MANY_ATTEMTS);
                        } else {
                            mCallback.onAuthFailed(AuthErrorCodes.NON_RECOVERABLE_ERROR, String.valueOf(errString));
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        mCallback.onAuthFailed(AuthErrorCodes.HELP_ERROR, String.valueOf(helpString));
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        FingerprintManagerCompat.CryptoObject cryptoObject = result.getCryptoObject();
                        Cipher resultCipher = cryptoObject == null ? null : cryptoObject.getCipher();
                        mCallback.onAuthSuccess(new FingerprintManager.CryptoObject(resultCipher == null ? cipher : resultCipher));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        mCallback.onAuthFailed(AuthErrorCodes.CANNOT_RECOGNIZE_ERROR, null);
                    }
                }, null);
    }

    /**
     * Stops listening for a finger, if a check is running.
     */
    public void stopAuth() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * An AES/CBC cipher in encrypt mode, keyed with the app's key-store key (made on first use;
     * it can only be used after a fingerprint check). Where the platform has no Android key store
     * the cipher gets a key that exists for this check only.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private Cipher createCipher() throws Exception {
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        SecretKey key;
        try {
            key = getOrCreateKey();
        } catch (NoSuchProviderException | java.security.KeyStoreException e) {
            Logger.e(e);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            keyGenerator.init(256);
            key = keyGenerator.generateKey();
        }
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private SecretKey getOrCreateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_NAME)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            return keyGenerator.generateKey();
        }
        return (SecretKey) keyStore.getKey(KEY_NAME, null);
    }

    private void deleteKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            keyStore.deleteEntry(KEY_NAME);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}

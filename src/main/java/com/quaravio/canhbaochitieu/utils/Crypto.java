/*
 * Encrypts and decrypts strings with AES, using a key and an IV built from constant strings. A
 * lazily created singleton builds the static key in its constructor. encrypt and decrypt each
 * create a fresh Cipher in CFB mode with no padding, and ciphertext travels as Base64 text.
 * getUserId decrypts a token and takes one field from it. Failures are logged and give a null
 * result instead of being thrown.
 */
package com.quaravio.canhbaochitieu.utils;

import android.util.Base64;

import com.quaravio.base.log.Logger;
import com.google.common.io.BaseEncoding;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final String FORMAT = "UTF-8";
    private static final String IVPARAM_KEY = "REPLACE_ME_IV_16";
    private static final String SECRET_KEY_FPR = "REPLACE_ME_KEY16";

    private static Crypto instance;
    private static SecretKeySpec secretKey;

    private static final String TAG = "Crypto";

    private Crypto() {

        initKey();
    }

    private synchronized void initKey() {
        // The key bytes come from the constant string in the platform default charset. AES accepts
        // only 16, 24 or 32 key bytes, so any other length makes cipher init fail.
        secretKey = new SecretKeySpec(SECRET_KEY_FPR.getBytes(), "AES");
    }

    /**
     * synchronized, so concurrent first calls create only one instance. secretKey is set only by
     * the constructor, so the methods are meant to be reached through this call.
     */
    public static synchronized Crypto getInstance() {
        if (instance == null) {
            instance = new Crypto();
        }
        return instance;
    }

    public String encrypt(String inpuText) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(IVPARAM_KEY.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            // CFB needs no padding, so the ciphertext has as many bytes as the encoded input. A
            // null input throws inside the try and yields null.
            byte[] cryptData = cipher.doFinal(inpuText.getBytes());
            result = BaseEncoding.base64().encode(cryptData);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    public String decrypt(String inputText) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(IVPARAM_KEY.getBytes(FORMAT));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

            byte[] cryptData = Base64.decode(inputText.getBytes(FORMAT), Base64.DEFAULT);
            result = new String(cipher.doFinal(cryptData));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Works only when the plaintext splits on "_" into exactly four parts, and returns the second,
     * so "a_42_b_c" gives "42". A failed decryption or any other part count gives null.
     */
    public String getUserId(String inputToken) {
        String decryptedToken = decrypt(inputToken);
        if (decryptedToken == null) {
            return null;
        }
        String[] payload = decryptedToken.split("_");
        if (payload.length == 4) {
            return payload[1];
        }

        return null;
    }

    private static SecretKeySpec setKey(String myKey) {
        SecretKeySpec sks = null;
        try {
            byte[] key = myKey.getBytes(FORMAT);
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            key = sha.digest(key);
            key = Arrays.copyOf(key, 16);

            sks = new SecretKeySpec(key, "AES");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return sks;
    }

}

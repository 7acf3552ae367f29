package com.quaravio.canhbaochitieu.datasource.dto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Captcha challenge from the login API: its id, the image as Base64 text and the image size in
 * pixels.
 */
public class CaptchaDTO {

    private String captchaId;
    private String captchaImage;
    private int captchaWidth;
    private int captchaHeight;

    public String getCaptchaId() {
        return captchaId;
    }

    public int getCaptchaWidth() {
        return captchaWidth;
    }

    public int getCaptchaHeight() {
        return captchaHeight;
    }

    /**
     * Decodes the Base64 image (a "data:...;base64," prefix is skipped). Returns null when there
     * is no image or it cannot be decoded.
     */
    public Bitmap getChaptchaBitmap() {
        if (captchaImage == null || captchaImage.isEmpty()) {
            return null;
        }
        String encoded = captchaImage;
        int comma = encoded.indexOf(',');
        if (encoded.startsWith("data:") && comma >= 0) {
            encoded = encoded.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

/*
 * Static helpers shared across the chat library: an overlay permission check, token and clipboard
 * helpers, keyboard hiding, number, percent, text and date formatting, pixel and screen
 * measurements, and loading a sample ChatBotResponse from a bundled JSON asset. Apart from the
 * public static fields the methods share no state. Every number formatter builds a new
 * DecimalFormat with fixed US symbols through getFormatSymbols, so its output does not depend on
 * the device locale. Failures in colour parsing, date parsing, asset reading and the overlay probe
 * are logged and turned into a fallback value instead of being thrown.
 */
package com.torrarex.chatlib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.DimenRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torrarex.chatlib.mbi.deserializer.ItemServiceDeserializer;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.model.ChatBotResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static final String EXTRA_MSG = "extra_msg";
    public static final String LogTag = "henrytest";
    public static boolean isKeyBoardShow = false;
    /**
     * Fallback pattern for parseMultiFormat when the input length matches none of its other cases.
     */
    private final static String DATE_PATTERN = "dd/MM/yyyy";
    private final static String DATE_PATTERN_2 = "yyyyMMdd";


    /**
     * Below Android M the overlay permission is not checked at runtime, so true is returned. When
     * Settings.canDrawOverlays reports false, the method probes by adding a zero-size,
     * non-focusable, non-touchable view; success counts as permission, and any exception is logged
     * and gives false.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (Settings.canDrawOverlays(context)) {
            return true;
        }

        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) {
                return false;
            }

            View viewToAdd = new View(context);
            WindowManager.LayoutParams params;
            // Android O and later use TYPE_APPLICATION_OVERLAY for overlays; earlier versions use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            } else {
                params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            }

            viewToAdd.setLayoutParams(params);
            mgr.addView(viewToAdd, params);
            // Removed at once so the probe leaves no window on screen.
            mgr.removeView(viewToAdd);

            return true;
        } catch (Exception e) {
            Logger.log(e);
        }

        return false;
    }

    /**
     * Joins the current time in milliseconds, a fixed text and a random number from 0 to 9998 that
     * is not zero-padded; for example millis 1000 and random 42 give "1000android_142".
     */
    public static String generateToken() {
        SecureRandom r = new SecureRandom();
        int securityNumber = r.nextInt(9999);
        return System.currentTimeMillis() + "android_1" + securityNumber;
    }

    public static void copyToClipboard(Context context, String value) {
        // Null or empty values leave the clipboard unchanged; the value serves as both clip label
        // and text.
        if (value != null && !value.isEmpty()) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(value, value);
            clipboardManager.setPrimaryClip(clipData);
        }
    }


    /**
     * Toggles the soft keyboard instead of hiding the input of a specific window.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

    /**
     * Hide keyboard.
     */
    public static void hideKeyboard(Context context, final View view) {
        // Uses the view's window token, so the view has to be attached to a window for the
        // keyboard to close.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static GradientDrawable getGradientDrawable(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // The radius is in pixels, 15 on every density.
        gd.setCornerRadius(15);
        return gd;
    }


    /**
     * get dimen from dimens.xml
     */
    public static int getValueById(Context context, @DimenRes int id) {
        // getDimension returns pixels scaled for the device, and the cast drops the fraction, e.g.
        // 10.7 px becomes 10.
        return (int) context.getResources().getDimension(id);
    }

    public static ChatBotResponse getChatResponseFake(Context context) {
        // If the asset cannot be read, the empty string is what gets parsed.
        String jsonChart = readFromAsset(context, "charts.json");
        // Registering ItemServiceDeserializer makes Gson use it for every BaseItemService value in
        // the response.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer())
                .create();
        Type type = new TypeToken<ChatBotResponse>() {
        }.getType();
        return gson.fromJson(jsonChart, type);
    }


    /**
     * Lines are joined without separators, which suits JSON input. On any failure the exception is
     * logged and the text read so far, possibly empty, is returned.
     */
    public static String readFromAsset(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            Log.e("Exception", "Fail", e);
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                Log.e("Exception", "Fail", e);
            }
        }
        return builder.toString();
    }

    /**
     * Whitespace is trimmed before parsing; a null or malformed colour is logged and yields
     * Color.TRANSPARENT (0).
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            Logger.log(e);
            return Color.TRANSPARENT;
        }
    }

    // To get the value after the decimal place
    public static String formatPercent(Float value) {
        // Null gives an empty string. The pattern keeps at most two fraction digits and groups
        // thousands, e.g. 1234.5 gives "1,234.5%".
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        String percent = decimalFormat.format(value);
        return String.format("%s%%", percent);
    }

    /**
     * Fixed US symbols with '.' and ',' make formatted output identical on every device locale.
     */
    private static DecimalFormatSymbols getFormatSymbols() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        return symbols;
    }

    public static String formatValue(Float value) {
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        // Same pattern as formatPercent without the percent sign, e.g. 1500.25 gives "1,500.25".
        return decimalFormat.format(value);
    }

    public static int dpToPx(Context context, float dp) {
        // The scale is the horizontal dpi divided by 160; e.g. xdpi 320 gives 2, so 10 dp becomes
        // 20 px.
        float density = context.getResources().getDisplayMetrics().xdpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    private static final int MAX_LENGTH = 12;

    /**
     * Strings up to 12 chars are returned as they are; longer ones keep the first 9 chars plus
     * "...", so the result is exactly 12 chars, e.g. "abcdefghijklmn" becomes "abcdefghi...". Null
     * gives "".
     */
    public static String replaceLastThree(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= MAX_LENGTH) {
            return text;
        } else {
            String newValue = text.substring(0, MAX_LENGTH);
            String result = newValue.substring(0, newValue.length() - 3);
            result += "...";
            return result;
        }
    }

    public static Point getViewWidth(View view) {
        int width, height;
        // Measures with no constraint so the view reports the size it wants; this overwrites the
        // view's measured size, and the returned Point holds width and height.
        view.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        return new Point(width, height);
    }

    /**
     * Same output as formatValue, but for a Double, which keeps more precision before rounding to
     * two decimals.
     */
    public static String formatValueWithCheckEmptyAcceptZero(Double value) {
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        return decimalFormat.format(value);
    }


    /**
     * Gives the same result as the Float overload below.
     */
    public static String formatPercentWithCheckEmptyAcceptZero(Context context, Float value) {
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        String percent = decimalFormat.format(value);
        return String.format("%s%%", percent);
    }

    public static String formatPercentWithCheckEmptyAcceptZero(Float value) {
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        String percent = decimalFormat.format(value);
        return String.format("%s%%", percent);
    }

    /**
     * Double version of the percent formatter, e.g. 2500.5 gives "2,500.5%".
     */
    public static String formatPercentWithCheckEmptyAcceptZero(Double value) {
        if (value == null) {
            return "";
        }
        String pattern = "#,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, getFormatSymbols());
        String percent = decimalFormat.format(value);
        return String.format("%s%%", percent);
    }

    public static int getScreenWidthInPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the default display and returns its width in pixels.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Picks a pattern by input length: 4 is a year, 6 a year plus week of year, 7 month slash
     * four-digit year, 8 yyyyMMdd, and any other length dd/MM/yyyy. The formatter uses the
     * device's default locale.
     */
    public static Date parseMultiFormat(String value) {
        if (value != null) {
            SimpleDateFormat dateFormat;
            if (value.length() == 6) {
                dateFormat = new SimpleDateFormat("yyyyww");
            } else if (value.length() == 4) {
                dateFormat = new SimpleDateFormat("yyyy");
            } else if (value.length() == 7) {
                dateFormat = new SimpleDateFormat("MM/yyyy");
            } else if (value.length() == 8) {
                dateFormat = new SimpleDateFormat(DATE_PATTERN_2);
            } else {
                dateFormat = new SimpleDateFormat(DATE_PATTERN);
            }
            Date date = null;
            try {
                // Parse failures are logged and give null, as does null input; SimpleDateFormat is
                // lenient by default, so out-of-range fields roll over instead of failing.
                date = dateFormat.parse(value);
            } catch (ParseException e) {
                Logger.log(e);
            }
            return date;
        }
        return null;
    }
}

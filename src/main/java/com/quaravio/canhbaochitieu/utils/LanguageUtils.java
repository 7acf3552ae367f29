package com.quaravio.canhbaochitieu.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.util.Locale;

/**
 * The app language: "VI" (default) or "EN", kept in the Pref key "language". Activities pass
 * their base context through onAttach so that resources resolve in the chosen language.
 */
public class LanguageUtils {

    public static final String VI = "VI";
    public static final String EN = "EN";

    /**
     * Returns the context configured for the saved language.
     */
    public static Context onAttach(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return PrefWrapper.getLanguage(context);
    }

    /**
     * Saves the language and applies it to the context's resources. Activities created after
     * this (e.g. through recreate()) pick it up in onAttach.
     */
    public static void setLanguage(Context context, String language) {
        PrefWrapper.saveLanguage(context, language);
        updateResources(context, language);
        applyToApp(language);
    }

    /**
     * Applies the language in place to the App's own resources, which App.getInstance().getString
     * reads: the App keeps the context it was attached with, before any language was read.
     */
    public static void applyToApp(String language) {
        Resources resources = App.getInstance().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(toLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale toLocale(String language) {
        return EN.equalsIgnoreCase(language) ? new Locale("en") : new Locale("vi");
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = toLocale(language);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}

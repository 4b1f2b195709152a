/*
 * Stand-in for MultiLanguages' MultiLanguageUtil (com.finddreams.languagelib; no registry serves it
 * here). The chosen language type is kept in SharedPreferences; contexts are wrapped with its
 * locale. Types: 0 = follow the system, 1 = English, 2 = simplified Chinese.
 */
package com.finddreams.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Keeps the chosen type under one key of a private preferences file and turns it into a Locale
 * through localeFor, where any type other than 1 or 2 gives the system's first locale. The
 * instance methods apply that locale to the context held by the singleton, which is the
 * application context when there is one; getInstance throws until init has run. attachBaseContext
 * is static, reads the preferences from the given context and needs no init.
 */
public class MultiLanguageUtil {

    private static final String PREFS_NAME = "multi_language";
    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil instance;
    private final Context mContext;

    private MultiLanguageUtil(Context context) {
        this.mContext = context;
    }

    public static void init(Context context) {
        synchronized (MultiLanguageUtil.class) {
            instance = new MultiLanguageUtil(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    /**
     * Stores the type and applies it to the application's resources.
     */
    public void updateLanguage(int languageType) {
        prefs(mContext).edit().putInt(SAVE_LANGUAGE, languageType).apply();
        setConfiguration();
    }

    /**
     * True while no language has been chosen yet (first run).
     */
    public boolean isLanguageUnset() {
        return !prefs(mContext).contains(SAVE_LANGUAGE);
    }

    public int getLanguageType() {
        return prefs(mContext).getInt(SAVE_LANGUAGE, 0);
    }

    public String getLanguageName(Context context) {
        switch (getLanguageType()) {
            case 1:
                return "English";
            case 2:
                return "简体中文";
            default:
                return "System (" + getSysLocale().getDisplayName() + ")";
        }
    }

    public Locale getSysLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /**
     * Writes the chosen locale into the application's resources.
     */
    @SuppressWarnings("deprecation")
    public void setConfiguration() {
        Locale locale = localeFor(getLanguageType());
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Returns the context to attach to an Activity, carrying the chosen locale.
     */
    @SuppressWarnings("deprecation")
    public static Context attachBaseContext(Context context) {
        int type = prefs(context).getInt(SAVE_LANGUAGE, 0);
        Locale locale = localeFor(type);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    private static Locale localeFor(int type) {
        switch (type) {
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.SIMPLIFIED_CHINESE;
            default:
                Configuration config = Resources.getSystem().getConfiguration();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return config.getLocales().get(0);
                }
                return config.locale;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

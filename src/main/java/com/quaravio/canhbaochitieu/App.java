package com.quaravio.canhbaochitieu;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.quaravio.canhbaochitieu.datasource.room.DashboardDatabase;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

/**
 * The application object. It is the context that code without a view reaches through
 * getInstance(), and it owns the Room database that the screens query through dashboardDatabase.
 */
public class App extends Application {

    private static final String DASHBOARD_DB_NAME = "dashboard_database";

    private static App sInstance;

    /**
     * Built in onCreate. Screens and presenters read it on the main thread, so main-thread
     * queries are allowed.
     */
    public static DashboardDatabase dashboardDatabase;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The App's own strings (App.getInstance().getString) follow the chosen language too.
        LanguageUtils.applyToApp(LanguageUtils.getLanguage(this));
        dashboardDatabase = Room.databaseBuilder(this, DashboardDatabase.class, DASHBOARD_DB_NAME)
                .allowMainThreadQueries()
                .build();
    }
}

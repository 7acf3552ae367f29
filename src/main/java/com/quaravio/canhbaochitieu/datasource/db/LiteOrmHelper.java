package com.quaravio.canhbaochitieu.datasource.db;

import com.quaravio.canhbaochitieu.App;
import com.litesuits.orm.LiteOrm;

/**
 * Holds the one cascade LiteOrm database that every DAO in datasource.db.dao works on.
 */
public class LiteOrmHelper {

    private static final String DB_NAME = "canhbaochitieu_orm.db";

    private static LiteOrm sLiteOrm;

    private LiteOrmHelper() {
    }

    /**
     * Opens the database on first use, with the application context.
     */
    public static synchronized LiteOrm getInstance() {
        if (sLiteOrm == null) {
            sLiteOrm = LiteOrm.newCascadeInstance(App.getInstance(), DB_NAME);
        }
        return sLiteOrm;
    }
}

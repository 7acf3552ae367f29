/*
 * Enumerates the alarm levels, each returning from toString a resource string looked up through
 * the application instance on every call rather than cached.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public enum AlarmLv {
    RAT_NGHIEM_TRONG {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tab_rat_nghiem_trong, App.getInstance());
        }
    },
    NGHIEM_TRONG {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tab_nghiem_trong, App.getInstance());
        }
    },
    TRUNG_BINH {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tab_trung_binh, App.getInstance());
        }
    },
    /**
     * ALL is declared last, so its ordinal is 3, after the three specific levels, and its label
     * comes from tab_tat_ca.
     */
    ALL {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tab_tat_ca, App.getInstance());
        }
    }
}

/*
 * Gives each group type a display label: toString looks up a string resource through the
 * application instance on every call, so the text follows the app's current resources rather than
 * the constant name.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public enum AlarmGroupType {
    CHANNEL {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.canh_bao_kenh, App.getInstance());
        }
    },
    PRODUCT {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.canh_bao_san_pham, App.getInstance());
        }
    },
    ABNORMAL {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.canh_bao_bat_thuong, App.getInstance());
        }
    },
}

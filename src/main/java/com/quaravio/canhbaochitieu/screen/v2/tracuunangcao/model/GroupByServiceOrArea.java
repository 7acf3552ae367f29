/*
 * Offers two grouping choices, by service or by area, whose display text is read from the
 * application's string resources on each toString call.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;

public enum GroupByServiceOrArea {
    SERVICE {
        @Override
        public String toString() {
            return App.getInstance().getString(R.string.tab_chi_tieu);
        }
    },
    AREA {
        @Override
        public String toString() {
            return App.getInstance().getString(R.string.chon_ca_nhan_don_vi);
        }
    }

}

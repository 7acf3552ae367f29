/*
 * Two chart modes. Each label is read from a string resource through the App instance every time
 * toString is called, so the instance must exist before any label is shown.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public enum TargetTypeSelect {
    SINGLE_DAY_CHART {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.txt_by_value, App.getInstance());
        }
    },
    MULTI_DAY_CHART {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.txt_by_time, App.getInstance());
        }
    };
}

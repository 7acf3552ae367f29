/*
 * Lists the alarm classes an alarm can carry, each with a display label. STAFF, STATION, DISTRICT
 * and PROVINCE read a localized string from the application resources on every toString call,
 * while VTT returns its literal name. CongViecModel matches an alarm's class string against these
 * constant names and puts the label into generated job titles.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public enum AlarmClass {
    STAFF{

        /**
         * Nhân viên
         */
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.staff, App.getInstance());
        }
    },
    STATION{

        /**
         * Trạm
         */
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.station, App.getInstance());
        }
    },
    DISTRICT{

        /**
         * Quận huyện
         */
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.district, App.getInstance());
        }
    },
    PROVINCE{

        /**
         * Tỉnh thành
         */
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.province, App.getInstance());
        }
    },
    VTT{

        @Override
        public String toString() {
            return "VTT";
        }
    }
}

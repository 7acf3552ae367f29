/*
 * Five job states, each overriding toString to return a localized label fetched through ViewUtils
 * from a string resource, with the App singleton as context. The label is looked up on every
 * toString call rather than stored. Code that displays these constants therefore shows resource
 * text instead of the constant name, while name() still gives the fixed identifier.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public enum JobStatus {
    NEW {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.chua_thuc_hien, App.getInstance());
        }
    },
    IN_PROGRESS {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.dang_thuc_hien, App.getInstance());

        }
    },
    COMPLETED {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tam_dong, App.getInstance());

        }
    },
    CLOSED {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.da_dong, App.getInstance());

        }
    },
    ALL {
        @Override
        public String toString() {
            return ViewUtils.getStringFromXml(R.string.tat_ca, App.getInstance());
        }
    }
}

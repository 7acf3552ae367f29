/*
 * Lookup kinds whose toString gives a text form; CHANNEL_LOOKUP and PRODUCT_LOOKUP print the same
 * text as CHANNEL and PRODUCT, so two constants share each of those strings.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

public enum  LookupAvaiable {
    DASHBOARD {
        @Override
        public String toString() {
            return "DASHBOARD";
        }
    },
    CHANNEL {
        @Override
        public String toString() {
            return "CHANNEL";
        }
    },
    PRODUCT {
        @Override
        public String toString() {
            return "PRODUCT";
        }
    },

    /**
     * name() still differs from toString here, so valueOf("CHANNEL") always returns CHANNEL and
     * never this constant.
     */
    CHANNEL_LOOKUP {
        @Override
        public String toString() {
            return "CHANNEL";
        }
    },
    PRODUCT_LOOKUP {
        @Override
        public String toString() {
            return "PRODUCT";
        }
    },

    GROUP {
        @Override
        public String toString() {
            return "GROUP";
        }
    },
}

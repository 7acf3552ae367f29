package com.quaravio.canhbaochitieu.screen.v2.constant;

/**
 * Kinds of figures a dashboard block can show, one constant per kind.
 */
public enum InfoType {
    PERFORM_INFO,//Mục tiêu và thực hiện
    DELTA_INFO,//So sánh chênh lệch
}

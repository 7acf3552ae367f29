package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants;

/**
 * Lưu đối tượng đang thao tác: Tỉnh, huyện, dịch vụ, nhóm
 */
public enum ObjectType {

    /**
     * Reordering constants changes their ordinal() and compareTo results.
     */
    PROVINCE,

    DISTRICT,

    SERVICE,

    GROUP
}

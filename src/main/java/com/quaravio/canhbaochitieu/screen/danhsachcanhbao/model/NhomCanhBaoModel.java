package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model;

/**
 * An alert level choice of the alert search: its key ("0" to "3") and the name shown.
 */
public class NhomCanhBaoModel {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}

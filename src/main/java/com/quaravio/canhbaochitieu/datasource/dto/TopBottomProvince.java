/*
 * Holds one row of a top/bottom listing decoded from JSON: a code and a name, integer order and
 * level values, and the float values deltaTT and ptTangTruong. Each field is bound to a key of the
 * same name, and every setter returns this so a row can be built in one chain.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class TopBottomProvince {

    @SerializedName("code")
    private String code;

    @SerializedName("order")
    private int order;

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    private String name;

    /**
     * A missing numeric key decodes as 0, so a row without deltaTT or ptTangTruong looks the same
     * as one whose value is zero.
     */
    @SerializedName("deltaTT")
    private float deltaTT;

    @SerializedName("ptTangTruong")
    private float ptTangTruong;

    public String getCode() {
        return code;
    }

    public TopBottomProvince setCode(String code) {
        this.code = code;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public TopBottomProvince setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public TopBottomProvince setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getName() {
        return name;
    }

    public TopBottomProvince setName(String name) {
        this.name = name;
        return this;
    }

    public float getDeltaTT() {
        return deltaTT;
    }

    public TopBottomProvince setDeltaTT(float deltaTT) {
        this.deltaTT = deltaTT;
        return this;
    }

    public float getPtTangTruong() {
        return ptTangTruong;
    }

    public TopBottomProvince setPtTangTruong(float ptTangTruong) {
        this.ptTangTruong = ptTangTruong;
        return this;
    }
}

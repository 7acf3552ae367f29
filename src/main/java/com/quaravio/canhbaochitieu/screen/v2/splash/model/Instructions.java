/*
 * A read-only holder: nothing here sets the fields, so any getter returns null when its field was
 * never filled.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.model;

import java.io.Serializable;
import java.util.List;

/**
 * One instruction topic: title, description and its carousel pages.
 */
public class Instructions implements Serializable {

    private String title;
    private String desc;
    private List<AndroidFeatures> instImgs;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<AndroidFeatures> getInstImgs() {
        return instImgs;
    }
}

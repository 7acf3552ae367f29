/*
 * Gson model for a JSON object whose androidFeatures array becomes a list of AndroidFeatures; the
 * field stays null when the key is absent. Serializable lets the object go through Java
 * serialization, which also needs each list element to be serializable.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewFeatures implements Serializable {

    @SerializedName("androidFeatures")
    private List<AndroidFeatures> androidFeatures;

    public List<AndroidFeatures> getAndroidFeatures() {
        return androidFeatures;
    }

    public void setAndroidFeatures(List<AndroidFeatures> androidFeatures) {
        this.androidFeatures = androidFeatures;
    }
}

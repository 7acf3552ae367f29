/*
 * Holds an error response that Gson maps under the JSON keys screen, title, mainAction and
 * additionAction. mainAction is a nested MainAction object, while additionAction stays a plain
 * string. Each setter returns this so calls can be chained.
 */
package com.quaravio.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionErrorDTO implements Serializable {
    @SerializedName("screen")
    private String screen;
    @SerializedName("title")
    private String title;
    @SerializedName("mainAction")
    private MainAction mainAction;
    @SerializedName("additionAction")
    private String additionAction;

    public String getScreen() {
        return screen;
    }

    public ActionErrorDTO setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ActionErrorDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public MainAction getMainAction() {
        return mainAction;
    }

    public ActionErrorDTO setMainAction(MainAction mainAction) {
        this.mainAction = mainAction;
        return this;
    }

    public String getAdditionAction() {
        return additionAction;
    }

    public ActionErrorDTO setAdditionAction(String additionAction) {
        this.additionAction = additionAction;
        return this;
    }
}

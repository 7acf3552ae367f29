/*
 * Gson model: the three fields are filled from the JSON keys title, subtitle and listAction, or
 * from the full constructor; the empty constructor leaves them all null.
 */
package com.torrarex.chatlib.chatkit.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A button of an action message: title, subtitle and the quick replies it stands for.
 */
public class Button {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("listAction")
    private ArrayList<QuickReply> listAction;

    public Button() {
    }

    public Button(String title, String subtitle, ArrayList<QuickReply> listAction) {
        this.title = title;
        this.subtitle = subtitle;
        this.listAction = listAction;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no listAction.
     */
    public ArrayList<QuickReply> getListAction() {
        return listAction;
    }
}

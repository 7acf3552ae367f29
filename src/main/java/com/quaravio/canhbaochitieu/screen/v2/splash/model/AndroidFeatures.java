package com.quaravio.canhbaochitieu.screen.v2.splash.model;

import java.io.Serializable;

/**
 * One page of the "what's new" or instruction carousel: the menu it belongs to, the image file
 * name on the server and its text.
 */
public class AndroidFeatures implements Serializable {

    private String keyMenu;
    private String image;
    private String description;

    public String getKeyMenu() {
        return keyMenu;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}

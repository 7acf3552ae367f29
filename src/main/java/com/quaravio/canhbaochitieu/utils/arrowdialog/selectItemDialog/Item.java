package com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog;

/**
 * One choice of the select-item dialog: an id and the title shown for it.
 */
public class Item {

    private final Long mId;
    private final String mTitle;

    public Item(int id, String title) {
        mId = (long) id;
        mTitle = title;
    }

    public Long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }
}

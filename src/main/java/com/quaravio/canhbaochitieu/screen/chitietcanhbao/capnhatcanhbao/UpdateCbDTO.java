package com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao;

/**
 * Request body of an alert status update: the alert id, its status before and after, and the
 * note entered by the user.
 */
public class UpdateCbDTO {

    private long id;
    private String preStatus;
    private String newStatus;
    private String content;

    public void setId(long id) {
        this.id = id;
    }

    public void setPreStatus(String preStatus) {
        this.preStatus = preStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * A plain holder of the string fields used to create or reply to a comment: a unit, product,
 * parent and service ids, cycle time, a drawn value, the content, a comment id and a reply user
 * name. It carries no logic, only getters and setters. Each field stays null until its setter is
 * called.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class CommentCreateDTO {
    /**
     * Every field is a String, so values such as drawValue or cycleTime are carried as text, and
     * any format checks are left to the code that fills or reads them.
     */
    private String donVi;
    private String prdId;
    private String parentId;
    private String cycleTime;
    private String drawValue;
    private String serviceId;
    private String content;
    private String commentId;
    private String userNameReply;

    /**
     * parentId and userNameReply sit alongside commentId. Nothing in this class sets one from
     * another, so each must be filled on its own.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserNameReply() {
        return userNameReply;
    }

    public void setUserNameReply(String userNameReply) {
        this.userNameReply = userNameReply;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDonVi() {
        return donVi;
    }

    public void setDonVi(String donVi) {
        this.donVi = donVi;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getDrawValue() {
        return drawValue;
    }

    public void setDrawValue(String drawValue) {
        this.drawValue = drawValue;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}

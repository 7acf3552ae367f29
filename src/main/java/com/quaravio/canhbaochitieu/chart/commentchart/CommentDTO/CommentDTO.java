package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment on a chart point, as the backend returns it. Replies come nested in subComments.
 */
public class CommentDTO implements Serializable {

    private Long commentId;
    private Long parentId;
    private String username;
    private String email;
    private String phoneNumber;
    private String content;
    private String createdTime;
    private String donVi;
    private String serviceId;
    private String drawValue;
    private String userNameReply;
    private boolean isOwner;
    private ArrayList<CommentDTO> subComments;

    public Long getCommentId() {
        return commentId;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDonVi() {
        return donVi;
    }

    public void setDonVi(String donVi) {
        this.donVi = donVi;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getDrawValue() {
        return drawValue;
    }

    public void setDrawValue(String drawValue) {
        this.drawValue = drawValue;
    }

    public String getUserNameReply() {
        return userNameReply;
    }

    public void setUserNameReply(String userNameReply) {
        this.userNameReply = userNameReply;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public ArrayList<CommentDTO> getSubComments() {
        return subComments;
    }

    public void setSubComments(ArrayList<CommentDTO> subComments) {
        this.subComments = subComments;
    }
}

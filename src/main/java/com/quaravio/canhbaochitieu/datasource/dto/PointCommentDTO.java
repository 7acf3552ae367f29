/*
 * Holds a service id together with a comment title and key, each mapped by Gson from the JSON key
 * of the same name. The fields are package-private, so classes in this package can read them
 * without the getters.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class PointCommentDTO {

    @SerializedName("serviceId")
    String serviceId;
    @SerializedName("titleComment")
    String titleComment;
    @SerializedName("keyComment")
    String keyComment;

    public String getTitleComment() {
        return titleComment;
    }

    public void setTitleComment(String titleComment) {
        this.titleComment = titleComment;
    }

    public String getKeyComment() {
        return keyComment;
    }

    public void setKeyComment(String keyComment) {
        this.keyComment = keyComment;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}

/*
 * Serializable holder of six strings that describe one comment slot for a product: prdId,
 * keyComment, donvi, serviceId, placeHolder and titleComment.
 */
package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import java.io.Serializable;

public class SingleModelComment implements Serializable {
    String prdId;
    String keyComment;
    String  donvi;
    String serviceId;

    String placeHolder;
    String  titleComment;

    public SingleModelComment() {
    }

    /**
     * The arguments come in the order prdId, titleComment, keyComment, placeHolder, which differs
     * from the field order. Swapping the middle two still compiles but stores the title as the
     * key. donvi and serviceId stay null until their setters run.
     */
    public SingleModelComment( String prdId,String  titleComment,String keyComment, String placeHolder) {
        this.prdId = prdId;
        this.titleComment = titleComment;
        this.keyComment = keyComment;
        this.placeHolder = placeHolder;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getKeyComment() {
        return keyComment;
    }

    public void setKeyComment(String keyComment) {
        this.keyComment = keyComment;
    }

    public String getDonvi() {
        return donvi;
    }

    public void setDonvi(String donvi) {
        this.donvi = donvi;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getTitleComment() {
        return titleComment;
    }

    public void setTitleComment(String titleComment) {
        this.titleComment = titleComment;
    }
}

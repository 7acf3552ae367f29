/*
 * Holds a serializable comment payload for a chart: the comment groups, a product id list, two key
 * strings and three target lists, which getMapTarget also exposes by name. That map is built on
 * its first call from whatever the three list fields hold at that moment.
 */
package com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CommentDataRespsone implements Serializable {

    private ArrayList<CommentForChart> comments;
    private HashMap<String,ArrayList<TargetCommentDTO>>mapTarget;
    private ArrayList<String> listPrdId;
    private String keyAll;
    private String groupBy;
    private ArrayList<TargetCommentDTO> listService;
    private ArrayList<TargetCommentDTO> listArea;
    private ArrayList<TargetCommentDTO> listDrawValue;

    /**
     * The map is built once and then cached. Its keys "listArea", "listDrawValue" and
     * "listService" point at the list objects held at the first call. If that call comes before
     * the setters, the entries stay null, and later calls such as setListArea do not update a map
     * that already exists.
     */
    public HashMap<String, ArrayList<TargetCommentDTO>> getMapTarget() {
        if (mapTarget == null) {
            mapTarget = new HashMap<>();
            mapTarget.put("listArea",listArea);
            mapTarget.put("listDrawValue",listDrawValue);
            mapTarget.put("listService",listService);
        }
        return mapTarget;
    }

    public void setMapTagert(){

    }

    public String getKeyAll() {
        // A null key becomes "", so callers can use the value without a null check.
        if (keyAll == null){
            return "";
        }
        return keyAll;
    }

    public void setKeyAll(String keyAll) {
        this.keyAll = keyAll;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public ArrayList<String> getListPrdId() {
        return listPrdId;
    }

    public void setListPrdId(ArrayList<String> listPrdId) {
        this.listPrdId = listPrdId;
    }

    public ArrayList<TargetCommentDTO> getListService() {
        return listService;
    }

    public void setListService(ArrayList<TargetCommentDTO> listService) {
        this.listService = listService;
    }

    public ArrayList<TargetCommentDTO> getListArea() {
        return listArea;
    }

    public void setListArea(ArrayList<TargetCommentDTO> listArea) {
        this.listArea = listArea;
    }

    public ArrayList<TargetCommentDTO> getListDrawValue() {
        return listDrawValue;
    }

    public void setListDrawValue(ArrayList<TargetCommentDTO> listDrawValue) {
        this.listDrawValue = listDrawValue;
    }

    public ArrayList<CommentForChart> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentForChart> comments) {
        this.comments = comments;
    }
}

/*
 * Carries the service tree response as six lists. Five are lists of TargetInTreeRoomModel: all
 * services, ranking targets, channel services, product services and group targets. The sixth is a
 * list of TargetStyleDTO styles. The field names differ from the JSON keys, so the @SerializedName
 * values decide which array fills which list. Some setters return this for chaining and others
 * return void.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if each list, and each TargetInTreeRoomModel and
 * TargetStyleDTO element it holds, is serializable; otherwise writeObject throws
 * NotSerializableException.
 */
public class ServiceTreeDTO implements Serializable {
    /**
     * The JSON key allService fills targetList. The fields are package-private, so classes in the
     * same package can read them without the getters.
     */
    @SerializedName("allService")
    List<TargetInTreeRoomModel> targetList;

    @SerializedName("rankingTarget")
    List<TargetInTreeRoomModel> targetRankingList;

    @SerializedName("channelService")
    List<TargetInTreeRoomModel> targetChannelList;

    @SerializedName("productService")
    List<TargetInTreeRoomModel> targetProductList;

    @SerializedName("targetStyle")
    List<TargetStyleDTO> targetStyleDTOList;

    @SerializedName("groupTarget")
    List<TargetInTreeRoomModel> targetGroupInTree;

    public List<TargetInTreeRoomModel> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TargetInTreeRoomModel> targetList) {
        this.targetList = targetList;
    }

    public List<TargetInTreeRoomModel> getTargetRankingList() {
        return targetRankingList;
    }

    public void setTargetRankingList(List<TargetInTreeRoomModel> targetRankingList) {
        this.targetRankingList = targetRankingList;
    }

    public List<TargetInTreeRoomModel> getTargetChannelList() {
        return targetChannelList;
    }

    public ServiceTreeDTO setTargetChannelList(List<TargetInTreeRoomModel> targetChannelList) {
        this.targetChannelList = targetChannelList;
        return this;
    }

    public List<TargetInTreeRoomModel> getTargetProductList() {
        return targetProductList;
    }

    public ServiceTreeDTO setTargetProductList(List<TargetInTreeRoomModel> targetProductList) {
        this.targetProductList = targetProductList;
        return this;
    }

    public List<TargetStyleDTO> getTargetStyleDTOList() {
        return targetStyleDTOList;
    }

    public void setTargetStyleDTOList(List<TargetStyleDTO> targetStyleDTOList) {
        this.targetStyleDTOList = targetStyleDTOList;
    }

    public List<TargetInTreeRoomModel> getTargetGroupInTree() {
        return targetGroupInTree;
    }

    public ServiceTreeDTO setTargetGroupInTree(List<TargetInTreeRoomModel> targetGroupInTree) {
        this.targetGroupInTree = targetGroupInTree;
        return this;
    }
}

/*
 * Models one node of an area tree read from JSON by Gson and passed around as a Serializable: a
 * code, name, parent code, numeric level, group id and child count. Besides the parent code
 * string, an Area can hold an object link to its parent and a list of child areas, which the code
 * here never fills on its own. Accessors use area-prefixed names while fields and JSON keys use
 * code, name, parent, buLevel and numChild. Identity is by code alone: equals delegates to isSame
 * and hashCode hashes only the code, so areas work as map keys or set members by code.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable {

    /**
     * Values for buLevel, read through getLevel; provinces and districts each have a plain and a
     * _LUY_KE variant, and stations have one value.
     */
    public final static int PROVINCE_LEVEL = 1;
    public final static int DISTRICT_LEVEL = 2;

    public final static int PROVINCE_LEVEL_LUY_KE = 3;
    public final static int DISTRICT_LEVEL_LUY_KE = 4;
    public final static int STATION_LEVEL = 5;

    /**
     * Code of area
     */
    @SerializedName("code")
    private String code;

    /**
     * Name of area
     */
    @SerializedName("name")
    private String name;

    /**
     * Parent Area
     */
    private Area parentArea;

    @SerializedName("parent")
    private String parent;

    /**
     * level of area
     */
    @SerializedName("buLevel")
    private int buLevel;

    /**
     * Child of area
     */
    private List<Area> childs;

    /**
     * Mã nhóm đơn vị
     */
    @SerializedName("groupId")
    private String groupId;

    /**
     * Số lượng đơn vị con
     */
    @SerializedName("numChild")
    private int numChild;

    public Area() {
    }

    /**
     * Full constructor; the Integer level is unboxed into buLevel, so passing null throws
     * NullPointerException.
     */
    public Area(String areaCode, String areaName, Area parentArea, String parentId, Integer level) {
        this.code = areaCode;
        this.name = areaName;
        this.parentArea = parentArea;
        this.parent = parentId;
        this.buLevel = level;
    }

    /**
     * Leaves parent code, level, group id and child count at their defaults of null or 0.
     */
    public Area(String areaCode, String areaName, Area parentArea) {
        this.code = areaCode;
        this.name = areaName;
        this.parentArea = parentArea;
    }

    public Area(String areaCode, String areaName) {
        this.code = areaCode;
        this.name = areaName;
    }

    public String getAreaCode() {
        return code;
    }

    public Area setAreaCode(String areaCode) {
        this.code = areaCode;
        return this;
    }


    public String getGroupId() {
        return groupId;
    }

    public Area setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getAreaName() {
        return name;
    }

    public Area setAreaName(String areaName) {
        this.name = areaName;
        return this;
    }

    public int getLevel() {
        return buLevel;
    }

    public Area setLevel(int level) {
        this.buLevel = level;
        return this;
    }

    public List<Area> getChilds() {
        return childs;
    }

    public Area setChilds(List<Area> childs) {
        this.childs = childs;
        return this;
    }

    /**
     * Compares only the codes with String.equals; name, level and parent play no part, and a null
     * argument gives false.
     */
    public boolean isSame(Area area) {
        if (area == null) {
            return false;
        }
        return this.code.equals(area.getAreaCode());
    }

    public String getParentId() {
        return parent;
    }

    public Area setParentId(String parentId) {
        this.parent = parentId;
        return this;
    }

    public Area getParentArea() {
        return parentArea;
    }

    public void setParentArea(Area parentArea) {
        this.parentArea = parentArea;
    }

    public int getNumChilds() {
        return numChild;
    }

    public Area setNumChilds(int numChilds) {
        this.numChild = numChilds;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Area) {
            return isSame((Area) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares by code
        return code != null ? code.hashCode() : 0;
    }

    /**
     * Prints children by calling their own toString, but never prints parentArea, so parent links
     * cannot make the output loop.
     */
    @Override
    public String toString() {
        return "Area{" +
                "areaCode='" + code + '\'' +
                ", areaName='" + name + '\'' +
                ", level=" + buLevel + '\'' +
                ", childs=" + childs + '\'' +
                ", parentId='" + parent + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}

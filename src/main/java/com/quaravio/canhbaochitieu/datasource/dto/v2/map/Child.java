package com.quaravio.canhbaochitieu.datasource.dto.v2.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * type (String): geo type or color type
 * style (String): default color value
 * isCanAnalysis (boolean): 2nd level map can have analyze button
 * isCanZoom (boolean): support zoom when using
 * data (AreaMapInfoDTO): represent for an area info DTO
 */

public class Child {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("style")
    @Expose
    private String style;
    /**
     * The JSON key keeps the "is" prefix; an absent key leaves the primitive false.
     */
    @SerializedName("isCanAnalysis")
    @Expose
    private boolean isCanAnalysis;
    @SerializedName("isCanZoom")
    @Expose
    private boolean isCanZoom;
    /**
     * Read from the data key; may be null, which the comparator treats as smaller.
     */
    @SerializedName("data")
    @Expose
    private AreaMapInfoDTO areaMapInfoDTO;

    /**
     * Radii are compared by subtraction, so 10 against 30 gives 20 and the larger radius comes
     * first.
     */
    public static final Comparator<Child> ASCENDING_COMPARATOR_ID = new Comparator<Child>() {
        // Orders by radius, largest first; null entries sort first
        @Override
        public int compare(Child first, Child second) {
            if (first == null || second == null){
                return first == second ? 0 : (first == null ? -1 : 1);
            }
            // The radius lives in the nested area info, so a child without data cannot be ranked.
            AreaMapInfoDTO f = first.getAreaMapInfoDTO();
            AreaMapInfoDTO s = second.getAreaMapInfoDTO();
            if (f == null || s == null) return f == s ? 0 : (f == null ? -1 : 1);
            return s.getRadius() - f.getRadius();
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean getIsCanAnalysis() {
        return isCanAnalysis;
    }

    public void setIsCanAnalysis(boolean isCanAnalysis) {
        this.isCanAnalysis = isCanAnalysis;
    }

    public boolean getIsCanZoom() {
        return isCanZoom;
    }

    public void setIsCanZoom(boolean isCanZoom) {
        this.isCanZoom = isCanZoom;
    }

    public AreaMapInfoDTO getAreaMapInfoDTO() {
        return areaMapInfoDTO;
    }

    public void setAreaMapInfoDTO(AreaMapInfoDTO areaInfoDTO) {
        this.areaMapInfoDTO = areaInfoDTO;
    }
}

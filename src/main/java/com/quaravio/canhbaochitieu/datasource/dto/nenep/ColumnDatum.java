/*
 * Holds one column entry of a chart response, filled by Gson from the JSON keys named in
 * @SerializedName: a product id, a unit, two integer totals, contact and department text, a color
 * and an untyped group name. Data.updateChart matches entries by prdId and reads donVi and sumTH
 * for its popover text. The two collections at the end have no JSON annotations.
 */
package com.quaravio.canhbaochitieu.datasource.dto.nenep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColumnDatum {

    /**
     * Boxed, so it is null when the JSON omits the key, and updateChart calls equals on it
     * directly.
     */
    @SerializedName("prdId")
    @Expose
    private Integer prdId;
    @SerializedName("donVi")
    @Expose
    private String donVi;
    @SerializedName("sumTH")
    @Expose
    private Integer sumTH;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives, including null, a String, a Double
     * or a nested map or list.
     */
    @SerializedName("groupName")
    @Expose
    private Object groupName;
    @SerializedName("deptName")
    @Expose
    private String deptName;
    @SerializedName("sumSlsd")
    @Expose
    private Integer sumSlsd;
    @SerializedName("color")
    @Expose
    private String color;

    private HashMap<Integer, Integer> values = new HashMap<>();
    private List<Integer> valueList = new ArrayList<>();

    public Integer getPrdId() {
        return prdId;
    }

    public void setPrdId(Integer prdId) {
        this.prdId = prdId;
    }

    public String getDonVi() {
        return donVi;
    }

    public void setDonVi(String donVi) {
        this.donVi = donVi;
    }

    public Integer getSumTH() {
        return sumTH;
    }

    public void setSumTH(Integer sumTH) {
        this.sumTH = sumTH;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getSumSlsd() {
        return sumSlsd;
    }

    public void setSumSlsd(Integer sumSlsd) {
        this.sumSlsd = sumSlsd;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public HashMap<Integer, Integer> getValues() {
        return values;
    }

    public void setValues(HashMap<Integer, Integer> values) {
        this.values = values;
    }

    public List<Integer> getValueList() {
        return valueList;
    }

    public void setValueList(List<Integer> valueList) {
        this.valueList = valueList;
    }

}

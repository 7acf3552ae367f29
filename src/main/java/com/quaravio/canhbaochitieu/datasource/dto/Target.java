/*
 * Holds one target's figures as decoded from JSON, with each field bound to its key by
 * @SerializedName, so the Java name can differ from the wire name, as accPlanAccMon does with
 * acc_plan_acc_mon. Scalar values sit beside nested AccPlan, AccMonthN1 and AccYearN1 objects, and
 * each setter returns this so values can be chained when one is built by hand.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class Target {

    // Id chỉ tiêu
    @SerializedName("targetId")
    private long targetId;

    // Tên chỉ tiêu
    @SerializedName("targetName")
    private String targetName;

    // Tên của đơn vị sở hữu chỉ tiêu
    @SerializedName("deptName")
    private String deptName;

    /**
     * A key missing from the JSON leaves this float at 0, so a zero here cannot be told apart from
     * an absent value; monthAccValue behaves the same way.
     */
    @SerializedName("dayValue")
    private float dayValue;

    @SerializedName("monthAccValue")
    private float monthAccValue;

    /**
     * This field and accPlanMon share the AccPlan type, so only the JSON key decides which of them
     * a payload fills, and either stays null when its key is absent.
     */
    @SerializedName("acc_plan_acc_mon")
    private AccPlan accPlanAccMon;

    @SerializedName("acc_plan_mon")
    private AccPlan accPlanMon;

    @SerializedName("acc_month_n_1")
    private AccMonthN1 accMonthN1;

    @SerializedName("acc_year_n_1")
    private AccYearN1 accYearN1;

    /**
     * The unit text is stored as received; nothing in this class formats or checks it.
     */
    @SerializedName("unit")
    private String unit;

    public long getTargetId() {
        return targetId;
    }

    public Target setTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public String getTargetName() {
        return targetName;
    }

    public Target setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public Target setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public float getDayValue() {
        return dayValue;
    }

    public Target setDayValue(float dayValue) {
        this.dayValue = dayValue;
        return this;
    }

    public float getMonthAccValue() {
        return monthAccValue;
    }

    public Target setMonthAccValue(float monthAccValue) {
        this.monthAccValue = monthAccValue;
        return this;
    }

    public AccPlan getAccPlanAccMon() {
        return accPlanAccMon;
    }

    public Target setAccPlanAccMon(AccPlan accPlanAccMon) {
        this.accPlanAccMon = accPlanAccMon;
        return this;
    }

    public AccPlan getAccPlanMon() {
        return accPlanMon;
    }

    public Target setAccPlanMon(AccPlan accPlanMon) {
        this.accPlanMon = accPlanMon;
        return this;
    }

    public AccMonthN1 getAccMonthN1() {
        return accMonthN1;
    }

    public Target setAccMonthN1(AccMonthN1 accMonthN1) {
        this.accMonthN1 = accMonthN1;
        return this;
    }

    public AccYearN1 getAccYearN1() {
        return accYearN1;
    }

    public Target setAccYearN1(AccYearN1 accYearN1) {
        this.accYearN1 = accYearN1;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public Target setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}

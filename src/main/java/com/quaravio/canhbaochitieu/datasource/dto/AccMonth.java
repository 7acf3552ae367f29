/*
 * Groups monthly accumulated data read from JSON: a list of AccDivPlan entries, an LChart,
 * top-five and bottom-five TopBottom blocks, and a group message string. Gson fills the fields by
 * the keys in the annotations, so renaming a Java field is harmless but changing a key stops that
 * field from being read. Setters return this for chaining, except setmGroupMessage, which returns
 * void.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccMonth {

    @SerializedName("acc_month_div_plan")
    private List<AccDivPlan> accDivPlanList;

    @SerializedName("chart")
    private LChart accDivPlanChart;

    @SerializedName("top_5")
    private TopBottom top5;

    @SerializedName("bottom_5")
    private TopBottom bottom5;
    
    @SerializedName("groupMessage")
    private String mGroupMessage;


    public String getmGroupMessage() {
		return mGroupMessage;
	}

	public void setmGroupMessage(String mGroupMessage) {
		this.mGroupMessage = mGroupMessage;
	}

	public List<AccDivPlan> getAccDivPlanList() {
        return accDivPlanList;
    }

    public AccMonth setAccDivPlanList(List<AccDivPlan> accDivPlanList) {
        this.accDivPlanList = accDivPlanList;
        return this;
    }

    public LChart getAccDivPlanChart() {
        return accDivPlanChart;
    }

    public AccMonth setAccDivPlanChart(LChart accDivPlanChart) {
        this.accDivPlanChart = accDivPlanChart;
        return this;
    }

    public TopBottom getTop5() {
        return top5;
    }

    public AccMonth setTop5(TopBottom top5) {
        this.top5 = top5;
        return this;
    }

    public TopBottom getBottom5() {
        return bottom5;
    }

    public AccMonth setBottom5(TopBottom bottom5) {
        this.bottom5 = bottom5;
        return this;
    }
}

/*
 * Holds one saved filter set for the "historysearch" table: chart, grouping, channel, service and
 * time choices, plus related business units, optional filters and time ranges stored through
 * LiteOrm relation mappings. Instances move between components as Parcelables; writeToParcel and
 * the Parcel constructor handle the same sixteen values in one fixed order. isEquals decides
 * whether two saved sets match. It compares a chosen subset of fields, ignores the order of
 * service ids and business unit names, and compares time objects through their JSON. Each time
 * getTitle is read, it trims a trailing area-code marker built from the current stored position.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@Table("historysearch")
public class FilterSuggestEntity implements Parcelable {
    /**
     * Equals the name of the title field, so it can stand in for that column where a query names
     * it.
     */
    public static final String FILTER_SUGGEST_TITLE = "title";

    /**
     * LiteOrm assigns this key on insert. The Parcel round trip carries it, so a rebuilt copy
     * keeps the same key.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;
    private String title;
    private String groupBy;
    private String chanelId;
    private String services;
    private String chartTime;
    private String targetType;
    private String groupServiceSelected;
    private String chartType;
    private String unitType;
    private String titleTarget;
    private String titleUnit;
    /**
     * A one-to-many relation. MapCollection makes LiteOrm rebuild it as an ArrayList. isEquals
     * never looks at this list.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<OptionalFilterEntity> mFilterList;
    /**
     * A one-to-one relation. isEquals compares it through its Gson JSON, so every field Gson
     * serializes counts.
     */
    @Mapping(Relation.OneToOne)
    private TimeAbsoluteEntity timeAbsolute;
    @Mapping(Relation.OneToOne)
    private TimeEquivalentEntity timeEquivalent;
    /**
     * A one-to-many relation. isEquals compares only the names of its items, joined together.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<BusinessUnitEntity> businessUnit;

    /**
     * Empty constructor for building an entry field by field through the chained setters.
     */
    public FilterSuggestEntity() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, not in declaration order. A
     * new field must go at the same position in both methods, or every later value lands in the
     * wrong field.
     */
    protected FilterSuggestEntity(Parcel in) {
        _id = in.readInt();
        title = in.readString();
        titleTarget = in.readString();
        titleUnit = in.readString();
        services = in.readString();
        businessUnit = in.createTypedArrayList(BusinessUnitEntity.CREATOR);
        unitType = in.readString();
        timeAbsolute = in.readParcelable(TimeAbsoluteEntity.class.getClassLoader());
        timeEquivalent = in.readParcelable(TimeEquivalentEntity.class.getClassLoader());
        mFilterList = in.createTypedArrayList(OptionalFilterEntity.CREATOR);
        chartType = in.readString();
        targetType = in.readString();
        chanelId = in.readString();
        chartTime = in.readString();
        groupBy = in.readString();
        groupServiceSelected = in.readString();
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * FilterSuggestEntity().setTitle(t).setChartType(c). setGroupServiceSelected is the one setter
     * that returns void.
     */
    public FilterSuggestEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitleTarget() {
        return titleTarget;
    }

    public FilterSuggestEntity setTitleTarget(String titleTarget) {
        this.titleTarget = titleTarget;
        return this;
    }

    public String getTitleUnit() {
        return titleUnit;
    }

    public FilterSuggestEntity setTitleUnit(String titleUnit) {
        this.titleUnit = titleUnit;
        return this;
    }

    public String getServices() {
        return services;
    }

    public FilterSuggestEntity setServices(String services) {
        this.services = services;
        return this;
    }

    public List<BusinessUnitEntity> getBusinessUnit() {
        return businessUnit;
    }

    public FilterSuggestEntity setBusinessUnit(List<BusinessUnitEntity> businessUnit) {
        this.businessUnit = businessUnit;
        return this;
    }

    public String getUnitType() {
        return unitType;
    }

    public FilterSuggestEntity setUnitType(String unitType) {
        this.unitType = unitType;
        return this;
    }

    public TimeAbsoluteEntity getTimeAbsolute() {
        return timeAbsolute;
    }

    public FilterSuggestEntity setTimeAbsolute(TimeAbsoluteEntity timeAbsolute) {
        this.timeAbsolute = timeAbsolute;
        return this;
    }

    public TimeEquivalentEntity getTimeEquivalent() {
        return timeEquivalent;
    }

    public FilterSuggestEntity setTimeEquivalent(TimeEquivalentEntity timeEquivalent) {
        this.timeEquivalent = timeEquivalent;
        return this;
    }

    public List<OptionalFilterEntity> getFilterList() {
        return mFilterList;
    }

    public FilterSuggestEntity setFilterList(List<OptionalFilterEntity> filterList) {
        mFilterList = filterList;
        return this;
    }

    public String getChartType() {
        return chartType;
    }

    public FilterSuggestEntity setChartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public String getTargetType() {
        return targetType;
    }

    public FilterSuggestEntity setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public String getChanelId() {
        return chanelId;
    }

    public FilterSuggestEntity setChanelId(String chanelId) {
        this.chanelId = chanelId;
        return this;
    }

    public String getChartTime() {
        return chartTime;
    }

    public FilterSuggestEntity setChartTime(String chartTime) {
        this.chartTime = chartTime;
        return this;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public FilterSuggestEntity setGroupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public String getTitle() {
        // The marker is "-" + area code + "-". contains finds it anywhere, but replaceFirst
        // removes it only when it ends the title. With code X1, "Revenue-X1-" becomes "Revenue",
        // while "A-X1-B" stays as it is. The trimmed value is written back into the field, so
        // later reads and writeToParcel see the short title.
        if (title != null && title.contains("-" + PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode() + "-")) {
            this.title = this.title.replaceFirst("-" + PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode() + "-$", "");
        }
        return title;
    }

    /**
     * Returns true only when all nine compared fields match. A field matches when both sides are
     * null and differs when only one side is null. _id, title, titleTarget, titleUnit, unitType,
     * groupServiceSelected and the optional filter list are not compared. The argument's getters
     * are called directly, so a null argument throws NullPointerException.
     */
    public boolean isEquals(FilterSuggestEntity filterSuggestEntity) {
        // The empty branch is the both-null case: there is nothing to check, so control falls
        // through to the next field.
        if (isObjectEqualsNull(groupBy, filterSuggestEntity.getGroupBy())) {
        } else if (groupBy == null || !groupBy.equals(filterSuggestEntity.getGroupBy())) {
            return false;
        }
        if (isObjectEqualsNull(chanelId, filterSuggestEntity.getChanelId())) {
        } else if (chanelId == null || !chanelId.equals(filterSuggestEntity.getChanelId())) {
            return false;
        }
        if (isObjectEqualsNull(chartTime, filterSuggestEntity.getChartTime())) {
        } else if (chartTime == null || !chartTime.equals(filterSuggestEntity.getChartTime())) {
            return false;
        }
        if (isObjectEqualsNull(targetType, filterSuggestEntity.getTargetType())) {
        } else if (targetType == null || !targetType.equals(filterSuggestEntity.getTargetType())) {
            return false;
        }

        if (isObjectEqualsNull(chartType, filterSuggestEntity.getChartType())) {
        } else if (chartType == null || !chartType.equals(filterSuggestEntity.getChartType())) {
            return false;
        }

        // Compared as sorted comma-separated ids, so "A,B" and "B,A" are equal regardless of order.
        if (isObjectEqualsNull(services, filterSuggestEntity.getServices())) {
        } else if (services == null || !Arrays.equals(sortIds(services), sortIds(filterSuggestEntity.getServices()))) {
            return false;
        }

        // Names are joined with no separator and then passed through sortAlpha. ["Ha","No"] gives
        // "HaNo" and ["No","Ha"] gives "NoHa", and both sort to the same characters, so they
        // match.
        if (isObjectEqualsNull(businessUnit, filterSuggestEntity.getBusinessUnit())) {
        } else {
            if (businessUnit == null) {
                return false;
            } else {
                String content = "";
                for (BusinessUnitEntity item : businessUnit) {
                    content += item.getName();
                }
                String otherContent = "";
                // A null list on the other side cannot match a non-null list here.
                if (filterSuggestEntity.getBusinessUnit() == null) {
                    return false;
                }
                for (BusinessUnitEntity item : filterSuggestEntity.getBusinessUnit()) {
                    otherContent += item.getName();
                }
                if (!sortAlpha(content).equals(sortAlpha(otherContent))) {
                    return false;
                }
            }
        }

        // Time objects are compared through their Gson JSON.
        if (isObjectEqualsNull(timeAbsolute, filterSuggestEntity.getTimeAbsolute())) {
        } else if (timeAbsolute == null || !new Gson().toJson(timeAbsolute).equals(new Gson().toJson(filterSuggestEntity.getTimeAbsolute()))) {
            return false;
        }
        // Same JSON comparison as timeAbsolute, applied to the equivalent-time object.
        if (isObjectEqualsNull(timeEquivalent, filterSuggestEntity.getTimeEquivalent())) {
        } else if (timeEquivalent == null || !new Gson().toJson(timeEquivalent).equals(new Gson().toJson(filterSuggestEntity.getTimeEquivalent()))) {
            return false;
        }
        // Reached only after groupBy, chanelId, chartTime, targetType, chartType, services,
        // businessUnit and both time objects all matched.
        return true;
    }

    /**
     * Splits on commas and sorts the pieces as strings, so "3,10,2" becomes ["10","2","3"]. Spaces
     * are kept: "1, 2" gives ["1"," 2"] and "2,1" gives ["1","2"], which differ. null returns
     * null, and Arrays.equals treats that as equal only to another null.
     */
    private String[] sortIds(String s) {
        if (s == null) return null;
        String[] ids = s.split(",");
        Arrays.sort(ids);
        return ids;
    }

    // Serializes the object to JSON and sorts its characters (case-insensitive first),
    // so that values differing only in ordering compare equal.
    private String sortAlpha(Object o) {
        // A null input becomes the literal text "null" instead of causing an exception.
        if (o == null) return "null";
        // Gson wraps a String in quotes and escapes special characters, so those characters are
        // sorted too. Equal inputs still produce equal results.
        String str = new Gson().toJson(o);
        Character[] arrays = new Character[str.length()];
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = str.charAt(i);
        }
        Arrays.sort(arrays, new Comparator<Character>() {
            @Override
            public int compare(Character c1, Character c2) {
                // Orders characters by their lowercase form first, then by raw value, so
                // 'B','a','b','A' sorts to 'A','a','B','b'.
                int a = Character.compare(Character.toLowerCase(c1), Character.toLowerCase(c2));
                if (a != 0) return a;
                return Character.compare(c1, c2);
            }
        });
        final StringBuilder sb = new StringBuilder(arrays.length);
        for (char c : arrays) sb.append(c);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Android writes a marker for null lists and null parcelables, so null relations come back
        // as null after the round trip.
        dest.writeInt(_id);
        dest.writeString(title);
        dest.writeString(titleTarget);
        dest.writeString(titleUnit);
        dest.writeString(services);
        dest.writeTypedList(businessUnit);
        dest.writeString(unitType);
        dest.writeParcelable(timeAbsolute, flags);
        dest.writeParcelable(timeEquivalent, flags);
        dest.writeTypedList(mFilterList);
        dest.writeString(chartType);
        dest.writeString(targetType);
        dest.writeString(chanelId);
        dest.writeString(chartTime);
        dest.writeString(groupBy);
        dest.writeString(groupServiceSelected);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<FilterSuggestEntity> CREATOR = new Creator<FilterSuggestEntity>() {
        @Override
        public FilterSuggestEntity createFromParcel(Parcel in) {
            return new FilterSuggestEntity(in);
        }

        @Override
        public FilterSuggestEntity[] newArray(int size) {
            return new FilterSuggestEntity[size];
        }
    };

    public String getGroupServiceSelected() {
        return groupServiceSelected;
    }

    public void setGroupServiceSelected(String groupServiceSelected) {
        this.groupServiceSelected = groupServiceSelected;
    }

    /**
     * True only when both arguments are null. Any other combination returns false and leaves the
     * real comparison to the caller.
     */
    private boolean isObjectEqualsNull(Object o1, Object o2) {
        if (o1 == null && o2 == null) return true;
        return false;
    }
}

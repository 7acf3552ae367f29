/*
 * Converts a selected business unit between the filter model used by the search screens and a
 * stored, parcelable form. The filter constructor copies name, area code, code and level, and
 * transform builds a new filter from those same four values. _id travels through the parcel but is
 * never taken from or given to the filter.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;

/**
 * Stored form of one selected business unit of a saved search (FilterSuggestEntity).
 */
public class BusinessUnitEntity implements Parcelable {

    private int _id;
    private String name;
    private String areaCode;
    private String code;
    private String level;

    public BusinessUnitEntity() {
    }

    /**
     * _id is not set here and stays 0.
     */
    public BusinessUnitEntity(BusinessUnitDataFilter filter) {
        this.name = filter.getName();
        this.areaCode = filter.getAreaCode();
        this.code = filter.getCode();
        this.level = filter.getLevel();
    }

    /**
     * Reads in the order writeToParcel writes: _id, name, areaCode, code, level.
     */
    protected BusinessUnitEntity(Parcel in) {
        _id = in.readInt();
        name = in.readString();
        areaCode = in.readString();
        code = in.readString();
        level = in.readString();
    }

    public String getName() {
        return name;
    }

    public BusinessUnitDataFilter transform() {
        // Level is set by a separate call after construction, since the constructor call here
        // passes only name, area code and code.
        return new BusinessUnitDataFilter(name, areaCode, code).setLevel(level);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. A new field has to be added
        // at the same place on both sides, or every later field is read into the wrong slot.
        dest.writeInt(_id);
        dest.writeString(name);
        dest.writeString(areaCode);
        dest.writeString(code);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BusinessUnitEntity> CREATOR = new Creator<BusinessUnitEntity>() {
        @Override
        public BusinessUnitEntity createFromParcel(Parcel in) {
            return new BusinessUnitEntity(in);
        }

        @Override
        public BusinessUnitEntity[] newArray(int size) {
            return new BusinessUnitEntity[size];
        }
    };
}

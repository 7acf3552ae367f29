/*
 * Key-value pair for one optional filter, kept in a FilterSuggestEntity's filter list and passed
 * between components as a Parcelable.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.OptionalFilter;

public class OptionalFilterEntity implements Parcelable {
    /**
     * Written and read first in the Parcel, ahead of value and key.
     */
    private int _id;
    private String value;
    private String key;

    public OptionalFilterEntity() {
    }

    /**
     * Reads _id, value and key in the same order writeToParcel writes them. Changing one order
     * without the other mixes the two strings up.
     */
    protected OptionalFilterEntity(Parcel in) {
        _id = in.readInt();
        value = in.readString();
        key = in.readString();
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Builds the model OptionalFilter with value as the first argument and key as the second. _id
     * is not carried over.
     */
    public OptionalFilter transform() {
        return new OptionalFilter(value, key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(value);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionalFilterEntity> CREATOR = new Creator<OptionalFilterEntity>() {
        @Override
        public OptionalFilterEntity createFromParcel(Parcel in) {
            return new OptionalFilterEntity(in);
        }

        @Override
        public OptionalFilterEntity[] newArray(int size) {
            return new OptionalFilterEntity[size];
        }
    };
}

/*
 * Holds an integer id and four strings (cycle, code, title, value) that travel through a Parcel
 * and become a TimeEquivalent model through transform(). Setters return this so fields can be
 * chained while building an instance. The write order in writeToParcel is the format the Parcel
 * constructor reads back, so both must list the fields in the same sequence.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;

public class TimeEquivalentEntity implements Parcelable {

    private int _id;

    private String cycle;
    private String code;
    private String title;
    private String value;

    /**
     * Android finds this CREATOR by name when unparcelling and delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<TimeEquivalentEntity> CREATOR = new Creator<TimeEquivalentEntity>() {
        @Override
        public TimeEquivalentEntity createFromParcel(Parcel in) {
            return new TimeEquivalentEntity(in);
        }

        @Override
        public TimeEquivalentEntity[] newArray(int size) {
            return new TimeEquivalentEntity[size];
        }
    };

    public TimeEquivalentEntity() {

    }

    /**
     * Read order id, cycle, code, title, value mirrors writeToParcel; a mismatch would silently
     * swap string values.
     */
    protected TimeEquivalentEntity(Parcel in) {
        _id = in.readInt();
        cycle = in.readString();
        code = in.readString();
        title = in.readString();
        value = in.readString();
    }

    public int get_id() {
        return _id;
    }

    public TimeEquivalentEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getCycle() {
        return cycle;
    }

    public TimeEquivalentEntity setCycle(String cycle) {
        this.cycle = cycle;
        return this;
    }

    public String getCode() {
        return code;
    }

    public TimeEquivalentEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TimeEquivalentEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getValue() {
        return value;
    }

    public TimeEquivalentEntity setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Drops _id and passes cycle, code, title, value in that argument order.
     */
    public TimeEquivalent transform() {
        return new TimeEquivalent(cycle, code, title, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(cycle);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(value);
    }
}

/*
 * Holds an integer id and five strings (cycle, start, end, startSelected, selected) so they can be
 * passed between Android components through a Parcel and turned into the TimeAbsolute model by
 * transform(). Each setter returns this, so several fields can be set in one chained call. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two must
 * always be changed together.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;

public class TimeAbsoluteEntity implements Parcelable {

    private int _id;

    private String cycle;
    private String start;
    private String end;
    private String startSelected;
    private String selected;

    /**
     * Android looks up this field by name to rebuild instances from a Parcel; it hands each Parcel
     * to the protected constructor below.
     */
    public static final Creator<TimeAbsoluteEntity> CREATOR = new Creator<TimeAbsoluteEntity>() {
        @Override
        public TimeAbsoluteEntity createFromParcel(Parcel in) {
            return new TimeAbsoluteEntity(in);
        }

        @Override
        public TimeAbsoluteEntity[] newArray(int size) {
            return new TimeAbsoluteEntity[size];
        }
    };

    public TimeAbsoluteEntity() {

    }

    /**
     * Reads the id first and then the five strings in writeToParcel's order; moving a read on only
     * one side would shift every later value into the wrong field.
     */
    protected TimeAbsoluteEntity(Parcel in) {
        _id = in.readInt();
        cycle = in.readString();
        start = in.readString();
        end = in.readString();
        startSelected = in.readString();
        selected = in.readString();
    }

    public int get_id() {
        return _id;
    }

    public TimeAbsoluteEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getCycle() {
        return cycle;
    }

    public TimeAbsoluteEntity setCycle(String cycle) {
        this.cycle = cycle;
        return this;
    }

    public String getStart() {
        return start;
    }

    public TimeAbsoluteEntity setStart(String start) {
        this.start = start;
        return this;
    }

    public String getEnd() {
        return end;
    }

    public TimeAbsoluteEntity setEnd(String end) {
        this.end = end;
        return this;
    }

    public String getStartSelected() {
        return startSelected;
    }

    public TimeAbsoluteEntity setStartSelected(String startSelected) {
        this.startSelected = startSelected;
        return this;
    }

    public String getSelected() {
        return selected;
    }

    public TimeAbsoluteEntity setSelected(String selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Only the five strings are copied, not _id, and they go in constructor order cycle, start,
     * end, startSelected, selected.
     */
    public TimeAbsolute transform() {
        return new TimeAbsolute(cycle, start, end, startSelected, selected);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(cycle);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(startSelected);
        dest.writeString(selected);
    }
}

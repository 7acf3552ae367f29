/*
 * Holds one selectable, expandable child entry with two identifiers and a name, and passes it
 * between components as a Parcelable. It carries no table annotations of its own. The Parcel
 * constructor and writeToParcel mirror each other field by field and store the three booleans as
 * single bytes.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetGroupChildEntity implements Parcelable{
    /**
     * Kept apart from id: this one is an int and the other a long, and both travel through the
     * parcel.
     */
    private int _id;
    private long id;
    private String name;
    private boolean isGroup;
    private boolean isSelected;
    /**
     * Objects made with the no-arg constructor start collapsed; the Parcel constructor overwrites
     * this with the stored flag.
     */
    private boolean isExpanded= false;

    public TargetGroupChildEntity() {
    }

    protected TargetGroupChildEntity(Parcel in) {
        _id = in.readInt();
        id = in.readLong();
        name = in.readString();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so a round trip keeps
        // each flag.
        isGroup = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isExpanded = in.readByte() != 0;
    }

    public static final Creator<TargetGroupChildEntity> CREATOR = new Creator<TargetGroupChildEntity>() {
        @Override
        public TargetGroupChildEntity createFromParcel(Parcel in) {
            return new TargetGroupChildEntity(in);
        }

        @Override
        public TargetGroupChildEntity[] newArray(int size) {
            return new TargetGroupChildEntity[size];
        }
    };

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the read order in the Parcel constructor.
        dest.writeInt(_id);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isExpanded ? 1 : 0));
    }
}

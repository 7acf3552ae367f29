/*
 * Holds a department's child row so it can be passed between Android components as a Parcel. id
 * and parentId are longs, so the link to the parent is by numeric id. _id is carried through the
 * parcel but has no accessor. The other fields are filled through setters after the empty
 * constructor.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Flat child row of DepartmentEntity: id, name and parent id only.
 */
public class DepartmentChildEntity implements Parcelable {

    private int _id;
    private long id;
    private String name;
    private long parentId;

    public DepartmentChildEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: _id, id, name, parentId.
     */
    protected DepartmentChildEntity(Parcel in) {
        _id = in.readInt();
        id = in.readLong();
        name = in.readString();
        parentId = in.readLong();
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

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types must match the reader as well as the order: id and parentId are written as
        // longs and read with readLong, so changing one side alone shifts every field after it.
        dest.writeInt(_id);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepartmentChildEntity> CREATOR = new Creator<DepartmentChildEntity>() {
        @Override
        public DepartmentChildEntity createFromParcel(Parcel in) {
            return new DepartmentChildEntity(in);
        }

        @Override
        public DepartmentChildEntity[] newArray(int size) {
            return new DepartmentChildEntity[size];
        }
    };
}

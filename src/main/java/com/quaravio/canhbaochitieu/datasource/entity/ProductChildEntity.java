/*
 * Stored sub-product that can be parcelled, so it can be nested inside ProductEntity's own parcel.
 * Every field except _id is a string with a getter and setter. parentClassId and parentId link the
 * row to its product class and its parent product. _id is read and written with the parcel but has
 * no accessor here, so it only keeps its value across a parcel round trip.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stored sub-product: its id, name, cycle, product class and the id of its parent product.
 */
public class ProductChildEntity implements Parcelable {

    private int _id;
    private String id;
    private String name;
    private String cycle;
    private String parentClassId;
    private String parentId;

    public ProductChildEntity() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ProductChildEntity(Parcel in) {
        _id = in.readInt();
        id = in.readString();
        name = in.readString();
        cycle = in.readString();
        parentClassId = in.readString();
        parentId = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getParentClassId() {
        return parentClassId;
    }

    public void setParentClassId(String parentClassId) {
        this.parentClassId = parentClassId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: _id, id, name, cycle,
        // parentClassId, parentId. ProductEntity writes these rows inside its own parcel, so any
        // change here changes that format too.
        dest.writeInt(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cycle);
        dest.writeString(parentClassId);
        dest.writeString(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. ProductEntity passes it to createTypedArrayList to
     * rebuild its items.
     */
    public static final Creator<ProductChildEntity> CREATOR = new Creator<ProductChildEntity>() {
        @Override
        public ProductChildEntity createFromParcel(Parcel in) {
            return new ProductChildEntity(in);
        }

        @Override
        public ProductChildEntity[] newArray(int size) {
            return new ProductChildEntity[size];
        }
    };
}

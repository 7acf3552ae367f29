/*
 * Stores one product and its sub-products for the litesuits ORM database, and can also be passed
 * as a Parcel. In the database, _id is the auto-increment key and items is a one-to-many relation
 * to ProductChildEntity rows. In the parcel, the scalar fields go first and the item list last.
 * Each child is written by its own writeToParcel, so a parcel of this class depends on the child's
 * format.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored product of a product class, with its sub-products as a one-to-many relation.
 */
public class ProductEntity implements Parcelable {

    /**
     * The database assigns this key, and no setter here touches it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;
    private String id;
    private String name;
    private String cycle;
    private String parentClassId;
    private String parentProductId;
    /**
     * Relation marks the children as a one-to-many mapping, and MapCollection has the ORM build
     * the list as an ArrayList when loading.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<ProductChildEntity> items;

    public ProductEntity() {
    }

    /**
     * Reads in the order writeToParcel writes; a null items list comes back as null.
     */
    protected ProductEntity(Parcel in) {
        _id = in.readInt();
        id = in.readString();
        name = in.readString();
        cycle = in.readString();
        parentClassId = in.readString();
        parentProductId = in.readString();
        // Must stay after the five strings because writeToParcel writes the list last. A null list
        // is written as a length of -1.
        items = in.createTypedArrayList(ProductChildEntity.CREATOR);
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

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public List<ProductChildEntity> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, so changes the caller makes to it show here and in the next
     * parcel write.
     */
    public void setItems(List<ProductChildEntity> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cycle);
        dest.writeString(parentClassId);
        dest.writeString(parentProductId);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductEntity> CREATOR = new Creator<ProductEntity>() {
        @Override
        public ProductEntity createFromParcel(Parcel in) {
            return new ProductEntity(in);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };
}

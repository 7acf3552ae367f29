/*
 * Groups a list of ProductEntity items under one aspect id and name. LiteOrm stores it with an
 * auto-increment key and a one-to-many relation to its items. As a Parcelable, its constructor and
 * writeToParcel share the order _id, aspectId, aspectName, items.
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

public class ProductClassEntity implements Parcelable {
    /**
     * Equals the aspectId field's name, so it can stand in for that column when querying by
     * aspect.
     */
    public static final String ID = "aspectId";
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    int _id;
    /**
     * The fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    String aspectId;
    String aspectName;
    /**
     * MapCollection makes LiteOrm rebuild the relation as an ArrayList. The Parcel round trip
     * rebuilds it through ProductEntity.CREATOR, and a null list stays null.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    List<ProductEntity> items;

    public ProductClassEntity() {
    }

    protected ProductClassEntity(Parcel in) {
        _id = in.readInt();
        aspectId = in.readString();
        aspectName = in.readString();
        items = in.createTypedArrayList(ProductEntity.CREATOR);
    }

    public String getAspectId() {
        return aspectId;
    }

    public void setAspectId(String aspectId) {
        this.aspectId = aspectId;
    }

    public String getAspectName() {
        return aspectName;
    }

    public void setAspectName(String aspectName) {
        this.aspectName = aspectName;
    }

    public List<ProductEntity> getItems() {
        return items;
    }

    public void setItems(List<ProductEntity> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(aspectId);
        dest.writeString(aspectName);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductClassEntity> CREATOR = new Creator<ProductClassEntity>() {
        @Override
        public ProductClassEntity createFromParcel(Parcel in) {
            return new ProductClassEntity(in);
        }

        @Override
        public ProductClassEntity[] newArray(int size) {
            return new ProductClassEntity[size];
        }
    };
}

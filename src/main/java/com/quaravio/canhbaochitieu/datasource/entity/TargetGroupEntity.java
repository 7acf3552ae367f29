/*
 * Describes a group stored in the "target_group" table that owns a list of TargetGroupChildEntity
 * items through a one-to-many ORM mapping, plus selection and expansion flags. When parceled,
 * writeToParcel first emits the scalar fields. It then writes the child list through each child's
 * own writeToParcel, and ends with the flags. The Parcel constructor reads them back in that order
 * using the child CREATOR.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("target_group")
public class TargetGroupEntity implements Parcelable{
    /**
     * Auto-incremented row key stored in column "_id". It is separate from the long id field,
     * which is a plain value.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column(value = "_id")
    private int _id;
    private long id;
    private String name;
    /**
     * The ORM stores each child linked to this group and rebuilds the list as an ArrayList.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<TargetGroupChildEntity> items;
    private boolean isGroup;
    private boolean isSelected;
    private boolean isExpanded = false;

    public TargetGroupEntity() {
    }

    protected TargetGroupEntity(Parcel in) {
        _id = in.readInt();
        id = in.readLong();
        name = in.readString();
        // Returns null when a null list was written, so getItems can return null after a round
        // trip.
        items = in.createTypedArrayList(TargetGroupChildEntity.CREATOR);
        isGroup = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isExpanded = in.readByte() != 0;
    }

    public static final Creator<TargetGroupEntity> CREATOR = new Creator<TargetGroupEntity>() {
        @Override
        public TargetGroupEntity createFromParcel(Parcel in) {
            return new TargetGroupEntity(in);
        }

        @Override
        public TargetGroupEntity[] newArray(int size) {
            return new TargetGroupEntity[size];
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

    public List<TargetGroupChildEntity> getItems() {
        return items;
    }

    public void setItems(List<TargetGroupChildEntity> items) {
        this.items = items;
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
        dest.writeInt(_id);
        dest.writeLong(id);
        dest.writeString(name);
        // Writes the size and then each child, or -1 for a null list. It must stay between name
        // and the flags to match the constructor.
        dest.writeTypedList(items);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isExpanded ? 1 : 0));
    }
}

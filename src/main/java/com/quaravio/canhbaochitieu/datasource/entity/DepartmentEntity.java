/*
 * Persists a department in the LiteOrm table "department" with a long id, a name, a parent id and
 * a one-to-many list of DepartmentChildEntity items, keyed by an auto-increment _id. The same
 * fields pass through a Parcel, with the item list nested as a typed list and read back through
 * DepartmentChildEntity.CREATOR.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("department")
public class DepartmentEntity implements Parcelable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;
    /**
     * Separate from _id: the ORM generates _id, while id is set by callers through setId.
     */
    private long id;
    private String name;
    /**
     * The ORM saves and loads these items through the one-to-many mapping, creating an ArrayList
     * when it reads them.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<DepartmentChildEntity> items;
    /**
     * Package-private, unlike the other fields, so classes in the same package can read it
     * directly; getParentId and setParentId wrap it too.
     */
    long parentId;

    public DepartmentEntity() {
    }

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

    public List<DepartmentChildEntity> getItems() {
        return items;
    }

    public void setItems(List<DepartmentChildEntity> items) {
        this.items = items;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // A null items list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.items);
        dest.writeLong(this.parentId);
    }

    protected DepartmentEntity(Parcel in) {
        this._id = in.readInt();
        this.id = in.readLong();
        this.name = in.readString();
        this.items = in.createTypedArrayList(DepartmentChildEntity.CREATOR);
        this.parentId = in.readLong();
    }

    public static final Creator<DepartmentEntity> CREATOR = new Creator<DepartmentEntity>() {
        @Override
        public DepartmentEntity createFromParcel(Parcel source) {
            return new DepartmentEntity(source);
        }

        @Override
        public DepartmentEntity[] newArray(int size) {
            return new DepartmentEntity[size];
        }
    };
}

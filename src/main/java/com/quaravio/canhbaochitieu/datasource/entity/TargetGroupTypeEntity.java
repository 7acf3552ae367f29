/*
 * Describes one category row in "target_group_type": a title, a Constants.GroupTargetType value
 * and a one-to-many list of TargetGroupEntity groups. Parceling nests three levels deep, because
 * each group in turn parcels its own children. The read and write orders of all three classes must
 * therefore stay aligned.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.Constants;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("target_group_type")
public class TargetGroupTypeEntity implements Parcelable{
    /**
     * Row key that the ORM assigns on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    public static final String COLUMN_NAME = "name";


    /**
     * These fields are package-private, so classes in this package can reach them without the
     * setters.
     */
    String title;
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    List<TargetGroupEntity> targetGroups;
    /**
     * Goes into the parcel through Java serialization rather than as a number or a name.
     */
    Constants.GroupTargetType type;

    public TargetGroupTypeEntity() {
    }

    /**
     * Reads id, title, targetGroups and type in that order, matching writeToParcel. Each group is
     * rebuilt through TargetGroupEntity.CREATOR, including its own children.
     */
    protected TargetGroupTypeEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        targetGroups = in.createTypedArrayList(TargetGroupEntity.CREATOR);
        type = (Constants.GroupTargetType) in.readSerializable();
    }

    public static final Creator<TargetGroupTypeEntity> CREATOR = new Creator<TargetGroupTypeEntity>() {
        @Override
        public TargetGroupTypeEntity createFromParcel(Parcel in) {
            return new TargetGroupTypeEntity(in);
        }

        @Override
        public TargetGroupTypeEntity[] newArray(int size) {
            return new TargetGroupTypeEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Constants.GroupTargetType getType() {
        return type;
    }

    public void setType(Constants.GroupTargetType type) {
        this.type = type;
    }

    public List<TargetGroupEntity> getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(List<TargetGroupEntity> targetGroups) {
        this.targetGroups = targetGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // Each group writes its own children, so the whole tree travels in one parcel. A null list
        // is written as -1 and reads back as null.
        dest.writeTypedList(targetGroups);
        // Must stay last to match the constructor's final read. A null type is written and read
        // back as null.
        dest.writeSerializable(type);
    }
}

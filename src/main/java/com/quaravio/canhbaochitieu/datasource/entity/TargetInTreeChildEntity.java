/*
 * Holds one child entry of a target tree: identifiers, display names, a style reference, a list of
 * full names and a group id. It has no table annotation and is parcelable. Its setters return
 * this, so several fields can be set in one chained expression. Its parcel layout is its own and
 * differs from TargetInTreeEntity's after aliasName.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TargetInTreeChildEntity implements Parcelable{
    /**
     * These strings equal the names of the id and styleId fields, for code that refers to those
     * fields by name.
     */
    public static final String ID_FILED = "id";
    public static final String STYLE_ID_FILED = "styleId";

    int _id;
    long id;
    String name;
    String styleId;
    String nameAcent;
    /**
     * Declared as a List, but reading from a parcel yields an ArrayList; null stays null.
     */
    List<String> fullNameList;
    String aliasName;
    String groupId;

    public TargetInTreeChildEntity() {
    }

    protected TargetInTreeChildEntity(Parcel in) {
        _id = in.readInt();
        id = in.readLong();
        name = in.readString();
        styleId = in.readString();
        // Reads the list that writeStringList wrote. A null list, written as -1, comes back null.
        fullNameList = in.createStringArrayList();
        aliasName = in.readString();
        // nameAcent is read after aliasName, the same position writeToParcel gives it, even though
        // the field is declared earlier.
        nameAcent = in.readString();
        groupId = in.readString();
    }

    public int get_id() {
        return _id;
    }

    /**
     * Setters return this for chaining, e.g. new TargetInTreeChildEntity().setId(5).setName(n)
     * sets both fields in one expression.
     */
    public TargetInTreeChildEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public long getId() {
        return id;
    }

    public TargetInTreeChildEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public TargetInTreeChildEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getStyleId() {
        return styleId;
    }

    public TargetInTreeChildEntity setStyleId(String styleId) {
        this.styleId = styleId;
        return this;
    }

    public List<String> getFullNameList() {
        return fullNameList;
    }

    public TargetInTreeChildEntity setFullNameList(List<String> fullNameList) {
        this.fullNameList = fullNameList;
        return this;
    }

    public String getAliasName() {
        return aliasName;
    }

    public TargetInTreeChildEntity setAliasName(String aliasName) {
        this.aliasName = aliasName;
        return this;
    }

    public String getNameAcent() {
        return nameAcent;
    }

    public TargetInTreeChildEntity setNameAcent(String nameAcent) {
        this.nameAcent = nameAcent;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public TargetInTreeChildEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public static final Creator<TargetInTreeChildEntity> CREATOR = new Creator<TargetInTreeChildEntity>() {
        @Override
        public TargetInTreeChildEntity createFromParcel(Parcel in) {
            return new TargetInTreeChildEntity(in);
        }

        @Override
        public TargetInTreeChildEntity[] newArray(int size) {
            return new TargetInTreeChildEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(styleId);
        dest.writeStringList(fullNameList);
        dest.writeString(aliasName);
        dest.writeString(nameAcent);
        dest.writeString(groupId);
    }
}

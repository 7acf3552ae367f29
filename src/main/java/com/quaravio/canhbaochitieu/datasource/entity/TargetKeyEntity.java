/*
 * Stores one key/value pair as a row of "search_target_key" and can be passed between components
 * as a Parcelable. The ORM assigns _id, and TARGET_KEY holds the key column's name. The parcel
 * carries _id, key and value in that order.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("search_target_key")
public class TargetKeyEntity implements Parcelable{
    public final static String TARGET_KEY = "key";

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    int _id;
    /**
     * No unique constraint is set, so several rows may share the same key.
     */
    @Column(TARGET_KEY)
    String key;
    /**
     * Has no explicit column name, unlike key.
     */
    String value;

    public TargetKeyEntity() {
    }

    /**
     * Same order as writeToParcel: the int, then key, then value.
     */
    protected TargetKeyEntity(Parcel in) {
        _id = in.readInt();
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<TargetKeyEntity> CREATOR = new Creator<TargetKeyEntity>() {
        @Override
        public TargetKeyEntity createFromParcel(Parcel in) {
            return new TargetKeyEntity(in);
        }

        @Override
        public TargetKeyEntity[] newArray(int size) {
            return new TargetKeyEntity[size];
        }
    };

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(key);
        dest.writeString(value);
    }
}

/*
 * Describes a style row in "target_style": a styleId column, a color, an alias and a full name,
 * with an auto-incremented _id. The Parcel constructor and writeToParcel carry the five fields in
 * one matching order.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("target_style")
public class TargetStyleEntity implements Parcelable {
    /**
     * Column name for styleId; it equals the STYLE_ID_FILED strings in the tree entity classes.
     */
    public final static String STYLE_ID_KEY = "styleId";

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    int _id;
    /**
     * No unique constraint is set, so more than one row may share a styleId.
     */
    @Column(STYLE_ID_KEY)
    String styleId;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    String color;
    String aliasName;
    String fullName;

    public TargetStyleEntity() {
    }

    /**
     * Read order mirrors writeToParcel: _id, styleId, color, aliasName, fullName. Reordering only
     * one side swaps values between the string fields without any error.
     */
    protected TargetStyleEntity(Parcel in) {
        _id = in.readInt();
        styleId = in.readString();
        color = in.readString();
        aliasName = in.readString();
        fullName = in.readString();
    }

    public static final Creator<TargetStyleEntity> CREATOR = new Creator<TargetStyleEntity>() {
        @Override
        public TargetStyleEntity createFromParcel(Parcel in) {
            return new TargetStyleEntity(in);
        }

        @Override
        public TargetStyleEntity[] newArray(int size) {
            return new TargetStyleEntity[size];
        }
    };

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(styleId);
        dest.writeString(color);
        dest.writeString(aliasName);
        dest.writeString(fullName);
    }
}

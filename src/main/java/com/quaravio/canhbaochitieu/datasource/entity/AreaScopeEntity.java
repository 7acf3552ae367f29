/*
 * Stores one area-scope record in the LiteOrm table "areaScope": a service id, an area code, a
 * group service id and a cycle string, keyed by an auto-increment _id. The same fields travel
 * through a Parcel in declaration order, written and read with matching int and string calls.
 * Unlike the other setters, set_id returns this, so it is the only one that can start a chain.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("areaScope")
public class AreaScopeEntity implements Parcelable {
    /**
     * Each constant equals the name of the field it refers to, so a field rename must carry its
     * constant along to keep them equal.
     */
    public static final String AREA_CODE_STR = "areaCode";
    public static final String SERVICE_ID_STR = "serviceId";
    public static final String GROUP_SERVICE_ID_STR = "groupServiceId";
    public static final String CYCLE_STR = "cycle";


    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    private int serviceId;

    private String areaCode;

    private int groupServiceId;

    /**
     * Kept as free text; no format is checked here.
     */
    private String cycle;

    public AreaScopeEntity() {
    }

    public int get_id() {
        return _id;
    }

    public AreaScopeEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getGroupServiceId() {
        return groupServiceId;
    }

    public void setGroupServiceId(int groupServiceId) {
        this.groupServiceId = groupServiceId;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads in this exact order, so a new field must be inserted at the
        // same place on both sides.
        dest.writeInt(this._id);
        dest.writeInt(this.serviceId);
        dest.writeString(this.areaCode);
        dest.writeInt(this.groupServiceId);
        dest.writeString(this.cycle);
    }

    protected AreaScopeEntity(Parcel in) {
        this._id = in.readInt();
        this.serviceId = in.readInt();
        this.areaCode = in.readString();
        this.groupServiceId = in.readInt();
        this.cycle = in.readString();
    }

    public static final Creator<AreaScopeEntity> CREATOR = new Creator<AreaScopeEntity>() {
        @Override
        public AreaScopeEntity createFromParcel(Parcel source) {
            return new AreaScopeEntity(source);
        }

        @Override
        public AreaScopeEntity[] newArray(int size) {
            return new AreaScopeEntity[size];
        }
    };
}

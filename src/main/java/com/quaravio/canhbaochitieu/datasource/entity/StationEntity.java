/*
 * Describes one row of the ORM-backed "station" table and lets it cross Android component
 * boundaries as a Parcelable. The ORM fills and saves the annotated fields. writeToParcel and the
 * Parcel constructor copy all five fields, id included, in one fixed order that both sides must
 * keep.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

@Table("station")
public class StationEntity implements Parcelable{

    public static final String COLUMN_ID = "station_id";
    public static final String COLUMN_NAME = "name";
    public static final String DISTRICT_ID = "district_id";

    /**
     * Stays 0 on new objects; the ORM assigns it on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * The UNIQUE constraint allows at most one row per non-null station_id.
     */
    @Unique
    @Column(COLUMN_ID)
    private String stationId;
    @Column(COLUMN_NAME)
    private String stationName;
    @Column(DISTRICT_ID)
    private String districtId;
    private long created;


    public StationEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, three strings, then a long.
     * Changing the order on one side only shifts every later read and garbles the rebuilt object.
     */
    protected StationEntity(Parcel in) {
        id = in.readInt();
        stationId = in.readString();
        stationName = in.readString();
        districtId = in.readString();
        created = in.readLong();
    }

    public static final Parcelable.Creator<StationEntity> CREATOR = new Parcelable.Creator<StationEntity>() {
        @Override
        public StationEntity createFromParcel(Parcel in) {
            return new StationEntity(in);
        }

        @Override
        public StationEntity[] newArray(int size) {
            return new StationEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(stationId);
        dest.writeString(stationName);
        dest.writeString(districtId);
        dest.writeLong(created);

    }
}

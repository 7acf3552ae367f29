/*
 * Defines a channel as both a Room entity and a Parcelable. Room generates the _id key, while id,
 * key, name and the defaultChannel flag come from the four-argument constructor. The no-argument
 * constructor is marked @Ignore, so Room builds rows through the other constructor and then sets
 * _id with set_id.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity
public class ChannelEntity implements Parcelable {
    public static final String DEFAULT = "defaultChannel";
    public static final String ID_FIELD = "id";
    public static final String KEY_FIELD = "KEY_CAHCE";

    /**
     * _id is the local row key and is separate from id, which holds the channel's own long
     * identifier.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;

    private long id;
    private String key;
    private String name;
    private boolean defaultChannel;

    @Ignore
    public ChannelEntity() {
    }

    /**
     * Leaves _id at 0, which Room treats as unset and replaces with a generated value on insert.
     */
    public ChannelEntity(long id, String key, String name, boolean defaultChannel) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.defaultChannel = defaultChannel;
    }

    protected ChannelEntity(Parcel in) {
        this._id = in.readInt();
        this.id = in.readLong();
        this.key = in.readString();
        this.name = in.readString();
        this.defaultChannel = in.readByte() != 0;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(boolean defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeLong(this.id);
        dest.writeString(this.key);
        dest.writeString(this.name);
        // Parcel stores the flag as one byte, 1 or 0; the parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.defaultChannel ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds channels through the protected parcel constructor, which reads _id, id, key, name
     * and the flag in write order.
     */
    public static final Creator<ChannelEntity> CREATOR = new Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel source) {
            return new ChannelEntity(source);
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };
}

package com.quaravio.canhbaochitieu.datasource.dto;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;

@Entity
public class CacheEntity {

    /**
     * These strings are the column names that CacheDao's whereIn, whereEquals and where calls use;
     * renaming a field without updating its constant breaks those queries.
     */
    public static final String KEY_CAHCE = "key";
    public static final String ID_CACHE = "id";
    public static final String CONTENT_CACHE = "content";
    public static final String DATA_VERSION = "dataVersion";
    public static final String ERROR_CODE = "errorCode";
    public static final String DATE = "dateCreate";

    private String id;
    private String dateCreate;
    private String content;
    private String dataVersion;
    private String ErrorCode;
    private String keyCache;

    /**
     * With autoGenerate, Room treats a value of 0 as unset on insert and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public CacheEntity() {

    }

    public CacheEntity(String mId, String mkeyCache, String mContent, String mDataVersion, String mErrorCode, String datecreate) {
        this.id = mId;
        this.keyCache = mkeyCache;
        this.content = mContent;
        this.dataVersion = mDataVersion;
        this.ErrorCode = mErrorCode;
        this.dateCreate = datecreate;
    }
    /**
     * Same as the six-argument form, but dateCreate stays null.
     */
    @Ignore
    public CacheEntity(String mId, String mkeyCache, String mContent, String mDataVersion, String mErrorCode) {
        this.id = mId;
        this.keyCache = mkeyCache;
        this.content = mContent;
        this.dataVersion = mDataVersion;
        this.ErrorCode = mErrorCode;
    }

    /**
     * Reads five strings in a fixed order: id, keyCache, content, dataVersion, ErrorCode. Whatever
     * writes the parcel must use the same order, or the values land in the wrong fields.
     * dateCreate and _id keep their defaults (null and 0).
     */
    protected CacheEntity(Parcel in) {
        id = in.readString();
        keyCache = in.readString();
        content = in.readString();
        dataVersion = in.readString();
        ErrorCode = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyCache() {
        return keyCache;
    }

    public void setKeyCache(String keyCache) {
        this.keyCache = keyCache;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(String dateCreate) {
        this.dateCreate = dateCreate;
    }


}

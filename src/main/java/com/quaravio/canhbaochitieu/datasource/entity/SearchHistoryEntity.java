/*
 * Records one search made on a screen: an integer screen type, the searched text and a time value.
 * It is stored in the "search_history" table and passed between components as a Parcelable. The
 * string constants name the columns for queries by time, type and content, and the TYPE_ constants
 * are the screen type values. Like FilterSuggestEntity.getTitle, getContent trims a trailing
 * area-code marker taken from the current stored position.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("search_history")
public class SearchHistoryEntity implements Parcelable {
    public static final String SEARCH_TIME = "time";
    public static final String SEARCH_TYPE = "type";
    /**
     * Screen type values run from 1 to 12 and each is used once. 7 is declared last, so check the
     * whole list before choosing a new value.
     */
    public static final int TYPE_CANH_BAO_KENH = 1;
    public static final int TYPE_CANH_BAO_MUC_VTT = 2;
    public static final int TYPE_DASHBOARD = 3;
    public static final int TYPE_TRA_CUU_CHI_TIEU = 4;
    public static final int TYPE_DIEU_HANH_KENH_TAB_KENH = 5;
    public static final int TYPE_DIEU_HANH_KENH_TAB_VTT = 6;
    public static final int TYPE_PHAN_TICH = 8;
    public static final int TYPE_CANH_BAO_THUE_BAO = 9;
    public static final int TYPE_CANH_BAO_THUE_BAO_NHOM = 10;
    public static final int TYPE_SAN_PHAM_CHUYEN_SAU = 11;
    public static final int TYPE_CANH_BAO_BAT_THUONG = 12;
    public static final int TYPE_XEP_HANG = 7;

    private int _id;
    /**
     * Stored in a column named "type", which matches SEARCH_TYPE, not under the field name.
     */
    @Column("type")
    private int screenType;
    public static final String SEARCH_CONTENT = "content";

    private String content;
    /**
     * The public constructor does not set this, so it stays 0 until setTime is called.
     */
    private long time;

    /**
     * The only public constructor takes both a screen type and content. _id and time keep their
     * defaults.
     */
    public SearchHistoryEntity(int screenType, String content) {
        this.screenType = screenType;
        this.content = content;
    }

    protected SearchHistoryEntity(Parcel in) {
        _id = in.readInt();
        screenType = in.readInt();
        content = in.readString();
        time = in.readLong();
    }

    public int get_id() {
        return _id;
    }

    public SearchHistoryEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public int getScreenType() {
        return screenType;
    }

    public SearchHistoryEntity setScreenType(int screenType) {
        this.screenType = screenType;
        return this;
    }

    public String getContent() {
        // Removes "-" + area code + "-" only when it ends the text, and writes the result back
        // into content, so the stored field changes the first time it is read.
        if (this.content != null && this.content.contains("-" + PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode() + "-")) {
            this.content = this.content.replaceFirst("-" + PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode() + "-$", "");
        }
        return content;
    }

    public SearchHistoryEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public long getTime() {
        return time;
    }

    public SearchHistoryEntity setTime(long time) {
        this.time = time;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order _id, screenType, content, time must match the Parcel constructor exactly.
        dest.writeInt(_id);
        dest.writeInt(screenType);
        dest.writeString(content);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistoryEntity> CREATOR = new Creator<SearchHistoryEntity>() {
        @Override
        public SearchHistoryEntity createFromParcel(Parcel in) {
            return new SearchHistoryEntity(in);
        }

        @Override
        public SearchHistoryEntity[] newArray(int size) {
            return new SearchHistoryEntity[size];
        }
    };
}

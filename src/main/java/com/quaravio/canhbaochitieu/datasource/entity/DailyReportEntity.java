/*
 * Records a daily report file in the LiteOrm table "dailyreport": its string id, file name,
 * download progress and file path, under an auto-increment _id. Setters return this for chaining.
 * The object crosses Android components as a Parcelable whose read order mirrors writeToParcel
 * field by field.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("dailyreport")
public class DailyReportEntity implements Parcelable {

    /**
     * The ORM fills _id on insert. The string id below is a separate value, and ID_FILED holds
     * that field's name.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    private String id;
    private String fileName;
    /**
     * An int with no range enforced here; setProgressDownloaded stores whatever it is given.
     */
    private int progressDownloaded;
    private String filePath;
    public static final String ID_FILED = "id";

    public DailyReportEntity() {
    }

    public int get_id() {
        return _id;
    }

    public DailyReportEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getId() {
        return id;
    }

    public DailyReportEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public DailyReportEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getProgressDownloaded() {
        return progressDownloaded;
    }

    public DailyReportEntity setProgressDownloaded(int progressDownloaded) {
        this.progressDownloaded = progressDownloaded;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public DailyReportEntity setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five values go out in the order _id, id, fileName, progressDownloaded, filePath.
        // Changing the order on one side only shifts every later value into the wrong field.
        dest.writeInt(this._id);
        dest.writeString(this.id);
        dest.writeString(this.fileName);
        dest.writeInt(this.progressDownloaded);
        dest.writeString(this.filePath);
    }

    protected DailyReportEntity(Parcel in) {
        this._id = in.readInt();
        this.id = in.readString();
        this.fileName = in.readString();
        this.progressDownloaded = in.readInt();
        this.filePath = in.readString();
    }

    /**
     * Android calls this to rebuild reports from a parcel and to allocate arrays of them.
     */
    public static final Creator<DailyReportEntity> CREATOR = new Creator<DailyReportEntity>() {
        @Override
        public DailyReportEntity createFromParcel(Parcel source) {
            return new DailyReportEntity(source);
        }

        @Override
        public DailyReportEntity[] newArray(int size) {
            return new DailyReportEntity[size];
        }
    };
}

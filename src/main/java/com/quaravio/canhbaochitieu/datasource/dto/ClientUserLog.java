/*
 * A Parcelable record of one client action: OS type, action id, user name, API, error code and
 * description as strings, plus duration and start time as longs. writeToParcel writes the fields
 * in one fixed order, and CREATOR rebuilds the object through the protected Parcel constructor,
 * which reads them in that same order. Any field added later must go in at the same position in
 * both places, or the values after it are read into the wrong fields.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientUserLog implements Parcelable {

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and arrays on the
     * receiving side.
     */
    public static final Creator<ClientUserLog> CREATOR = new Creator<ClientUserLog>() {
        @Override
        public ClientUserLog createFromParcel(Parcel in) {
            return new ClientUserLog(in);
        }

        @Override
        public ClientUserLog[] newArray(int size) {
            return new ClientUserLog[size];
        }
    };

    /**
     * userName is exposed through getUser and setUser rather than accessors named after the field.
     */
    private String osType, actionId, userName, api, errorCode, description;
    private long duration, startTime;

    /**
     * The strings and longs are interleaved: duration comes right after userName, and startTime
     * comes last. This matches the order in writeToParcel exactly.
     */
    protected ClientUserLog(Parcel in) {
        osType = in.readString();
        actionId = in.readString();
        userName = in.readString();
        duration = in.readLong();
        api = in.readString();
        errorCode = in.readString();
        description = in.readString();
        startTime = in.readLong();
    }

    /**
     * Leaves every field at its default, including a null osType.
     */
    public ClientUserLog() {
    }

    /**
     * osType is always set to "ANDROID" here, whatever the caller passes.
     */
    public ClientUserLog(String actionId, String user, long duration, String api, String errorCode, String description, long startTime) {
        this.osType = "ANDROID";
        this.actionId = actionId;
        this.userName = user;
        this.duration = duration;
        this.api = api;
        this.errorCode = errorCode;
        this.description = description;
        this.startTime = startTime;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getUser() {
        return userName;
    }

    public void setUser(String user) {
        this.userName = user;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * startTime has a setter but no getter, yet it is still written to and read from the parcel.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(osType);
        dest.writeString(actionId);
        dest.writeString(userName);
        dest.writeLong(duration);
        dest.writeString(api);
        dest.writeString(errorCode);
        dest.writeString(description);
        dest.writeLong(startTime);
    }

}

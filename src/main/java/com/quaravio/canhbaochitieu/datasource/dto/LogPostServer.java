/*
 * Wraps a batch of ClientUserLog records as the request body that LogManager.postLogToServer
 * sends, and makes the batch Parcelable so it can travel through a Parcel as one object.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LogPostServer implements Parcelable {
    private ArrayList<ClientUserLog> listRecord;

    public LogPostServer(ArrayList<ClientUserLog> listRecord) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in
        // this object.
        this.listRecord = listRecord;
    }

    protected LogPostServer(Parcel in) {
        // Reads the list back with ClientUserLog.CREATOR, mirroring writeTypedList in
        // writeToParcel; the two calls must stay paired or the parcel data will be misread.
        this.listRecord = in.createTypedArrayList(ClientUserLog.CREATOR);
    }

    public ArrayList<ClientUserLog> getListRecord() {
        return listRecord;
    }

    public void setListRecord(ArrayList<ClientUserLog> listRecord) {
        this.listRecord = listRecord;
    }

    public static final Creator<LogPostServer> CREATOR = new Creator<LogPostServer>() {
        @Override
        public LogPostServer createFromParcel(Parcel in) {
            return new LogPostServer(in);
        }

        @Override
        public LogPostServer[] newArray(int size) {
            return new LogPostServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listRecord);
    }
}

/*
 * Stores a list of TargetInTreeRoomModel in one Room text column as Gson JSON, and rebuilds the
 * list from that JSON when a row is read; each direction builds a new Gson on every call.
 */
package com.quaravio.canhbaochitieu.datasource.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ConvertersTargetChild {

    @TypeConverter
    public static List<TargetInTreeRoomModel> fromString(String value) {
        Type listType = new TypeToken<List<TargetInTreeRoomModel>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromArrayLisr(List<TargetInTreeRoomModel> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}

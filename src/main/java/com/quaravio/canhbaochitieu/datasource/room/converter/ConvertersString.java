/*
 * Lets Room keep an ArrayList of strings in one text column: fromArrayLisr writes it as a JSON
 * array with Gson, and fromString parses that JSON back into a list.
 */
package com.quaravio.canhbaochitieu.datasource.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConvertersString {

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}

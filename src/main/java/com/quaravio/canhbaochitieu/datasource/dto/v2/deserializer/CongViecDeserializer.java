/*
 * Builds a CongViec from JSON with an adapter-free Gson rather than the calling context, which
 * keeps this deserializer from being invoked again on the same type. It then calls
 * updateSearchText on the result before returning it.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer;

import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CongViecDeserializer implements JsonDeserializer<CongViec> {
    @Override
    public CongViec deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        CongViec cv = new Gson().fromJson(json, CongViec.class);
        cv.updateSearchText();
        return cv;
    }
}

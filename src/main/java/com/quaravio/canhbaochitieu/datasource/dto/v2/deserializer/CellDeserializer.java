package com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Builds a TableCell field by field so that numeric, text and chart content each get their own
 * handling.
 */
public class CellDeserializer implements JsonDeserializer<TableCell> {

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context the deserialization context
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     * @throws JsonParseException if json is not in the expected format of {@code typeofT}
     */
    @Override
    public TableCell deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        TableCell cell = new TableCell();

        // "mainContent" and "color" must be present, though they may be JSON null; every later key
        // may be absent.
        cell
                .setMainContent(jsonObject.get("mainContent").isJsonNull() ? null : jsonObject.get("mainContent").getAsString())
                .setColor(jsonObject.get("color").isJsonNull() ? null : jsonObject.get("color").getAsString());
        if (jsonObject.get("automatic") != null) {
            cell
                    .setAutomatic(jsonObject.get("automatic").isJsonNull() ? null : jsonObject.get("automatic").getAsInt());
        }
        if (jsonObject.get("increase") != null) {
            cell
                    .setIncrease(jsonObject.get("increase").isJsonNull() ? null : jsonObject.get("increase").getAsBoolean());
        }

        if (jsonObject.get("dataInfo") != null) {
            // A plain Gson is used here, so no custom adapters apply inside SubInfo.
            cell.setDataInfo(jsonObject.get("dataInfo").isJsonNull() ? null : new Gson().fromJson(jsonObject.get("dataInfo"), SubInfo.class));
        }

        if (jsonObject.get("dataChart") != null && !jsonObject.get("dataChart").isJsonNull()) {
            // The chart payload is routed through ItemServiceDeserializer so that its "type" picks
            // the concrete chart class.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
            BaseItemService baseItemService = gson.fromJson(jsonObject.get("dataChart"), BaseItemService.class);
            cell.setDataChart(baseItemService);
        }
        // Only non-numeric text gets a sort key; values NumberUtils can parse, such as "12.5" or
        // "1e3", leave sortValueContent unset.
        if (cell.getMainContent() != null && !NumberUtils.isCreatable(cell.getMainContent())) {
            // The text is lowercased before trimming, so the sort key compares without regard to
            // case.
            cell.setSortValueContent(StringUtils.trimFull(cell.getMainContent().toLowerCase()));
        }

        return cell;
    }
}

/*
 * Converts one JSON table cell into a TableCell by copying its text, colour and optional flags, a
 * nested SubInfo and a nested chart, and then derives a text sort key. Nested charts are read with
 * ItemServiceDeserializer, which in turn registers this class for table charts, so cells and
 * charts can nest inside each other.
 */
package com.torrarex.chatlib.mbi.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.blockInfo.SubInfo;
import com.torrarex.chatlib.mbi.dto.radarchart.TableCell;
import com.torrarex.chatlib.utils.StringUtils;

import java.lang.reflect.Type;

import org.apache.commons.lang3.math.NumberUtils;

public class CellDeserializer implements JsonDeserializer<TableCell> {

    @Override
    public TableCell deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        TableCell cell = new TableCell();
        // The mainContent and color keys must both be present, because JsonObject.get returns null
        // for a missing key and calling isJsonNull on that throws. An explicit JSON null stores
        // null. The keys read below are optional and are skipped when absent.
        cell.setMainContent(jsonObject.get("mainContent").isJsonNull() ? null : jsonObject.get("mainContent").getAsString())
                .setColor(jsonObject.get("color").isJsonNull() ? null : jsonObject.get("color").getAsString());
        if(jsonObject.get("automatic") != null){
            cell.setAutomatic(jsonObject.get("automatic").isJsonNull() ? null : jsonObject.get("automatic").getAsInt());
        }
        if(jsonObject.get("increase") != null){
            cell.setIncrease(jsonObject.get("increase").isJsonNull() ? null : jsonObject.get("increase").getAsBoolean());
        }
        if(jsonObject.get("dataInfo") != null){
            // SubInfo is parsed by a plain Gson that has no custom adapters, so nothing inside it
            // goes through this class.
            cell.setDataInfo(!jsonObject.get("dataInfo").isJsonNull() ? new Gson().fromJson(jsonObject.get("dataInfo"),SubInfo.class) : null);
        }
        if (jsonObject.get("dataChart") != null && !jsonObject.get("dataChart").isJsonNull()) {
            // A fresh Gson with ItemServiceDeserializer is built for each cell that carries a
            // chart, so the chart's own type field decides how its data is read.
            Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
            BaseItemService baseItemService = gson.fromJson(jsonObject.get("dataChart"), BaseItemService.class);
            cell.setDataChart(baseItemService);
        }
        // Non-numeric content is sorted by its trimmed lower-case text
        if (cell.getMainContent() != null && !NumberUtils.isCreatable(cell.getMainContent())) {
            // Anything NumberUtils.isCreatable accepts, such as "12", "-3.5" or "1e3", gets no
            // sort value, while "Total" would store "total".
            cell.setSortValueContent(StringUtils.trimFull(cell.getMainContent().toLowerCase()));
        }

        return cell;
    }
}

/*
 * Turns a JSON object into a TableCell through Jackson's tree model. The object is read whole and
 * three text fields are copied across. A sort key is added only when the main content isn't a
 * number.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer;

import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.utils.StringUtils;

import java.io.IOException;

import org.apache.commons.lang3.math.NumberUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

public class TableCellDeserializer extends JsonDeserializer<TableCell> {

    @Override
    public TableCell deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        JsonNode node = jp.getCodec().readTree(jp);
        // mainContent, color and increase must all be present, or asText throws. increase is
        // true only for the text "true" in any case.
        TableCell tableCell = new TableCell()
                .setMainContent(node.get("mainContent").asText())
                .setColor(node.get("color").asText())
                .setIncrease(Boolean.parseBoolean(node.get("increase").asText()));
        // isCreatable decides what counts as numeric text: "12.5" leaves sortValueContent
        // untouched, while "1,200" or "n/a" fail the check and get the trimFull result of
        // mainContent as their sort value.
        if (!NumberUtils.isCreatable(tableCell.getMainContent())) {
            tableCell.setSortValueContent(StringUtils.trimFull(tableCell.getMainContent()));
        }
        return tableCell;
    }
}

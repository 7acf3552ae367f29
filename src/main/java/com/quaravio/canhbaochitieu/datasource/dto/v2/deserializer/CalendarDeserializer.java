/*
 * Converts Calendar values to and from "/Date(millis±hhmm)/" strings for Gson. deserialize reads
 * the epoch milliseconds and an optional offset into a GregorianCalendar. serialize writes only
 * the milliseconds, so a round trip keeps the instant but not the zone.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarDeserializer implements JsonDeserializer<Calendar>, JsonSerializer<Calendar> {

    @Override
    public Calendar deserialize(final JsonElement src, final Type srcType,
                                final JsonDeserializationContext context) throws JsonParseException {
        // Group 2 holds the milliseconds and group 3 an optional "+" or "-" offset; for example
        // "/Date(1500000000000+0700)/" gives "1500000000000" and "+0700".
        final Pattern p = Pattern.compile("\\/(Date\\((-?.*?)([+-].*)?\\))\\/");
        final Matcher m = p.matcher(src.getAsJsonPrimitive().getAsString());
        // matches() must run before group(3) can be read.
        m.matches();
        final String timezone = m.group(3);
        // The whole input is one match, so replacing it with group 2 leaves only the millisecond
        // digits.
        final String dateString = m.replaceAll("$2");

        final Calendar c = new GregorianCalendar();
        // Without an offset the ID becomes "GMTnull", which TimeZone does not recognise, so GMT is
        // used.
        c.setTimeZone(TimeZone.getTimeZone("GMT" + timezone));
        c.setTimeInMillis(new Long(dateString));
        return c;
    }

    @Override
    public JsonElement serialize(final Calendar src, final Type typeOfSrc, final JsonSerializationContext context) {
        return new JsonPrimitive("/Date(" + src.getTimeInMillis() + ")/");
    }
}

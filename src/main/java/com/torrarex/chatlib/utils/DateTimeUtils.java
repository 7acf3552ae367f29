/*
 * Turns day/month/year text into a Date, logging any failure and returning null.
 */
package com.torrarex.chatlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    public static Date parse(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            // The format is lenient by default, so "32/01/2020" rolls over to 1 February 2020.
            d = simpleDateFormat.parse(date);
        } catch (Exception e) {
            Logger.log(e);
        }
        return d;
    }
}

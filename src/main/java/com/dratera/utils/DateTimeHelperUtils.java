/*
 * Converts between Date and text with a new SimpleDateFormat on every call, so no formatter is
 * shared between threads; a ParseException propagates to the caller.
 */
package com.dratera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeHelperUtils {

    /**
     * yyyy-MM-dd 转 Date
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}

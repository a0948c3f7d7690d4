package org.dayatang.utils;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Stand-in for dddlib's date helpers (not served by any registry): the date that stands for
 * "never".
 */
public final class DateUtils {

    public static final Date MAX_DATE = new GregorianCalendar(9999, 11, 31).getTime();

    private DateUtils() {
    }
}

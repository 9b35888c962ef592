/*
 * Reads today's year, month and day from the default Calendar, and splits "year-month-day" text
 * into integers.
 */
package dratenia.android.com.datepicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Today's date and parsing of "year-month-day" strings.
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Month of the year, 1-12. */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** "2020-3-7" gives [2020, 3, 7]. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        for (String part : date.split("-")) {
            // trim() accepts spaces around each part. Any part that is not a number makes parseInt
            // throw NumberFormatException.
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }
}

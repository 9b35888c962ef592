/*
 * Holds the "#RRGGBB" color strings for each toast style and its default text color; the fields
 * are public and not final, so any code can reassign them.
 */
package dratenia.android.com.toasty;

/**
 * 颜色
 */

public class ToasyDefaultConfig {
    public static String COLOR_SUCCESS = "#388E3C";
    public static String COLOR_ERROR = "#D50000";
    public static String COLOR_INFO = "#3F51B5";
    public static String COLOR_WARING = "#FFA900";
    public static String COLOR_NORMAL = "#353A3E";
    public static String COLOR_DEFAULT_TEXT = "#FFFFFF";
}

package dratenia.android.com.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of a text's UTF-8 bytes, on one line, as the server decodes it. Null gives "".
 */
public class B64 {

    public static String getBase64(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

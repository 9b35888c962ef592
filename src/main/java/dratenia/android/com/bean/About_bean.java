package dratenia.android.com.bean;

/**
 * Answer of getabout: the "about" text as a parameter row (name = title, value = HTML).
 */
public class About_bean extends YinSi_bean {
    /** The upper-case key "SUCCESS" of the answer. */
    boolean SUCCESS;

    public boolean isSUCCESS() {
        return SUCCESS;
    }
}

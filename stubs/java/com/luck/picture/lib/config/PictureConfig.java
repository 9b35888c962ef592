// Stand-in for PictureSelector (com.luck.picture.lib; the served 2.7.3 build takes other calls): selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One file at most. */
    public static final int SINGLE = 1;
    /** Several files, up to maxSelectNum. */
    public static final int MULTIPLE = 2;
}

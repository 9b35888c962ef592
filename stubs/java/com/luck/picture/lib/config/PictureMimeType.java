// Stand-in for PictureSelector (com.luck.picture.lib; the served 2.7.3 build takes other calls): kinds of media.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** The gallery of pictures. */
    public static int ofImage() {
        return 1;
    }

    /** The gallery of videos. */
    public static int ofVideo() {
        return 2;
    }

    /** The kind of a LocalMedia's pictureType ("image/jpeg", "video/mp4" ...): 2 video, 3 audio, else 1 picture. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}

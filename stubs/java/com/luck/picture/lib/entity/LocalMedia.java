// Stand-in for PictureSelector (com.luck.picture.lib; the served 2.7.3 build takes other calls): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String pictureType;

    /** A local file path, or an http address of a picture already on the server. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}

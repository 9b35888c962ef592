// Stand-in for the unserved library com.zhihu.matisse: where a photo taken in the picker would be stored.
package com.zhihu.matisse.internal.entity;

/**
 * isPublic: in the public pictures folder; authority: the FileProvider that shares the photo. The
 * pick is made in the host's picker, which stores its own photos, so this is only handed over.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}

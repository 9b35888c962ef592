// Stand-in for PictureSelector (com.luck.picture.lib; the served 2.7.3 build takes other calls): picking and viewing media through the host's apps.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    // The pick last asked for, read back by obtainMultipleResult.
    private static Context context;
    private static int pendingMimeType;
    private static int pendingMax;
    private static List<LocalMedia> pendingSelection = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /** The pick's answer goes to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** PictureMimeType.ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    static void pending(int mimeType, int max, List<LocalMedia> selection) {
        pendingMimeType = mimeType;
        pendingMax = max;
        pendingSelection = selection;
    }

    void startForResult(Intent intent, int requestCode) {
        context = activity.getApplicationContext();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The files picked: the earlier selection (MULTIPLE picks), then the host picker's answer (its
     * clip data, else its data), up to maxSelectNum. A file: uri keeps its path; a content uri is
     * copied through the ContentResolver into the cache folder.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(pendingSelection);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= pendingMax) {
                break;
            }
            try {
                LocalMedia media = new LocalMedia();
                media.setPictureType(typeOf(uri));
                media.setPath(pathOf(uri, media.getPictureType()));
                result.add(media);
            } catch (Exception e) {
                Log.e("PictureSelector", "cannot read " + uri, e);
            }
        }
        return result;
    }

    private static String typeOf(Uri uri) {
        String type;
        if ("content".equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        } else {
            String path = uri.getPath();
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        }
        if (type == null) {
            type = pendingMimeType == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        }
        return type;
    }

    private static String pathOf(Uri uri, String type) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = File.createTempFile("pick_", "." + (extension != null ? extension : "tmp"), context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Opens the picture at position of medias in the host's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** An http address is handed on as it is; a local file through the app's FileProvider (authority: package + ".fileprovider"). */
    private void view(String path, String type) {
        Uri uri = path.startsWith("http")
                ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

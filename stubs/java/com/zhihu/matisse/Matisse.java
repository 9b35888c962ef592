// Stand-in for the unserved library com.zhihu.matisse: picking pictures through the host's picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Matisse.from(activity).choose(types) ... .forResult(code) asks the host's picker; the answer
 * reaches activity.onActivityResult and is read with obtainResult / obtainPathResult. The options of
 * the in-app gallery (counting, camera, grid, orientation, thumbnails, engine, "original" switch)
 * have no counterpart in the host's picker, so those setters change nothing.
 */
public final class Matisse {

    // The pick last asked for, and its answer once read.
    private static Context context;
    private static int max;
    private static boolean original;
    private static List<Filter> filters = new ArrayList<>();
    private static OnSelectedListener onSelected;
    private static Intent readData;
    private static List<Uri> uris = new ArrayList<>();
    private static List<String> paths = new ArrayList<>();

    private final Activity activity;
    private Set<MimeType> types;
    private int maxSelectable = 1;
    private boolean originalEnable;
    private final List<Filter> addedFilters = new ArrayList<>();
    private OnSelectedListener listener;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> types) {
        this.types = types;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** A picked file that fails the filter is left out and its reason toasted. */
    public Matisse addFilter(Filter filter) {
        addedFilters.add(filter);
        return this;
    }

    /** Told the files picked, when the answer is read. */
    public Matisse setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /** The host's picker hands over the files as they are, i.e. the originals. */
    public Matisse originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    public void forResult(int requestCode) {
        context = activity.getApplicationContext();
        max = maxSelectable;
        original = originalEnable;
        filters = new ArrayList<>(addedFilters);
        onSelected = listener;
        String[] mimeTypes = new String[types.size()];
        int i = 0;
        for (MimeType type : types) {
            mimeTypes[i++] = type.name;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public Matisse maxOriginalSize(int size) {
        return this;
    }

    public Matisse setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }

    /** The uris of the files picked (the picker's clip data, else its data), up to maxSelectable. */
    public static List<Uri> obtainResult(Intent data) {
        read(data);
        return uris;
    }

    /** Their local paths: a file: uri's own, a content uri's copy in the cache folder. */
    public static List<String> obtainPathResult(Intent data) {
        read(data);
        return paths;
    }

    /** Whether the files are the originals. */
    public static boolean obtainOriginalState(Intent data) {
        return original;
    }

    private static void read(Intent data) {
        if (data == readData) {
            return;
        }
        readData = data;
        uris = new ArrayList<>();
        paths = new ArrayList<>();
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            if (uris.size() >= max) {
                break;
            }
            try {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                String cause = null;
                for (Filter filter : filters) {
                    cause = cause != null ? cause : filter.filter(context, path);
                }
                if (cause != null) {
                    Toast.makeText(context, cause, Toast.LENGTH_SHORT).show();
                    continue;
                }
                uris.add(uri);
                paths.add(path);
            } catch (Exception e) {
                Log.e("Matisse", "cannot read " + uri, e);
            }
        }
        if (onSelected != null) {
            onSelected.onSelected(uris, paths);
        }
    }

    private static String copy(Uri uri) throws Exception {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = File.createTempFile("matisse_", "." + (extension != null ? extension : "jpg"), context.getCacheDir());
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
}

/*
 * Registers an app-level Glide module whose only change is that Glide skips reading modules
 * declared in the manifest.
 */
package dratenia.android.com.util;

import com.bumptech.glide.module.AppGlideModule;

public class GeneratedAppGlideModule extends AppGlideModule {
    public GeneratedAppGlideModule() {
        super();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}

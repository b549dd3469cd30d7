/*
 * Exposes one static helper that builds a content URI for a file through the support FileProvider
 * under a fixed authority string.
 */
package org.zalvelix.smartbc.provider;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ExposeFileProvider extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "ru.sbcs.prodom.fileprovider", file);
    }
}

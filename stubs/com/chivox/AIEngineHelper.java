// Stand-in for Chivox's AIEngineHelper (not served by any registry): copies a bundled asset to a file once.
package com.chivox;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AIEngineHelper {
    private AIEngineHelper() {
    }

    /** The path of the asset copied into the app's files, or null if there is no such asset. */
    public static String extractResourceOnce(Context context, String name, boolean unzip) {
        File target = new File(context.getFilesDir(), name);
        if (target.exists()) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}

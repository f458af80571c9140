// Stand-in for MMKV (served, but its native library can't load on the JVM): only the storage folder.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    /** Makes the storage folder files/mmkv and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

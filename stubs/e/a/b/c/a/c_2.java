// Stand-in for the vivo identifier (OAID) client that HttpUtils.getOaid names by its obfuscated name
// (vendor code, not served): reads the id from vivo's id provider; without that provider there is no id.
package e.a.b.c.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class c_2 {
    static final String AUTHORITY = "com.vivo.vms.IdProvider";
    public static Context a;
    /** Whether this device has the id provider. */
    public static boolean b;
    /** Watches the OAID entry; set once by the caller. */
    public static d_2 c;
    /** The OAID last read, null until read. */
    public static volatile String h;
    public static c_2 i;

    public static synchronized c_2 a(Context context) {
        if (i == null) {
            a = context.getApplicationContext();
            b = a.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
            i = new c_2();
        }
        return i;
    }

    /** Reads the id of the given type (0: OAID, the only one asked for) into h. */
    public void b(int type, String appId) {
        try (Cursor cursor = a.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID"),
                null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) h = cursor.getString(0);
        }
    }
}

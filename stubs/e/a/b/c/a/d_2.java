// Stand-in for the vivo id observer that HttpUtils.getOaid names by its obfuscated name (vendor code,
// not served): reads the id again whenever the provider's entry changes.
package e.a.b.c.a;

import android.database.ContentObserver;

public class d_2 extends ContentObserver {
    private final c_2 client;
    private final int type;
    private final String appId;

    public d_2(c_2 client, int type, String appId) {
        super(null);
        this.client = client;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        client.b(type, appId);
    }
}

// Stand-in for the HeyTap (OPPO) OpenID helper that HttpUtils.getOuid names by its obfuscated name
// (vendor code, not served): binds the id service and reads ids from it; with no such service there
// is no id.
package e.a.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a$b {
    /** The bound id service; null until it connects. */
    public volatile IBinder a;
    /** Notified once the service connects. */
    public final Object d = new Object();
    public final ServiceConnection e_4 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = service;
            synchronized (d) {
                d.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = null;
        }
    };

    /** Asks the bound service for the id of the given type (e.g. "OUID") of this app. */
    public String a(Context context, String type) throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeString(context.getPackageName());
            data.writeString(type);
            a.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public static class b_2 {
        public static final a$b a = new a$b();
    }
}

// Stand-in for Play Billing's service connection (obfuscated c.a.a.a.r): the record of one connection attempt.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import c.c.a.d.g.f.u;

import com.android.billingclient.api.BillingClientStateListener;

public class r implements ServiceConnection {
    /** Guards c_4 and b_4. */
    public final Object a = new Object();
    /** True once the connection was ended; nothing is reported after that. */
    public boolean b_4;
    /** Who waits to hear that the connection is up; null once ended. */
    public BillingClientStateListener c_4;

    public r(BillingClientStateListener listener) {
        this.c_4 = listener;
    }

    // No Play service is bound here, so Android never calls these two.
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        u.d("BillingClient", "Billing service connected.");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        u.d("BillingClient", "Billing service disconnected.");
    }
}

// Stand-in for Play services' status-to-exception helper (obfuscated c.c.a.d.c.a_2).
package c.c.a.d.c;

import com.google.android.gms.common.api.Status;

public final class a_2 {
    private a_2() {
    }

    /** The api exception for a failed status. */
    public static c.c.a.d.d.k.b_2 i(Status status) {
        return new c.c.a.d.d.k.b_2(status);
    }
}

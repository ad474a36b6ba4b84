// Stand-in for Play services' api exception (obfuscated c.c.a.d.d.k.b_2): a failed status, checked.
package c.c.a.d.d.k;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public b_2(Status status) {
        super(String.valueOf(status));
    }
}

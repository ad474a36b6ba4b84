// Stand-in for the Facebook SDK's automatic purchase logging check (obfuscated c.b.d1.l0.i).
package c.b.d1.l0;

public final class i {
    private i() {
    }

    /** Whether in-app purchases are logged automatically: this stand-in never logs purchases by itself. */
    public static boolean a() {
        return false;
    }
}

// Stand-in for the Facebook SDK's login result (obfuscated c.b.g1.d0).
package c.b.g1;

public final class d0 {
    /** The new access token. */
    public final c.b.t a;

    public d0(c.b.t token) {
        this.a = token;
    }
}

// Stand-in for a Google Sign-In options extension (obfuscated c.c.a.d.b.a.d.c.a_2), known by its type.
package c.c.a.d.b.a.d.c;

public final class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}

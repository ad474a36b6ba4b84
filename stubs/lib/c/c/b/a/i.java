// Stand-in for the one-item immutable list (obfuscated c.c.b.a.i) that the billing caller wraps a single product in.
package c.c.b.a;

public class i<E> extends c_2<E> {
    public i(E item) {
        super(new Object[]{item});
    }
}

// Stand-in for the read-only iterator (obfuscated c.c.a.d.g.f.j4) of the l4 list.
package c.c.a.d.g.f;

public class j4<E> extends c.c.b.a.e_2<E> {
    j4(l4<E> list) {
        super(list);
    }
}

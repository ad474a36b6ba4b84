// Stand-in for the immutable list (obfuscated c.c.a.d.g.f.l4) the billing caller keeps query and flow parameters in.
package c.c.a.d.g.f;

import java.util.Collection;

public class l4<E> extends c.c.b.a.c_2<E> {
    private l4(Object[] items) {
        super(items);
    }

    /** An immutable copy of the collection. */
    public static <E> l4<E> p(Collection<? extends E> collection) {
        return new l4<>(collection.toArray());
    }

    @Override
    public j4<E> iterator() {
        return new j4<>(this);
    }
}

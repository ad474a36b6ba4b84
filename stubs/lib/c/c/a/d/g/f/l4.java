// Stand-in for the immutable list (obfuscated c.c.a.d.g.f.l4) the billing caller keeps query and flow parameters in.
package c.c.a.d.g.f;

import java.util.AbstractList;
import java.util.Collection;

public class l4<E> extends AbstractList<E> {
    private final Object[] items;

    private l4(Object[] items) {
        this.items = items;
    }

    /** An immutable copy of the collection. */
    public static <E> l4<E> p(Collection<? extends E> collection) {
        return new l4<>(collection.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public j4<E> iterator() {
        return new j4<>(this);
    }
}

// Stand-in for the immutable list type (obfuscated c.c.b.a.c_2) that the billing caller builds product lists with.
package c.c.b.a;

import java.util.AbstractList;

public class c_2<E> extends AbstractList<E> {
    private final Object[] items;

    protected c_2(Object[] items) {
        this.items = items;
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
    public e_2<E> iterator() {
        return new e_2<>(this);
    }
}

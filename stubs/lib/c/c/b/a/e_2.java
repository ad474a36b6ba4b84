// Stand-in for the read-only iterator (obfuscated c.c.b.a.e_2) of the c.c.b.a lists.
package c.c.b.a;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class e_2<E> implements Iterator<E> {
    private final c_2<E> list;
    private int next;

    protected e_2(c_2<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}

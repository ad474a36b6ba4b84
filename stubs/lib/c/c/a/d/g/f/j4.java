// Stand-in for the read-only iterator (obfuscated c.c.a.d.g.f.j4) of the l4 list.
package c.c.a.d.g.f;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class j4<E> implements Iterator<E> {
    private final l4<E> list;
    private int next;

    j4(l4<E> list) {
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

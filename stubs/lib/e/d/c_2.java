// Stand-in for the Kotlin standard-library collection helper the decompiled Facebook login code inlined (obfuscated e.d.c_2).
package e.d;

import java.util.Collection;

public final class c_2 {
    private c_2() {
    }

    /** Adds every element of {@code source} to {@code destination} and returns it. */
    public static <T, C extends Collection<? super T>> C l(Iterable<? extends T> source, C destination) {
        for (T item : source) {
            destination.add(item);
        }
        return destination;
    }
}

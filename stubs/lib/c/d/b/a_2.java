// Stand-in for the Kotlin standard-library helpers the decompiled Facebook login code inlined (obfuscated c.d.b.a_2).
package c.d.b;

import java.util.Collections;
import java.util.Set;

public final class a_2 {
    private a_2() {
    }

    /** startsWith with defaults: bit 2 of {@code defaults} means ignoreCase is false. */
    public static boolean u(String s, String prefix, boolean ignoreCase, int defaults) {
        boolean ic = (defaults & 2) == 0 && ignoreCase;
        return s.regionMatches(ic, 0, prefix, 0, prefix.length());
    }

    /** A hash capacity that holds {@code expectedSize} entries under the default load factor 0.75. */
    public static int k(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize >= (1 << 30)) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.ceil(expectedSize / 0.75);
    }

    /** A set holding just the one element. */
    public static <T> Set<T> s(T element) {
        return Collections.singleton(element);
    }
}

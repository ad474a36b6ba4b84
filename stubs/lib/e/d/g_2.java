// Stand-in for the Kotlin standard library's empty set (obfuscated e.d.g_2).
package e.d;

import java.util.Collections;
import java.util.Set;

public final class g_2 {
    /** The empty set. */
    public static final Set<Object> b = Collections.emptySet();

    private g_2() {
    }
}

// Stand-in for the Facebook SDK's login configuration (obfuscated c.b.g1.y): permissions, nonce and PKCE verifier.
package c.b.g1;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class y {
    private static final String VERIFIER_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
    private static final SecureRandom random = new SecureRandom();

    /** The requested permissions. */
    public final Set<String> a;
    /** The nonce. */
    public final String b;
    /** The PKCE code verifier. */
    public final String c_4;

    /**
     * Bits of {@code defaults} mark arguments to replace by their default:
     * 1 = permissions (none), 2 = nonce (a random UUID).
     */
    public y(Collection<String> permissions, String nonce, int defaults) {
        Collection<String> perms = (defaults & 1) != 0 || permissions == null
                ? Collections.<String>emptySet() : permissions;
        String n = (defaults & 2) != 0 || nonce == null ? UUID.randomUUID().toString() : nonce;
        if (n.isEmpty() || n.matches(".*\\s.*")) {
            throw new IllegalArgumentException("Invalid nonce: " + n);
        }
        this.a = Collections.unmodifiableSet(new LinkedHashSet<>(perms));
        this.b = n;
        StringBuilder verifier = new StringBuilder();
        int length = 43 + random.nextInt(128 - 43 + 1);
        for (int i = 0; i < length; i++) {
            verifier.append(VERIFIER_CHARS.charAt(random.nextInt(VERIFIER_CHARS.length())));
        }
        this.c_4 = verifier.toString();
    }
}

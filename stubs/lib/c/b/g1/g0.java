// Stand-in for the Facebook SDK's PKCE helper (obfuscated c.b.g1.g0): computes the code challenge for a verifier.
package c.b.g1;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class g0 {
    private g0() {
    }

    /** S256: base64url(SHA-256(verifier)) without padding; PLAIN: the verifier itself. */
    public static String a(String codeVerifier, h method) {
        if (codeVerifier == null || !codeVerifier.matches("[A-Za-z0-9\\-._~]{43,128}")) {
            throw new c.b.g0("Invalid Code Verifier.");
        }
        if (method == h.PLAIN) {
            return codeVerifier;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new c.b.g0("Failed to generate code challenge: " + e.getMessage());
        }
    }
}

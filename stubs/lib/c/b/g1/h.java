// Stand-in for the Facebook SDK's PKCE code challenge method (obfuscated c.b.g1.h).
package c.b.g1;

public enum h {
    S256,
    PLAIN
}

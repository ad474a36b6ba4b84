// Stand-in for the Facebook SDK's login behavior (obfuscated c.b.g1.w).
package c.b.g1;

public enum w {
    NATIVE_WITH_FALLBACK
}

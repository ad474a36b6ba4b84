// Stand-in for the Facebook SDK's default audience (obfuscated c.b.g1.k).
package c.b.g1;

public enum k {
    FRIENDS
}

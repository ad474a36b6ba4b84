// Stand-in for the Facebook SDK's login target app (obfuscated c.b.g1.e0).
package c.b.g1;

public enum e0 {
    FACEBOOK("facebook");

    /** The name logged for this target app. */
    public final String f;

    e0(String name) {
        this.f = name;
    }
}

// Stand-in for the Facebook SDK's general exception (obfuscated c.b.g0).
package c.b;

public class g0 extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public g0(String message) {
        super(message);
    }
}

// Stand-in for the Facebook SDK's result callback (obfuscated c.b.e0): called with the result on success.
package c.b;

public interface e0<T> {
    void a(T result);
}

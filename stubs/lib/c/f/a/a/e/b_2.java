// Stand-in for the HTTP client library's response callback (obfuscated c.f.a.a.e.b_2).
package c.f.a.a.e;

public abstract class b_2 {
    /** The request failed. */
    public abstract void a(f.d_2 call, Exception e, int id);

    /** The reply body. */
    public abstract void b(Object response, int id);
}

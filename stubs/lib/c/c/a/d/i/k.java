// Stand-in for Play services' task (obfuscated c.c.a.d.i.k): completed once, with a result or a failure.
package c.c.a.d.i;

public final class k<T> {
    private boolean complete;
    private T result;
    private Exception failure;

    /** Completes with a result. */
    public void d(T value) {
        finish();
        result = value;
    }

    /** Completes with a failure. */
    public void c(Exception error) {
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        finish();
        failure = error;
    }

    /** The result; a failure of the given type is thrown as is, any other is wrapped. */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            throw new RuntimeException(failure);
        }
        return result;
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}

/*
 * Resource that is released with dispose and queried with isDisposed.
 */
package app.rx.disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}

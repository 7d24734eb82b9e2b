/*
 * Disposable container; CompositeDisposable's remove disposes what delete only drops.
 */
package app.rx.disposable;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean delete(Disposable disposable);

    boolean remove(Disposable disposable);
}

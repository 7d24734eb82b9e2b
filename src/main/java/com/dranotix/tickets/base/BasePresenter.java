/*
 * Holds a nullable view: subclasses must null-check getView(), which is null before setView and
 * after setView(null).
 */
package com.dranotix.tickets.base;

import androidx.annotation.Nullable;

/**
 * Base of the MVP presenters: holds the view that the screen hands over with {@link #setView}.
 *
 * @param <V> the contract's view type
 */
public abstract class BasePresenter<V> {

    @Nullable
    private V view;

    public void setView(@Nullable V view) {
        this.view = view;
    }

    @Nullable
    public V getView() {
        return view;
    }
}

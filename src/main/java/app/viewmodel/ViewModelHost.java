/*
 * Contract for an object that exposes a View and accepts a ViewModelState.
 */
package app.viewmodel;

import android.view.View;

public interface ViewModelHost {
    public abstract View getView();

    public abstract void setViewModel(ViewModelState viewModelState);
}

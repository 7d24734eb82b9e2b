/*
 * Callback that receives one TopAppBarComposables value through onResult.
 */
package app.media;

import ze.TopAppBarComposables;

public interface ResultListener {
    void onResult(TopAppBarComposables topAppBarComposables);
}

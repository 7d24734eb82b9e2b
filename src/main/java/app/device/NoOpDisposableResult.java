/*
 * A lifecycle pause-or-dispose result that does nothing when run.
 */
package app.device;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;

public final class NoOpDisposableResult implements LifecyclePauseOrDisposeEffectResult {
    @Override
    public final void runPauseOrOnDisposeEffect() {
    }
}

/*
 * Clears a tab's navigator when Compose disposes the effect that returned this result, which
 * happens when the effect leaves composition or its keys change.
 */
package effects

import androidx.compose.runtime.DisposableEffectResult
import ui.MainTab

/**
 * What a tab's navigator effect leaves behind: on dispose the tab forgets its navigator, so events
 * never reach a stack that is gone. [kind] names the effect that made it (9: the tab navigator effect).
 */
class DisposeCallback(
    private val tab: MainTab,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        tab.navigator = null
    }
}

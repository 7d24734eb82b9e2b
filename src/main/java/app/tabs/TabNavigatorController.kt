/*
 * Wraps a navigator so tabs can be read, rendered and switched. Selecting a tab empties the
 * navigator's stack, pushes only that tab and marks the change as a replace.
 */
package app.tabs

import androidx.compose.runtime.Composable
import ob.i_2

class TabNavigatorController(
    val navigator: i_2,
) {

    val currentTab: Tab
        get() = navigator.g.value as Tab

    @Composable
    fun Content(
        key: String,
        tab: Tab = currentTab,
        content: @Composable () -> Unit,
    ) = navigator.e(key, tab, content)

    fun selectTab(tab: Tab) {
        val stack = navigator.e
        val items = stack.a
        items.clear()
        items.add(tab)
        stack.b.value = nb.i_2.Replace
    }
}

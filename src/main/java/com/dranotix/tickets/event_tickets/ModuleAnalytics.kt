/*
 * Turns scroll changes of a ScrollView into analytics events about modules in its LinearLayout. On
 * each scroll, ModuleVisibilityActionHandler emits ModuleVisibilityState values, and this class
 * answers by filling bounds, recording seen views in a shared set, or sending events through the
 * delegate.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class ModuleAnalytics(
  private val analyticsDelegate: UserAnalyticsDelegate.Handler,
  private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
  private val coroutineScope: CoroutineScope,
  private val scrollView: ScrollView,
  private val modulesView: LinearLayout
) {

  companion object {
    private const val FIRST_MODULE_VIEWED = "FIRST MODULE VIEWED"
    private const val MODULE_VIEWED = "MODULE VIEWED: "
  }

  /**
   * Views already recorded as seen. It is passed to the handler on every scroll, grows through
   * RegisterViewAsAlreadyViewed and is never cleared, so it lasts across scrolls.
   */
  private val map = hashSetOf<View>()

  /**
   * Each call adds another scroll listener.
   */
  operator fun invoke() {
    // Every scroll change re-evaluates which modules are visible and reports them
    scrollView.viewTreeObserver.addOnScrollChangedListener {
      coroutineScope.launch {
        moduleVisibilityActionHandler(
          map, scrollView, modulesView
        ).collect { state ->
          when (state) {
            is ModuleVisibilityState.InitScrollBounds -> {
              // Writes the scroll view's hit rect into the rect carried by the state.
              scrollView.getHitRect(state.rect)
            }
            is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
              map.add(state.view)

            }
            ModuleVisibilityState.ReportModulesShown -> {
              analyticsDelegate.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(FIRST_MODULE_VIEWED))
            }
            is ModuleVisibilityState.ReportSpecificModuleViewed -> {
              analyticsDelegate.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData("$MODULE_VIEWED ${state.index}")
              )
            }
            ModuleVisibilityState.Idle -> Unit
          }
        }
      }
    }
  }
}

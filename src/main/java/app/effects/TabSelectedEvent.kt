package app.effects

import ui.MainTab

/** Selects a tab and pops its navigators to their roots (from a deep link's tabToOpen). */
data class TabSelectedEvent(val tab: MainTab) : Persistable

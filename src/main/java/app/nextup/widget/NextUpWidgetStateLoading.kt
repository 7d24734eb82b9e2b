package app.nextup.widget

/** Shown while a widget has no stored state yet, before the first update job writes one. */
object NextUpWidgetStateLoading : NextUpWidgetState

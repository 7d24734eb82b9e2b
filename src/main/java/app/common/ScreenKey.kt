package app.common

/** A key for a screen instance: its class name and identity, so two instances of one screen differ. */
fun createKey(screen: Any): String = "${screen.javaClass.name}:${System.identityHashCode(screen)}"

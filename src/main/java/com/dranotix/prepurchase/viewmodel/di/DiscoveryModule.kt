package com.dranotix.prepurchase.viewmodel.di

/**
 * The module body is empty, so loading this module registers no definitions.
 */
val discoveryModule = ea.a_2.K {
}

/*
 * Lists OFF and three step states, with ordinals following declaration order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

enum class Stepper {
    OFF,
    STEP_1,
    STEP_2,
    STEP_3
}

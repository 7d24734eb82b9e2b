/*
 * Lists the environments a build can target, with a lookup from their names.
 */
package com.dranotix.discoveryapi.enums

enum class TMEnvironment {
    Production,
    LiveNationProduction,
    PreProd,
    Alpha,
    Beta,
    Demo,
    Disco1898,
    Disco2295;

    companion object {

        /**
         * Matches the exact, case-sensitive constant name and returns null when none matches.
         */
        fun from(type: String): TMEnvironment? {
            TMEnvironment.values().forEach() {
                if (it.name == type) {
                    return it
                }
            }
            return null
        }
    }

}

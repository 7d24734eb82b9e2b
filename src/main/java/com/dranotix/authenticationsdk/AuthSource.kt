/*
 * Names the sources a token can come from, used to tag tokens.
 */
package com.dranotix.authenticationsdk

enum class AuthSource {
    HOST,
    ARCHTICS,
    SPORTXR,
    MFX,
}

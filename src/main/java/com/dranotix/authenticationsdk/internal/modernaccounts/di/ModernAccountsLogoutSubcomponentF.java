/*
 * Adds no members of its own; everything comes from
 * ModernAccountsLogoutComponent.BaseSubComponent.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

public interface ModernAccountsLogoutSubcomponentF extends ModernAccountsLogoutComponent.BaseSubComponent {
}

/*
 * Adds no members of its own; everything comes from ModernAccountsBaseComponent.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

public interface ModernAccountsLoginSubcomponentC extends ModernAccountsLoginComponent.ModernAccountsBaseComponent {
}

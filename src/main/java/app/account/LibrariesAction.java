/*
 * Marker interface with no members. LibrariesDialog's onAction callback takes values of this type.
 */
package app.account;

public interface LibrariesAction {}

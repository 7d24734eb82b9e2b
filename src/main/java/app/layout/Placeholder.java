/*
 * Final class with no fields or methods; instances use Object's identity-based equals and
 * hashCode.
 */
package app.layout;

public final class Placeholder {}

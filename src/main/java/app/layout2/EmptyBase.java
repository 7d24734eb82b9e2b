/*
 * Abstract base type with no members, so subclasses inherit nothing but the type.
 */
package app.layout2;

public abstract class EmptyBase {
}

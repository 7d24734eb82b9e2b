/*
 * Abstract base class for actions; it implements Background and adds nothing.
 */
package nextup.model;

public abstract class Action2 implements Background {
}

/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package base;

public abstract class BaseComponent {
    public BaseComponent() {
    }
}

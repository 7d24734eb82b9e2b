/*
 * Three visibility settings, named On, Off and Auto.
 */
package app.layout3;

public enum VisibilityMode {
    On,
    Off,
    Auto;

}

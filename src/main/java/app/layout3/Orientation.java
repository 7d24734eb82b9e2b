/*
 * The two axes a layout can run along, horizontal or vertical.
 */
package app.layout3;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;
}

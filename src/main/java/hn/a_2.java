/*
 * Four named constants; c_2 maps TEXT, BYTE and NUMERIC to switch keys 1 to 3 and leaves AUTO at
 * 0.
 */
package hn;

public enum a_2 {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}

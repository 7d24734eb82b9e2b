/*
 * Enums implementing this are written to JSON as getNumber().
 */
package json;

public interface NumberedEnum {
    int getNumber();
}

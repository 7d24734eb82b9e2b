/*
 * Four scopes, each holding the lowercase string that getValue returns for it.
 */
package app.text;

public enum ParamScope {
    USER("user"),
    DATA("data"),
    URL("url"),
    DEVICE("device");

    private final String value;

    ParamScope(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }

}

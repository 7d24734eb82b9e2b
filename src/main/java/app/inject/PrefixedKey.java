/*
 * Builds namespaced keys: a fixed prefix plus an underscore, then a key made only of Unicode
 * letters and digits.
 */
package app.inject;

import java.util.regex.Pattern;

public final class PrefixedKey {
    public final String prefix;
    public static final Pattern ALNUM_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");

    public PrefixedKey(String prefix) {
        super();
        this.prefix = prefix.concat("_");
    }

    /**
     * Example: prefix "user" and key 42 give "user_42"; a key of "a-b" or an empty string throws.
     */
    public final String toKey(Object key) {
        String keyString = key.toString();

        boolean isValid = ALNUM_PATTERN.matcher(keyString).matches();
        if (!isValid) {
            throw new IllegalArgumentException("Invalid key: ".concat(keyString));
        }
        return prefix + key;
    }
}

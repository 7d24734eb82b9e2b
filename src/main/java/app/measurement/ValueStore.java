/*
 * String-keyed store of StoredValue entries with lookup, membership test and insertion.
 */
package app.measurement;

public interface ValueStore {
    StoredValue get(String str);

    boolean contains(String str);

    void put(String str, StoredValue value);
}

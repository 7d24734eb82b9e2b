package ui;

import screen.KeyedItem;

import java.io.Serializable;

/**
 * Implementations must remain serializable, because this interface extends Serializable.
 */
public interface FeatureSupplier extends Serializable {
    KeyedItem invoke();
}

/*
 * Serializable no-argument source of a navigation Screen, called through invoke.
 */
package ui;

import cafe.adriel.voyager.core.screen.Screen;

import java.io.Serializable;

public interface FeatureSupplier extends Serializable {
    Screen invoke();
}

/*
 * Marker interface adding no members to Serializable, marking implementers for Java serialization.
 */
package app.effects;

import java.io.Serializable;

public interface Persistable extends Serializable {}

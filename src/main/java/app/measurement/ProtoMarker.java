/*
 * Method-less marker type; it is the type ObjectFactoryHolder supplies.
 */
package app.measurement;

public interface ProtoMarker {
}

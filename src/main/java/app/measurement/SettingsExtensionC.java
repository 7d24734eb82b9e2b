/*
 * Concrete MessageBuilder that only passes the given ProtoMessage to its superclass constructor.
 */
package app.measurement;

public final class SettingsExtensionC extends MessageBuilder {
  public SettingsExtensionC(ProtoMessage r) {
    super(r);
  }
}

/*
 * Concrete MessageBuilder that only passes the given ProtoMessage to its superclass constructor.
 */
package app.measurement;

public final class SettingsExtensionB extends MessageBuilder {
  public SettingsExtensionB(ProtoMessage r) {
    super(r);
  }
}

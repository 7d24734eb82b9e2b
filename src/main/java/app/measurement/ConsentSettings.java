/*
 * Holds two consent states, for analytics storage and ad storage, as raw integers in a generated
 * message, and exposes each as a ConsentType. The static initializer creates and registers a
 * single default instance. dynamicMethod then serves the runtime's requests for new instances,
 * schema info, that default instance and a lazily built shared parser.
 */
package app.measurement;

public final class ConsentSettings extends GeneratedMessage {

  private static final ConsentSettings DEFAULT_INSTANCE;
  private int analyticsStorageState_;
  private int adStorageState_;
  private int bitField0_;
  private static volatile ParserProvider PARSER;

  // Message-level operations selected by the kind code mapped from op.
  @Override
  public final Object dynamicMethod(int op) {
    // op is looked up in the table before the switch, so it must be 1 or more or the array access
    // throws, and an unmapped kind throws UnsupportedOperationException.
    switch (DispatchTable.methodKinds[op - 1]) {
      case 1: {
        return new ConsentSettings();
      }
      case 2: {
        return new MessageSerializer(DEFAULT_INSTANCE);
      }
      case 3: {
        return new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
                "",
                "",
                ConsentType.getTypeInfo(),
                "",
                ConsentType.getTypeInfo()
            });
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        ParserProvider parser = PARSER;
        if (parser == null) {
          // The volatile read skips the lock once PARSER is set, and the second read under the
          // lock stops two threads from each building a parser.
          synchronized (ConsentSettings.class) {
            parser = PARSER;
            if (parser == null) {
              ParserProvider p = new ParserImpl(7);
              PARSER = p;
              parser = p;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public final ConsentType getAnalyticsConsentType() {
    // A null from forNumber maps to CONSENT_TYPE_UNSPECIFIED, so this getter never returns null;
    // the ad storage getter below works the same way.
    ConsentType consentType = ConsentType.forNumber(this.analyticsStorageState_);
    return consentType == null ? ConsentType.CONSENT_TYPE_UNSPECIFIED : consentType;
  }

  public final ConsentType getAdStorageConsentType() {
    ConsentType consentType = ConsentType.forNumber(this.adStorageState_);
    return consentType == null ? ConsentType.CONSENT_TYPE_UNSPECIFIED : consentType;
  }

  static {
    ConsentSettings instance = new ConsentSettings();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(ConsentSettings.class, instance);
  }
}

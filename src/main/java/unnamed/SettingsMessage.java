package unnamed;

/**
 * Protobuf-lite message holding two string fields.
 */
public final class SettingsMessage extends GeneratedMessage {
  private static volatile MessageParser PARSER;
  private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
  private int bitField0;
  private String name_ = "";
  private String description_ = "";

  static {
    GeneratedMessage.registerDefaultInstance(
      SettingsMessage.class, DEFAULT_INSTANCE);
  }

  public final String getName() {
    return name_;
  }

  public final String getDescription() {
    return description_;
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (MethodSwitchMap.map[method - 1]) {
      case 1: {
        return new SettingsMessage();
      }
      case 2: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 3: {
          Object[] objects = new Object[] {
            "bitField0",
            "name_",
            "description_",
          };
          String info = "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001";
          return new MessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new LazyParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        break;
      }
      default: {
        ErrorReporter.reportUnsupported();
        break;
      }
    }
    return null;
  }

}

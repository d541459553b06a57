package unnamed;

/**
 * Protobuf-lite message holding two string fields.
 */
public final class SettingsMessage extends ProtoMessageBase {
  private static volatile MessageParser PARSER;
  private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
  private int bitField0;
  private String name_ = "";
  private String description_ = "";

  static {
    ProtoMessageBase.registerDefaultInstance(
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
    switch (MethodIndex.MAP[method - 1]) {
      case 1: {
        return new SettingsMessage();
      }
      case 2: {
        return new MessageBuilder(DEFAULT_INSTANCE);
      }
      case 3: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
          };
          String info = "";
          return new MessageLayout(DEFAULT_INSTANCE, info, objects);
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
                  parser = new InstanceParser();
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
        Errors.unsupported();
        break;
      }
    }
    return null;
  }

}

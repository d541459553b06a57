package unnamed;

public final class ProtoMessage extends GeneratedMessage {

	private int bitField;

	private String text1;
	private String text2;
	private String text3;
	private String text4;
	private String text5;
	private String text6;
	private String text7;

	public ProtoMessage() {
		this.text1 = "";
		this.text2 = "";
		this.text3 = "";
		this.text4 = "";
		this.text5 = "";
		this.text6 = "";
		this.text7 = "";
	}

	@Override
	public Object dispatch(int opCode) {
		switch (tv4.a[opCode - 1]) {
			case 1: {
				return new ProtoMessage();
			}
			case 2: {
				return new DefaultFactory(defaultInstance);
			}
			case 3: {
				Object[] parameters = {"", "", "", "", "", "", "", ""};
				String info = "";
				return new RawMessageInfo(defaultInstance, info, parameters);
			}
			case 4: {
				return defaultInstance;
			}
			case 5: {
				MessageParser parser = ProtoMessage.parser;
				if (parser == null) {
					synchronized (ProtoMessage.class) {
						parser = ProtoMessage.parser;
						if (parser == null) {
							parser = new LazyParser();
							ProtoMessage.parser = parser;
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
			default:
				ErrorReporter.reportUnsupported();
		}
		return null;
	}

	private static volatile MessageParser parser;
	private static final ProtoMessage defaultInstance;

	static {
		defaultInstance = new ProtoMessage();
	}

	static {
		registerDefaultInstance(ProtoMessage.class, defaultInstance);
	}

}

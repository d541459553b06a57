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
	public Object dynamicMethod(int opCode) {
		switch (MethodSwitchMap.map[opCode - 1]) {
			case 1: {
				return new ProtoMessage();
			}
			case 2: {
				return new DefaultFactory(defaultInstance);
			}
			case 3: {
				Object[] parameters = {"bitField", "text1", "text2", "text3", "text4", "text5", "text6", "text7"};
				String info = "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u1008\u0006";
				return new MessageInfo(defaultInstance, info, parameters);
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
							parser = new LazyParser(defaultInstance);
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

package unnamed;

public final class ProtoBuilder2 extends LiteMessageBuilder {
	/**
	 * Constructs a new builder, building upon initialInstance.
	 */
	public ProtoBuilder2(final GeneratedMessage initialInstance) {
		super(initialInstance);
	}


}

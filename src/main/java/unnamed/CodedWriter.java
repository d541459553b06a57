package unnamed;

/** Writes protobuf fields to a MessageWriter; writer links back to the field writer using it. */
public final class CodedWriter {
    public final MessageWriter out;
    public Object writer;

    public CodedWriter(MessageWriter out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) {
        out.writeTag(fieldNumber, wireType);
    }

    public void writeBytes(int fieldNumber, ByteBlock block) {
        // Wire type 2 is length-delimited: the tag, then the byte length, then the bytes.
        out.writeTag(fieldNumber, 2);
        out.writeLengthDelimited(block.toByteArray());
    }
}

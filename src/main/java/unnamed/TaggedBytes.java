/*
 * Pairs a byte array with an integer tag and converts it to and from a two-element ASN.1 sequence
 * whose tag entry is optional.
 */
package unnamed;

public final class TaggedBytes extends EncodableObject {
	public byte[] data;
	public int tag;

	public static TaggedBytes getInstance(Object obj) {
		if (obj instanceof TaggedBytes) {
			return (TaggedBytes) obj;
		} else if (obj != null) {
			ASN1Array seq = ASN1Array.getInstance(obj);
			TaggedBytes result = new TaggedBytes();
			result.data = ASN1OctetString.from(seq.getObjectAt(0)).octets;
			// Only a sequence of exactly two elements supplies a tag; a one-element sequence gets
			// 12.
			result.tag = seq.size() == 2 ? ASN1Integer.from(seq.getObjectAt(1)).intValue() : 12;
			return result;
		}
		return null;
	}

	@Override
	public final ASN1Node toASN1Primitive() {
		EncodableVector v = new EncodableVector(2);
		v.add(new ASN1OctetString(data));
		// A tag of 12 is omitted, matching the default that getInstance applies on reading.
		if (tag != 12)
			v.add(new ASN1Integer(tag));
		DerSequence seq = new DerSequence(v);
		seq.contentLength = -1;
		return seq;
	}

	public TaggedBytes(byte[] data, int tag) {
		this.data = AnimationUtil.copy(data);
		this.tag = tag;
	}

	public TaggedBytes() {
	}
}

/*
 * Holds two non-null strings; the getClass calls throw NullPointerException on a null argument.
 */
package unnamed;

public final class StringPair
{
	public final String first;
	public final String second;

	public StringPair(String first, String second)
	{
		first.getClass();
		second.getClass();
		this.first = first;
		this.second = second;
	}
}

/*
 * BaseException subclass whose only constructor passes a message to the superclass.
 */
package unnamed;

public final class MessageException2 extends BaseException {
	
	
	public MessageException2(String message)
	{
		super(message);
	}
}

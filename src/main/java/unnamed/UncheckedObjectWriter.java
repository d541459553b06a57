/*
 * Writer that serializes any object by wrapping it in a ValueNode and passing it to the parent
 * writeNode. When canRethrow allows, it turns a WrappedIOException back into the IOException
 * underneath.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class UncheckedObjectWriter extends StructuredWriter
{
    @Override
    public final void writeNode(OutputNode context)
    {
        throw null;
    }

    public UncheckedObjectWriter(Writer writer) {
        super(writer);
    }

    public final void writeObject(Object object)
    {
        try {
            super.writeNode(new ValueNode(ValueNode.wrap(object)));
        }
        catch (WrappedIOException e) {
            IOException cause = e.ioException;

            if (FormatUtils.canRethrow(cause)) {
                // rethrow never returns; the throw keyword only satisfies the compiler's flow
                // check.
                throw UncheckedObjectWriter.<RuntimeException>rethrow(cause);
            }
            throw e;
        }
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

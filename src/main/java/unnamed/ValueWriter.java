/*
 * Writes typed values, each under a field descriptor; every method returns a ValueWriter, so calls
 * can be chained, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

   ValueWriter writeObject(FieldDescriptor desc, Object obj) throws IOException;

   ValueWriter writeBoolean(FieldDescriptor desc, boolean value) throws IOException;

   ValueWriter writeDouble(FieldDescriptor desc, double value) throws IOException;

   ValueWriter writeLong(FieldDescriptor desc, long value) throws IOException;

   ValueWriter writeInt(FieldDescriptor desc, int value) throws IOException;
}

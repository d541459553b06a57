/*
 * IOException for output failures: a flat byte-array writer running out of space, wrapping the
 * IndexOutOfBoundsException, or a general or file-related message.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class CodedOutputException extends IOException {
    /**
     * Builds "file -> file2: str", dropping the arrow part when file2 is null; file and str must
     * be non-null because toString and concat are called on them.
     */
    private static String describe(File file, File file2, String str) {
        StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        sb.append(": ".concat(str));
        return sb.toString();
    }

    public CodedOutputException(IndexOutOfBoundsException e) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
    }

    public CodedOutputException(String str, IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }

    public CodedOutputException(String str, Throwable th) { super(str, th); }

    public CodedOutputException(String str) { super(str); }

    public CodedOutputException(File file, File file2, String str) {
        super(describe(file, file2, str));
    }
}

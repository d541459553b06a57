package unnamed;

/**
 * Unchecked base of the library's own exceptions; kind tells which failure a bare one stands for.
 */
public class BaseException extends RuntimeException {
    public final int kind;

    public BaseException(int kind) {
        super();
        this.kind = kind;
    }

    public BaseException(String message) {
        super(message);
        this.kind = -1;
    }

    public BaseException(String message, Exception cause) {
        super(message, cause);
        this.kind = -1;
    }
}

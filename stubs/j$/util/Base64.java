// Stand-in for the desugaring runtime's j$.util.Base64: hands on to java.util.Base64.
package j$.util;

public final class Base64 {
    private Base64() {
    }

    public static java.util.Base64.Decoder getDecoder() {
        return java.util.Base64.getDecoder();
    }
}

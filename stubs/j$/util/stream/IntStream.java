// Stand-in for the desugaring runtime's j$.util.stream.IntStream: a java.util.stream.IntStream.
package j$.util.stream;

public interface IntStream extends java.util.stream.IntStream {
}

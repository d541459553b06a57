/*
 * Receives chunks, reports its size, writes longs at offsets and flushes.
 */
package unnamed;

public interface Sink {
  void flush();
  void write(Chunk chunk);
  int size();
  void writeLong(int offset, long value);
}

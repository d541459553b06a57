/*
 * A value source that holds a LongValue.
 */
package unnamed;

public final class Wrapper implements ValueSource {

  public final LongValue value;

  public Wrapper(LongValue value) {
    this.value = value;
  }
}

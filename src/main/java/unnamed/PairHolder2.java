package unnamed;

/** Holds a pair of values. */
public final class PairHolder2 {
  /**
   * Either value may be null; nothing checks them.
   */
  public final InputMode first;
  public final Job2 second;

  public PairHolder2(InputMode first, Job2 second) {
    this.first = first;
    this.second = second;
  }
}

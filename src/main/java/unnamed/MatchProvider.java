/*
 * Supplies a collection of matches for a given Matchable.
 */
package unnamed;

import java.util.Collection;

public abstract interface MatchProvider
{
  public abstract Collection getMatches(Matchable paramMatchable);
}

/*
 * A panel item that wraps a list. It equals another only when both lists are equal element by
 * element, and its hash and text both come from that list.
 */
package unnamed;

import java.util.ArrayList;

public final class PanelItemList extends PanelItem {
  public final ArrayList items;

  public PanelItemList(ArrayList items) {
    this.items = items;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof PanelItemList)) return false;
      PanelItemList other = (PanelItemList) obj;
      if (!this.items.equals(other.items)) return false;
    }

    return true;
  }

  public final int hashCode() {
    return this.items.hashCode();
  }

  public final String toString() {
    return "Tags(tags=" + this.items + ")";
  }
}

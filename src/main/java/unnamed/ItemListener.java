/*
 * Callback receiving an item's old state and the new size.
 */
package unnamed;

public interface ItemListener {
  void onItemChanged(ItemState oldItem, int newSize);

}

/*
 * Single-method callback that receives a Placeable, so any lambda of that shape fits.
 */
package unnamed;

public interface Callback2 {
	void invoke(Placeable placeable);
}

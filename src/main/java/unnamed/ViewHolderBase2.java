/*
 * Final subclass adding nothing to ViewHolderBase; behaves exactly as its parent.
 */
package unnamed;

public final class ViewHolderBase2 extends ViewHolderBase {
}

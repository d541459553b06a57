/*
 * Immutable value holding an item id, an order and a title resource, compared and hashed on all
 * three fields.
 */
package unnamed;

public final class ComputerActionItem
{
    public final int itemId;
    public final int order;
    public final int titleRes;

    public ComputerActionItem(int itemId, int order, int titleRes)
    {
        this.itemId = itemId;
        this.order = order;
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean bool = true;

        if (this != other) {
            if (!(other instanceof ComputerActionItem)) {
                bool = false;
            } else {
                ComputerActionItem localComputerActionItem = (ComputerActionItem)other;

                // Two items are equal only when itemId, order and titleRes all match; an object of
                // any other type compares unequal.
                if ((itemId != localComputerActionItem.itemId) || (order != localComputerActionItem.order)) {
                    bool = false;
                } else if (titleRes != localComputerActionItem.titleRes) {
                    bool = false;
                }
            }
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        // Example: itemId 1, order 2 and titleRes 3 give (31 + 2) * 31 + 3 = 1026, and equal items
        // always hash alike.
        return (itemId * 31 + order) * 31 + titleRes;
    }

    @Override
    public final String toString()
    {
        return FormatUtils.appendLast(StringBuilderUtils.appendTwo(itemId, order, "ComputerActionItem(itemId=", ", order=", ", titleRes="), titleRes, ")");
    }
}

package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Helper for accessing features in {@link AccessibilityNodeInfo}.
 */
public abstract class AccessibilityNodeCompat2 {

    /**
     * Creates a new {@link AccessibilityNodeInfo.CollectionItemInfo} wrapper object.
     *
     * @param heading             Whether the item is a heading.
     * @param columnIndex         Column index of the item in the collection.
     * @param rowIndex            Row index of the item in the collection.
     * @param columnSpan          number of occupied columns
     * @param rowSpan             number of occupied rows
     * @param selected            whether the collection item is currently selected
     * @param rowTitle            title for the row containing the item, if it exists
     * @param columnTitle         title for the column containing the item, if it exists
     */
    public static CollectionItemInfoWrapper createCollectionItemInfo(
            boolean heading,
            int columnIndex,
            int rowIndex,
            int columnSpan,
            int rowSpan,
            boolean selected,
            String rowTitle,
            String columnTitle
    ) {
        return new CollectionItemInfoWrapper(
                new AccessibilityNodeInfo.CollectionItemInfo.Builder()
                        .setHeading(heading)
                        .setColumnIndex(columnIndex)
                        .setRowIndex(rowIndex)
                        .setColumnSpan(columnSpan)
                        .setRowSpan(rowSpan)
                        .setSelected(selected)
                        .setRowTitle(rowTitle)
                        .setColumnTitle(columnTitle)
                        .build()
        );
    }

    /**
     * The prefetching strategy is passed straight to the platform getChild and getParent overloads
     * that accept one, which need a recent API level.
     */
    public static ActionNames obtainChild(
            AccessibilityNodeInfo accessnodeinfo,
            int index,
            int prefetchingStrategy
    ) {
        // These helpers return null for a missing child or parent rather than an empty wrapper, so
        // callers must check for null.
        AccessibilityNodeInfo child = accessnodeinfo.getChild(index, prefetchingStrategy);
        if (child != null) {
            return new ActionNames((Object) child);
        }
        return null;
    }

    public static String getColumnTitle2(Object object) {
        // The argument must be a platform CollectionItemInfo; anything else throws
        // ClassCastException.
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = (AccessibilityNodeInfo.CollectionItemInfo) object;
        return collectionItemInfo.getColumnTitle();
    }

    public static String getRowTitle2(Object object) {
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = (AccessibilityNodeInfo.CollectionItemInfo) object;
        return collectionItemInfo.getRowTitle();
    }

    /**
     * Like the other helpers here, this calls platform methods that exist only on newer API
     * levels, so callers must check the SDK version before calling.
     */
    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(
            AccessibilityNodeInfo
                    accessnodeinfo
    ) {
        return accessnodeinfo.getExtraRenderingInfo();
    }

    public static ActionNames getParent(AccessibilityNodeInfo accessnodeinfo, int prefetchingStrategy) {
        AccessibilityNodeInfo parent = accessnodeinfo.getParent(prefetchingStrategy);
        if (parent != null) {
            return new ActionNames((Object) parent);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessnodeinfo) {
        return accessnodeinfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessnodeinfo) {
        return accessnodeinfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessnodeinfo, boolean selectable) {
        accessnodeinfo.setTextSelectable(selectable);
    }

    public static void setUniqueId(AccessibilityNodeInfo accessnodeinfo, String id) {
        accessnodeinfo.setUniqueId(id);
    }
}

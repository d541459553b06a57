/*
 * Three states: used inside a measure block, used inside a layout block, or not used.
 */
package unnamed;

public enum UsageState {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}

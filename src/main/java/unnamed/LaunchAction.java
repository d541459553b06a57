/*
 * Two actions, REFRESH and LAUNCH, declared in that ordinal order.
 */
package unnamed;

public enum LaunchAction {
    REFRESH,
    LAUNCH;

    LaunchAction() {
    }
}

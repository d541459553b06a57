/*
 * Immutable snapshot of a session panel: its labels, a loading flag, whether the workspace scale
 * control is shown, the selected scale with the set of enabled scales, the selected quality level,
 * and separate enable flags for the workspace and quality controls. equals, hashCode and toString
 * cover all eight fields, so two snapshots with matching fields compare equal and can be used to
 * skip redundant updates or as keys.
 */
package unnamed;

import java.util.Set;

public final class FloatBallSessionPanelState {
    public final Label labels;
    public final boolean loading;
    public final boolean showWorkspaceScale;
    public final WorkspaceScale selectedWorkspaceScale;
    public final Set<WorkspaceScale> enabledWorkspaceScales;
    public final boolean workspaceControlsEnabled;
    public final QualityLevel selectedQuality;
    public final boolean qualityControlsEnabled;

    /**
     * The given set is stored by reference, so later changes to it show through this snapshot and
     * change its equals and hashCode.
     */
    public FloatBallSessionPanelState(Label labels, boolean loading, boolean showWorkspaceScale, WorkspaceScale workspaceScale, Set<WorkspaceScale> set, boolean workspaceControlsEnabled, QualityLevel qualityLevel, boolean qualityControlsEnabled) {
        this.labels = labels;
        this.loading = loading;
        this.showWorkspaceScale = showWorkspaceScale;
        this.selectedWorkspaceScale = workspaceScale;
        this.enabledWorkspaceScales = set;
        this.workspaceControlsEnabled = workspaceControlsEnabled;
        this.selectedQuality = qualityLevel;
        this.qualityControlsEnabled = qualityControlsEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatBallSessionPanelState)) {
            return false;
        }
        FloatBallSessionPanelState floatBallSessionPanelState = (FloatBallSessionPanelState) obj;
        // labels and the scale set are compared with equals, the selected scale and quality by
        // reference; a null labels, scale set, scale or quality makes equals or hashCode throw
        // NullPointerException.
        return labels.equals(floatBallSessionPanelState.labels) && loading == floatBallSessionPanelState.loading && showWorkspaceScale == floatBallSessionPanelState.showWorkspaceScale && selectedWorkspaceScale == floatBallSessionPanelState.selectedWorkspaceScale && enabledWorkspaceScales.equals(floatBallSessionPanelState.enabledWorkspaceScales) && workspaceControlsEnabled == floatBallSessionPanelState.workspaceControlsEnabled && selectedQuality == floatBallSessionPanelState.selectedQuality && qualityControlsEnabled == floatBallSessionPanelState.qualityControlsEnabled;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; each boolean contributes 1231
        // or 1237, the same values Boolean.hashCode uses. For example, labels hash 0 with loading
        // true starts as 0 × 31 + 1231 = 1231 before the next field is folded in.
        return (((((((((((((labels.hashCode() * 31) + (loading ? 1231 : 1237)) * 31) + (showWorkspaceScale ? 1231 : 1237)) * 31) + (selectedWorkspaceScale.hashCode())) * 31) + (enabledWorkspaceScales.hashCode())) * 31) + (workspaceControlsEnabled ? 1231 : 1237)) * 31) + (selectedQuality.hashCode())) * 31) + (qualityControlsEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "FloatBallSessionPanelState(labels=" + labels + ", loading=" + loading + ", showWorkspaceScale=" + showWorkspaceScale + ", selectedWorkspaceScale=" + selectedWorkspaceScale + ", enabledWorkspaceScales=" + enabledWorkspaceScales + ", workspaceControlsEnabled=" + workspaceControlsEnabled + ", selectedQuality=" + selectedQuality + ", qualityControlsEnabled=" + qualityControlsEnabled + ")";
    }
}

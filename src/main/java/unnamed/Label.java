package unnamed;

import java.util.Arrays;

/** The float ball session panel's texts: titles, workspace scale names and quality names. */
public final class Label {
    public final String sessionControls;
    public final String back;
    public final String loadingScreens;
    public final String displays;
    public final String workspaceScale;
    public final String workspaceLargeText;
    public final String workspaceBalanced;
    public final String workspaceMoreSpace;
    public final String streamQuality;
    public final String qualitySmooth;
    public final String qualityHigh;
    public final String qualityOriginal;

    public Label(String sessionControls, String back, String loadingScreens, String displays, String workspaceScale,
            String workspaceLargeText, String workspaceBalanced, String workspaceMoreSpace, String streamQuality,
            String qualitySmooth, String qualityHigh, String qualityOriginal) {
        this.sessionControls = sessionControls;
        this.back = back;
        this.loadingScreens = loadingScreens;
        this.displays = displays;
        this.workspaceScale = workspaceScale;
        this.workspaceLargeText = workspaceLargeText;
        this.workspaceBalanced = workspaceBalanced;
        this.workspaceMoreSpace = workspaceMoreSpace;
        this.streamQuality = streamQuality;
        this.qualitySmooth = qualitySmooth;
        this.qualityHigh = qualityHigh;
        this.qualityOriginal = qualityOriginal;
    }

    /**
     * This array alone drives equality and hashing; a new text field left out of it is ignored by
     * both.
     */
    private String[] values() {
        return new String[]{sessionControls, back, loadingScreens, displays, workspaceScale, workspaceLargeText,
                workspaceBalanced, workspaceMoreSpace, streamQuality, qualitySmooth, qualityHigh, qualityOriginal};
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals treats null entries as equal, so null texts compare without throwing.
        return this == other || other instanceof Label && Arrays.equals(values(), ((Label) other).values());
    }

    @Override
    public int hashCode() {
        // Built fresh on each call; agrees with equals because both use the same array and order.
        return Arrays.hashCode(values());
    }
}

package com.limelight.preferences;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import unnamed.Comparisons;
import unnamed.ComposeContentLambda;
import unnamed.Composer;
import unnamed.DecoderName;
import unnamed.DiagnosticCallback;
import unnamed.FlowRows;
import unnamed.ModifierRoot;
import unnamed.NeTextKt;
import unnamed.PanelItem;
import unnamed.PanelItemList;
import unnamed.SizedUnitType;
import unnamed.SizedUnits;
import unnamed.TextLayout;
import unnamed.ThemeColors;
import unnamed.ThemeLoader;
import unnamed.EventSubscriber;
import unnamed.FramegenConfig;
import unnamed.ValueSupplier2;

/** Lists what this device can do for streaming: its video decoders and their formats, HDR output, display modes and frame generation. */
public class CapabilityDiagnosticActivity extends Activity {
    /**
     * Matched against each decoder's types without regard to case.
     */
    private static final String[] VIDEO_TYPES = {"video/avc", "video/hevc", "video/av01"};
    /** The composer's stability flags for this class (its state may change). */
    public static int stable = 8;
    /** The line the diagnostics composable last composed: the time range, the value bounds and both values. */
    public String diagnosticsSummary;
    /** The colours the diagnostics panels are drawn in; loaded in onCreate. */
    public ThemeColors panelTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before anything is shown; renderItem fails if it runs before this.
        this.panelTheme = ThemeLoader.load(this);
        setTitle(R.string.title_capability_diagnostic);
        TextView text = new TextView(this);
        // 16 dp in pixels; at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        text.setText(buildReport());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    /**
     * Composable: shows the time range (ms), the value bounds and the current left and right
     * values; it recomposes when an input changed and registers DiagnosticCallback to restart it.
     */
    public final void renderDiagnostics(long startMillis, long endMillis, long minValue, long maxValue, ValueSupplier2 leftState, ValueSupplier2 rightState, Composer composer, int changed) {
        composer.startRestartGroup(-1418327117);
        // The bitwise | runs every changed() call each time, so each input is checked in the same
        // order on every composition.
        boolean inputsChanged = composer.changed(startMillis) | composer.changed(endMillis) | composer.changed(minValue)
                | composer.changed(maxValue) | composer.changedInstance(leftState) | composer.changedInstance(rightState);
        // Bit 0 of changed forces the body to run even when no input changed.
        if (inputsChanged || (changed & 1) != 0 || !composer.isSkipping()) {
            // For example, start 1000 and end 1500 give "500 ms [1000, 1500], ...".
            String summary = (endMillis - startMillis) + " ms [" + startMillis + ", " + endMillis + "], values " + minValue + ".." + maxValue
                    + ", left " + leftState.getValue() + ", right " + rightState.getValue();
            Object remembered = composer.rememberedValue();
            // The remembered value is replaced only when the text differs.
            if (!summary.equals(remembered)) {
                composer.updateRememberedValue(summary);
            }
            this.diagnosticsSummary = summary;
        } else {
            composer.skipToGroupEnd();
        }
        // With a restart scope, the composer can rerun this function later with the same
        // arguments.
        EventSubscriber scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new DiagnosticCallback(this, startMillis, endMillis, minValue, maxValue, leftState, rightState, changed);
        }
    }

    /**
     * Composable: one item of a diagnostics section; a decoder name as text (a hardware decoder in
     * the primary text colour, a software one in the secondary), a label list as wrapping chips.
     */
    public final void renderItem(PanelItem item, Composer composer, int changed) {
        ThemeColors theme = this.panelTheme;
        if (theme == null) {
            Comparisons.throwUninitialized("panelTheme");
            throw null;
        }
        if (item instanceof DecoderName) {
            DecoderName decoder = (DecoderName) item;
            // Hardware decoders are drawn in the primary text colour, software ones in the
            // secondary.
            long color = TextLayout.toColor(decoder.hardware ? theme.textPrimary : theme.textSecondary);
            NeTextKt.text(decoder.name, null, color, SizedUnits.pack(SizedUnitType.SP.value, 13.0f), null, null, 0L, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131058);
        } else if (item instanceof PanelItemList) {
            FlowRows.flowRow(ModifierRoot.INSTANCE, 6.0f, 6.0f, new ComposeContentLambda(item, this, 1), composer);
        } else {
            // Any other item type is rejected.
            throw new IllegalArgumentException("Unknown panel item " + item);
        }
    }

    /** The report as text, one section for the device, its decoders, its display and frame generation. */
    public String buildReport() {
        StringBuilder report = new StringBuilder();
        report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n\n");
        report.append("Video decoders\n");
        // Only regular codecs are listed, and encoders are skipped. A decoder with several of the
        // wanted types gets one line per type.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                for (String wanted : VIDEO_TYPES) {
                    if (wanted.equalsIgnoreCase(type)) {
                        report.append("  ").append(type).append(": ").append(info.getName()).append('\n');
                    }
                }
            }
        }
        Display display = getWindowManager().getDefaultDisplay();
        report.append("\nDisplay\n");
        for (Display.Mode mode : display.getSupportedModes()) {
            // Sizes are physical pixels; the refresh rate is rounded, so 59.94 prints as 60.
            report.append("  ").append(mode.getPhysicalWidth()).append('x').append(mode.getPhysicalHeight()).append(" @ ").append(Math.round(mode.getRefreshRate())).append(" Hz\n");
        }
        Display.HdrCapabilities hdr = display.getHdrCapabilities();
        // "yes" when the display lists any HDR type; null capabilities count as no.
        report.append("  HDR: ").append(hdr != null && hdr.getSupportedHdrTypes().length > 0 ? "yes" : "no").append('\n');
        report.append("\nFrame generation: ").append(FramegenConfig.isSupported() ? "supported" : "not supported").append('\n');
        return report.toString();
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers: composing content under a composition local, the stream view's size, vector
 * path building, launch extras of stream settings, and the system emoji font provider.
 */
public final class ComposeHost {
    private ComposeHost() {}

    /** Composes content with extra provided to local. */
    public static void compose(Object extra, int index, StateHolder local, ComposableFunction content, Composer composer, int changed) {
        ProvidedValue value = local.createRequest(extra);
        ComposeGroup.provideValue(value, content, composer, changed);
    }

    /**
     * The largest 16:9 area that fits the usable size less an 8 dp margin on each side, packed as
     * width in the high and height in the low 32 bits.
     */
    public static long measureHost(float density, int usableWidth, int usableHeight) {
        // The margin totals 16 dp, 8 dp per side, e.g. density 2.0 gives 32 px.
        int margin = Math.round(16.0f * density);
        int width = Math.max(0, usableWidth - margin);
        int height = Math.max(0, usableHeight - margin);
        // The ratio is compared with 16:9 by cross-multiplying in long, which avoids division and
        // int overflow.
        if ((long) width * 9 > (long) height * 16) {
            // The area is too wide, so width follows height, e.g. 1920x1000 gives width 1000 * 16
            // / 9 = 1777.
            width = height * 16 / 9;
        } else {
            height = width * 9 / 16;
        }
        // height is masked to 32 bits so it cannot touch the width half.
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    /** Rebuilds path from the vector path nodes, in order. */
    public static void appendTo(List nodes, PathHolder path) {
        // rewind clears the path while keeping its storage, so nodes are not added to the old
        // contours.
        path.path.rewind();
        for (Object node : nodes) {
            ((PathNode) node).addTo(path.path);
        }
    }

    /** Puts the stream settings a launch needs into the intent's extras. */
    public static void writeToIntent(Intent intent, StreamSettings2 settings) {
        // The key names must match what the reader of these extras looks up.
        intent.putExtra("Width", settings.width);
        intent.putExtra("Height", settings.height);
        intent.putExtra("Fps", settings.fps);
        intent.putExtra("Bitrate", settings.bitrateKbps);
        intent.putExtra("PacketSize", settings.packetSize);
        intent.putExtra("Codec", settings.codec);
        intent.putExtra("AdaptiveBitrate", settings.adaptiveBitrate);
        intent.putExtra("RenderScale", settings.renderScale);
        intent.putExtra("EnableHdrToneMap", settings.enableHdrToneMap);
        intent.putExtra("UnlockFps", settings.unlockFps);
        intent.putExtra("EnableVsync", settings.enableVsync);
    }

    /**
     * The system-installed app that serves the emoji font (action LOAD_EMOJI_FONT), as a font
     * request with its signing certificates; null when there is none.
     */
    public static FontProviderHolder findProvider(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo provider = resolveInfo.providerInfo;
            // Only providers from system apps are accepted. Entries without provider or
            // application info are skipped.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            List<List<byte[]>> certificates;
            try {
                // These signing certificates are what the font request is checked against.
                Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> encoded = new ArrayList<>();
                if (signatures != null) {
                    for (Signature signature : signatures) {
                        encoded.add(signature.toByteArray());
                    }
                }
                // One certificate set holds all the package's signatures. It stays empty when
                // there are none.
                certificates = Collections.singletonList(encoded);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer found is skipped and the search goes on.
                continue;
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", certificates);
            // The first matching system provider wins.
            return new FontProviderHolder(context, request);
        }
        return null;
    }
}

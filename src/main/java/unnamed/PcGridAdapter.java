/*
 * Feeds a GridView of host cards: it filters the item list, sizes and themes each recycled card
 * from the grid's measured size or the screen configuration, and binds name, status, address, OS
 * icon and a preview image. createImageRequest turns an eligible host into an ImageCacheKey built
 * from its uuid, certificate fingerprint, address and ports. bindView serves that key from the
 * bitmap cache and tracks one pending PreviewDecodeTask per host on ImageExecutors. pendingLoads,
 * fetchTimestamps, lastCacheKeys and each preview's ImageTag all hold that key, so when
 * refreshLastKey or clearStaleTag sees it change, evictHost or cancelForTag drops the old load and
 * bitmaps. getVisibleItems refreshes the keys on every count, item or view lookup.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

import j$.util.Map$_EL;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

public final class PcGridAdapter extends BaseCardAdapter {

    /**
     * LruCache of decoded previews keyed by ImageCacheKey; evictHost removes one host's entries by
     * matching key.host, and cancelAll(true) empties it.
     */
    public final BitmapCache bitmapCache;
    /**
     * Maps the request key's host field to its PendingLoad, so a host has at most one tracked
     * load; bindView, evictHost and the spinner check all look entries up by host uuid.
     */
    public final HashMap pendingLoads;
    /**
     * Host uuid to the last ImageCacheKey recorded by refreshLastKey; a host whose request is
     * currently null has no entry.
     */
    public final HashMap lastCacheKeys;
    /**
     * ImageCacheKey to the elapsedRealtime value before which bindView starts no new fetch for it;
     * set 30 s ahead at submission and removed whenever that key's load is cancelled.
     */
    public final HashMap fetchTimestamps;
    /**
     * Keyed by uuid, or by name when uuid is null, holding the name of the last EligibilityReason
     * from createImageRequest or "ELIGIBLE".
     */
    public final HashMap eligibilityReasons;
    /**
     * Incremented once per submitted fetch, so two RequestKeys for the same key and generation
     * still differ and cancelForTag cannot match an older request.
     */
    public final AtomicLong requestCounter;
    /**
     * Starts at 1; bindView cancels any pending load whose RequestKey carries a different
     * generation from the current value.
     */
    public final AtomicLong generation;
    /**
     * Client unique id from ClientInfo, handed to every PreviewDecodeTask.
     */
    public final String cacheKeyPrefix;
    public final SharedPreferences prefs;
    public final LayoutInflater inflater;
    public ThemeConfig theme;
    /**
     * Read from the binding thread; while scrolling is set or loading is disabled, bindView shows
     * only what is already cached and submits nothing.
     */
    public volatile boolean isScrolling;
    public volatile boolean imageLoadingEnabled;
    /** Set once the adapter is torn down: late preview results are then dropped. */
    public volatile boolean released;
    /**
     * getView installs the preview gesture handler only when clickListener is non-null; bindView
     * enables long press on the play action only when longClickListener is non-null.
     */
    public PcViewInsetsListener clickListener;
    public PcViewInsetsListener longClickListener;
    /**
     * Persisted under "show_unpaired_devices" with a default of true; when false, getVisibleItems
     * also drops items for which CardUtils.isHidden is true.
     */
    public boolean showUnpairedDevices;

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Resolves the inflater and the app's named preferences file (the same file setShowUnpaired
     * writes), builds empty tracking maps, and reads the theme with the display density captured
     * once here.
     */
    public PcGridAdapter(PcView activity, StreamSettings2 preferences) {
        super(activity, R.layout.pc_grid_item);
        Object systemService = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        systemService.getClass();
        LayoutInflater inflater;
        inflater = (LayoutInflater) systemService;
        this.inflater = inflater;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PreferenceNames.getSharedPreferencesName(activity), Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
        this.bitmapCache = new BitmapCache(8192, 3);
        this.pendingLoads = new HashMap<>();
        this.lastCacheKeys = new HashMap<>();
        this.fetchTimestamps = new HashMap<>();
        this.eligibilityReasons = new HashMap<>();
        this.requestCounter = new AtomicLong();
        this.generation = new AtomicLong(1L);
        this.cacheKeyPrefix = new ClientInfo(Objects.requireNonNull(activity.getApplicationContext())).uniqueId;
        this.imageLoadingEnabled = true;
        ThemeConfig themeConfig;
        themeConfig = new ThemeConfig(ThemeLoader.load(activity),
                activity.getResources().getDisplayMetrics().density);
        this.theme = themeConfig;
        this.showUnpairedDevices =
                this.prefs.getBoolean("show_unpaired_devices", true);
    }

    /**
     * Shows and runs the scanline drawable when active, hides and stops it otherwise; only an
     * AnimatedVectorDrawable is started or stopped, any other drawable only changes visibility.
     */
    public static void setScanlineAnimating(ImageView scanline, boolean active) {
        // INVISIBLE rather than GONE keeps the view's space, so toggling the spinner never shifts
        // the card layout.
        scanline.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        Drawable icon = scanline.getDrawable();
        if (icon instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable avd = (AnimatedVectorDrawable) icon;
            if (active) {
                avd.start();
            } else {
                avd.stop();
            }
        }
    }

    /**
     * Adapts the base card callback to bindView; itemObj must be a PcListItem or the cast throws
     * ClassCastException.
     */
    @Override
    public final void bindItemViews(View card, ImageView preview, View spinner,
            TextView title, ImageView statusIcon,
            Object itemObj) {
        bindView(card, preview, spinner, title, statusIcon, (PcListItem) itemObj);
    }

    /**
     * Puts the OS drawable into the preview, tinted with textSecondary, and pads it from a size
     * class; the padding, not the view size, changes, so a larger value leaves less room for the
     * drawable.
     */
    public final void applyHostIcon(ImageView hostLogo, OsType osType) {
        Context context = this.context;
        Configuration config = context.getResources().getConfiguration();
        int screenWidthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        Locale locale = Locale.US;
        locale.getClass();
        String lowerCase;
        lowerCase = "thor".toLowerCase(locale);
        lowerCase.getClass();
        int iconSizeDp;
        // Build flavor check: Thor devices use a fixed icon padding
        if (lowerCase.equals("thor")) {
            iconSizeDp = 52;
        } else {
            // Negative configuration values are clamped to 0, which classifies the screen as the
            // narrowest class.
            if (screenWidthDp < 0) {
                screenWidthDp = 0;
            }
            int safeHeightDp = screenHeightDp < 0 ? 0 : screenHeightDp;
            // Example: width 700 dp with height 400 dp falls through to WIDE because the height is
            // below 560; width 700 with height 600 gives DUAL_PHONE.
            ScreenSizeClass screenSizeClass = screenWidthDp < 420 ? ScreenSizeClass.NARROW_PHONE
                    : screenWidthDp < 600 ? ScreenSizeClass.PHONE
                    : screenWidthDp < 900 && safeHeightDp >= 560 ? ScreenSizeClass.DUAL_PHONE
                    : ScreenSizeClass.WIDE;
            int sizeOrdinal = screenSizeClass.ordinal();
            // Ordinal 0 gets 42 dp, ordinal 2 gets 44 dp, every other ordinal 48 dp.
            iconSizeDp = sizeOrdinal != 0 ? sizeOrdinal != 2 ? 48 : 44 : 42;
        }
        // Example: 48 dp at density 2.0 becomes 96 px of padding on every side; the cast truncates
        // fractional pixels.
        int iconSizePx = (int) (iconSizeDp * context.getResources().getDisplayMetrics().density);

        int iconRes;
        int ordinal = osType.ordinal();
        // Only ordinals 0 to 2 have a drawable; any other value is passed to ErrorReporter and the
        // method returns with the view left unchanged.
        if (ordinal == 0) {
            iconRes = R.drawable.ic_host_macos_device_cyberpalm;
        } else if (ordinal == 1) {
            iconRes = R.drawable.ic_host_windows_cyberpalm;
        } else if (ordinal == 2) {
            iconRes = R.drawable.ic_host_computer_cyberpalm;
        } else {
            ErrorReporter.noWhenBranchMatched();
            return;
        }
        hostLogo.setImageResource(iconRes);
        hostLogo.setColorFilter(theme.colors.textSecondary);
        hostLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        hostLogo.setPadding(iconSizePx, iconSizePx, iconSizePx, iconSizePx);
        hostLogo.setClipToOutline(true);
    }

    /**
     * Sets the scanline and scrim found in the preview's parent from a ViewVisibility: all flags
     * are false when a bitmap is shown, and without one the cyber theme decides one of them.
     */
    public final void updateOverlays(ImageView targetImage, boolean hasImage) {
        boolean isCyber = theme.colors.isCyber();
        ViewVisibility state;
        if (hasImage) {
            state = new ViewVisibility(false, false, false);
        } else {
            state = new ViewVisibility(true, isCyber, true);
        }
        ViewParent parent = targetImage.getParent();
        View owningCard;
        // Only the immediate parent is searched; if the preview's parent is not a ViewGroup,
        // nothing is changed.
        owningCard = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (owningCard != null) {
            View scanline = owningCard.findViewById(R.id.grid_scanline);
            if (scanline != null) {
                scanline.setVisibility(state.showScanline ? View.VISIBLE : View.GONE);
            }
            View scrim = owningCard.findViewById(R.id.grid_preview_scrim);
            if (scrim != null) {
                scrim.setVisibility(state.showScrim ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Cancels every tracked preview load and, when clearCache is true, also drops all cached
     * bitmaps and fetch throttles.
     */
    public final void cancelAll(boolean clearCache) {
        HashMap pendingLoads = this.pendingLoads;
        Collection values;
        values = pendingLoads.values();
        values.getClass();
        // The loads are copied before the map is cleared, so the loop cancels from a snapshot
        // while pendingLoads already reads as empty.
        List tasks = CollectionUtils.toList((Iterable) values);
        pendingLoads.clear();
        Iterator iterator = ((Iterable) tasks).iterator();
        while (iterator.hasNext()) {
            PendingLoad pending = (PendingLoad) iterator.next();
            // Dropping the throttle entry lets the same key be fetched again on its next bind
            // instead of waiting out the 30 s window.
            fetchTimestamps.remove(pending.request.key);
            pending.task.cancel(true);
        }
        if (clearCache) {
            bitmapCache.evictAll();
            // Clears throttles for keys whose loads already finished too, not only the cancelled
            // ones.
            fetchTimestamps.clear();
        }
    }

    /**
     * Cancels the load recorded in a preview's tag only when the host's current PendingLoad
     * carries exactly that request, so a newer load for the same host bound to another card keeps
     * running.
     */
    public final void cancelForTag(ImageTag tag) {
        RequestKey request = tag.request;
        if (request != null) {
            String host = request.key.host;
            PendingLoad pending = (PendingLoad) pendingLoads.get(host);
            if (pending != null && pending.request.equals(request)) {
                cancelTask(pending);
            }
        }
    }

    /**
     * Cancels one load: removes it from pendingLoads and its throttle entry, then cancels the
     * FutureTask with interruption allowed.
     */
    public final void cancelTask(PendingLoad pending) {
        RequestKey request = pending.request;
        String host = request.key.host;
        // Conditional remove: the entry is removed only while the host still maps to this
        // PendingLoad, so a replacement registered meanwhile is kept.
        Map$_EL.remove(pendingLoads, host, pending);
        fetchTimestamps.remove(request.key);
        pending.task.cancel(true);
    }

    @Override
    public final int getCount() {
        // Counts the filtered list; each call also runs refreshLastKey for every host through
        // getVisibleItems.
        return getVisibleItems().size();
    }

    @Override
    public final Object getItem(int position) {
        ArrayList items = getVisibleItems();
        // Positions outside the filtered list return null rather than throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Returns a card for a filtered position: sizes it from the grid or screen, applies theme
     * colours and fonts, binds it through bindView, then fills status, address and accessibility
     * text and the preview touch handler.
     */
    @Override
    public final View getView(int position, View reused, ViewGroup parent) {
        ArrayList items = getVisibleItems();
        LayoutInflater inflater = this.inflater;
        if (position >= 0 && position < items.size()) {
            View cardView;
            if (reused == null) {
                cardView = inflater.inflate(R.layout.pc_grid_item, parent, false);
                // The attach listener holds the adapter only weakly, so a card outliving the
                // adapter does not keep it alive.
                WeakReference adapterRef = new WeakReference<>(this);
                cardView.addOnAttachStateChangeListener(new WeakAttachListener(4, adapterRef));
            } else {
                cardView = reused;
            }

            Context context = this.context;
            float density = context.getResources().getDisplayMetrics().density;
            GridView grid;
            grid = parent instanceof GridView ? (GridView) parent : null;
            Integer columnWidthPx;
            if (grid != null) {
                int gridColumnWidth = grid.getColumnWidth();
                columnWidthPx = gridColumnWidth;
                // A grid that has not measured yet reports a column width of 0 or less; the width
                // then comes from the fallback calculation below.
                if (gridColumnWidth <= 0) {
                    columnWidthPx = null;
                }
            } else {
                columnWidthPx = null;
            }
            int widthDp;
            // Grid size converted to dp; before the grid is measured the screen configuration is
            // used instead, kept at least 1 dp.
            if (grid != null && grid.getWidth() > 0) {
                widthDp = (int) (grid.getWidth() / density);
            } else {
                widthDp = Math.max(1, context.getResources().getConfiguration().screenWidthDp);
            }
            int heightDp;
            if (grid != null && grid.getHeight() > 0) {
                heightDp = (int) (grid.getHeight() / density);
            } else {
                heightDp = Math.max(1, context.getResources().getConfiguration().screenHeightDp);
            }
            CardLayoutSpec layoutSpec = Checks.layoutFor(widthDp, heightDp);
            int actionSize;
            actionSize = layoutSpec.actionSize;
            int columnWidthDp;
            if (columnWidthPx != null) {
                columnWidthDp = (int) (columnWidthPx.intValue() / density);
            } else {
                // Side padding is subtracted for both sides; example: 800 dp wide with 16 dp side
                // padding leaves 768 dp to split into columns with the gutter.
                int availableWidth = widthDp - layoutSpec.sidePaddingDp - Checks.layoutFor(widthDp, heightDp).sidePaddingDp;
                int safeAvailableWidth;
                safeAvailableWidth = Math.max(1, availableWidth);
                columnWidthDp = Checks.columnWidthDp(safeAvailableWidth, Checks.gutterFor(widthDp), layoutSpec.gutterDp);
            }
            int columnWidth = Math.max(1, columnWidthDp);
            Locale locale = Locale.US;
            locale.getClass();
            String lowerCase;
            lowerCase = "thor".toLowerCase(locale);
            lowerCase.getClass();
            boolean isCyberpalm;
            isCyberpalm = lowerCase.equals("thor");
            CardLayoutSpec cardLayout = Checks.layoutFor(widthDp, heightDp);
            // 16:9 preview plus the info panel below it
            int desiredHeightDp = Checks.snapHeight(
                    columnWidth * 9.0F / 16.0F + (isCyberpalm ? 64 : cardLayout.infoPanelDp));
            int targetHeightDp;
            targetHeightDp = isCyberpalm
                    ? MathUtils.clamp(desiredHeightDp, 190, 220)
                    : MathUtils.clamp(desiredHeightDp, cardLayout.heightMinDp, cardLayout.heightMaxDp);
            int targetHeightPx = (int) (targetHeightDp * density);
            ViewGroup.LayoutParams layoutParams;
            layoutParams = cardView.getLayoutParams();
            // A recycled card without layout params gets full-width AbsListView params at the
            // target height.
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeightPx);
            }
            // Params are reassigned only when the height differs, avoiding a layout request on
            // every bind of an unchanged card.
            if (layoutParams.height != targetHeightPx) {
                layoutParams.height = targetHeightPx;
                cardView.setLayoutParams(layoutParams);
            }

            View infoPanel = cardView.findViewById(R.id.grid_info_panel);
            String lowerCase2;
            lowerCase2 = "thor".toLowerCase(locale);
            lowerCase2.getClass();
            int infoHeightDp;
            // Uses the same info panel height that was added into the card height above, so
            // preview and panel together fill the card.
            infoHeightDp = lowerCase2.equals("thor")
                    ? 64 : Checks.layoutFor(widthDp, heightDp).infoPanelDp;
            int infoHeightPx = (int) (infoHeightDp * density);
            if (infoPanel != null) {
                ViewGroup.LayoutParams params = infoPanel.getLayoutParams();
                if (params != null && params.height != infoHeightPx) {
                    params.height = infoHeightPx;
                    infoPanel.setLayoutParams(params);
                }
            }

            View scrim = cardView.findViewById(R.id.grid_preview_scrim);
            String lowerCase3;
            lowerCase3 = "thor".toLowerCase(locale);
            lowerCase3.getClass();
            int scrimHeightPx = (int) ((lowerCase3.equals("thor") ? 44 : 52) * density);
            if (scrim != null) {
                ViewGroup.LayoutParams params = scrim.getLayoutParams();
                if (params != null && params.height != scrimHeightPx) {
                    params.height = scrimHeightPx;
                    scrim.setLayoutParams(params);
                }
            }

            TextView title = (TextView) cardView.findViewById(R.id.grid_text);
            if (title != null) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes follow the user's font
                // scale.
                title.setTextSize(2, layoutSpec.titleTextSp);
            }

            TextView status = (TextView) cardView.findViewById(R.id.grid_status);
            if (status != null) {
                status.setTextSize(2, layoutSpec.statusTextSp);
            }

            TextView meta = (TextView) cardView.findViewById(R.id.grid_meta);
            if (meta != null) {
                meta.setTextSize(2, layoutSpec.metaTextSp);
            }

            ImageView action = (ImageView) cardView.findViewById(R.id.grid_action);
            if (action != null) {
                ViewGroup.LayoutParams params = action.getLayoutParams();
                float actionSizeDp = actionSize;
                // Square action button with 28% padding; example: 48 dp at density 2.0 is a 96 px
                // square with (int)26.88 = 26 px padding per side.
                params.height = params.width = (int) (actionSizeDp * density);
                action.setLayoutParams(params);
                int actionPadding = (int) (actionSizeDp * 0.28F * density);
                action.setPadding(actionPadding, actionPadding, actionPadding, actionPadding);
            }

            // Theme colours and fonts are reapplied on every bind, so a newly assigned theme
            // reaches each card at its next getView.
            cardView.setBackground(this.theme.cardBackground());
            View previewContainer = cardView.findViewById(R.id.grid_preview_container);
            if (previewContainer != null) {
                ThemeColors colors = this.theme.colors;
                previewContainer.setBackgroundColor(colors.isCyber() ? colors.voidBackground : colors.containerHigh);
            }

            View infoPanelView = cardView.findViewById(R.id.grid_info_panel);
            if (infoPanelView != null) {
                ThemeColors colors = this.theme.colors;
                infoPanelView.setBackgroundColor(colors.isCyber() ? colors.containerHigh : colors.surfaceBackground);
            }

            View scanline = cardView.findViewById(R.id.grid_scanline);
            if (scanline != null) {
                // Visible only for the cyber theme here; updateOverlays later switches it again
                // from the preview's bitmap state.
                scanline.setVisibility(this.theme.colors.isCyber() ? View.VISIBLE : View.GONE);
                GradientDrawable scanlineDrawable;
                if (this.theme.colors.isCyber()) {
                    ThemeConfig theme = this.theme;
                    // Faint accent band in the middle of a transparent vertical gradient
                    int[] gradientColors = new int[5];
                    gradientColors[0] = 0;
                    gradientColors[1] = 0;
                    // Keeps accent2's RGB and replaces its alpha byte with 24 out of 255, roughly
                    // 9% opacity; the other four stops are fully transparent.
                    gradientColors[2] = theme.colors.accent2 & 0xffffff | MathUtils.clamp(24, 0, 255) << 24;
                    gradientColors[3] = 0;
                    gradientColors[4] = 0;
                    scanlineDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                } else {
                    scanlineDrawable = null;
                }
                scanline.setBackground(scanlineDrawable);
            }

            ImageView actionView = (ImageView) cardView.findViewById(R.id.grid_action);
            if (actionView != null) {
                ThemeConfig theme = this.theme;
                GradientDrawable actionBackground = new GradientDrawable();
                ThemeColors colors = theme.colors;
                // Cyber theme uses an oval with an accent2 outline; otherwise a rectangle with 12
                // dp corners.
                actionBackground.setShape(colors.isCyber() ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                actionBackground.setColor(colors.accent);
                if (colors.isCyber()) {
                    int strokePx = (int) (1.0F * theme.density);
                    // The outline is at least 1 px even where density times 1 truncates to 0.
                    actionBackground.setStroke(strokePx < 1 ? 1 : strokePx, colors.accent2);
                } else {
                    actionBackground.setCornerRadius(12.0F * theme.density);
                }
                actionView.setBackground(actionBackground);
                actionView.setColorFilter(this.theme.colors.onAccent);
            }

            TextView titleText = (TextView) cardView.findViewById(R.id.grid_text);
            if (titleText != null) {
                titleText.setTextColor(this.theme.colors.textPrimary);
                titleText.setTypeface(this.theme.titleTypeface);
            }

            TextView metaText = (TextView) cardView.findViewById(R.id.grid_meta);
            if (metaText != null) {
                metaText.setTextColor(this.theme.colors.textTertiary);
                metaText.setTypeface(this.theme.metaTypeface);
            }

            View spinnerView = cardView.findViewById(R.id.grid_spinner);
            ImageView spinnerImage;
            spinnerImage = spinnerView instanceof ImageView ? (ImageView) spinnerView : null;
            if (spinnerImage != null) {
                spinnerImage.setColorFilter(this.theme.colors.accent2);
            }

            // The tag still describes the last binding, so overlays first reflect whether that
            // card already showed a bitmap; bindView then reevaluates them.
            ImageView previewView = (ImageView) cardView.findViewById(R.id.grid_image);
            Object previewTag;
            previewTag = previewView != null ? previewView.getTag() : null;
            ImageTag imageTag;
            imageTag = previewTag instanceof ImageTag ? (ImageTag) previewTag : null;
            boolean hasImage;
            hasImage = imageTag != null && imageTag.hasBitmap;
            if (previewView != null) {
                updateOverlays(previewView, hasImage);
            }

            ImageView preview = (ImageView) cardView.findViewById(R.id.grid_image);
            ImageView overlay = (ImageView) cardView.findViewById(R.id.grid_overlay);
            TextView titleView = (TextView) cardView.findViewById(R.id.grid_text);
            View spinner = cardView.findViewById(R.id.grid_spinner);
            PcListItem item = (PcListItem) items.get(position);
            ComputerDetails itemDetails = item.details;
            // The card is tagged with the host uuid under the grid_text id; the tag is null when
            // the item has no details.
            cardView.setTag(R.id.grid_text, itemDetails != null ? itemDetails.uuid : null);
            bindView(cardView, preview, spinner, titleView, overlay, item);
            TextView statusText = (TextView) cardView.findViewById(R.id.grid_status);
            if (statusText != null) {
                TextView metaView = (TextView) cardView.findViewById(R.id.grid_meta);
                // The add card gets a hint, no address line and the add title as its accessibility
                // text.
                if (CardUtils.isAddItem(item)) {
                    statusText.setText(context.getString(R.string.pc_card_add_hint));
                    statusText.setTextColor(this.theme.colors.textSecondary);
                    statusText.setTypeface(this.theme.statusTypeface);
                    if (metaView != null) {
                        metaView.setVisibility(View.GONE);
                    }
                    cardView.setContentDescription(context.getString(R.string.title_add_pc));
                } else {
                    ComputerDetails details = item.details;
                    // Ordinal 0 uses the online strings, ready with accent2 when paired and
                    // pairing with accent otherwise; ordinal 1 is offline; any other ordinal shows
                    // as checking.
                    int stateOrdinal = details.state.ordinal();
                    String status2;
                    int statusColor;
                    if (stateOrdinal == 0) {
                        if (details.pairState == PairingState.PAIRED) {
                            status2 = context.getString(R.string.pc_card_online_ready);
                            status2.getClass();
                            statusColor = this.theme.colors.accent2;
                        } else {
                            status2 = context.getString(R.string.pc_card_online_pairing);
                            status2.getClass();
                            statusColor = this.theme.colors.accent;
                        }
                    } else if (stateOrdinal == 1) {
                        status2 = context.getString(R.string.pc_card_offline);
                        status2.getClass();
                        statusColor = this.theme.colors.textTertiary;
                    } else {
                        status2 = context.getString(R.string.pc_card_checking);
                        status2.getClass();
                        statusColor = this.theme.colors.textTertiary;
                    }
                    statusText.setText(status2);
                    statusText.setTextColor(statusColor);
                    statusText.setTypeface(this.theme.statusTypeface);
                    HostAddress address = details.activeAddress;
                    String host;
                    host = address != null ? address.host : null;
                    // Shows the host followed by ":" and httpsPort when the port is positive, else
                    // the bare host; hidden when there is no active address or the host is blank.
                    if (metaView != null && host != null
                            && !StringBlankUtils.isBlank(host)) {
                        metaView.setVisibility(View.VISIBLE);
                        int httpsPort = details.httpsPort;
                        metaView.setText(httpsPort > 0 ? host + ":" + httpsPort : host);
                        metaView.setTextColor(this.theme.colors.textTertiary);
                    } else if (metaView != null) {
                        metaView.setVisibility(View.GONE);
                    }
                    // Screen readers announce the host name followed by its status text.
                    cardView.setContentDescription(details.name + ", " + status2);
                }
            }

            // Only host cards get the gesture handler, and only while clickListener is set; the
            // preview stays non-focusable so focus is not taken from the card.
            if (!CardUtils.isAddItem(item) && clickListener != null) {
                ComputerDetails details = item.details;
                CardGestureListener listener = new CardGestureListener(this, details, cardView);
                GestureDetector detector = new GestureDetector(context, listener);
                preview.setOnTouchListener(new GestureTouchListener(detector, 0));
                preview.setClickable(true);
                preview.setFocusable(false);
                return cardView;
            }
            // Removing the handler keeps a recycled card that used to show a host from reacting to
            // touches for it.
            preview.setOnTouchListener(null);
            preview.setClickable(false);
            return cardView;
        }

        // A position outside the filtered list still returns a card, but its preview tag is
        // cleared; clearStaleTag with a null key first cancels any load that tag recorded.
        View resetCard;
        if (reused == null) {
            resetCard = inflater.inflate(R.layout.pc_grid_item, parent, false);
            WeakReference adapterRef = new WeakReference<>(this);
            resetCard.addOnAttachStateChangeListener(new WeakAttachListener(4, adapterRef));
        } else {
            resetCard = reused;
        }
        ImageView preview = (ImageView) resetCard.findViewById(R.id.grid_image);
        if (preview != null) {
            clearStaleTag(preview, null);
            preview.setTag(null);
        }
        return resetCard;
    }

    /**
     * Builds the list the grid shows: host items only, without the add item, and without hidden
     * items unless showUnpairedDevices is true.
     */
    public final ArrayList getVisibleItems() {
        ArrayList items = this.items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            PcListItem item = (PcListItem) items.get(index);
            index++;
            if (!CardUtils.isAddItem(item)) {
                // Side effect on every call: each host's cache key is recomputed, and a changed
                // key evicts that host's bitmaps and cancels its load.
                refreshLastKey(item.details);
            }
        }

        ArrayList hostItems = new ArrayList<>();
        int size2 = items.size();
        int index2 = 0;
        while (index2 < size2) {
            Object element = items.get(index2);
            index2++;
            if (!CardUtils.isAddItem((PcListItem) element)) {
                hostItems.add(element);
            }
        }

        if (this.showUnpairedDevices) {
            // With unpaired devices shown, every host item is returned.
            return hostItems;
        }
        ArrayList shownItems = new ArrayList<>();
        int size3 = hostItems.size();
        int index3 = 0;
        while (index3 < size3) {
            Object element = hostItems.get(index3);
            index3++;
            if (!CardUtils.isHidden((PcListItem) element)) {
                shownItems.add(element);
            }
        }
        return shownItems;
    }

    /**
     * Indexes the unfiltered list, so its positions differ from getItem's whenever the add item or
     * hidden hosts are present.
     */
    public final PcListItem getEntryAt(int position) {
        Object entry = this.items.get(position);
        // Throws NullPointerException for a null entry.
        entry.getClass();
        return (PcListItem) entry;
    }

    /**
     * Binds one card: the add item gets an add icon and an inert action; a host gets an OS icon, a
     * cached or fetched preview, state-dependent alpha, a play action and a status badge.
     */
    public final void bindView(View card, ImageView preview, View spinner,
            TextView title, ImageView statusIcon, PcListItem item) {
        OsType osType = OsType.WINDOWS;
        if (CardUtils.isAddItem(item)) {
            // A null next key cancels any load the previous binding of this view left running.
            clearStaleTag(preview, null);
            preview.setTag(null);
            preview.setImageResource(R.drawable.ic_add);
            preview.setColorFilter(theme.colors.accent);
            preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Context context = this.context;
            Configuration config = context.getResources().getConfiguration();
            int screenWidthDp = config.screenWidthDp;
            int screenHeightDp = config.screenHeightDp;
            Locale locale = Locale.US;
            locale.getClass();
            String lowerCase;
            lowerCase = "thor".toLowerCase(locale);
            lowerCase.getClass();
            int iconSizeDp;
            // Padding of 42 dp in the first branch; otherwise ordinal 0 gets 38 dp, ordinal 2 gets
            // 40 dp, others 44 dp.
            if (lowerCase.equals("thor")) {
                iconSizeDp = 42;
            } else {
                if (screenWidthDp < 0) {
                    screenWidthDp = 0;
                }
                int safeHeightDp = screenHeightDp < 0 ? 0 : screenHeightDp;
                ScreenSizeClass screenSizeClass = screenWidthDp < 420 ? ScreenSizeClass.NARROW_PHONE
                        : screenWidthDp < 600 ? ScreenSizeClass.PHONE
                        : screenWidthDp < 900 && safeHeightDp >= 560 ? ScreenSizeClass.DUAL_PHONE
                        : ScreenSizeClass.WIDE;
                int sizeOrdinal = screenSizeClass.ordinal();
                iconSizeDp = sizeOrdinal != 0 ? sizeOrdinal != 2 ? 44 : 40 : 38;
            }

            int paddingPx = (int) (iconSizeDp * context.getResources().getDisplayMetrics().density);
            preview.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            preview.setAlpha(0.9F);
            card.setBackground(theme.cardBackground());
            spinner.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.GONE);
            View scrim = card.findViewById(R.id.grid_preview_scrim);
            if (scrim != null) {
                scrim.setVisibility(View.GONE);
            }

            View infoPanel = card.findViewById(R.id.grid_info_panel);
            if (infoPanel != null) {
                infoPanel.setAlpha(1.0F);
            }

            ImageView action = (ImageView) card.findViewById(R.id.grid_action);
            if (action != null) {
                // The action on the add card is inert; importantForAccessibility 2 is NO, so
                // screen readers skip it.
                action.setOnClickListener(null);
                action.setOnLongClickListener(null);
                action.setClickable(false);
                action.setFocusable(false);
                action.setLongClickable(false);
                action.setImportantForAccessibility(2);
                action.setContentDescription(null);
                action.setVisibility(View.VISIBLE);
                action.setImageResource(R.drawable.ic_add);
                action.setColorFilter(theme.colors.onAccent);
            }

            title.setText(context.getString(R.string.title_add_pc));
            title.setAlpha(1.0F);
            title.setTextColor(theme.colors.textPrimary);
            return;
        }

        ComputerDetails details = item.details;
        HostState state = details.state;
        boolean online;
        online = state == HostState.ONLINE;
        boolean unknown;
        unknown = state == HostState.UNKNOWN;
        boolean offline;
        offline = state == HostState.OFFLINE;
        String osDetail = details.osType;
        boolean supportsCyber = details.supportsCyber();
        boolean knownWindows = details.knownWindows;
        // Picks the OS icon: supportsCyber or any of "mac", "darwin", "osx" in the trimmed
        // lowercase osType gives APPLE; "linux" gives UNKNOWN only without a Windows hint;
        // anything else, including null or empty, stays WINDOWS. Example: "Ubuntu Linux" gives
        // UNKNOWN, "Windows 11" stays WINDOWS.
        if (!supportsCyber) {
            String lowerCase = StringBlankUtils.trim(osDetail == null ? "" : osDetail).toString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            if (!StringBlankUtils.contains(lowerCase, "mac")
                    && !StringBlankUtils.contains(lowerCase, "darwin")
                    && !StringBlankUtils.contains(lowerCase, "osx")) {
                if (!knownWindows && !StringBlankUtils.contains(lowerCase, "windows")
                        && !lowerCase.equals("win32") && !lowerCase.equals("win64")
                        && StringBlankUtils.contains(lowerCase, "linux")) {
                    osType = OsType.UNKNOWN;
                }
            } else {
                osType = OsType.APPLE;
            }
        } else {
            osType = OsType.APPLE;
        }

        // Drops the accent tint an add-card binding may have left before the host icon applies its
        // own.
        preview.clearColorFilter();
        applyHostIcon(preview, osType);
        ImageView spinnerImage = (ImageView) spinner;
        ImageRequest request = createImageRequest(details);
        ImageCacheKey nextKey = request != null ? request.key : null;
        // A view rebound to the same key keeps its in-flight load; any other key cancels it.
        clearStaleTag(preview, nextKey);
        boolean hasImage;
        // Fetching happens only for an eligible host while not scrolling and with loading enabled;
        // otherwise the else branch shows what the cache already has.
        if (request != null && !isScrolling && imageLoadingEnabled) {
            ImageCacheKey key = request.key;
            // A changed key evicts the host's old bitmaps before the cache is read.
            refreshLastKey(details);
            Bitmap cached = bitmapCache.get(key);
            // A recycled bitmap counts as a cache miss.
            if (cached == null || cached.isRecycled()) {
                cached = null;
            }
            if (cached != null) {
                CardUtils.setPreviewBitmap(preview, cached);
                updateOverlays(preview, true);
            }

            PendingLoad pending = (PendingLoad) pendingLoads.get(key.host);
            // A host's pending load is cancelled when it targets another key or was submitted
            // under an older generation.
            if (pending != null && (!pending.request.key.equals(key)
                    || pending.request.generation != generation.get())) {
                cancelTask(pending);
                pending = null;
            }

            if (pending == null) {
                long now = SystemClock.elapsedRealtime();
                Long fetchTime = (Long) fetchTimestamps.get(key);
                // Throttle: a missing entry counts as 0, so the first fetch always starts.
                // Example: submitted at 100000 ms sets 130000; a bind at 120000 starts nothing,
                // one at 130000 fetches again even if a cached bitmap is shown.
                if (now >= (fetchTime != null ? fetchTime.longValue() : 0L)) {
                    ImageCacheKey key2 = request.key;
                    RequestKey requestKey = new RequestKey(key2,
                            requestCounter.incrementAndGet(), generation.get());
                    // The task holds the preview, spinner and adapter only weakly and gets the
                    // application context, so it does not keep a recycled card or the activity
                    // alive.
                    WeakReference previewHolder = new WeakReference<>(preview);
                    WeakReference spinnerHolder = new WeakReference<>(spinnerImage);
                    WeakReference adapterHolder = new WeakReference<>(this);
                    Context context = this.context.getApplicationContext();
                    String prefix = this.cacheKeyPrefix;
                    FutureTask task = new FutureTask<>(new PreviewDecodeTask(
                            key2, requestKey, prefix, request, context,
                            adapterHolder, previewHolder, spinnerHolder));
                    pending = new PendingLoad(requestKey, task);
                    // Registered before execute, so the entry exists from the moment the task can
                    // run.
                    this.pendingLoads.put(key2.host, pending);
                    // Do not start another fetch for the same key within 30 s
                    fetchTimestamps.put(key2, SystemClock.elapsedRealtime() + 30000L);
                    ImageExecutors.INSTANCE.execute(task);
                }
            }

            // The tag records the key, the pending request (null when throttled), the OS type and
            // whether a cached bitmap was shown; clearStaleTag and getView read it on later binds.
            preview.setTag(new ImageTag(key, pending != null ? pending.request : null, osType, cached != null));
            hasImage = cached != null;
        } else {
            // No fetch here: a cached bitmap for the next key is shown if present, else the
            // placeholder overlays.
            Bitmap existing = nextKey != null
                    ? bitmapCache.get(nextKey) : null;
            preview.setTag(new ImageTag(nextKey, null, osType, existing != null));
            if (existing != null && !existing.isRecycled()) {
                CardUtils.setPreviewBitmap(preview, existing);
                updateOverlays(preview, true);
                hasImage = true;
            } else {
                updateOverlays(preview, false);
                hasImage = false;
            }
        }

        updateOverlays(preview, hasImage);
        // Non-online hosts dim the preview to 0.45 and an offline host dims the info panel, so
        // state reads at a glance.
        preview.setAlpha(online ? 0.95F : 0.45F);
        card.setBackground(theme.cardBackground());
        View infoPanel2 = card.findViewById(R.id.grid_info_panel);
        if (infoPanel2 != null) {
            infoPanel2.setAlpha(offline ? 0.72F : 1.0F);
        }

        ImageView playAction = (ImageView) card.findViewById(R.id.grid_action);
        if (playAction != null) {
            playAction.setImageResource(R.drawable.ic_home_play);
            playAction.setColorFilter(theme.colors.onAccent);
            // INVISIBLE keeps the space when the host is not online; click, long click and
            // accessibility (1 YES, 2 NO) are enabled only for an online host.
            playAction.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
            playAction.setContentDescription(this.context.getString(R.string.pc_card_start_stream));
            playAction.setClickable(online);
            playAction.setFocusable(false);
            playAction.setImportantForAccessibility(online ? 1 : 2);
            playAction.setOnClickListener(online ? new ActionClickListener(this, details, card, 4) : null);
            playAction.setOnLongClickListener(online && longClickListener != null
                    ? new LongClickListener(this, details, card) : null);
            playAction.setLongClickable(online && longClickListener != null);
        }

        // Spinner shows while the host is probed or a fetch for its current key is in flight
        boolean fetchPending;
        String hostUuid;
        // Without a bitmap, the spinner counts a fetch as pending when the host's pending request
        // key equals its last recorded key.
        if (!hasImage && (hostUuid = details.uuid) != null) {
            PendingLoad pending = (PendingLoad) pendingLoads.get(hostUuid);
            fetchPending = Intrinsics.areEqual(pending != null ? pending.request.key : null,
                    lastCacheKeys.get(hostUuid));
        } else {
            fetchPending = false;
        }

        // Spinner animates while the host state is UNKNOWN or a fetch for its key is pending.
        setScanlineAnimating(spinnerImage, unknown || fetchPending);
        title.setText(details.name);
        title.setAlpha(offline ? 0.62F : 1.0F);
        title.setTextColor(theme.colors.textPrimary);
        // Badge priority: offline icon first, then a lock for an online unpaired host, otherwise
        // the badge is cleared and removed from layout.
        if (offline) {
            statusIcon.setImageResource(R.drawable.ic_pc_offline);
            statusIcon.setColorFilter(theme.colors.textTertiary);
            statusIcon.setAlpha(0.5F);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setPadding(0, 0, 0, 0);
            statusIcon.setScaleX(1.0F);
            statusIcon.setScaleY(1.0F);
            return;
        }
        if (online && details.pairState == PairingState.NOT_PAIRED) {
            statusIcon.setImageResource(R.drawable.ic_lock);
            statusIcon.setColorFilter(theme.colors.accent);
            statusIcon.setAlpha(1.0F);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setPadding(0, 0, 0, 0);
            statusIcon.setScaleX(1.0F);
            statusIcon.setScaleY(1.0F);
            // Raised above sibling views so the lock is drawn over the preview.
            statusIcon.bringToFront();
            return;
        }
        statusIcon.clearColorFilter();
        statusIcon.setVisibility(View.GONE);
    }

    /**
     * Returns a request only when every check passes in order; the first failing check names the
     * reason recorded in eligibilityReasons.
     */
    public final ImageRequest createImageRequest(ComputerDetails details) {
        boolean isStreamSupported;
        isStreamSupported = details.supportsCyber();
        boolean isPaired;
        isPaired = details.pairState == PairingState.PAIRED;
        boolean isOnline;
        isOnline = details.state == HostState.ONLINE;
        boolean hasCertificate;
        hasCertificate = details.serverCert != null;
        boolean hasReadyAddressCheck;
        hasReadyAddressCheck = details.activeAddress != null;
        int portValue;
        portValue = details.httpsPort;
        EligibilityReason reason;
        // Example: a paired online host with no certificate reports MISSING_SERVER_CERTIFICATE
        // even if it also lacks an address and port.
        if (!isStreamSupported) {
            reason = EligibilityReason.NOT_CYBER_BASE;
        } else if (!isPaired) {
            reason = EligibilityReason.NOT_PAIRED;
        } else if (!isOnline) {
            reason = EligibilityReason.NOT_ONLINE;
        } else if (!hasCertificate) {
            reason = EligibilityReason.MISSING_SERVER_CERTIFICATE;
        } else if (!hasReadyAddressCheck) {
            reason = EligibilityReason.MISSING_ACTIVE_ADDRESS;
        } else if (portValue <= 0) {
            reason = EligibilityReason.MISSING_HTTPS_PORT;
        } else {
            reason = null;
        }

        String trackingKey;
        trackingKey = details.uuid;
        // Hosts with neither uuid nor name are not tracked.
        if (trackingKey != null || (trackingKey = details.name) != null) {
            String reasonName;
            if (reason == null || (reasonName = reason.name()) == null) {
                reasonName = "ELIGIBLE";
            }
            // put returns the previous name, compared with the new one to detect a change of
            // reason.
            if (!Intrinsics.areEqual(this.eligibilityReasons.put(trackingKey, reasonName), reasonName)
                    && reason != null) {
                reason.toString();
            }
        }

        if (reason == null) {
            String uuid = details.uuid;
            if (uuid != null) {
                String hostUuid;
                // A blank uuid yields no request even for an eligible host.
                hostUuid = !StringBlankUtils.isBlank(uuid) ? uuid : null;
                if (hostUuid != null) {
                    X509Certificate certificate = details.serverCert;
                    if (certificate != null) {
                        HostAddress address = details.activeAddress;
                        if (address != null) {
                            String certHash;
                            try {
                                // SHA-256 over the certificate's DER encoding, joined into a
                                // string by ByteUtils with ByteFormatter.
                                byte[] certDigest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
                                certDigest.getClass();
                                certHash = ByteUtils.joinToString(certDigest, new ByteFormatter(24));
                            } catch (Exception e) {
                                String message = "Desktop preview certificate fingerprint failed for " + hostUuid + ": "
                                        + e.getMessage();
                                AppLogger.logger.warning(message);
                                return null;
                            }

                            String requestHost = address.host;
                            int requestPort = address.port;
                            int httpsPort = details.httpsPort;
                            // Any change of address port, HTTPS port, uuid, fingerprint or address
                            // host produces a different key and so a fresh cache entry.
                            ImageCacheKey key = new ImageCacheKey(requestPort, httpsPort, hostUuid, certHash, requestHost);
                            return new ImageRequest(key, certificate);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drops everything kept for one host: its pending load, cached bitmaps, fetch throttles, last
     * key and eligibility reason.
     */
    public final void evictHost(String hostUuid) {
        PendingLoad pending = (PendingLoad) this.pendingLoads.get(hostUuid);
        if (pending != null) {
            cancelTask(pending);
        }

        LruCache cache = this.bitmapCache;
        // Matching keys are collected from the cache snapshot first and removed afterwards.
        Iterable cachedKeys = (Iterable) cache.snapshot().keySet();
        ArrayList cachedMatches = new ArrayList<>();
        for (Object key : cachedKeys) {
            if (((ImageCacheKey) key).host.equals(hostUuid)) {
                cachedMatches.add(key);
            }
        }
        int size = cachedMatches.size();
        int index = 0;
        while (index < size) {
            Object key = cachedMatches.get(index);
            index++;
            cache.remove((ImageCacheKey) key);
        }

        HashMap fetchTimestamps = this.fetchTimestamps;
        Set timestampKeys = fetchTimestamps.keySet();
        timestampKeys.getClass();
        // Keys are collected before removal because removing from a HashMap while iterating its
        // keySet throws ConcurrentModificationException.
        ArrayList timestampMatches = new ArrayList<>();
        for (Object key : (Iterable) timestampKeys) {
            if (((ImageCacheKey) key).host.equals(hostUuid)) {
                timestampMatches.add(key);
            }
        }
        int size2 = timestampMatches.size();
        int index2 = 0;
        while (index2 < size2) {
            Object key = timestampMatches.get(index2);
            index2++;
            fetchTimestamps.remove((ImageCacheKey) key);
        }

        this.lastCacheKeys.remove(hostUuid);
        this.eligibilityReasons.remove(hostUuid);
    }

    /**
     * Cancels and clears a preview's tag when it points at a different key than the one about to
     * be bound; a null nextKey always clears an existing tag.
     */
    public final void clearStaleTag(ImageView targetImage, ImageCacheKey nextKey) {
        Object tag = targetImage.getTag();
        ImageTag existingTag = tag instanceof ImageTag ? (ImageTag) tag : null;
        if (existingTag != null
                && !Intrinsics.areEqual(existingTag.key, nextKey)) {
            cancelForTag(existingTag);
            targetImage.setTag(null);
        }
    }

    /**
     * Persists and redraws only on a real change, so repeated calls with the same value do
     * nothing.
     */
    public final void setShowUnpaired(boolean show) {
        if (this.showUnpairedDevices != show) {
            this.showUnpairedDevices = show;
            this.prefs.edit()
                    .putBoolean("show_unpaired_devices", show)
                    .apply();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the host's key and, if it differs from the stored one, evicts the host and stores
     * the new key; returns true on change. Example: a new server certificate changes the
     * fingerprint, so old bitmaps are dropped and the next bind fetches again.
     */
    public final boolean refreshLastKey(ComputerDetails details) {
        String hostUuid = details.uuid;
        if (hostUuid != null) {
            ImageRequest request = createImageRequest(details);
            ImageCacheKey nextKey = request != null ? request.key : null;
            HashMap lastCacheKeys = this.lastCacheKeys;
            if (!Intrinsics.areEqual((ImageCacheKey) lastCacheKeys.get(hostUuid), nextKey)) {
                // evictHost also removes the eligibility reason createImageRequest just wrote for
                // this uuid.
                this.evictHost(hostUuid);
                // When the host has become ineligible no key is stored, so later calls compare
                // null with null and return false.
                if (nextKey != null) {
                    lastCacheKeys.put(hostUuid, nextKey);
                }
                return true;
            }
        }
        return false;
    }
}

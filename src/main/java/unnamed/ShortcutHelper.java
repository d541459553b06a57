/*
 * Manages launcher shortcuts for PCs and their apps, and mirrors some changes to TV channels and
 * programs through TvChannelHelper. A PC shortcut's id is the computer uuid, and an app shortcut's
 * id is that uuid followed by the app id. This lets deleteShortcuts find all of a PC's app
 * shortcuts by prefix. writeShortcut adds or refreshes a PC's dynamic shortcut, and
 * requestShortcut asks the launcher to pin an app shortcut. The other methods disable, re-enable
 * or report use of shortcuts they first locate through pcShortcut, which searches the dynamic
 * shortcuts and then the pinned ones.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.media.tv.TvContract;
import android.os.Build;

import com.limelight.ShortcutTrampoline;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ShortcutHelper {
    public final Activity context;
    public final ShortcutManager shortcutManager;
    public final TvChannelHelper tvChannelHelper;

    public ShortcutHelper(Activity context) {
        this.context = context;
        // Null below API 25 (N_MR1). requestShortcut and subshortcuts dereference it directly, so
        // they need API 25 or later.
        this.shortcutManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? context.getSystemService(ShortcutManager.class) : null;
        TvChannelHelper helper = new TvChannelHelper();
        // Channel operations later cast this context back to Activity, to start intents and reach
        // the content resolver.
        helper.context = context;
        this.tvChannelHelper = helper;
    }

    /**
     * Plain concatenation with no separator: uuid "ab" and app id 12 give "ab12". This id scheme
     * is what the prefix match in deleteShortcuts relies on.
     */
    public static String makeShortcuts(ComputerDetails computer, AppInfo app) {
        String uuid = computer.uuid;
        return uuid + app.appId;
    }

    /**
     * On API 25 and later, builds a shortcut that opens ShortcutTrampoline with the PC's name and
     * uuid. It updates and re-enables an existing shortcut with that id, then adds it as a dynamic
     * shortcut unless it already is one. With overflow set, it first evicts dynamic shortcuts
     * until there is room. The TV channel step runs on any API level whenever updateTvChannel is
     * true.
     */
    public final void writeShortcut(ComputerDetails computer, boolean overflow, boolean updateTvChannel) {
        label67:
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                String uuid = computer.uuid;
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(
                        this.context,
                        uuid
                );

                Intent shortcut = new Intent(this.context, ShortcutTrampoline.class);
                shortcut.putExtra("Name", computer.name);
                shortcut.putExtra("UUID", computer.uuid);
                shortcut.setAction(Intent.ACTION_VIEW);

                ShortcutInfo.Builder labeledBuilder = builder.setIntent(shortcut)
                        .setShortLabel(computer.name);
                ShortcutInfo info = labeledBuilder.setLongLabel(computer.name)
                        .setIcon(Icon.createWithResource(this.context, R.mipmap.ic_pc_scut))
                        .build();
                // An existing dynamic or pinned shortcut is updated in place and re-enabled, which
                // undoes a disable made by deleteShortcuts.
                if (this.pcShortcut(computer.uuid) != null) {
                    this.shortcutManager.updateShortcuts(Collections.singletonList(info));
                    String appid = computer.uuid;
                    this.shortcutManager.enableShortcuts(
                            Collections.singletonList(appid)
                    );
                }

                String id = computer.uuid;

                List<ShortcutInfo> dynamicShortcuts = this.shortcutManager.getDynamicShortcuts();
                Iterable<ShortcutInfo> shortcuts = dynamicShortcuts;
                boolean exists = false;
                // An empty dynamic list leaves exists false without iterating.
                if (!(shortcuts instanceof Collection) || !((Collection<?>) shortcuts).isEmpty()) {
                    Iterator element = shortcuts.iterator();
                    while (element.hasNext()) {
                        ShortcutInfo it = AnimationAndErrorHelper.asShortcutInfo(element.next());
                        if (Comparisons.areEqual(it.getId(), id)) {
                            exists = true;
                            break;
                        }
                    }
                }

                // A dynamic shortcut for this PC already exists
                if (exists) {
                    // Leaving the labelled block skips both eviction and adding, but the TV
                    // channel step below still runs.
                    break label67;
                }

                // Without overflow, a full list simply means the add below is skipped.
                if (overflow) {
                    dynamicShortcuts = this.shortcutManager.getDynamicShortcuts();
                    Collection dynamicCollection = (Collection) dynamicShortcuts;
                    List list = new ArrayList(dynamicCollection);

                    // Make room by removing the shortcut with the highest rank
                    while (!list.isEmpty() && list.size() >= this.shortcutManager.getMaxShortcutCountPerActivity()) {
                        // A linear scan for the largest rank, where ties keep the earliest entry:
                        // ranks [0, 2, 2] evict the entry at index 1.
                        ShortcutInfo highest = AnimationAndErrorHelper.asShortcutInfo(list.get(0));
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            ShortcutInfo candidate = AnimationAndErrorHelper.asShortcutInfo(list.get(i));
                            if (highest.getRank() < candidate.getRank()) {
                                highest = candidate;
                            }
                        }

                        this.shortcutManager.removeDynamicShortcuts(
                                Collections.singletonList(highest.getId())
                        );
                        // Removing the entry from the local copy keeps the loop bound in step with
                        // the manager without querying it again. For example, 5 shortcuts with a
                        // limit of 5 evict one and stop at 4.
                        list.remove(highest);
                    }
                }

                List<ShortcutInfo> values = this.shortcutManager.getDynamicShortcuts();
                // Checked against the live list. If overflow is false and the list is full, the
                // new shortcut is not added and no error is raised.
                if (values.size() < this.shortcutManager.getMaxShortcutCountPerActivity()) {
                    this.shortcutManager.addDynamicShortcuts(Collections.singletonList(info));
                }
            }
        }

        if (updateTvChannel) {
            TvChannelHelper channel = this.tvChannelHelper;
            channel.writeChannel(computer);
            // The browsable request needs API 26 and an enabled channel helper. The id is fetched
            // after writeChannel, so it reflects the channel just written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel.enabled()) {
                Long channelId = channel.fetchChannelId(computer.uuid);
                if (channelId != null) {
                    long longChannelId = channelId;
                    Intent intent = new Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE");
                    intent.putExtra("android.media.tv.extra.CHANNEL_ID", longChannelId);

                    // Any Exception from starting the request is swallowed, so this step never
                    // makes writeShortcut fail.
                    try {
                        ((Activity) channel.context).startActivity(intent);
                    } catch (Exception exception) {
                    }
                }
            }
        }
    }

    /**
     * Returns false when the launcher cannot pin shortcuts; otherwise returns requestPinShortcut's
     * answer. First it centre-crops the icon to a square ARGB_8888 bitmap whose side is the longer
     * edge. The crop is skipped when a dimension is not positive or when a hardware bitmap cannot
     * be copied.
     */
    public final boolean requestShortcut(ComputerDetails computer, AppInfo app, Bitmap icon) {
        if (!this.shortcutManager.isRequestPinShortcutSupported()) {
            return false;
        } else {
            int width = icon.getWidth();
            int height = icon.getHeight();
            Bitmap square = icon;
            cropToSquare:
            if (width > 0 && height > 0) {
                Bitmap source = icon;
                // A software Canvas cannot draw a hardware bitmap, so an ARGB_8888 copy is drawn
                // instead, and the size is re-read from that copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon.getConfig() == BitmapFactoryHelper.getHardwareConfig()) {
                    source = icon.copy(Bitmap.Config.ARGB_8888, false);
                    // Fall back to the original bitmap if it cannot be copied
                    if (source == null) {
                        break cropToSquare;
                    }

                    width = source.getWidth();
                    height = source.getHeight();
                }

                int len = Math.max(width, height);
                square = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(square);
                // Example for a 200x100 icon: len is 200 and scale is 2, which gives dx 100 and dy
                // 0. The source rect is then (50, 0, 150, 100), so the central 100x100 region is
                // stretched to fill 200x200.
                float scale = Math.max(((float) len) / (float) width, ((float) len) / (float) height);
                int scaledWidth = Math.round(scale * (float) width);
                int scaledHeight = Math.round(scale * (float) height);
                int dx = (scaledWidth - len) / 2;
                int dy = (scaledHeight - len) / 2;
                int left = Math.round(((float) dx) / scale);
                int top = Math.round(((float) dy) / scale);
                int right = Math.round(((float) (dx + len)) / scale);
                int bottom = Math.round(((float) (dy + len)) / scale);
                // Clamping stops rounding from pushing the source rectangle past the bitmap's
                // edges.
                left = Math.max(0, left);
                top = Math.max(0, top);
                right = Math.min(width, right);
                bottom = Math.min(height, bottom);
                Rect src = new Rect(left, top, right, bottom);
                Rect dst = new Rect(0, 0, len, len);
                canvas.drawBitmap(source, src, dst, null);
            }

            // If cropping was skipped, square is still the original icon, possibly non-square or
            // hardware-backed.
            Icon adaptiveIcon = Icon.createWithAdaptiveBitmap(square);
            String id = makeShortcuts(computer, app);

            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(this.context, id)
                    .setIntent(LaunchPolicy.createShortcutIntent(this.context, computer, app))
            ;
            StringBuilder label = new StringBuilder();
            label.append(app.appName);
            label.append(" (");
            label.append(computer.name);
            label.append(')');
            ShortcutInfo info = builder.setShortLabel(label.toString())
                    .setIcon(adaptiveIcon)
                    .build();
            // A null callback means no IntentSender is notified when the user finishes pinning.
            return this.shortcutManager.requestPinShortcut(info, null);
        }
    }

    /**
     * Removes the app's TV program on every API level. Then, on API 25 and later, it disables the
     * app's shortcut (rather than removing it) with a fixed message, but only if that shortcut is
     * dynamic or pinned.
     */
    public final void deleteShortcut(ComputerDetails computer, AppInfo app) {
        this.tvChannelHelper.deleteProgram(computer, app);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            String id = makeShortcuts(computer, app);
            if (this.pcShortcut(id) != null) {
                this.shortcutManager.disableShortcuts(
                        Collections.singletonList(id),
                        (CharSequence) "App removed from PC"
                );
            }
        }
    }

    /**
     * Deletes the PC's TV channel row on API 26 and later, when channels are enabled. On API 25
     * and later it also disables the PC shortcut and every dynamic or pinned shortcut whose id
     * starts with the uuid, using reason as the disabled message.
     */
    public final void deleteShortcuts(ComputerDetails computer, String reason) {
        TvChannelHelper channel = this.tvChannelHelper;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel.enabled()) {
            Long channelId = channel.fetchChannelId(computer.uuid);
            if (channelId != null) {
                long longChannelId = channelId;
                ((Activity) channel.context).getContentResolver().delete(TvContract.buildChannelUri(longChannelId), null, null);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            String uuid = computer.uuid;
            if (this.pcShortcut(uuid) != null) {
                this.shortcutManager.disableShortcuts(
                        Collections.singletonList(computer.uuid),
                        (CharSequence) reason
                );
            }

            // Also disable every app shortcut that belongs to this PC
            List<ShortcutInfo> shortcuts = this.subshortcuts();
            LinkedList<String> ids = new LinkedList<>();
            for (ShortcutInfo info : shortcuts) {
                String id = info.getId();
                // Prefix matching also selects the PC shortcut itself, because its id equals the
                // uuid. A shortcut that is both dynamic and pinned is listed twice.
                if (StringPrefixUtils.startsWith(id, computer.uuid, false)) {
                    ids.add(info.getId());
                }
            }

            // Called even when no ids matched, with an empty list.
            this.shortcutManager.disableShortcuts((List<String>) ids, (CharSequence) reason);
        }
    }

    /**
     * Re-enables one app shortcut found by its uuid-plus-app-id id. It does nothing below API 25,
     * or when the shortcut is neither dynamic nor pinned.
     */
    public final void reAcableShortcut(ComputerDetails computer, AppInfo app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            String id = makeShortcuts(computer, app);
            if (this.pcShortcut(id) != null) {
                this.shortcutManager.enableShortcuts(Collections.singletonList(id));
            }
        }
    }

    /**
     * Dynamic entries come before pinned ones, and a shortcut that is both appears once in each
     * part.
     */
    public final LinkedList<ShortcutInfo> subshortcuts() {
        LinkedList list = new LinkedList();
        list.addAll((Collection) this.shortcutManager.getDynamicShortcuts());
        list.addAll((Collection) this.shortcutManager.getPinnedShortcuts());
        return list;
    }

    /**
     * Returns the first dynamic or pinned shortcut whose id equals the given id. When none
     * matches, it passes null to asShortcutInfo, and callers test the result against null.
     */
    public final ShortcutInfo pcShortcut(String id) {
        Iterator iterator = this.subshortcuts().iterator();

        Object element = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Comparisons.areEqual(AnimationAndErrorHelper.asShortcutInfo(next).getId(), id)) {
                element = next;
                break;
            }
        }

        return AnimationAndErrorHelper.asShortcutInfo(element);
    }

    /**
     * Reports use only when the PC's own shortcut exists, and only on API 25 and later.
     */
    public final void useShortcut(ComputerDetails computer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            String uuid = computer.uuid;
            if (this.pcShortcut(uuid) != null) {
                this.shortcutManager.reportShortcutUsed(computer.uuid);
            }
        }
    }
}

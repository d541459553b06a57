package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;


/**
 * Helpers for the PC cards (the add card has no computer details) and the scheduling of I/O
 * timeouts on the watchdog queue.
 */
public final class CardUtils {
    public CardUtils() {}

    public static boolean isAddItem(PcListItem item) {
        // The add card is the one item without details.
        return item.details == null;
    }

    public static boolean isHidden(PcListItem item) {
        ComputerDetails details = item.details;
        // The add card is never hidden, only unpaired hosts are.
        return details != null && details.pairState == PairingState.NOT_PAIRED;
    }

    public static void setPreviewBitmap(ImageView preview, Bitmap bitmap) {
        preview.clearColorFilter();
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.setImageBitmap(bitmap);
    }

    public static Bitmap decodeJpeg(byte[] data) {
        // Null or empty data gives null without a decode. Data that cannot be decoded gives null
        // too.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static void schedule(PooledSegment node) {
        // The first call creates the queue head and starts the watchdog thread.
        if (PooledSegment.sFreeHead == null) {
            PooledSegment.sFreeHead = new PooledSegment();
            new TimeoutWatchdog().start();
        }
        long now = System.nanoTime();
        long timeoutNanos = node.timeoutNanos;
        boolean hasDeadline = node.hasDeadline;
        if (timeoutNanos != 0 && hasDeadline) {
            // The sooner of timeout and deadline wins. Example: a 5 s timeout and a deadline 2 s
            // away give now + 2 s.
            node.idleSinceNanos = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
        } else if (timeoutNanos != 0) {
            node.idleSinceNanos = now + timeoutNanos;
        } else if (hasDeadline) {
            node.idleSinceNanos = node.deadlineNanoTime();
        } else {
            // A node with neither a timeout nor a deadline must not be scheduled.
            throw new AssertionError();
        }
        TimeoutHeap heap = PooledSegment.sPool;
        heap.add(node);
        // Only a new earliest node wakes the watchdog. Otherwise its current wait already ends
        // sooner.
        if (heap.first() == node) {
            PooledSegment.POOL_NOT_EMPTY.signal();
        }
    }
}

/*
 * Fetches a desktop preview JPEG from a host, decodes it to a bitmap, and posts the result with a
 * lifetime to the main handler. Failures are logged and only change that lifetime, so call always
 * returns Unit. The UI side is held only through weak references. The bitmap is recycled here
 * instead of being delivered when the adapter is gone or scrolling, when the thread was
 * interrupted, or when the post is refused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.cert.X509Certificate;
import java.util.concurrent.Callable;

public final class PreviewDecodeTask implements Callable {
    public final ImageCacheKey hostInfo;
    public final RequestKey callback;
    public final String token;
    public final ImageRequest certHolder;
    public final Context context;
    public final WeakReference previewRef;
    public final WeakReference loaderRef;
    public final WeakReference handlerRef;

    public PreviewDecodeTask(ImageCacheKey hostInfo,
                             RequestKey callback,
                             String token,
                             ImageRequest certHolder,
                             Context context,
                             WeakReference previewRef,
                             WeakReference loaderRef,
                             WeakReference handlerRef) {
        this.hostInfo = hostInfo;
        this.callback = callback;
        this.token = token;
        this.certHolder = certHolder;
        this.context = context;
        this.previewRef = previewRef;
        this.loaderRef = loaderRef;
        this.handlerRef = handlerRef;
    }

    @Override
    public final Object call() {
        ImageCacheKey hostInfo = this.hostInfo;
        RequestKey callback = this.callback;
        String token = this.token;
        ImageRequest certHolder = this.certHolder;
        Context context = this.context;
        Reference previewRef = this.previewRef;
        WeakReference loaderRef = this.loaderRef;
        WeakReference handlerRef = this.handlerRef;
        // The lifetime is in milliseconds. 600000 is the default: it stays for
        // FileNotFoundException and is set again on a 401. Success uses 30000, and the other
        // failures use 60000.
        long ttl = 600000L;
        Bitmap bitmap;
        bitmap = null;
        try {
            // lets the checked InterruptedException be caught below
            if (false) {
                throw (InterruptedException) null;
            }
            Object defaultType = NvHttpClient.DEFAULT;
            String host = hostInfo.address;
            int port = hostInfo.port;
            HostAddress address = new HostAddress(host, port);
            int flags = hostInfo.httpsPort;
            X509Certificate certificate = certHolder.certificate;
            context.getClass();
            PairingTask pairing = LayoutCalculator.forContext(context);
            NvHttpClient job = new NvHttpClient(address, flags, token, "", certificate, pairing);
            int defaultViewType = PcGridAdapter.DEFAULT_VIEW_TYPE;
            byte[] send = job.fetchDesktopPreview();
            bitmap = CardUtils.decodeJpeg(send);
            // A null decode becomes an IOException, so it gets the same one-minute lifetime and
            // logging as transport errors.
            if (bitmap == null) {
                throw new IOException("Desktop preview JPEG decode returned null");
            }
            ttl = 30000L;
        } catch (FileNotFoundException notFound) {
        } catch (InterruptedException interrupted) {
            // Sets the interrupt flag again so the check below sees it and drops the result.
            Thread.currentThread().interrupt();
            ttl = 60000L;
        } catch (HostHttpException statusException) {
            // A 401 keeps the ten-minute lifetime, in line with the logged message that re-pairing
            // is required; other status codes get one minute.
            ttl = statusException.statusCode == 401 ? 600000L : 60000L;
            // No warning is logged on an interrupted thread; the IO and runtime branches check the
            // same thing.
            if (!Thread.currentThread().isInterrupted()) {
                String message;
                if (statusException.statusCode == 401) {
                    message = DensityConversions.concat("Desktop preview authorization rejected for ", hostInfo.host, "; explicit re-pairing is required");
                } else {
                    message = DensityConversions.concat("Desktop preview host error for ", hostInfo.host, ": ", statusException.getMessage());
                }
                AppLogger.logger.warning(message);
            }
        } catch (IOException ioException) {
            ttl = 60000L;
            if (!Thread.currentThread().isInterrupted()) {
                String message;
                message = DensityConversions.concat("Desktop preview failed for ", hostInfo.host, ": ", ioException.getMessage());
                AppLogger.logger.warning(message);
            }
        } catch (RuntimeException runtimeException) {
            ttl = 60000L;
            if (!Thread.currentThread().isInterrupted()) {
                String message;
                message = DensityConversions.concat("Desktop preview decode failed for ", hostInfo.host, ": ", runtimeException.getMessage());
                AppLogger.logger.warning(message);
            }
        }
        PcGridAdapter pcGridAdapter;
        // Drops the result on interrupt, on a collected adapter, or while the list scrolls;
        // recycling frees the pixels because no one else receives this bitmap.
        if (Thread.currentThread().isInterrupted() || (pcGridAdapter = (PcGridAdapter) previewRef.get()) == null || pcGridAdapter.isScrolling) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        } else {
            // A null bitmap is still posted with its lifetime, so the receiver learns about
            // failures as well.
            BitmapHolder bitmapHolder = new BitmapHolder(bitmap, ttl);
            TaskRunnable taskRunnable;
            taskRunnable = new TaskRunnable(previewRef, bitmapHolder, callback, loaderRef, handlerRef, 3);
            // If the post is refused, the runnable never runs and nothing else would recycle the
            // bitmap.
            if (!ImageExecutors.mainHandler.post(taskRunnable) && bitmap != null) {
                bitmap.recycle();
            }
        }
        return Unit.INSTANCE;
    }
}

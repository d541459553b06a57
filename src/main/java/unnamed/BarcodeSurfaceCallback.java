/*
 * Surface callback that tells a BarcodeView when its preview surface has a size and when that
 * surface goes away.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.BarcodeView;

public final class BarcodeSurfaceCallback implements SurfaceHolder.Callback
{
    public final BarcodeView barcodeView;

    public BarcodeSurfaceCallback(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        if (holder == null) {
            int i = ScannerPreview.previewCount;
            Log.e("zx", "*** WARNING *** surfaceChanged() gave us a null surface!");
        } else {
            // Only surfaceChanged supplies dimensions, so the view stores them here and then
            // checks whether preview can begin; surfaceCreated alone starts nothing.
            barcodeView.surfaceSize = new SurfaceSize(width, height);
            barcodeView.startPreviewIfReady();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing the size marks the surface as gone for the view.
        barcodeView.surfaceSize = null;
    }
}

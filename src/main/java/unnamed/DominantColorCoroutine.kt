/*
 * Derives a muted accent color from a bitmap's dominant swatch and caches it per app id on the
 * view. It then switches to the main dispatcher to apply the color through PairingResultCoroutine.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color

import com.limelight.AppView

class DominantColorCoroutine(
    private val bitmap: Bitmap,
    private val fallbackColor: Int,
    private val view: AppView,
    private val computer: AppInfo,
    private val index: Int,
    private val callback: PairingCallback
) : Function2 {
    override fun invoke(first: Any?, second: Any?): Any? {
        val bmp = bitmap
        val adjusted = if (bmp.isRecycled || bmp.width <= 0 || bmp.height <= 0) fallbackColor
        else try {
            val med = ByteArrays.dominantSwatch(bmp)
            if (med != null) {
                val hsv = med.toHsv()
                // Both channels are scaled, then clamped. For example, a swatch saturation of 0.8
                // gives 0.44, which is clamped to 0.32, and a value of 0.5 gives 0.36, which stays
                // inside 0.28 to 0.42.
                val saturation = MathUtils.clamp(hsv[1] * 0.55f, 0.16f, 0.32f)
                val value = MathUtils.clamp(hsv[2] * 0.72f, 0.28f, 0.42f)
                Color.HSVToColor(floatArrayOf(hsv[0], saturation, value))
            } else fallbackColor
        } catch (e: Exception) {
            fallbackColor
        }

        view.colorCache.put(computer.appId, adjusted)

        val dispatcher = AppDispatchers.main.immediate
        ThemeLoader.switchContext(dispatcher) {
            PairingResultCoroutine(view, index, computer, callback, adjusted).invokeAppView()
        }
        return Unit
    }
}

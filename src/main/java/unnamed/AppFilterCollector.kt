package unnamed

import com.limelight.AppView

// Forwards computer updates to the delegate: mode 0 only while the view is not busy,
// any other mode only when the update's unique id matches the view's uuid.
internal class AppFilterCollector(
    private val delegate: ValueMapper,
    private val appView: AppView,
    private val mode: Int,
) : ValueMapper {
    /**
     * Throws ClassCastException if the value is not ComputerDetails. It always returns Unit,
     * whether or not the value was forwarded.
     */
    override fun apply(value: Any?, completion: Continuation?): Any? {
        when (mode) {
            0 -> {
                value as ComputerDetails
                if (!appView.isBusy) {
                    delegate.apply(value, completion)
                }
            }
            else -> {
                if (StringUtils.textEquals((value as ComputerDetails).uuid, appView.uuidString)) {
                    delegate.apply(value, completion)
                }
            }
        }
        return Unit
    }
}

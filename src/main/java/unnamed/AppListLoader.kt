/*
 * Drives an AppView coroutine in one of two modes. Mode 0, which the secondary constructor picks,
 * checks the connection on the IO dispatcher and finishes the activity if that fails. It then
 * starts a display query tied to the view's scope, reads and parses the cached app list for the
 * view's uuid, schedules polling, delivers any pending adapter view and adds the app fragment. Any
 * other mode collects the binder service's updates through two AppFilterCollector stages into
 * AppActionBinder. invoke bridges either body into the caller's continuation, running it on a
 * dispatcher that forwards to AppDispatchers.main.
 */
package unnamed

import com.limelight.AppView
import com.limelight.thor.cyberpalm.R
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.Executor

import org.xmlpull.v1.XmlPullParserException

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.startCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppListLoader(
    private val holder: ComputerManagerBinder,
    private val appView: AppView,
    private val mode: Int,
) : Function2 {
    /** Started by ServiceConnectionHandler once AppView is bound: loads the app list (mode 0). */
    constructor(appView: AppView, holder: ComputerManagerBinder, completion: Continuation?) : this(holder, appView, 0)

    /**
     * Runs the body as a Kotlin coroutine whose main-thread steps go through the app's main
     * dispatcher, and completes the launching coroutine when the body ends.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val completion = second as Continuation
        // Every dispatch of the body goes through AppDispatchers.main, with the outer completion's
        // context.
        val main = Executor { AppDispatchers.main.dispatch(completion.context, it) }.asCoroutineDispatcher()
        (suspend { invokeSuspend() }).startCoroutine(kotlin.coroutines.Continuation(main) { result ->
            completion.resumeWith(result.exceptionOrNull()?.let { FailureResult(it) } ?: unnamed.Unit.INSTANCE)
        })
        // The marker tells the caller to wait; the result comes only through completion.resumeWith
        // above, as FailureResult or Unit.
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    suspend fun invokeSuspend(): kotlin.Unit = when (mode) {
        0 -> loadAppList()
        else -> connectAndObserve()
    }

    private suspend fun loadAppList() {
        // The connection step's result is cast to Boolean; false ends the activity without loading
        // anything.
        if (!(withContext(Dispatchers.IO) { ConnectionCoroutine(holder, appView, null, 0).invokeSuspend(unnamed.Unit.INSTANCE) } as Boolean)) {
            appView.finish()
            return
        }

        if (appView.isFinishing || appView.isChangingConfigurations) {
            // Don't bother if we're going away
            return
        }

        // The computer is known now: its displays are queried and the choice shown (BackgroundTaskContinuation kind 0).
        val displayQuery = CoroutineScope(coroutineContext).launch(block = BackgroundTaskContinuation(appView, null, 0) as suspend CoroutineScope.() -> kotlin.Unit)
        // It runs on the main dispatcher of this body, and ends with AppView's scope (cancelled in onDestroy).
        (appView.scope.coroutineContext.get(Job2.KEY) as JobBase).invokeOnCompletion(object : JobHandlerNode() {
            override fun invoke(cause: Throwable?) = displayQuery.cancel()
        })
        // startLoading is matched by finishLoading below, which runs after either caught exception
        // but not after any other throw.
        appView.startLoading()
        try {
            appView.appListXml = LayoutCalculator.readText(LayoutCalculator.fileIn(appView.getCacheDir(), "applist", appView.uuidString))
            val list = AppListReader.parser.parseAppList(StringReader(appView.appListXml!!))
            appView.runOnUiThread(Runnable2(list, 6, appView))
        }
        catch (e: IOException) {
            // appListXml is assigned only after the file read succeeds, so if the read fails and
            // no earlier text exists, nothing is logged and only the load error shows.
            if (appView.appListXml != null) {
                AppLogger.logger.warning("Saved applist corrupted: " + appView.appListXml)
                e.printStackTrace()
            }
            appView.showLoadError()
        }
        catch (e: XmlPullParserException) {
            if (appView.appListXml != null) {
                AppLogger.logger.warning("Saved applist corrupted: " + appView.appListXml)
                e.printStackTrace()
            }
            appView.showLoadError()
        }
        appView.finishLoading()
        val handler = appView.handler
        val runnable = appView.pollRunnable
        // Any previously posted poll is removed first, so this path leaves just one pending poll,
        // first run after 800 ms.
        if (runnable != null) {
            handler.removeCallbacks(runnable)
        }

        val pollRunnable = PollTask(appView, 4)
        appView.pollRunnable = pollRunnable
        handler.postDelayed(pollRunnable, 800L)

        appView.pendingView?.also {
            // Cleared before delivery, so the same pending view is handed over only once.
            appView.pendingView = null
            appView.receiveAdapterView(it)
        }
        try {
            // The fragment is added only when the container is empty, so a rerun does not replace
            // an existing one; a commit failure is printed and ignored.
            if (appView.getFragmentManager().findFragmentById(R.id.appFragmentContainer) == null) {
                appView.getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.appFragmentContainer, AppFragment(0))
                    .commitAllowingStateLoss()
            }
        }
        catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private suspend fun connectAndObserve() {
        // An update passes the outer stage only while the view is not busy, then the inner stage
        // only if its uuid matches the view's, before reaching AppActionBinder.
        val collector = AppFilterCollector(
            AppFilterCollector(
                AppActionBinder(1, appView),
                appView,
                1
            ),
            appView,
            0
        )
        // collect suspends for as long as the flow stays open, so this mode returns only when the
        // updates flow completes or throws.
        holder.service
            .updates
            .collect { collector.apply(it, null) }
    }
}

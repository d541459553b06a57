/*
 * Lists the running processes that share the app's uid and identifies the current one.
 * getProcessesForApp asks ActivityManager for the running processes, keeps those with the app's
 * uid and wraps each as a ProcessInfo. Each ProcessInfo is flagged when its name equals the app's
 * main process name. getCurrentProcess picks the entry whose pid matches this process, else builds
 * a fallback record from the platform's process-name API. currentProcessName reads the name from
 * /proc/self/cmdline instead.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {
    public static final ProcessUtils INSTANCE = new ProcessUtils();

    public static ArrayList getProcessesForApp(Context context) {
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service, a service that is not an ActivityManager, or a null process list all
        // become an empty list, which yields an empty result.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningProcesses == null) {
            runningProcesses = EmptyList.INSTANCE;
        }
        ArrayList mutable = CollectionUtils.toMutableList((Iterable) runningProcesses);
        ArrayList list = new ArrayList();
        for (Object obj : mutable) {
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                list.add(obj);
            }
        }
        // The result is pre-sized to the filtered count, with 10 as the default for
        // non-collections.
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(list, 10));
        for (Object obj2 : list) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) obj2;
            String processName2 = runningAppProcessInfo.processName;
            // One unnamed process makes the whole method return null rather than a partial list,
            // so callers must handle null.
            if (processName2 == null) {
                Preconditions2.logWarning("Null processName");
                return null;
            }
            // The last argument is true only when this process's name equals
            // applicationInfo.processName.
            arrayList2.add(new ProcessInfo(runningAppProcessInfo.pid, runningAppProcessInfo.importance, processName2, Comparisons.areEqual(runningAppProcessInfo.processName, processName)));
        }
        return arrayList2;
    }

    public final ProcessRecord getCurrentProcess(Context context) {
        Object processInfo;
        context.getClass();
        int myPid = android.os.Process.myPid();
        // getProcessesForApp may return null, which is treated as no processes.
        ArrayList processes = getProcessesForApp(context);
        Iterator it = (processes != null ? processes : EmptyList.INSTANCE).iterator();
        while (true) {
            if (!it.hasNext()) {
                processInfo = null;
                break;
            }
            Object next = it.next();
            if (((ProcessInfo) ((ProcessRecord) next)).pid == myPid) {
                processInfo = next;
                break;
            }
        }
        ProcessRecord processRecord = (ProcessRecord) processInfo;
        if (processRecord != null) {
            return processRecord;
        }
        // Fallback for when this pid is not listed. API 33 and up uses Process.myProcessName, and
        // API 28 to 32 uses Application.getProcessName. Older releases keep an empty name.
        // Importance is 0 and the main-process flag is false.
        int i = Build.VERSION.SDK_INT;
        String str = "";
        if (i >= 33) {
            str = android.os.Process.myProcessName();
            str.getClass();
        } else if (i >= 28) {
            String processName = Application.getProcessName();
            if (processName != null) {
                str = processName;
            }
        }
        return new ProcessInfo(myPid, 0, str, false);
    }

    /** The process name from /proc/self/cmdline, or null when it cannot be read. */
    public static String currentProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            // A single read of at most 256 bytes. The name ends at the first NUL byte, because
            // cmdline separates its arguments with NUL. On an empty file, read returns -1, end
            // stays 0 and the method returns null.
            int n = in.read(buf), end = 0;
            while (end < n && buf[end] != 0) end++;
            return end > 0 ? new String(buf, 0, end) : null;
        } catch (IOException e) {
            return null;
        }
    }
}

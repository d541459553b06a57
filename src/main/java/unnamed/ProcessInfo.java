package unnamed;

/**
 * A running process of the app: pid, importance, name, and whether it is the default process.
 */
public final class ProcessInfo extends ProcessRecord {
    public final int pid;
    public final int importance;
    public final String processName;
    public final boolean isDefaultProcess;

    public ProcessInfo(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.pid = pid;
        this.importance = importance;
        this.processName = processName;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessInfo)) {
            return false;
        }
        ProcessInfo other = (ProcessInfo) o;
        // All four fields take part, matching hashCode; processName must not be null here.
        return pid == other.pid && importance == other.importance && processName.equals(other.processName)
                && isDefaultProcess == other.isDefaultProcess;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values for true and false. With pid 5, importance
        // 100, name hash h and the default process: ((h*31+5)*31+100)*31+1231.
        return ((((processName.hashCode() * 31) + pid) * 31 + importance) * 31) + (isDefaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Prints ProcessDetails as the name, not the class name.
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}

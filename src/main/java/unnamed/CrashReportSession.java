/*
 * An immutable value that ties a report to its session id and report file, with equality and
 * hashing over all three fields.
 */
package unnamed;

import java.io.File;

public final class CrashReportSession {
    public final CrashReportData report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportSession(CrashReportData report, String sessionId, File reportFile) {
        this.report = report;
        // A null sessionId is rejected at construction time. If failNull returns normally, throw
        // null still raises a NullPointerException.
        if (sessionId == null) {
            Preconditions2.failNull("Null sessionId");
            throw null;
        }
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof CrashReportSession) {
                CrashReportSession other = (CrashReportSession) obj;
                if (this.report.equals(other.report) && this.sessionId.equals(other.sessionId) && this.reportFile.equals(other.reportFile)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field's hash and multiplies by the odd constant 1000003, so
        // the order of the fields affects the result. Equal sessions give equal hashes because
        // equals compares the same three fields.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + String.valueOf(this.report) + ", sessionId=" + this.sessionId + ", reportFile=" + String.valueOf(this.reportFile) + "}";
    }
}

/*
 * Value record for one process exit: identity, reason, importance, memory sizes, time, an optional
 * trace file and an optional list, with value-based equality, hashing and text.
 */
package unnamed;

import java.util.List;

public final class ExitInfo extends ExitInfoBase {
      public final int pid;
      public final String processName;
      public final int reasonCode;
      public final int importance;
      public final long pss;
      public final long rss;
      public final long timestamp;
      public final String traceFile;
      public final List buildIdMappingForArch;

      public ExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List list) {
         this.pid = pid;
         this.processName = processName;
         this.reasonCode = reasonCode;
         this.importance = importance;
         this.pss = pss;
         this.rss = rss;
         this.timestamp = timestamp;
         this.traceFile = traceFile;
         this.buildIdMappingForArch = list;
      }

      @Override
      public final boolean equals(Object other) {
         if (other == this) {
            return true;
         } else if (other instanceof ExitInfoBase) {
            ExitInfo ai = (ExitInfo)other;
            // Fields are compared one by one; processName must be non-null here, while traceFile
            // and the list may be null and then match only another null.
            return this.pid == ai.pid && this.processName.equals(ai.processName) && this.reasonCode == ai.reasonCode && this.importance == ai.importance && this.pss == ai.pss && this.rss == ai.rss && this.timestamp == ai.timestamp && (this.traceFile == null ? ai.traceFile == null : this.traceFile.equals(ai.traceFile)) && (this.buildIdMappingForArch == null ? ai.buildIdMappingForArch == null : this.buildIdMappingForArch.equals(ai.buildIdMappingForArch));
         } else {
            return false;
         }
      }

      @Override
      public final int hashCode() {
         int h = 1;
         // Each step multiplies by 1000003 and xors in the next field, so field order changes the
         // hash; processName is dereferenced and must be non-null.
         h = h * 1000003 ^ this.pid;
         h = h * 1000003 ^ this.processName.hashCode();
         h = h * 1000003 ^ this.reasonCode;
         h = h * 1000003 ^ this.importance;
         h = h * 1000003;
         // Longs are folded to 32 bits by xoring the high half into the low half before the cast,
         // so a pss of 0x100000001 contributes 0.
         h = (int)((long)h ^ (this.pss >>> 32 ^ this.pss));
         h = h * 1000003;
         h = (int)((long)h ^ (this.rss >>> 32 ^ this.rss));
         h = h * 1000003;
         h = (int)((long)h ^ (this.timestamp >>> 32 ^ this.timestamp));
         // A null traceFile or list contributes 0, matching the null handling in equals.
         h = h * 1000003 ^ (this.traceFile == null ? 0 : this.traceFile.hashCode());
         h = h * 1000003 ^ (this.buildIdMappingForArch == null ? 0 : this.buildIdMappingForArch.hashCode());
         return h;
      }

      @Override
      public final String toString() {
         // The text is labelled ApplicationExitInfo and prints null optional fields as null.
         return "ApplicationExitInfo{pid=" + this.pid + ", processName=" + this.processName + ", reasonCode=" + this.reasonCode + ", importance=" + this.importance + ", pss=" + this.pss + ", rss=" + this.rss + ", timestamp=" + this.timestamp + ", traceFile=" + this.traceFile + ", buildIdMappingForArch=" + this.buildIdMappingForArch + "}";
      }
}

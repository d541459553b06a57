/*
 * A callback that receives one log record: name, status code, error, raw bytes and extra map
 * values.
 */
package unnamed;

import java.util.Map;

public interface LogWriter {
    void onLog(String name, int status, Throwable error, byte[] data, Map extras);
}

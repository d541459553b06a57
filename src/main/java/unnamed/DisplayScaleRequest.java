/*
 * Asks a host to change one display's scale through the NvHttpClient session given to invoke, and
 * turns the reply into a ScaleResult. It first checks locally that the session has a host
 * certificate and that the display allows setting scale and lists the requested percentage; if
 * either check fails, it reports through ErrorReporter and returns null without contacting the
 * host. Otherwise it posts the display name, device id and percentage as JSON to the
 * "display-scale" endpoint, and any failure surfaces as an unchecked rethrow of the underlying
 * exception.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayScaleRequest implements Callback {
    public final DisplayInfo displayInfo;
    public final int scalePercent;

    public DisplayScaleRequest(DisplayInfo windowsDisplay, int i) {
        this.displayInfo = windowsDisplay;
        this.scalePercent = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            NvHttpClient session = (NvHttpClient) obj;
            DisplayInfo display = this.displayInfo;
            String desktopMonitorName = display.deviceId;
            String str = display.displayName;
            X509Certificate x509Certificate = session.serverCert;
            if (x509Certificate == null) {
                ErrorReporter.report("Windows display scale requires a paired host certificate");
                return null;
            }
            int i = this.scalePercent;
            // For example, a display listing 100, 125 and 150 rejects a request for 175 here, as
            // does any display whose scaleSetSupported is false.
            if (!display.scaleSetSupported || !display.scales.contains(Integer.valueOf(i))) {
                ErrorReporter.report(FormatUtils.wrapNumber(i, "Windows display does not support ", "% scaling"));
                return null;
            }
            try {
                JSONObject jSONObjectPut = new JSONObject();
                jSONObjectPut.put("display_name", str);
                jSONObjectPut.put("device_id", desktopMonitorName);
                jSONObjectPut.put("scale_percent", i);
                Transport httpClient = session.displayControlTransport;
                if (httpClient == null) {
                    // With no display-control transport set, the call ends here, before any
                    // connection is opened.
                    Checks.uninitializedProperty("httpClientDisplayControl");
                    throw null;
                }
                HttpConnection baseUrl = session.openConnection(true);
                String string = jSONObjectPut.toString();
                String strW = session.postJson(httpClient, baseUrl, "display-scale", null, string);
                JSONObject jSONObject = new JSONObject(strW);
                // A missing success flag counts as failure; the host's status_message, or a fixed
                // fallback, becomes the IOException message.
                if (!jSONObject.optBoolean("success", false)) {
                    String errorMessage = jSONObject.optString("status_message", "Could not change Windows display scale");
                    throw new IOException(errorMessage);
                }
                JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("supported_scale_percents");
                ArrayList arrayList = new ArrayList(jSONArrayOptJSONArray != null ? jSONArrayOptJSONArray.length() : 0);
                if (jSONArrayOptJSONArray != null) {
                    int length = jSONArrayOptJSONArray.length();
                    int i2 = 0;
                    while (i2 < length) {
                        // Non-integer entries read as -1 and are dropped along with zero or
                        // negative values, and repeats are skipped while first-seen order is kept:
                        // [100, "x", 125, 100, 0] gives [100, 125].
                        int supportedScale = jSONArrayOptJSONArray.optInt(i2, -1);
                        if (supportedScale > 0 && !arrayList.contains(Integer.valueOf(supportedScale))) {
                            arrayList.add(Integer.valueOf(supportedScale));
                        }
                        i2++;
                    }
                }
                // Name and id fall back to the values that were sent when the reply omits them.
                String strOptString = jSONObject.optString("display_name", str);
                String strOptString2 = jSONObject.optString("device_id", desktopMonitorName);
                int iOptInt = jSONObject.optInt("previous_scale_percent", -1);
                // Absent, zero or negative percentages become null rather than a number.
                Integer numValueOf = iOptInt > 0 ? Integer.valueOf(iOptInt) : null;
                int iOptInt2 = jSONObject.optInt("current_scale_percent", -1);
                Integer numValueOf2 = iOptInt2 > 0 ? Integer.valueOf(iOptInt2) : null;
                List listImmutableCopy = CollectionUtils.toList(arrayList);
                boolean zOptBoolean = jSONObject.optBoolean("restart_required", false);
                boolean zOptBoolean2 = jSONObject.optBoolean("effective_immediately", false);
                // optString without a default yields an empty string when the key is absent, and
                // blank messages become null.
                String strOptString3 = jSONObject.optString("status_message");
                if (StringBlankUtils.isBlank(strOptString3)) {
                    strOptString3 = null;
                }
                return new ScaleResult(numValueOf, numValueOf2, strOptString, strOptString2, strOptString3, listImmutableCopy, zOptBoolean, zOptBoolean2);
            } catch (JSONException e) {
                // Parse errors become IOExceptions that carry the parser's message and keep the
                // original as the cause.
                throw new IOException("Failed to parse Windows display scale result: " + e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            // Every throwable, these IOExceptions included, leaves unchanged and undeclared,
            // because invoke declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Single Callback class whose behavior is chosen by the kind code given at construction. target
 * holds the object each case works on, and input is the argument passed to invoke; both are cast
 * to whatever types that case expects. Kinds 0 and 1 format collection elements and map entries,
 * and 2 persists a list display mode. Kinds 3 and 5 look up or select by index, 4 asks a host to
 * launch an app bundle, and 6 reads the host's display list. Kind 7 schedules a delayed action, 8
 * applies a micro device state to a panel, and any other kind posts a result to the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.limelight.AppView;
import com.limelight.codexmicro.CodexMicroSurfaceView;
import com.limelight.thor.cyberpalm.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedCallback implements Callback {
    /**
     * Object the selected case acts on. Its required type depends on kind, and a mismatch fails
     * with ClassCastException inside invoke.
     */
    public final Object target;
    public final int kind;


    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns Unit.INSTANCE for cases run only for their side effects and a value for lookup
     * cases. It returns null when kind 4 reports an error and breaks out of the switch. Checked
     * exceptions raised inside escape through sneakyThrow.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 0:
                    // Reference comparison: when the collection is printing itself, it gets a
                    // placeholder instead of recursing into its own toString.
                    return input == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(input);
                case 1:
                    BaseMap map = (BaseMap) this.target;
                    Map.Entry entry = (Map.Entry) input;
                    // getClass is called only to fail fast with a NullPointerException on a null
                    // entry.
                    entry.getClass();
                    StringBuilder sb = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are each checked against the map itself. An entry mapping k to
                    // the map therefore prints as k=(this Map).
                    StringBuilder keyPart = sb.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                    Object entryValue = entry.getValue();
                    return keyPart.append(entryValue != map ? String.valueOf(entryValue) : "(this Map)").toString();
                case 2:
                    AppView view = (AppView) this.target;
                    view.combinationMode = (Integer) input;
                    // The mode is stored as a string under list_screen_combination_mode in the
                    // view's private preferences. apply updates memory at once and writes to disk
                    // in the background.
                    SharedPreferences prefs = view.getSharedPreferences(PreferenceNames.getSharedPreferencesName(view), Context.MODE_PRIVATE);
                    prefs.getClass();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("list_screen_combination_mode", String.valueOf(view.combinationMode));
                    edit.apply();
                    view.refreshList();
                    view.updateLayout();
                    return Unit.INSTANCE;
                case 3:
                    PolyVector vector = (PolyVector) this.target;
                    // Uses the Integer input as an index into the vector's items, going through
                    // CollectionUtils.getOrNull.
                    return (KeyDef) CollectionUtils.getOrNull((Integer) input, vector.items);
                case 4:
                    // For this kind, target is the bundle string to launch and input is the
                    // request carrying the client and session.
                    String bundle = (String) this.target;
                    LaunchRequest request = (LaunchRequest) input;
                    request.getClass();
                    NvHttpClient httpClient = request.client;
                    String sessionToken = request.connection.session.token;
                    // The second test is true only for a non-blank token. Null and blank tokens
                    // both fall to the live-session error below.
                    if (sessionToken != null && (StringBlankUtils.isBlank(sessionToken) ? null : sessionToken) != null) {
                        // If the report call returns, the break reaches the final return null
                        // instead of Unit.
                        if (httpClient.serverCert == null) {
                            ErrorReporter.report("CyberBase launcher requires a paired host certificate");
                            break;
                        }
                        if (StringBlankUtils.isBlank(sessionToken)) {
                            ErrorReporter.report("CyberBase launcher requires a live session token");
                            break;
                        } else {
                            // The long-connect transport must already be set up. If
                            // throwUninitialized returns, throw null still ends this path with a
                            // NullPointerException.
                            Transport longConnectTransport = httpClient.longConnectTransport;
                            if (longConnectTransport == null) {
                                Comparisons.throwUninitialized("httpClientLongConnectTimeout");
                                throw null;
                            }
                            HttpConnection connection = httpClient.openConnection(true);
                            TextPattern pattern = CyberBaseXml.functionKeyPattern;
                            // The bundle must be non-blank, at most 512 characters long and free
                            // of control characters. The token must meet the same rules with a
                            // 256-character cap. Both checks run before any request is sent.
                            if (StringBlankUtils.isBlank(bundle) || bundle.length() > 512 || CyberBaseXml.containsControlChars(bundle)) {
                                throw new CodedOutputException("Launcher bundle is invalid", (Throwable) null);
                            }
                            if (StringBlankUtils.isBlank(sessionToken) || sessionToken.length() > 256 || CyberBaseXml.containsControlChars(sessionToken)) {
                                throw new CodedOutputException("Launcher session token is invalid", (Throwable) null);
                            }
                            // Both values are URL-encoded as UTF-8 so that reserved characters
                            // cannot split the query. For example, a bundle of a&b is sent as
                            // a%26b.
                            Charset utf8 = StandardCharsets.UTF_8;
                            String encodedBundle = URLEncoder.encode(bundle, utf8.name());
                            String encodedToken = URLEncoder.encode(sessionToken, utf8.name());
                            String query = DensityConversions.concat("action=launch_app&bundle=", encodedBundle, "&sessionToken=", encodedToken);
                            // Sends the launch query to the displayswitch endpoint over the
                            // long-connect transport, then reads the status code and the result
                            // element from the reply.
                            String response = httpClient.executeRequest(longConnectTransport, connection, "displayswitch", query, 32768L);
                            int statusCode = CyberBaseXml.readStatusCode(response);
                            String result = CyberBaseXml.readElementText(64, response, "result");
                            // Success needs both a 200 status code and a result of launch_app.
                            // Anything else throws CodedOutputException.
                            if (statusCode != 200 || !result.equals("launch_app")) {
                                throw new CodedOutputException("CyberBase did not acknowledge launch_app", (Throwable) null);
                            }
                            return Unit.INSTANCE;
                        }
                    } else {
                        ErrorReporter.report("CyberBase launcher requires a live session");
                        break;
                    }
                case 5:
                    return ((SelectionHandler) this.target).select((Integer) input);
                case 6:
                    ConnectionInfo connectionInfo = (ConnectionInfo) this.target;
                    // Here input is the HTTP client, and target supplies the session host that is
                    // combined with the parsed list.
                    NvHttpClient client = (NvHttpClient) input;
                    client.getClass();
                    String host = connectionInfo.session.host;
                    Object selected = null;
                    try {
                        // Without a paired server certificate no request is made: the error is
                        // reported and null is returned.
                        if (client.serverCert != null) {
                            Transport displayTransport = client.displayControlTransport;
                            if (displayTransport == null) {
                                Comparisons.throwUninitialized("httpClientDisplayControl");
                                throw null;
                            }
                            // Fetches the displays endpoint over the display-control transport and
                            // closes the response once its body has been read.
                            HttpResponse httpResponse = client.fetchResponse(displayTransport, client.openConnection(true), "displays", null);
                            String body = httpResponse.readBody();
                            httpResponse.close();
                            JSONObject responseJson = new JSONObject(body);
                            // A missing status_code counts as 0 and fails like any other non-200
                            // code. The IOException message is status_message, or a default text
                            // when that is absent.
                            if (responseJson.optInt("status_code", 0) != 200) {
                                throw new IOException(responseJson.optString("status_message", "Could not read Windows displays"));
                            }
                            JSONArray displays = responseJson.optJSONArray("displays");
                            if (displays == null) {
                                throw new IOException("Windows host returned no display list");
                            }
                            List displayList = new ArrayList(displays.length());
                            int length = displays.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject display = displays.optJSONObject(i);
                                // Null or non-object entries are skipped, but i still advances.
                                // The fallback label number therefore follows the array position:
                                // a nameless third entry becomes Display 3 even if an earlier
                                // entry was skipped.
                                if (display != null) {
                                    JSONArray scales = display.optJSONArray("supported_scale_percents");
                                    List scaleList = new ArrayList(scales != null ? scales.length() : 0);
                                    if (scales != null) {
                                        int length2 = scales.length();

                                        for (int j = 0; j < length2; j++) {
                                            // Missing entries read as -1 and are dropped along
                                            // with zero and negative values. A duplicate keeps
                                            // only its first occurrence, so [100, 125, 100, 0]
                                            // yields [100, 125].
                                            int scale = scales.optInt(j, -1);
                                            if (scale > 0 && !scaleList.contains(scale)) {
                                                scaleList.add(Integer.valueOf(scale));
                                            }
                                        }
                                    }
                                    String displayName = StringBlankUtils.trim(display.optString("display_name")).toString();
                                    String deviceId = StringBlankUtils.trim(display.optString("device_id")).toString();
                                    String friendlyName = StringBlankUtils.trim(display.optString("friendly_name")).toString();
                                    // Label preference is the trimmed friendly_name, then
                                    // display_name, then Display n with n = i + 1.
                                    String label = friendlyName.length() == 0 ? displayName.length() == 0 ? "Display " + (i + 1) : displayName : friendlyName;
                                    boolean primary = display.optBoolean("is_primary", false);
                                    // A scale percent of zero or less, including the -1 default
                                    // for a missing key, becomes null in DisplayInfo.
                                    int currentScale = display.optInt("current_scale_percent", -1);
                                    int recommendedScale = display.optInt("recommended_scale_percent", -1);
                                    displayList.add(new DisplayInfo(currentScale > 0 ? Integer.valueOf(currentScale) : null, recommendedScale > 0 ? Integer.valueOf(recommendedScale) : null, displayName, deviceId, label, CollectionUtils.toList(scaleList), primary, display.optBoolean("scale_set_supported", false)));
                                }
                            }
                            // build combines the session host with the parsed list. A null result
                            // means no usable display and is raised as an IOException.
                            selected = DisplayResults.build(host, displayList);
                            if (selected == null) {
                                throw new IOException("Windows host returned no display");
                            }
                        } else {
                            ErrorReporter.report("Windows display scale requires a paired host certificate");
                        }
                        return selected;
                    } catch (JSONException e) {
                        throw new IOException(DensityConversions.concat("Failed to parse Windows display scale response: ", e.getMessage()), e);
                    }
                case 7:
                    SecondScreenController controller = (SecondScreenController) this.target;
                    // The Long input is the delay handed to DelayedAction. Mask 3 marks the first
                    // two parameters of postDelayedTask as unset, so their default values apply
                    // instead of the zeros passed.
                    long delay = (Long) input;
                    SecondScreenController.postDelayedTask$default(controller, 0L, 0L, new DelayedAction(controller, delay, 0), 3);
                    return Unit.INSTANCE;
                case 8:
                    SecondScreenPanel panel = (SecondScreenPanel) this.target;
                    // The wrapped value is either a MicroState or a FailureResult. The success
                    // block below handles the first, and the exceptionOrNull check after it
                    // handles the failure.
                    Object value = ((ResultUtils) input).value;
                    if (!(value instanceof FailureResult)) {
                        MicroState microState = (MicroState) value;
                        // Being fully connected needs the device online, the host ready and the
                        // microphone ready. Any other combination shows the bridge-only text in
                        // the secondary color.
                        boolean fullyConnected = microState.deviceOnline && microState.hostReady && microState.micReady;
                        TextView textView = panel.microStatusView;
                        if (textView != null) {
                            textView.setText(textView.getContext().getString(fullyConnected ? R.string.ssk_micro_status_connected : R.string.ssk_micro_status_bridge_only));
                            ThemeColors theme = panel.theme;
                            textView.setTextColor(fullyConnected ? theme.success : theme.textSecondary);
                        }
                        panel.updateAgentStates(microState.agentStates);
                        Number number = microState.activeProfile;
                        if (number != null) {
                            int intValue = number.intValue();
                            CodexMicroSurfaceView surface = panel.microSurface;
                            if (surface != null) {
                                surface.setActiveProfile(intValue);
                            }
                            ExecutorService executorService = JoystickLedController.ledExecutor;
                            // The active profile is clamped to 0..2 before it becomes the LED
                            // brightness, so profile 5 gives 2 and -1 gives 0. The lights are
                            // refreshed only when the clamped value changes, and lastBrightness is
                            // reset to -1 first.
                            int clamped = MathUtils.clamp(intValue, 0, 2);
                            if (JoystickLedController.ledBrightness != clamped) {
                                JoystickLedController.ledBrightness = clamped;
                                JoystickLedController.lastBrightness = -1;
                                JoystickLedController.refreshLights();
                            }
                        }
                        CodexMicroSurfaceView surface2 = panel.microSurface;
                        if (surface2 != null) {
                            boolean online = microState.deviceOnline;
                            // The surface shows the device's online flag even when the label says
                            // the host side is not ready.
                            String statusLabel = fullyConnected ? "思考中" : "等待软件";
                            surface2.connected = online;
                            surface2.defaultStatusLabel = statusLabel;
                            surface2.invalidate();
                        }
                        panel.enableControls();
                    }
                    // For a failure, the status view shows the offline text with the error message
                    // in the danger color. When the message is null, the exception's simple class
                    // name is used instead. The surface is also marked disconnected.
                    Throwable error = ResultUtils.exceptionOrNull(value);
                    if (error != null) {
                        TextView textView2 = panel.microStatusView;
                        if (textView2 != null) {
                            Context operationContext = textView2.getContext();
                            String message = error.getMessage();
                            if (message == null) {
                                message = error.getClass().getSimpleName();
                            }
                            textView2.setText(operationContext.getString(R.string.ssk_micro_status_offline, message));
                            textView2.setTextColor(panel.theme.danger);
                        }
                        CodexMicroSurfaceView surface3 = panel.microSurface;
                        if (surface3 != null) {
                            surface3.connected = false;
                            surface3.defaultStatusLabel = "未连接";
                            surface3.invalidate();
                        }
                        // Controls are re-enabled on both the success path and the failure path.
                        panel.enableControls();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                default:
                    // Any kind outside 0 to 8 lands here. The UiResult is null-checked and handed
                    // to a ResultDelivery that runs on the activity's UI thread.
                    ActivityHolder holder = (ActivityHolder) this.target;
                    ((UiResult) input).getClass();
                    holder.activity.runOnUiThread(new ResultDelivery(holder, (UiResult) input, 0));
                    return Unit.INSTANCE;
            }
            // Reached only after one of the report calls in kind 4 returns.
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword marks this branch as ending,
            // so no return value is needed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on invoke.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, passes through
        // unchanged.
        throw (T) thrown;
    }
}

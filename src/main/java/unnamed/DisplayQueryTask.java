package unnamed;

import com.limelight.AppView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the host's displays (GET /displays) for the app view, off the UI thread. Kind 1 answers
 * the list of DisplayEntry; kind 0 (a CyberBase host) a DisplayConfig that is always shown, since
 * the privacy and extension targets need no physical display.
 */
public final class DisplayQueryTask {
    public final AppView view;
    public final Object continuation;
    public final int kind;

    public DisplayQueryTask(AppView view, Object continuation, int kind) {
        this.view = view;
        this.continuation = continuation;
        this.kind = kind;
    }

    public Object invokeSuspend(Object result) throws IOException, JSONException {
        List<DisplayEntry> displays = queryDisplays(view.httpClient());
        // Kind 0 wraps the list with alwaysShow true. Any other kind returns the bare list.
        return kind == 0 ? new DisplayConfig(displays, true) : displays;
    }

    /** Entry i of the answer becomes display index i; the label falls back from friendly name to display name to "Display i+1". */
    public static List<DisplayEntry> queryDisplays(NvHttpClient client) throws IOException, JSONException {
        // Refused before any request is sent.
        if (client.serverCert == null) {
            throw new IOException("Display query requires a paired host certificate");
        }
        String body = client.executeRequest(client.displayControlTransport, client.openConnection(true), "displays", null, 0x100000L);
        JSONObject json = new JSONObject(body);
        // A missing status_code counts as 0 and so fails. The host's status_message is used when
        // present.
        if (json.optInt("status_code", 0) != 200) {
            throw new IOException(json.optString("status_message", "Could not read the host's displays"));
        }
        JSONArray array = json.optJSONArray("displays");
        if (array == null) {
            throw new IOException("Host returned no display list");
        }
        List<DisplayEntry> displays = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject display = array.optJSONObject(i);
            // Non-object entries are skipped but still use up their index, so index i keeps
            // matching the host's position i.
            if (display == null) {
                continue;
            }
            String friendlyName = display.optString("friendly_name").trim();
            String displayName = display.optString("display_name").trim();
            // Blank names count as missing. Example: both names blank at i = 2 gives "Display 3".
            String name = !friendlyName.isEmpty() ? friendlyName : !displayName.isEmpty() ? displayName : "Display " + (i + 1);
            Long stableId = TargetModes.parseDisplayId(display.optString("stable_id", null));
            // Missing fields default to kind "p", zero size and position, and enabled. selected
            // comes from is_primary.
            displays.add(new DisplayEntry(i, stableId, display.optString("kind", "p"), name, display.optInt("width", 0), display.optInt("height", 0),
                    display.optInt("x", 0), display.optInt("y", 0), display.optBoolean("is_primary", false), display.optBoolean("enabled", true)));
        }
        return displays;
    }
}

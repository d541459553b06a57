package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads a shared control profile package (the JSON that ProfileExportClickListener.toJson writes) into a ShareCard. */
public final class ShareCards {
    private ShareCards() {}

    public static ShareCard fromPayload(ShareDownload download) throws JSONException {
        JSONObject profile = new JSONObject(download.payload);
        // A missing or different format is rejected with IllegalArgumentException, not
        // JSONException.
        if (!"control_profile".equals(profile.optString("format"))) {
            throw new IllegalArgumentException("Not a control profile");
        }
        // Throws JSONException when elements is absent or not an array. Only its length is used.
        JSONArray elements = profile.getJSONArray("elements");
        String description = profile.optString("description", "");
        String author = profile.optString("author", "");
        // An empty description or author becomes null. Version defaults to 1, and the source-link
        // label is always null.
        return new ShareCard(profile.optString("name", ""), description.isEmpty() ? null : description, download.payload,
                download.url, String.valueOf(elements.length()), null, author.isEmpty() ? null : author,
                String.valueOf(profile.optInt("version", 1)));
    }
}

/*
 * Wraps one of two contents chosen by constructor: a PendingItemList that collects items and
 * analytics events as breadcrumb strings, or an emoji helper for an EditText. kind holds the given
 * number, or 10 for the EditText form, and is not read here. addItem and onEvent cast content to
 * PendingItemList, so they need the int constructor.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder whose c depends on how it was made: a list (c a PendingItemList) that also records forwarded
 * analytics events as breadcrumbs, or the emoji helper of an EditText (c an EmojiEditTextHelperInternal).
 */
public final class BreadcrumbEventList implements AnalyticsEventReceiver {
    public final int kind;
    public final Object content;

    public BreadcrumbEventList(int kind) {
        this.kind = kind;
        this.content = new PendingItemList();
    }

    public BreadcrumbEventList(EditText editText) {
        this.kind = 10;
        this.content = new EmojiEditTextHelperInternal(editText);
    }

    public void addItem(o22 item) {
        ((PendingItemList) content).add(item);
    }

    /** Records the event as a breadcrumb "$A$:" plus its name and parameters as JSON. */
    @Override
    public void onEvent(String name, Bundle params) {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            // Copies every bundle entry into the parameters object; a JSONException from any value
            // drops the whole event.
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            event.put("name", name);
            event.put("parameters", parameters);
        } catch (JSONException e) {
            return;
        }
        ((PendingItemList) content).add("$A$:" + event);
    }
}

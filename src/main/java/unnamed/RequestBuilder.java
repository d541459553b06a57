package unnamed;

import java.util.LinkedHashMap;

/** Builds an HttpRequest: its URL, method and headers (a header set again replaces the earlier value). */
public final class RequestBuilder {
    public ParsedUrl url;
    public String method = "GET";
    public final LinkedHashMap<String, String> headers;

    public RequestBuilder(int expectedHeaders) {
        // At least 1, so a zero or negative hint still gives a valid map capacity.
        this.headers = new LinkedHashMap<>(Math.max(expectedHeaders, 1));
    }

    public RequestBuilder header(String name, String value) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters other than tab, DEL and anything non-ASCII are refused; a
            // newline, for example, would end the header line.
            if ((c < 0x20 && c != '\t') || c >= 0x7f) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " in " + name + " value");
            }
        }
        headers.put(name, value);
        return this;
    }

    public RequestBuilder get() {
        method = "GET";
        return this;
    }
}

/*
 * Converts one argument according to an integer mode fixed at construction, using a single switch.
 * The constructor that takes a FormatterOwner always selects mode 15. Modes cover small field
 * extractions from JSON profiles and records, string trimming and filtering, byte-to-hex
 * formatting and icon-labelled detail lines. Mode 12 is the heavy path: it fetches a launcher
 * configuration over HTTP, checks its size, bracket nesting and JSON shape, validates each
 * binding's key, bundle, name and Base64 icon, and returns the bindings sorted. Any mode outside 0
 * to 28 trims trailing spaces from a char array. Every throwable is rethrown unchanged.
 */
package unnamed;

import android.net.Uri;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-argument converter whose behaviour is selected by the mode given at
 * construction.
 */
public final class ValueConverter implements Callback {
    /**
     * Set once at construction. It selects the branch that invoke runs, and any value outside 0 to
     * 28 falls through to the char-array trimming path.
     */
    public final int mode;

    /**
     * The owner argument is not stored; this constructor only fixes the mode at 15, the
     * icon-labelling path.
     */
    public ValueConverter(FormatterOwner owner) {
        this.mode = 15;
    }

    public ValueConverter(int n) {
        this.mode = n;
    }

    /**
     * Each mode casts the argument to the type it expects, so a mismatched argument throws
     * ClassCastException, which the outer catch rethrows as is.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.mode) {
                case 28: {
                    // Returns a boxed Boolean that is true only for a null argument.
                    return object == null;
                }
                case 27: {
                    ListOption listOption = (ListOption) object;
                    return listOption.first;
                }
                case 26: {
                    SelectionEntry selectionEntry = (SelectionEntry) object;
                    // Builds the id, a pipe, and then the tags joined with a comma separator.
                    return DensityConversions.concat(selectionEntry.id, "|", ArrayUtils.joinToString(selectionEntry.tags, ",", null, 62));
                }
                case 25: {
                    HostAddress hostAddress = (HostAddress) object;
                    String address = hostAddress.host;
                    // A null host returns false; a host that contains a colon, as an IPv6 literal
                    // would, returns true.
                    return address != null && StringBlankUtils.contains(address, ":");
                }
                case 24: {
                    // Masking with 0xff maps a signed byte to 0 through 255, so negatives still
                    // print as two digits; for example, -1 becomes "ff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) object).byteValue() & 0xff)}, 1));
                }
                case 23: {
                    Object value = ((ResultUtils) object).value;
                    // Only a failed result logs a warning; a success is ignored, and both paths
                    // return Unit.
                    Throwable errorOrNull = ResultUtils.exceptionOrNull(value);
                    if (errorOrNull != null) {
                        String message = DensityConversions.concat("CyberBase physical-privacy fallback was not applied: ", errorOrNull.getMessage());
                        AppLogger.logger.warning(message);
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    // Uses the same lowercase two-digit hex formatting as mode 24.
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) object).byteValue() & 0xff)}, 1));
                }
                case 21: {
                    KeyInfo keyInfo = (KeyInfo) object;
                    // True when the key's text contains any non-blank character.
                    return !StringBlankUtils.isBlank(keyInfo.text);
                }
                case 20: {
                    KeyInfo keyInfo = (KeyInfo) object;
                    int n = keyInfo.functionNumber;
                    // Accepts function numbers 1 through 12 inclusive, so 0 and 13 both return
                    // false.
                    return 1 <= n && n < 13;
                }
                case 19: {
                    return Unit.INSTANCE;
                }
                case 18: {
                    return Unit.INSTANCE;
                }
                case 17: {
                    return new ValueMarker();
                }
                case 16: {
                    return new ValueMarker();
                }
                case 15: {
                    // Prefixes a "label: value" detail line with an icon chosen by its label
                    String line = (String) object;
                    // Blank or whitespace-only lines collapse to the empty string instead of being
                    // returned unchanged.
                    String trimmed = StringBlankUtils.trim(line).toString();
                    if (trimmed.length() == 0) {
                        return "";
                    }
                    if (StringBlankUtils.contains(trimmed, ": ")) {
                        // Splits the trimmed line on ": ". Only a two-part result is relabelled;
                        // any other shape falls through and returns the original line.
                        List parts = StringBlankUtils.split(trimmed, new String[]{": "}, 2, 2);
                        if (parts.size() == 2) {
                            String label = StringBlankUtils.trim((String) parts.get(0)).toString();
                            String value = StringBlankUtils.trim((String) parts.get(1)).toString();
                            // Default icon, kept for any label that matches none of the cases
                            // below.
                            String icon = "\ud83d\udd39";
                            // Matching ignores case through the root locale, so "Address" and
                            // "ADDRESS" both get the address icon, while the output keeps the
                            // label's own case.
                            switch (label.toLowerCase(Locale.ROOT)) {
                                case "active address":
                                case "address":
                                case "ipv6 address":
                                case "local address":
                                case "manual address":
                                case "remote address": {
                                    icon = "\ud83c\udf10";
                                    break;
                                }
                                case "https port": {
                                    icon = "\ud83d\udd12";
                                    break;
                                }
                                case "name": {
                                    icon = "\ud83d\udcf1";
                                    break;
                                }
                                case "hdr supported": {
                                    icon = "\ud83c\udfa8";
                                    break;
                                }
                                case "id": {
                                    icon = "\ud83c\udd94";
                                    break;
                                }
                                case "running game id": {
                                    icon = "\ud83c\udfae";
                                    break;
                                }
                                case "uuid": {
                                    icon = "\ud83d\udd11";
                                    break;
                                }
                                case "mac address": {
                                    icon = "\ud83d\udce1";
                                    break;
                                }
                                case "state": {
                                    icon = "\ud83d\udd04";
                                    break;
                                }
                                case "pair state": {
                                    icon = "\ud83d\udd17";
                                    break;
                                }
                                case "super cmds": {
                                    icon = "\u26a1";
                                    break;
                                }
                            }
                            // Rebuilds the line from the trimmed parts. For example, "Name :  box"
                            // becomes the name icon followed by "Name: box".
                            return icon + " " + label + ": " + value;
                        }
                    }
                    // A line without ": " is returned untrimmed, unlike the blank case above,
                    // which returns "".
                    return line;
                }
                case 14: {
                    Map.Entry entry = (Map.Entry) object;
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    Charset charset = StandardCharsets.UTF_8;
                    // Encodes the key and the value separately with UTF-8 form encoding, so key "a
                    // b" and value "c&d" give "a+b=c%26d". The charset-name overload declares a
                    // checked exception, which the outer catch passes through.
                    return DensityConversions.concat(URLEncoder.encode(key, charset.name()), "=", URLEncoder.encode(value, charset.name()));
                }
                case 13: {
                    DisplayEntry displayEntry = (DisplayEntry) object;
                    // Produces text such as "Main 1920×1080 at 0,0 selected"; the " selected"
                    // suffix appears only when the entry is selected.
                    return displayEntry.name + " " + displayEntry.width + "\u00d7" + displayEntry.height + " at " + displayEntry.x + "," + displayEntry.y + (displayEntry.selected ? " selected" : "");
                }
                case 12: {
                    JobHolder jobHolder = (JobHolder) object;
                    NvHttpClient job = jobHolder.job;
                    // Without a server certificate no request is made; an error is reported and
                    // null is returned.
                    if (job.serverCert != null) {
                        Transport timeout = job.longConnectTransport;
                        HttpConnection clientHandle = job.openConnection(true);
                        // Requests the launcher configuration with the displayswitch command over
                        // the long-connect transport.
                        String response = job.executeRequest(timeout, clientHandle, "displayswitch", "action=launcher_config", 0x100000L);
                        int status = CyberBaseXml.readStatusCode(response);
                        String result = CyberBaseXml.readElementText(64, response, "result");
                        // Requires both a 200 status and a result element equal to
                        // "launcher_config" before the payload is read.
                        if (status != 200 || !result.equals("launcher_config")) {
                            throw new CodedOutputException("CyberBase rejected launcher_config", null);
                        }
                        // Reads the configuration element; the length check after it rejects
                        // anything over 0xC0000, that is 786,432, characters.
                        String config = CyberBaseXml.readElementText(0xC0000, response, "launcher_config");
                        if (config.length() > 0xC0000) {
                            throw new CodedOutputException("Launcher configuration exceeds the character limit", null);
                        }
                        // Checks bracket nesting outside string literals before parsing
                        boolean inString = false;
                        int depth = 0;
                        boolean escaped = false;
                        // One pass tracks whether the scan is inside a string literal, so brackets
                        // in quoted text such as "[x" do not count toward nesting.
                        for (int i2 = 0; i2 < config.length(); ++i2) {
                            char c = config.charAt(i2);
                            if (inString) {
                                // The character after a backslash is consumed whole, so an escaped
                                // quote inside a string does not end the string.
                                if (escaped) {
                                    escaped = false;
                                    continue;
                                }
                                if (c == '\\') {
                                    escaped = true;
                                    continue;
                                }
                                if (c != '\"') continue;
                                inString = false;
                                continue;
                            }
                            switch (c) {
                                case '\"': {
                                    inString = true;
                                    break;
                                }
                                case '[':
                                case '{': {
                                    // Counting depth before parsing rejects deep input without
                                    // handing it to JSONObject; the ninth unclosed bracket fails.
                                    if (++depth > 8) {
                                        throw new CodedOutputException("Launcher configuration is nested too deeply", null);
                                    }
                                    break;
                                }
                                case ']':
                                case '}': {
                                    // A closer with no matching opener takes depth below zero and
                                    // fails at once.
                                    if (--depth < 0) {
                                        throw new CodedOutputException("Launcher configuration has invalid nesting", null);
                                    }
                                    break;
                                }
                            }
                        }
                        // An unclosed string, a trailing backslash, or unclosed brackets at the
                        // end all count as invalid nesting.
                        if (inString || escaped || depth != 0) {
                            throw new CodedOutputException("Launcher configuration has invalid nesting", null);
                        }
                        JSONObject root;
                        try {
                            root = new JSONObject(config);
                        }
                        catch (JSONException jSONException) {
                            throw new CodedOutputException("Launcher configuration is not valid JSON", jSONException);
                        }
                        Object bindingsValue = root.opt("bindings");
                        // A missing key or any value that is not an object is treated as absent
                        // bindings.
                        JSONObject bindings = bindingsValue instanceof JSONObject ? (JSONObject) bindingsValue : null;
                        if (bindings == null) {
                            throw new CodedOutputException("Launcher configuration is missing bindings", null);
                        }
                        // Allows at most twelve bindings, matching the twelve function keys that
                        // the key check accepts.
                        if (bindings.length() > 12) {
                            throw new CodedOutputException("Launcher configuration has too many bindings", null);
                        }
                        ArrayList<LauncherBinding> entries = new ArrayList<>(bindings.length());
                        Iterator<String> iterator = bindings.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Each key is checked before its value is read, so one bad key aborts
                            // the whole list and nothing partial is returned.
                            if (!CyberBaseXml.functionKeyPattern.matches(key)) {
                                throw new CodedOutputException("Launcher key is outside F1-F12", null);
                            }
                            Object bindingValue = bindings.opt(key);
                            JSONObject binding = bindingValue instanceof JSONObject ? (JSONObject) bindingValue : null;
                            if (binding == null) {
                                throw new CodedOutputException("Launcher binding is not an object", null);
                            }
                            Object bundleValue = binding.opt("bundle");
                            // A bundle value that is not a string, such as a number, is treated as
                            // missing.
                            String bundle = bundleValue instanceof String ? (String) bundleValue : null;
                            if (bundle == null) {
                                throw new CodedOutputException("Launcher binding is missing bundle", null);
                            }
                            // A bundle must be non-blank, at most 512 characters long and free of
                            // control characters.
                            if (StringBlankUtils.isBlank(bundle) || bundle.length() > 512 || CyberBaseXml.containsControlChars(bundle)) {
                                throw new CodedOutputException("Launcher bundle is invalid", null);
                            }
                            Object nameValue = binding.opt("name");
                            String name;
                            // An absent or JSON null name becomes "", which passes the checks
                            // below; any other non-string value is rejected.
                            if (nameValue == null || nameValue.equals(JSONObject.NULL)) {
                                name = "";
                            } else {
                                if (!(nameValue instanceof String)) {
                                    throw new CodedOutputException("Launcher name is not a string", null);
                                }
                                name = (String) nameValue;
                            }
                            if (name.length() > 128 || CyberBaseXml.containsControlChars(name)) {
                                throw new CodedOutputException("Launcher name is invalid", null);
                            }
                            Object iconValue = binding.opt("icon");
                            String icon;
                            // An absent, JSON null or empty icon becomes null and skips all Base64
                            // validation.
                            if (iconValue == null || iconValue.equals(JSONObject.NULL)) {
                                icon = null;
                            } else {
                                if (!(iconValue instanceof String)) {
                                    throw new CodedOutputException("Launcher icon is not a string", null);
                                }
                                icon = (String) iconValue;
                                if (icon.length() <= 0) {
                                    icon = null;
                                }
                            }
                            if (icon != null) {
                                // Base64 text comes in groups of four characters, so any length
                                // not divisible by four is rejected, as is anything over 65,536
                                // characters.
                                if (icon.length() > 65536 || icon.length() % 4 != 0) {
                                    throw new CodedOutputException("Launcher icon exceeds the Base64 limit", null);
                                }
                                // Strict Base64: alphabet characters only, '=' allowed only as trailing padding
                                int paddingStart = -1;
                                // Once an '=' appears, every later character must also be '='. So
                                // "QQ=A" fails at the final 'A', while "QQ==" passes.
                                for (int index = 0; index < icon.length(); index++) {
                                    char c = icon.charAt(index);
                                    boolean inAlphabet = ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z')
                                            || ('0' <= c && c <= '9') || c == '+' || c == '/';
                                    if (!inAlphabet || paddingStart >= 0) {
                                        if (c != '=') {
                                            throw new CodedOutputException("Launcher icon is not strict Base64", null);
                                        }
                                        if (paddingStart < 0) {
                                            paddingStart = index;
                                        }
                                    }
                                }
                                // Padding is the count of trailing '=' characters: 2 for "QQ==",
                                // and 0 when no '=' appears.
                                int padding = paddingStart < 0 ? 0 : icon.length() - paddingStart;
                                // Allows at most two '=' characters, and only at the very end;
                                // "Q===" has a padding of 3 and fails.
                                if (padding > 2 || paddingStart >= 0 && paddingStart < icon.length() - 2) {
                                    throw new CodedOutputException("Launcher icon has invalid Base64 padding", null);
                                }
                                // Decoded size is the number of groups times three, minus padding.
                                // For example, 65,536 characters with no padding decode to 49,152
                                // bytes, exactly the limit.
                                if (icon.length() / 4 * 3 - padding > 49152) {
                                    throw new CodedOutputException("Launcher icon exceeds the decoded byte limit", null);
                                }
                            }
                            // Stores the name as "" when it was absent and the icon as null when
                            // it was absent or empty, as normalised above.
                            entries.add(new LauncherBinding(key, name, bundle, icon));
                        }
                        // Results are sorted by a PriorityComparator created with 12, so the JSON
                        // key order does not decide the output order.
                        return CollectionUtils.sortedWith(entries, new PriorityComparator(12));
                    }
                    ErrorReporter.report("CyberBase launcher requires a paired host certificate");
                    return null;
                }
                case 11: {
                    ResultUtils resultUtils = (ResultUtils) object;
                    // Ignores its argument and always returns Unit.
                    return Unit.INSTANCE;
                }
                case 10: {
                    Byte value = (Byte) object;
                    // Produces uppercase hex through %02X on the boxed Byte. Formatter prints a
                    // negative Byte as its unsigned value, so -1 gives "FF".
                    return String.format(Locale.US, "%02X", Arrays.copyOf(new Object[]{value}, 1));
                }
                case 9: {
                    String rawLocation = (String) object;
                    // Keeps the trimmed text after "at ". A location over 96 characters is cut to
                    // 95 characters plus an ellipsis, so the result is never longer than 96.
                    String location = StringBlankUtils.trim(StringBlankUtils.substringAfter(rawLocation, "at ")).toString();
                    return location.length() > 96 ? StringBlankUtils.takeFirst(95, location).concat("\u2026") : location;
                }
                case 8: {
                    String line = (String) object;
                    // True for stack-trace style lines that begin with "at ".
                    return StringPrefixUtils.startsWith(line, "at ", false);
                }
                case 7: {
                    String text = (String) object;
                    return StringBlankUtils.trim(text).toString();
                }
                case 6: {
                    Uri uri = (Uri) object;
                    return uri.toString();
                }
                case 5: {
                    JSONObject profile = (JSONObject) object;
                    // optString returns an empty string, not null, when profileId is missing.
                    return profile.optString("profileId");
                }
                case 4: {
                    JSONObject profile = (JSONObject) object;
                    return profile.optString("name");
                }
                case 3: {
                    String line = (String) object;
                    // Keeps non-blank lines that are not PEM BEGIN or END markers, such as the
                    // Base64 body of a certificate.
                    return !StringBlankUtils.isBlank(line) && !StringPrefixUtils.startsWith(line, "-----BEGIN ", false) && !StringPrefixUtils.startsWith(line, "-----END ", false);
                }
                case 2: {
                    String raw = (String) object;
                    return StringBlankUtils.trim(raw).toString();
                }
                case 1: {
                    JSONObject profile = (JSONObject) object;
                    return profile.optString("profileId");
                }
                case 0: {
                    JSONObject profile = (JSONObject) object;
                    return profile.optString("name");
                }
            }
            // Default path for any mode not listed above; the argument must be a char array.
            char[] chars = (char[]) object;
            int length;
            // Walks back over trailing spaces only. Leading spaces and other whitespace stay, and
            // an all-space array gives "".
            for (length = chars.length; length > 0 && chars[length - 1] == ' '; --length) {
            }
            return new String(chars, 0, length);
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets checked exceptions, such as the encoding error from
            // URLEncoder, leave invoke unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

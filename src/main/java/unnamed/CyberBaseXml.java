/*
 * Validates and reads XML-like response strings by hand-written scanning rather than a full
 * parser. Both readers first find the root open tag with rootPattern. readStatusCode takes the
 * single status_code attribute from that tag. readElementText requires exactly one closing root
 * tag at the end and exactly one copy of the requested element inside it, then decodes that
 * element's entities under a length limit. Any structural or value problem becomes a
 * CodedOutputException. Two small predicates test a string for ISO control characters and test
 * whether a host entry is a named, enabled, reachable macos host of one server type.
 */
package unnamed;

import java.util.List;

public abstract class CyberBaseXml {
    /**
     * Matches F1 through F12 and nothing else, so F10 matches but F0 and F13 do not.
     */
    public static final TextPattern functionKeyPattern = new TextPattern("^F(?:[1-9]|1[0-2])$");
    /**
     * Allows leading whitespace and an optional XML declaration. The lookahead keeps a tag such as
     * <rootx> from matching, and group 1 captures the root's attributes.
     */
    public static final TextPattern rootPattern = new TextPattern("^\\s*(?:<\\?xml[^?]*\\?>\\s*)?<root(?=[\\s/>])([^>]*)>", TextPatternOption.DOT_MATCHES_ALL);
    /**
     * The backreference forces the closing quote to match the opening one, and group 2 holds an
     * optionally signed integer.
     */
    public static final TextPattern statusCodePattern = new TextPattern("(?:^|\\s)status_code\\s*=\\s*([\"'])([+-]?\\d+)\\1(?=\\s|/|$)");

    // Returns the unescaped text of the single <tag> element inside the root element.
    public static String readElementText(int maxLength, String response, String tag) throws CodedOutputException {
        TextMatch rootMatch = TextPattern.find(rootPattern, response);
        if (rootMatch == null) {
            throw new CodedOutputException("CyberBase response is missing the root element", (Throwable) null);
        }
        // The search starts just past the root open tag, whose last index comes from the match
        // range.
        int rootEnd = CharSequenceUtils.indexOf(response, "</root>", rootMatch.range().last + 1, 4);
        if (rootEnd >= 0) {
            int afterRoot = rootEnd + 7;
            // Only one closing root tag, followed by nothing but whitespace
            if (CharSequenceUtils.indexOf(response, "</root>", afterRoot, 4) < 0 && CharSequenceUtils.isBlank(response.substring(afterRoot))) {
                String openTag = Strings.concat("<", tag, ">");
                String closeTag = Strings.concat("</", tag, ">");
                int openIndex = CharSequenceUtils.indexOf(response, openTag, 0, 6);
                // The open tag is the first occurrence in the whole string. It must fall after the
                // root open tag and before </root>, and it must occur only once, so an element
                // with attributes or a repeated element fails.
                if (openIndex <= rootMatch.range().last || openIndex >= rootEnd || CharSequenceUtils.indexOf(response, openTag, openTag.length() + openIndex, 4) >= 0) {
                    throw new CodedOutputException("CyberBase response has invalid ".concat(tag), (Throwable) null);
                }
                int textStart = openTag.length() + openIndex;
                int closeIndex = CharSequenceUtils.indexOf(response, closeTag, textStart, 4);
                // The close tag must start no earlier than the text, end no later than </root>,
                // and not appear again anywhere after it.
                if (closeIndex < textStart || closeTag.length() + closeIndex > rootEnd || CharSequenceUtils.indexOf(response, closeTag, closeTag.length() + closeIndex, 4) >= 0) {
                    throw new CodedOutputException("CyberBase response has invalid ".concat(tag), (Throwable) null);
                }
                String rawText = response.substring(textStart, closeIndex);
                // Raw text is capped at six times the limit, since one entity such as &amp; is at
                // most a few raw chars per decoded char; nested markup is rejected.
                if (CharSequenceUtils.contains(rawText, '<') || rawText.length() > maxLength * 6L) {
                    throw new CodedOutputException("CyberBase response has invalid ".concat(tag), (Throwable) null);
                }
                // Capacity is the smaller of the raw length and the limit, because decoding never
                // makes text longer than its raw form.
                StringBuilder builder = new StringBuilder(Math.min(rawText.length(), maxLength));
                int pos = 0;
                while (pos < rawText.length()) {
                    char ch = rawText.charAt(pos);
                    if (ch != '&') {
                        builder.append(ch);
                        pos++;
                    } else {
                        int nameStart = pos + 1;
                        int semicolon = CharSequenceUtils.indexOfChar(rawText, ';', nameStart, 4);
                        // The entity, including '&' and ';', may span at most 13 chars, e.g.
                        // "&#x10FFFF;" is 10.
                        if (semicolon < 0 || semicolon - pos > 12) {
                            throw new CodedOutputException("CyberBase response has an invalid XML entity", (Throwable) null);
                        }
                        String entity = rawText.substring(nameStart, semicolon);
                        Integer codePoint;
                        // Five named entities map to their ASCII code points. Anything else must
                        // be a numeric reference, read as hexadecimal after #x and as decimal
                        // after #; for example, &#x41; and &#65; both give 65.
                        switch (entity) {
                            case "gt":
                                codePoint = 62;
                                break;
                            case "lt":
                                codePoint = 60;
                                break;
                            case "amp":
                                codePoint = 38;
                                break;
                            case "apos":
                                codePoint = 39;
                                break;
                            case "quot":
                                codePoint = 34;
                                break;
                            default:
                                if (StringPrefixUtils.startsWith(entity, "#x", true)) {
                                    codePoint = StringPrefixUtils.toIntOrNull(16, entity.substring(2));
                                } else if (StringPrefixUtils.startsWith(entity, "#", false)) {
                                    codePoint = StringPrefixUtils.toIntOrNull(10, entity.substring(1));
                                } else {
                                    codePoint = null;
                                }
                                break;
                        }
                        if (codePoint == null) {
                            throw new CodedOutputException("CyberBase response has an invalid XML entity", (Throwable) null);
                        }
                        int intValue = codePoint;
                        // Reject invalid code points, surrogates and NUL
                        if (!Character.isValidCodePoint(intValue) || 55296 <= intValue && intValue < 57344
                                || intValue == 0) {
                            throw new CodedOutputException("CyberBase response has an invalid XML entity", (Throwable) null);
                        }
                        builder.appendCodePoint(intValue);
                        // Reading resumes after the semicolon, so each entity adds one code point,
                        // which takes two chars when it lies above U+FFFF.
                        pos = semicolon + 1;
                    }
                    // The limit is checked after every character or entity, so it counts UTF-16
                    // chars of decoded text. With maxLength 3, A&amp;BC fails when C, the fourth
                    // char, is appended.
                    if (builder.length() > maxLength) {
                        throw new CodedOutputException("CyberBase response element exceeds its limit", (Throwable) null);
                    }
                }
                return builder.toString();
            }
        }
        // Reached when there is no closing root tag, when there is a second one, or when non-blank
        // text follows it.
        throw new CodedOutputException("CyberBase response has an invalid root element", (Throwable) null);
    }

    public static boolean containsControlChars(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (Character.isISOControl(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCyberBaseMacHost(HostInfo host) {
        if (host != null && !CharSequenceUtils.isBlank(host.name)) {
            String osName = host.osName;
            // Surrounding whitespace in osName is ignored, so " macos " qualifies. A null host or
            // a blank name rejects the host before any other check.
            if (StringUtils.textEquals(osName != null ? CharSequenceUtils.trim(osName).toString() : null, "macos") && host.serverType == ServerType.CYBER_BASE && host.enabled && host.reachable) {
                return true;
            }
        }
        return false;
    }

    public static int readStatusCode(String response) throws CodedOutputException {
        TextMatch rootMatch = TextPattern.find(rootPattern, response);
        if (rootMatch == null) {
            throw new CodedOutputException("CyberBase response is missing the root element", (Throwable) null);
        }
        // Only the root's own attributes are searched, so a status_code attribute on a nested
        // element is ignored.
        CharSequence rootAttributes = (CharSequence) rootMatch.groupValues().get(1);
        List matches = CollectionUtils.toList(TextPattern.findAll(statusCodePattern, rootAttributes));
        // No match and a repeated attribute both fail. A single status_code="-3" yields -3.
        if (matches.size() != 1) {
            throw new CodedOutputException("CyberBase response has an invalid status_code", (Throwable) null);
        }
        Integer statusCode = StringPrefixUtils.toIntOrNull(((TextMatch) CollectionUtils.single(matches)).groupValues().get(2));
        if (statusCode == null) {
            throw new CodedOutputException("CyberBase response has an invalid status_code", (Throwable) null);
        }
        return statusCode;
    }
}

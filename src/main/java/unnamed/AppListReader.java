package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a host's app list XML (App elements with AppTitle, ID, IsHdrSupported) into AppInfo entries. */
public final class AppListReader {
    public static final AppListReader parser = new AppListReader();

    public List<AppInfo> parseAppList(Reader in) throws IOException, XmlPullParserException {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in);
        List<AppInfo> apps = new ArrayList<>();
        String tag = null, name = null, id = null;
        boolean hdr = false;
        // tag holds the most recent start tag. Text is credited to it until the next end tag
        // clears it.
        for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = p.getName();
                if (tag.equals("App")) {
                    // Reset at each App so a missing field is not filled from the previous entry.
                    name = id = null;
                    hdr = false;
                }
            } else if (event == XmlPullParser.TEXT && tag != null) {
                // Trimmed, so indentation and newlines around a value do not count.
                String text = p.getText().trim();
                if (tag.equals("AppTitle")) {
                    name = text;
                } else if (tag.equals("ID")) {
                    id = text;
                } else if (tag.equals("IsHdrSupported")) {
                    // Only the exact text "1" means HDR; any other value is false.
                    hdr = text.equals("1");
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (p.getName().equals("App")) {
                    if (name == null || id == null) {
                        throw new XmlPullParserException("App without AppTitle or ID");
                    }
                    // A non-numeric ID throws NumberFormatException, and the whole list is lost.
                    apps.add(new AppInfo(name, Integer.parseInt(id), hdr));
                }
                // Clearing the tag keeps whitespace between elements from overwriting a field.
                tag = null;
            }
        }
        return apps;
    }
}

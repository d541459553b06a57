package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The commands a host runs around an app's launch; its text form is a JSON array. */
public final class CommandList {
    public final List<String> commands;

    public CommandList(List<String> commands) {
        // The list is copied, so later changes to the caller's list leave the commands unchanged.
        this.commands = new ArrayList<>(commands);
    }

    @Override
    public String toString() {
        return new JSONArray(commands).toString();
    }
}

package unnamed;

import java.util.regex.Pattern;

/** A whole-input pattern; SAFE_NAME_PATTERN admits plain class names that may go into the update log. */
public final class UpdateConstants {
    public static final UpdateConstants SAFE_NAME_PATTERN = new UpdateConstants("[A-Za-z][A-Za-z0-9_$]{0,79}");
    public final Pattern pattern;

    public UpdateConstants(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}

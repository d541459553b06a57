package unnamed;

import java.util.Objects;

/**
 * One Codex Micro command for the host: its action ("dial", "joystick", "layer3", "profile", ...)
 * and the optional dial steps, profile, agent, key and direction. Bit i (1..5) of the defaults
 * mask leaves the i-th optional value at its default, null.
 */
public final class MicroCommand {
    public final String action;
    public final Integer steps;
    public final Integer profile;
    public final String agent;
    public final String key;
    public final String direction;

    public MicroCommand(String action, Integer steps, Integer profile, String agent, String key, String direction, int defaults) {
        if (action == null) {
            throw new NullPointerException("action");
        }
        this.action = action;
        // Mask bit 1 is never read. Bits 2, 4, 8, 16 and 32 null steps, profile, agent, key and
        // direction in that order. For example, defaults 18 (2 + 16) nulls steps and key and keeps
        // the rest.
        this.steps = (defaults & 2) != 0 ? null : steps;
        this.profile = (defaults & 4) != 0 ? null : profile;
        this.agent = (defaults & 8) != 0 ? null : agent;
        this.key = (defaults & 16) != 0 ? null : key;
        this.direction = (defaults & 32) != 0 ? null : direction;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MicroCommand)) {
            return false;
        }
        MicroCommand o = (MicroCommand) other;
        // action is never null, so it is compared directly. The optional fields are compared
        // null-safely.
        return action.equals(o.action) && Objects.equals(steps, o.steps) && Objects.equals(profile, o.profile)
                && Objects.equals(agent, o.agent) && Objects.equals(key, o.key)
                && Objects.equals(direction, o.direction);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal commands hash alike.
        return Objects.hash(action, steps, profile, agent, key, direction);
    }

    @Override
    public String toString() {
        return "MicroCommand(action=" + action + ", steps=" + steps + ", profile=" + profile + ", agent=" + agent
                + ", key=" + key + ", direction=" + direction + ")";
    }
}

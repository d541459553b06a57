/*
 * Builds and checks the display target of a CyberBase launch. For atomic launches the target mode,
 * plus a stable display ID for physical targets, goes out as query parameters, and the host's
 * reply is later checked against the same handoff to produce a ResolvedTarget. Display switches
 * become CyberBaseDisplayAction lists, addressed by stable ID when atomic and by index otherwise.
 * Display IDs are accepted only from 1 to 4294967295, both when sending and when parsing the
 * reply.
 */
package unnamed;

import java.util.List;

public abstract class TargetModes {
    public static final TextPattern RESOLUTION_PATTERN = new TextPattern("^(\\d+)x(\\d+)(?:@([0-9]+(?:\\.[0-9]+)?))?$");

    public static String targetModeParam(ProfileType cyberBaseProfile, boolean atomicTarget, CyberBaseHandoff handoff) {
        // Non-CyberBase profiles and non-atomic launches get an empty string rather than null.
        if (cyberBaseProfile != ProfileType.CYBER_BASE || !atomicTarget) {
            return "";
        }
        CyberBaseHandoff target = handoff;
        StringBuilder res = new StringBuilder();
        if (target == null) {
            Preconditions2.fail("Atomic CyberBase launch requires an explicit target");
            return null;
        }
        DisplayKind mode = target.mode;
        // For mode PHYSICAL with stable ID 7 the result is "&cp_target_mode=" plus the mode value,
        // then "&cp_target_display_id=7"; other modes stop after the mode parameter.
        res.append("&cp_target_mode=").append(mode.value);
        if (mode == DisplayKind.PHYSICAL) {
            Number stableId = target.stableDisplayId;
            if (stableId == null) {
                Preconditions2.fail("Atomic physical launch requires a stable display ID");
                return null;
            }
            long value = stableId.longValue();
            // The ID must be non-zero and fit in 32 unsigned bits, since 4294967296 is 2 to the
            // 32nd.
            boolean valid = 1 <= value && value < 4294967296L;
            if (!valid) {
                Preconditions2.fail("Failed requirement.");
                return null;
            }
            res.append("&cp_target_display_id=").append(value);
        }
        return res.toString();
    }

    public static CyberBaseDisplayAction displaySwitchAction(boolean atomicTarget, DisplayEntry display) {
        // Kind "v" in either case is refused here, as virtual displays need a privacy or extension
        // action instead of a switch.
        if (display.kind.equalsIgnoreCase("v")) {
            Preconditions2.fail("Virtual CyberBase displays require an explicit privacy or extension action");
            return null;
        }
        // Atomic switches address the display by stable ID with last argument 2; non-atomic ones
        // use the display index with last argument 4.
        if (atomicTarget) {
            Long displayId = display.stableId;
            if (displayId != null)
                return new CyberBaseDisplayAction("switch", null, displayId, 2);
            Preconditions2.fail("Atomic CyberBase display switch requires a stable display ID");
            return null;
        }
        return new CyberBaseDisplayAction("switch", display.index, null, 4);
    }

    public static List legacyPhysicalActions(CyberBaseHandoff handoff) {
        // Mode ordinals: 0 physical, 1 privacy, 2 extension
        switch (handoff.mode.ordinal()) {
            // A physical target yields two actions in order: physical_prepare, then a switch to
            // the handoff's display index.
            case 0 -> {
                Number displayIndex = handoff.displayIndex;
                if (displayIndex != null) {
                    int index = displayIndex.intValue();
                    return MathUtils.listOf(new CyberBaseDisplayAction[]{
                            new CyberBaseDisplayAction("physical_prepare", null, null, 6),
                            new CyberBaseDisplayAction("switch", index, null, 4)
                    });
                }
                Preconditions2.fail("Legacy physical target requires a display index");
                return null;
            }
            // Privacy and extension targets each yield a single action with no index or ID.
            case 1 -> {
                return MathUtils.listOf(
                        new CyberBaseDisplayAction("super_on", null, null, 6)
                );
            }
            case 2 -> {
                return MathUtils.listOf(
                        new CyberBaseDisplayAction("extend_on", null, null, 6)
                );
            }
        }
        ErrorReporter.noWhenBranchMatched();
        return null;
    }

    public static Long parseDisplayId(String value) {
        if (value != null) {
            String trimmed = StringBlankUtils.trim(value).toString();
            if (trimmed != null) {
                String nonBlank = trimmed.length() > 0 ? trimmed : null;
                if (nonBlank != null) {
                    // Every character must be a digit, so signs, spaces inside the value and
                    // decimal points all give null before parsing is tried.
                    for (int i = 0; i < nonBlank.length(); i++) {
                        char ch = nonBlank.charAt(i);
                        if (ch < '0' || ch > '9')
                            return null;
                    }
                    Long parsed = StringPrefixUtils.parseLongOrNull(nonBlank);
                    if (parsed != null) {
                        long displayId = parsed.longValue();
                        // Same range as when sending; e.g. " 42 " gives 42, while "0" and
                        // "4294967296" give null.
                        boolean valid = 1 <= displayId && displayId < 4294967296L;
                        if (valid)
                            return parsed;
                    }
                }
            }
        }
        return null;
    }

    public static ResolvedTarget resolveAtomicTarget(CyberBaseHandoff handoff, String status, String resolvedMode, String resolvedBackend, String rawDisplayId) {
        String backend;
        // Checks run in order: accepted status, a mode equal to the requested one, a known backend
        // name, then a parseable display ID, and only then the per-mode rules.
        if (!Comparisons.areEqual(status, "accepted")) {
            Preconditions2.fail("CyberBase did not accept the atomic target");
            return null;
        }
        DisplayKind mode = DisplayKindLookup.fromValue(resolvedMode);
        if (mode != handoff.mode) {
            Preconditions2.fail("CyberBase resolved a different target mode");
            return null;
        }
        // Null and unknown backend names both become null, so the single check below rejects
        // either.
        if (resolvedBackend != null) {
            switch (resolvedBackend) {
                case "physical":
                case "physical_privacy":
                case "virtual_display":
                    backend = resolvedBackend;
                    break;
                default:
                    backend = null;
                    break;
            }
        } else {
            backend = null;
        }
        if (backend == null) {
            Preconditions2.fail("CyberBase returned an invalid target backend");
            return null;
        }
        Long parsedId = parseDisplayId(rawDisplayId);
        if (parsedId == null) {
            Preconditions2.fail("CyberBase returned an invalid resolved display ID");
            return null;
        }
        long displayId2 = parsedId;
        // Mode ordinals: 0 physical, 1 privacy, 2 extension
        switch (handoff.mode.ordinal()) {
            case 0 -> {
                // The reply must name the physical backend and echo the requested stable ID; e.g.
                // requested 7 with reply "7" passes, reply "8" fails.
                if (!backend.equals("physical")) {
                    Preconditions2.fail("Physical target resolved to a non-physical backend");
                    return null;
                }
                Long stableId = handoff.stableDisplayId;
                if (stableId == null || displayId2 != stableId.longValue()) {
                    Preconditions2.fail("Physical target resolved to a different display");
                    return null;
                }
            }
            case 1 -> {
                // Privacy may be served by either the physical_privacy or the virtual_display
                // backend.
                boolean isVirtual = backend.equals("virtual_display");
                if (!backend.equals("physical_privacy") && !isVirtual) {
                    Preconditions2.fail("Privacy target resolved to an invalid backend");
                    return null;
                }
                if (isVirtual && displayId2 == 0) {
                    Preconditions2.fail("Virtual privacy target requires a concrete display ID");
                    return null;
                }
            }
            case 2 -> {
                boolean isVirtual = backend.equals("virtual_display");
                // Extension is accepted only on the virtual_display backend.
                if (!isVirtual) {
                    Preconditions2.fail("Extension target requires the virtual-display backend");
                    return null;
                }
                if (displayId2 == 0) {
                    Preconditions2.fail("Extension target requires a concrete display ID");
                    return null;
                }
            }
            default -> {
                ErrorReporter.noWhenBranchMatched();
                return null;
            }
        }
        // The mode comes from the reply, which the earlier check has already made equal to the
        // handoff mode.
        return new ResolvedTarget(mode, backend, displayId2);
    }
}

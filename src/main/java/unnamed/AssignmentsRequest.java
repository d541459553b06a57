package unnamed;

/**
 * The rollout assignments attached to a Crashlytics session event.
 */
public final class AssignmentsRequest {
}

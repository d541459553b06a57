/*
 * Mutable holder for a start and an end StateRef, both null until assigned.
 */
package unnamed;

public final class EndpointPair {

    public StateRef start;
    public StateRef end;
}

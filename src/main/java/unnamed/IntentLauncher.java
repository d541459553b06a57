/*
 * Declares no members, so all behavior comes from OperationCall.
 */
package unnamed;

public final class IntentLauncher extends OperationCall {
}

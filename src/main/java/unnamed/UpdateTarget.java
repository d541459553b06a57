/*
 * Value wrapper whose equality and hash depend only on deviceSdk; toString surrounds deviceSdk
 * with fixed text, so only that number differs between instances.
 */
package unnamed;

public final class UpdateTarget {
	public UpdateTarget(
			int deviceSdk) {

		this.deviceSdk = deviceSdk;
	}

	public final int deviceSdk;

	public final boolean equals(Object obj) {
		if (this == obj) return true;
		return (obj instanceof UpdateTarget) && (this.deviceSdk == (((UpdateTarget)obj).deviceSdk));
	}

	public final int hashCode() {
		return 1212759127 + this.deviceSdk;
	}

	public final String toString() {
		return FormatUtils.wrapNumber(this.deviceSdk, "UpdateTarget(channel=beta, edition=thor, packageName=com.limelight.thor.sample, installedVersionCode=400, deviceSdk=", ")");
	}
}

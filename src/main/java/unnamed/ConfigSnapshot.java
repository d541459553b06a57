/*
 * Immutable pair of a package config map and a package-channel config list; EMPTY uses the empty
 * collections from Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConfigSnapshot
{

	public static final ConfigSnapshot EMPTY = new ConfigSnapshot(Collections.EMPTY_MAP,
			Collections.EMPTY_LIST);
	public final Map map;
	public final List list;

	public ConfigSnapshot(Map pkgConfigs, List pkgChannelConfigs) {
		this.map = pkgConfigs;
		this.list = pkgChannelConfigs;
	}
}

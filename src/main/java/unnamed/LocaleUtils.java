/*
 * Locale helpers: tag parsing and a loose equality that matches locales of the same language and
 * rejects pseudo-locales unless they are exactly equal.
 */
package unnamed;

import java.util.Locale;

/**
 * Utility methods for {@link Locale} instances.
 */
public abstract class LocaleUtils
{
	/** Pseudo-locales en-XA and ar-XB. */
	public static final Locale[] PSEUDO_LOCALES = new Locale[]{ new Locale("en", "XA"), new Locale("ar", "XB") };

	public static Locale parseLocaleTag(String str) {
		return Locale.forLanguageTag(str);
	}

	public static boolean isSameLocale(Locale first, Locale second) {
		if (first.equals(second)) {
			return true;
		}
		if (!first.getLanguage().equals(second.getLanguage())) {
			return false;
		}
		for (Locale locale : PSEUDO_LOCALES) {
			if (locale.equals(first)) {
				return false;
			}
		}
		for (Locale locale3 : PSEUDO_LOCALES) {
			if (locale3.equals(second)) {
				return false;
			}
		}
		// If first has a script, the scripts decide; otherwise a first locale without a country
		// matches any country of second, so when no scripts apply "en" matches "en-GB" but "en-GB"
		// does not match "en".
		String firstScript = LocaleScripts.scriptOf(first);
		if (!firstScript.isEmpty()) {
			return firstScript.equals(LocaleScripts.scriptOf(second));
		}
		String country = first.getCountry();
		String country2 = second.getCountry();
		if (!country.isEmpty() && !country.equals(country2)) {
			return false;
		}
		return true;
	}
}

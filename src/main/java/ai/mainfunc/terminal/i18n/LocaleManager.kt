package ai.mainfunc.terminal.i18n

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Applies / reads the in-app language preference.
 *
 * The tag we persist is a BCP-47 tag (e.g. `zh-CN`) that [Locale.forLanguageTag] resolves;
 * an empty tag means "follow the device language".
 */
object LocaleManager {
    /**
     * Whatever writes the language setting must use this file and key, or persistedTag falls back
     * to system mode.
     */
    const val PREFS_NAME = "user_settings"
    const val KEY_APP_LANGUAGE = "app_language"

    /** Persisted BCP-47 tag, or "" meaning "follow the device language". NOT applied here. */
    fun persistedTag(context: Context): String =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_APP_LANGUAGE, AppLanguages.SYSTEM_TAG)
            .orEmpty()

    /**
     * Sets the JVM process-default [Locale] for [tag] and returns a [Configuration] carrying it.
     * For the empty (system) tag the device locale is restored and null is returned.
     */
    fun overrideConfiguration(tag: String): Configuration? {
        // Null tells the caller there is no override to apply in system mode.
        if (tag.isEmpty()) {
            // SYSTEM mode: restore the device's primary locale.
            Locale.setDefault(systemLocale())
            return null
        }
        val locale = Locale.forLanguageTag(tag)
        // This changes the default for the whole process, so formatting that uses the default
        // Locale follows the chosen language too.
        Locale.setDefault(locale)
        return Configuration().apply { setLocale(locale) }
    }

    /** Wrap [base] with the configuration-scoped locale context; no-op for SYSTEM mode. */
    fun wrap(base: Context): Context {
        val tag = persistedTag(base)
        // System mode needs no override, so the original context is returned unchanged.
        if (tag.isEmpty()) return base
        val locale = Locale.forLanguageTag(tag)
        // Copies the current configuration so only the locale differs and density, orientation and
        // the rest are kept.
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }

    /** The device's primary locale. */
    private fun systemLocale(): Locale =
        Resources.getSystem().configuration.locales[0]
}

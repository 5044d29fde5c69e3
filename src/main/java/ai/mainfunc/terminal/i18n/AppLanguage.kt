package ai.mainfunc.terminal.i18n

/**
 * A language the user can pick in the app.
 *
 * - [tag] is a BCP-47 tag (e.g. `zh-CN`). It is the value persisted, and passed to
 *   `Locale.forLanguageTag`.
 * - [nativeName] is the language's own name, shown in that language.
 */
data class AppLanguage(val tag: String, val nativeName: String)

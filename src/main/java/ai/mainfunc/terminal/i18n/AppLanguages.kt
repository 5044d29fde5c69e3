/*
 * Holds the fixed list of languages the user can pick and looks up a language's own name by its
 * tag.
 */
package ai.mainfunc.terminal.i18n

object AppLanguages {
    /** Sentinel for "follow the device language". */
    const val SYSTEM_TAG = ""

    /**
     * Tags should stay unique, because nativeNameFor returns only the first entry whose tag
     * matches.
     */
    val all: List<AppLanguage> = listOf(
        AppLanguage("en", "English"),
        AppLanguage("zh-CN", "简体中文"),
        AppLanguage("zh-TW", "繁體中文"),
        AppLanguage("ja", "日本語"),
        AppLanguage("ko", "한국어"),
        AppLanguage("de", "Deutsch"),
        AppLanguage("es", "Español"),
        AppLanguage("fr", "Français"),
        AppLanguage("it", "Italiano"),
        AppLanguage("pt-BR", "Português (Brasil)"),
        AppLanguage("ru", "Русский"),
        AppLanguage("pl", "Polski"),
        AppLanguage("nl", "Nederlands"),
        AppLanguage("hi", "हिन्दी"),
        AppLanguage("id", "Bahasa Indonesia"),
        AppLanguage("ms", "Bahasa Melayu"),
        AppLanguage("th", "ไทย"),
        AppLanguage("ar", "العربية"),
        AppLanguage("he", "עברית"),
    )

    /**
     * Scans the list and compares tags exactly, so case counts: "zh-cn" gives null. SYSTEM_TAG
     * also gives null, because no entry uses it.
     */
    fun nativeNameFor(tag: String): String? = all.firstOrNull { it.tag == tag }?.nativeName
}

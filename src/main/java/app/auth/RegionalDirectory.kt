package app.auth

/** The canonical environment origins whose regional hosts a region directory may list. */
object RegionalDirectory {
    @JvmField
    val canonicalOrigins: Set<String> = setOf("https://www.primary.example", "https://www.secondary.example")
}

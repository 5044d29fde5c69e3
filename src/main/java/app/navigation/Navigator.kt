package app.navigation

/** Opens links for flows that leave the app (a sign-in page in the browser). */
interface Navigator {
    fun openUrl(url: String)
}

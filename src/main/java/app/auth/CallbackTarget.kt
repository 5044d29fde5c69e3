package app.auth

/** Where a login callback may complete: on the attempt's origin, on another allowed host, or nowhere. */
internal sealed interface CallbackTarget {
    data class Rejected(val reason: String) : CallbackTarget

    data class Accepted(val origin: String) : CallbackTarget

    data class OtherHost(val origin: String) : CallbackTarget
}

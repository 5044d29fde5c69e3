package ai.mainfunc.terminal.update

/**
 * User-selected update channel. [channelHeaderOverride] is the channel
 * header value to send (null for [AUTO]).
 */
enum class UpdateChannelPref(val wire: String) {
    AUTO("auto"),
    STABLE("stable"),
    BETA("beta");

    val channelHeaderOverride: String?
        get() = if (this == AUTO) null else wire

    companion object {
        /**
         * A null or unrecognised value falls back to AUTO; for example, fromWire("nightly")
         * returns AUTO.
         */
        fun fromWire(value: String?): UpdateChannelPref =
            entries.firstOrNull { it.wire == value } ?: AUTO
    }
}

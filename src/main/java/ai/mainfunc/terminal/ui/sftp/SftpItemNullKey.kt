package ai.mainfunc.terminal.ui.sftp

// Default per-item lambda for the listing's items(): yields null for every item.
internal object SftpItemNullKey : (Any) -> Nothing? {
    /**
     * Single shared instance; the result is null for every item.
     */
    override fun invoke(item: Any): Nothing? = null
}

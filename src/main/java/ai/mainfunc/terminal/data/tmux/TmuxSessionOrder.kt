package ai.mainfunc.terminal.data.tmux

import tmux.TmuxSessionRecord
import java.text.Collator

/**
 * Sort [records] per [mode]. [isLive] reports whether a session is
 * live right now; the Open* modes float those to one contiguous bucket
 * at the top, the pure modes apply no bucketing. Activity and creation
 * modes sort newest-first, recency coming from [lastChangeAt].
 * MANUAL orders by [manualOrder] (ids absent sort last) and ignores
 * the bucketing.
 */
fun orderTmuxSessionRecords(
    records: List<TmuxSessionRecord>,
    mode: TmuxSessionSortMode,
    isLive: (TmuxSessionRecord) -> Boolean,
    lastChangeAt: (TmuxSessionRecord) -> Long?,
    manualOrder: List<String> = emptyList(),
): List<TmuxSessionRecord> {
    if (mode == TmuxSessionSortMode.MANUAL) {
        // If an id repeats, associate keeps its last index. Unranked ids share Int.MAX_VALUE, and
        // the stable sort leaves them in input order.
        val rank = manualOrder.withIndex().associate { it.value to it.index }
        return records.sortedWith(
            compareBy<TmuxSessionRecord> { rank[it.id] ?: Int.MAX_VALUE },
        )
    }
    val bucketed = mode == TmuxSessionSortMode.OPEN_ACTIVITY ||
        mode == TmuxSessionSortMode.OPEN_CREATED ||
        mode == TmuxSessionSortMode.OPEN_NAME
    val byCreation = mode == TmuxSessionSortMode.CREATED ||
        mode == TmuxSessionSortMode.OPEN_CREATED
    val byName = mode == TmuxSessionSortMode.NAME ||
        mode == TmuxSessionSortMode.OPEN_NAME

    // Unbucketed modes give every record 1, so this key never reorders them.
    val liveFirst: (TmuxSessionRecord) -> Int = { if (bucketed && isLive(it)) 0 else 1 }
    val recency: Comparator<TmuxSessionRecord> = if (byName) {
        // Name sort is natural: digit runs compare numerically wherever they
        // sit ("2" before "10"), text case-insensitively ("apple" before
        // "Beta" before "zulu") — a plain String compareBy orders "Zulu"
        // before "beta" and "file10" before "file2".
        val byNameOrder = Collator.getInstance().apply {
            // PRIMARY ignores case and accent differences, so "Beta" and "beta" tie and keep input
            // order.
            strength = Collator.PRIMARY
        }
        Comparator { a, b -> compareSessionNames(a.name, b.name, byNameOrder) }
    } else {
        val key: (TmuxSessionRecord) -> Long? = if (byCreation) {
            { it.createdAt }
        } else {
            { lastChangeAt(it) }
        }
        // compareValues ranks null lowest, so descending order puts records with no timestamp
        // last.
        compareByDescending(key)
    }
    return records.sortedWith(compareBy(liveFirst).then(recency))
}

/**
 * Natural name comparison: maximal digit runs compare numerically
 * (leading zeros trimmed, shorter run first, then digit by digit),
 * non-digit runs compare with [byTextOrder]. A digit run sorts before
 * a text run; on a common prefix the shorter name sorts first.
 */
private fun compareSessionNames(a: String, b: String, byTextOrder: Collator): Int {
    var i = 0
    var j = 0
    while (i < a.length && j < b.length) {
        val aDigit = a[i].isDigit()
        val bDigit = b[j].isDigit()
        // For example, "1a" sorts before "a1".
        if (aDigit != bDigit) return if (aDigit) -1 else 1
        var iEnd = i
        while (iEnd < a.length && a[iEnd].isDigit() == aDigit) iEnd++
        var jEnd = j
        while (jEnd < b.length && b[jEnd].isDigit() == bDigit) jEnd++
        val cmp = if (aDigit) {
            // Trimming zeros makes "007" equal "7", and an all-zero run becomes "". No parsing
            // takes place, so long runs cannot overflow.
            val aNum = a.substring(i, iEnd).trimStart('0')
            val bNum = b.substring(j, jEnd).trimStart('0')
            // For example, "file2" vs "file10" compares runs "2" and "10". The lengths are 1 and
            // 2, so "file2" comes first.
            if (aNum.length != bNum.length) aNum.length - bNum.length else aNum.compareTo(bNum)
        } else {
            byTextOrder.compare(a.substring(i, iEnd), b.substring(j, jEnd))
        }
        if (cmp != 0) return cmp
        i = iEnd
        j = jEnd
    }
    return when {
        // For example, "a1" sorts before "a1b" because its runs end first.
        i < a.length -> 1
        j < b.length -> -1
        else -> 0
    }
}

/**
 * Whether [manualOrder] should be seeded: only when there are records
 * and none of them is in the manual order yet.
 */
fun shouldSeedManualOrder(
    records: List<TmuxSessionRecord>,
    manualOrder: List<String>,
): Boolean {
    if (records.isEmpty()) return false
    val cached = manualOrder.toSet()
    // If even one record is already ranked, no seeding happens, even when others are missing.
    return records.none { it.id in cached }
}

package ai.mainfunc.terminal.ui.terminal

import kotlin.comparisons.compareValues

/**
 * Drops candidates with neither a `lastUsedAt` nor a `localRank`, then orders the rest:
 * rows with an effective timestamp first, newest first, ties broken by `localRank` ascending
 * (rows without a rank last).
 */
internal fun orderRecentCommandRows(candidates: List<RecentCommandCandidate>): List<RecentCommandCandidate> =
    candidates
        .filter { it.lastUsedAt != null || it.localRank != null }
        .sortedWith(
            Comparator { a, b ->
                val timestampCompare = compareByDescending<RecentCommandCandidate> { it.effectiveLastUsedAt != null }
                    .compare(a, b)
                    .let { result ->
                        if (result != 0) result
                        else compareValues(b.effectiveLastUsedAt ?: Long.MIN_VALUE, a.effectiveLastUsedAt ?: Long.MIN_VALUE)
                    }
                // Only rows whose timestamps compare equal (including both missing) fall through
                // to rank. For example, two rows both at 100 with ranks 2 and none put rank 2
                // first, and rows lacking any timestamp are ordered purely by rank.
                if (timestampCompare != 0) timestampCompare
                else compareValues(a.localRank ?: Int.MAX_VALUE, b.localRank ?: Int.MAX_VALUE)
            }
        )

/**
 * Thumbnail key for a row: the startup command id when present, otherwise the first command id.
 */
internal fun normalizedThumbnailCommandId(
    startupCommandId: String?,
    firstCommandId: String?,
): String? = startupCommandId ?: firstCommandId

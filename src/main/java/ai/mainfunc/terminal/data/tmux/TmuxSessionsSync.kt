package ai.mainfunc.terminal.data.tmux

import tmux.TmuxSessionRecord
import android.util.Log
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * Синхронизация [TmuxSessionRecord] через общий blob настроек пользователя: записи живут
 * под ключом `tmux_sessions` рядом с остальными верхнеуровневыми ключами blob'а.
 *
 * Модель merge — по-record last-writer-wins:
 *  - Записи с тем же [TmuxSessionRecord.id]: выигрывает больший [TmuxSessionRecord.updatedAt],
 *    при равенстве — облачная.
 *  - Локальные записи, которых нет в cloud, сохраняются только при pushPending=true.
 *
 * [mergeIntoBlob] сохраняет прочие ключи blob'а и заменяет только `tmux_sessions`;
 * blob, который не удалось распарсить, не трогаем вообще (возвращаем null).
 */
internal object TmuxSessionsSync {

    /** Результат [applyCloud]: итоговый список и нужно ли отправить локальные изменения в облако. */
    data class MergeResult(
        val records: List<TmuxSessionRecord>,
        /** true, если хоть одна локальная запись победила облачную или добавлена поверх cloud — push. */
        val keptLocal: Boolean,
    )

    /**
     * Достаёт список записей из сырого blob настроек. null — blob пустой/битый, ключа
     * `tmux_sessions` нет или его значение не массив. НЕ throw.
     */
    fun recordsFromBlob(blob: String?): List<TmuxSessionRecord>? {
        if (blob.isNullOrBlank()) return null
        /**
         * A parse failure and a root that is not a JSON object both return null here, so malformed
         * input never throws to the caller.
         */
        val root = runCatching { lenientJson.parseToJsonElement(blob) as? JsonObject }.getOrNull()
            ?: return null
        val el = root["tmux_sessions"] ?: return null
        val arr = el as? JsonArray ?: return null
        return decodeTmuxSessionRecords(arr)
    }

    /**
     * Merge, где **cloud — база**, а local добавляет только записи, которых нет в cloud
     * (и только при `pushPending`). Для общих id: cloud-запись проигрывает СТРОГО более новой
     * local; при равном updatedAt или большем облачном — берётся cloud.
     */
    fun applyCloud(
        cloud: List<TmuxSessionRecord>,
        local: List<TmuxSessionRecord>,
        pushPending: Boolean,
    ): MergeResult {
        // If local holds duplicate ids, associateBy keeps the last one, so only that copy is
        // compared against cloud.
        val localById = local.associateBy { it.id }
        var keptLocal = false
        // The result keeps cloud order; local-only records, when added, follow in local order.
        val merged = cloud.map { remote ->
            val l = localById[remote.id]
            // The comparison is strict. Local 6 vs cloud 5 keeps local and sets keptLocal; at 5 vs
            // 5 cloud wins and keptLocal stays false.
            if (l != null && l.updatedAt > remote.updatedAt) {
                keptLocal = true
                l
            } else {
                remote
            }
        }.toMutableList()
        // Without pushPending, local records whose id is absent from cloud are dropped from the
        // result.
        if (pushPending) {
            val cloudIds = cloud.mapTo(HashSet()) { it.id }
            for (l in local) {
                if (l.id !in cloudIds) {
                    merged += l
                    keptLocal = true
                }
            }
        }
        return MergeResult(merged, keptLocal)
    }

    /**
     * Вкладывает [records] в `tmux_sessions`, сохраняя остальные ключи верхнего уровня
     * существующего [blob] (кроме `vault_meta`). Возвращает JSON-строку обновлённого blob'а,
     * либо null, если [blob] непустой, но не разобрался как JSON-объект.
     * Пустой/отсутствующий blob — валидно (стартуем с пустого объекта, `{}`).
     */
    fun mergeIntoBlob(blob: String?, records: List<TmuxSessionRecord>): String? {
        val root: JsonObject = when {
            // A blank or null blob starts from an empty object, so the first write needs no
            // existing settings.
            blob.isNullOrBlank() -> JsonObject(emptyMap())
            else -> runCatching { lenientJson.parseToJsonElement(blob) as? JsonObject }
                .getOrNull()
                ?: run {
                    Log.w("Terminal.TmuxSync", "Settings blob unreadable — refusing to overwrite it bytes:${blob.length}")
                    // Returning null tells the caller not to write, leaving the unreadable blob as
                    // it is.
                    return null
                }
        }
        val merged = buildJsonObject {
            for ((k, v) in root) {
                // tmux_sessions перезаписывается ниже, vault_meta в результат не попадает;
                // остальные секции переживают запись нетронутыми.
                if (k != "tmux_sessions" && k != "vault_meta") put(k, v)
            }
            // Written after the copy loop, so tmux_sessions is always the last key in the output.
            put("tmux_sessions", encodeTmuxSessionRecords(records))
        }
        return merged.toString()
    }

}

/*
 * Holds the fixed pool of function-bar keys and turns a saved id order into the bar to show. Each
 * key pairs a string id with a KeyItem, modifier or action. defaultOrder and the id lookup are
 * both derived from that pool. Adding a key to the pool therefore makes it resolvable, and resolve
 * appends it to any older saved order.
 */
package ai.mainfunc.terminal.term.input

import kotlin.collections.LinkedHashSet

object FunctionKeyBarCatalog {
    /**
     * This is the id of the line-compose action's entry in the pool.
     */
    const val ID_COMPOSE: String = "compose"

    /** 全量按键池（含 compose）。 */
    val all: List<BarKey> = listOf(
        BarKey("esc", KEY_ESC),
        BarKey("tab", KEY_TAB),
        BarKey(ID_COMPOSE, ACTION_LINE_COMPOSE),
        BarKey("upload", ACTION_UPLOAD_TMP),
        BarKey("portforward", ACTION_PORT_FORWARD),
        BarKey("ctrl", MOD_CTRL),
        BarKey("alt", MOD_ALT),
        BarKey("shift", MOD_SHIFT),
        BarKey("ctrl_a", KEY_CTRL_A),
        BarKey("ctrl_b", KEY_CTRL_B),
        BarKey("ctrl_c", KEY_CTRL_C),
        BarKey("ctrl_d", KEY_CTRL_D),
        BarKey("ctrl_e", KEY_CTRL_E),
        BarKey("ctrl_z", KEY_CTRL_Z),
        BarKey("pipe", KeyItem("|", byteArrayOf('|'.b()))),
        BarKey("slash", KeyItem("/", byteArrayOf('/'.b()))),
        BarKey("tilde", KeyItem("~", byteArrayOf('~'.b()))),
        BarKey("left", KEY_LEFT),
        BarKey("down", KEY_DOWN),
        BarKey("up", KEY_UP),
        BarKey("right", KEY_RIGHT),
        BarKey("pgup", KEY_PGUP),
        BarKey("pgdn", KEY_PGDN),
        BarKey("home", KEY_HOME),
        BarKey("end", KEY_END),
    )

    /**
     * The ids are listed in pool order, which is the order resolve falls back to.
     */
    val defaultOrder: List<String> = all.map { it.id }

    /**
     * The lookup is built once from the pool, so resolve finds each saved id in a single map read.
     */
    private val byId: Map<String, BarKey> = all.associateBy { it.id }

    /**
     * 按已保存顺序解析栏；未识别 id 跳过；全量中未出现的 key 按全量相对顺序追加尾部。
     * 空列表视为未配置 → 默认顺序。
     */
    fun resolve(savedOrder: List<String>): List<BarKey> {
        // An empty saved order returns the pool list itself, in catalog order.
        if (savedOrder.isEmpty()) return all
        val seen = LinkedHashSet<String>()
        val result = ArrayList<BarKey>()
        for (id in savedOrder) {
            // Ids that are not in the pool are skipped without error.
            val bk = byId[id] ?: continue
            // Only the first occurrence of a repeated id is placed. seen also records which keys
            // the tail pass must skip.
            if (seen.add(id)) result.add(bk)
        }
        // For example, the saved order [tab, x, esc, tab] gives tab, esc, then compose, upload,
        // portforward and the rest in pool order.
        for (bk in all) if (bk.id !in seen) result.add(bk)
        return result
    }
}

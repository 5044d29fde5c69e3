package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сохраняет порядок кнопок функциональной панели явным списком id. */
internal class FunctionBarKeyOrderSetter(
    private val store: SettingsStore,
) : (List<String>) -> Unit {
    /**
     * The list is stored as given, with no dedupe or filtering here.
     */
    override fun invoke(order: List<String>) { store.setFunctionBarKeyOrder(order) }
}

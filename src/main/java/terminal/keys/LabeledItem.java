/*
 * Shared label contract for bar items; ActionItem and ModifierItem implement it, and BarKey holds
 * one.
 */
package terminal.keys;

public interface LabeledItem {
    String getLabel();
}

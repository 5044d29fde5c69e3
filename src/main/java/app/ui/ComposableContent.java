/*
 * Draws one of eight composable bodies, chosen by kind, from the single captured object, which
 * each branch casts to its own type. Six branches pass a string to TextKt.b, kind 4 passes a
 * remembered click callback to F0_2.e, and the default branch hands a WidgetTabsSnapshot to
 * WidgetTabsKt.widgetContent. e() receives the Composer as obj and the change flags as obj2.
 */
package app.ui;

import ai.mainfunc.terminal.data.WidgetTabsSnapshot;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import app.agent.AgentDimens;
import app.terminal.remote.ColorSchemeHolder;
import app.terminal.ui.CancelCallback;
import app.terminal.ui.EphemeralDeleteAsk;
import app.terminal.ui.FieldDescriptors;
import app.terminal.ui.SnippetDraft;
import app.vault.crypto.VaultResult;
import app.vault.crypto.VaultState;
import app.widget.WidgetTabsKt;

import ui.widgets.F0_2;
import androidx.compose.material3.TextKt;

import tmux.TmuxKind;

public final class ComposableContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Its type depends on kind: ColorSchemeHolder for 0, SnippetDraft for 1, CloudSnippet for 2,
     * VaultResult for 3, J4.y for 4, EphemeralDeleteAsk for 5, TmuxKind for 6 and
     * WidgetTabsSnapshot otherwise. A mismatch throws ClassCastException during composition.
     */
    public final Object captured;

    /**
     * Pairs the kind with the object that kind's branch casts; nothing here checks that the two
     * agree.
     */
    public ComposableContent(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Every branch draws nothing but composer.skipToGroupEnd() when the low two bits of the flags equal 2 and
     * composer.getSkipping() is true. Any kind outside 0 to 6 draws the widget tabs snapshot.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The flags arrive as a Number and are read as an int, and each branch tests only their
        // low two bits.
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ColorSchemeHolder colorSchemeHolder = (ColorSchemeHolder) this.captured;
                    // The resource id depends on the holder's dark flag, and the scheme name goes
                    // in the argument array passed to k1.c_2.v.
                    TextKt.b(k1.c_2.v(colorSchemeHolder.dark ? 2131690004 : 2131690005, new Object[]{colorSchemeHolder.name}, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A draft without an original shows resource 2131690041, and one with an
                    // original shows 2131690038.
                    TextKt.b(k1.c_2.u(((SnippetDraft) this.captured).original == null ? 2131690041 : 2131690038, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.b(((CloudSnippet) this.captured).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VaultResult vaultResult = (VaultResult) this.captured;
                    String plaintext = vaultResult.plaintext();
                    String trimmed;
                    String preview;
                    // The preview stays null when plaintext is null; otherwise it is the plaintext
                    // after D4.o_2.l1, then D4.v_2.C0 with "\n" and " ".
                    if (plaintext != null && (trimmed = D4.o_2.l1(plaintext).toString()) != null) {
                        preview = D4.v_2.C0(trimmed, "\n", " ");
                    } else {
                        preview = null;
                    }
                    // Paired with composer.endReplaceGroup() below. The fallback lookup between them runs
                    // only when there is no plaintext, and it then depends on whether the vault is
                    // Locked.
                    composer.startReplaceGroup(444315009);
                    if (preview == null) {
                        VaultState lockedState = VaultState.Locked;
                        preview = k1.c_2.u(vaultResult.state == lockedState ? 2131689486 : 2131689487, composer);
                    }
                    composer.endReplaceGroup();
                    // This text call alone in the class also passes t1.m_2.c, along with the same
                    // extra arguments as kind 2.
                    TextKt.b(preview, null, 0L, 0L, null, null, t1.m_2.c, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120766);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The callback is rebuilt only when composer.h reports that flowHandle changed
                    // or nothing is remembered yet (androidx.compose.runtime.Composer.Companion.getEmpty()). Otherwise the remembered one is
                    // reused.
                    composer.startReplaceGroup(-738117270);
                    J4.y flowHandle = (J4.y) this.captured;
                    boolean changed = composer.changedInstance(flowHandle);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The stored callback is what F0_2.e receives below as onClick, with
                        // FieldDescriptors.fixedKey02 as its content.
                        rememberedValue = new CancelCallback(flowHandle, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    F0_2.e(onClick, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey02, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // As in kind 3, this group is closed right after the name is chosen, so it
                    // encloses exactly the step that may call k1.c_2.u.
                    composer.startReplaceGroup(-738157306);
                    EphemeralDeleteAsk ephemeralDeleteAsk = (EphemeralDeleteAsk) this.captured;
                    String hostName = ephemeralDeleteAsk.name;
                    String shownName;
                    // When D4.o_2.R0 returns true for the name, resource 2131689594 is shown in
                    // its place; the chosen name and noteCount then fill the argument array for
                    // k1.c_2.v.
                    if (D4.o_2.R0(hostName)) {
                        shownName = k1.c_2.u(2131689594, composer);
                    } else {
                        shownName = hostName;
                    }
                    composer.endReplaceGroup();
                    TextKt.b(k1.c_2.v(2131689590, new Object[]{shownName, ephemeralDeleteAsk.noteCount}, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    float spacing = AgentDimens.spacing;
                    int messageId;
                    // Ordinals 0 to 6 each map to their own resource id. Any other ordinal throws
                    // G4.v_2, so a TmuxKind constant added past ordinal 6 fails here during
                    // composition.
                    switch (((TmuxKind) this.captured).ordinal()) {
                        case 0:
                            messageId = 2131690247;
                            break;
                        case 1:
                            messageId = 2131690248;
                            break;
                        case 2:
                            messageId = 2131690249;
                            break;
                        case 3:
                            messageId = 2131690242;
                            break;
                        case 4:
                            messageId = 2131690243;
                            break;
                        case 5:
                            messageId = 2131690246;
                            break;
                        case 6:
                            messageId = 2131690245;
                            break;
                        default:
                            throw new G4.v_2();
                    }
                    TextKt.b(k1.c_2.u(messageId, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other branches, this one hands the captured object straight to
                    // another composable instead of building text here.
                    WidgetTabsKt.widgetContent((WidgetTabsSnapshot) this.captured, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Composable body that lays out a scrolling settings column and renders one settings section
 * inside it, chosen by the ordinal of section. The many fields are state values and callbacks
 * handed unchanged to the section composables. Several fields are shared by more than one section,
 * such as themeMode, versionName and the vpn and sync fields. invoke either skips the whole group,
 * or builds the column node, fills it with the section and a trailing element, and closes the
 * node. Only the overview section creates and remembers a callback of its own.
 */
package app.terminal.ui;

import androidx.compose.runtime.MutableState;
import app.diagnostics.DiagnosticsResult;
import app.forms.AppUtilsKt;
import app.mesh.AppThemeMode;
import app.sheets.BottomSheetComponents;
import app.sheets.RememberSaveableHelper;
import app.ui.StateSetter;
import app.sync.SyncState2;
import K3.SyncHelpers;
import app.terminal.util.TerminalUtils;
import app.ui2.AppUiUtils;
import app.update.PlayUpdateState;
import app.update.UpdateState;
import app.vault.AbstractDecoder;
import app.vpn2.VpnStatus;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

/** Прокручиваемая колонка настроек, в которой отрисовывается раздел, выбранный через section. */
public final class SyncSettingsContent implements Function2 {
    /**
     * Its ordinal, not its name, picks the branch in invoke. Reordering the Section constants
     * changes which block renders, and an ordinal above 9 throws.
     */
    public final Section section;
    /**
     * syncEnabled, syncTitle, syncSubtitle and syncState feed both the overview in section 0 and
     * SyncSettingsCard in section 1, so a change here shows in both.
     */
    public final boolean syncEnabled;
    public final String syncTitle;
    public final String syncSubtitle;
    public final SyncState2 syncState;
    /**
     * themeMode, onThemeOpen and onThemeReset are used by section 0 and by InfoRow in section 3.
     */
    public final AppThemeMode themeMode;
    public final Function0 onThemeOpen;
    public final Function0 onThemeReset;
    /**
     * vpnStatus, vpnItems, vpnTitle, vpnSubtitle, vpnSelection, onVpnOpen and onVpnClose go to
     * both section 0 and VpnSettingsScreen in section 2. The other vpn fields reach only section
     * 2.
     */
    public final VpnStatus vpnStatus;
    public final List vpnItems;
    public final String vpnTitle;
    public final String vpnSubtitle;
    public final Set vpnSelection;
    public final Function0 onVpnOpen;
    public final Function0 onVpnClose;
    /**
     * syncBusy is read by section 0 and by the sync card in section 1.
     */
    public final boolean syncBusy;
    /**
     * primaryValue and secondaryValue are shown in section 0 and edited in SyncOptionsRow in
     * section 4 through onPrimaryValueChange and onSecondaryValueChange.
     */
    public final int primaryValue;
    public final int secondaryValue;
    /**
     * functionBarText is read both in section 0 and in the function bar settings of section 5.
     */
    public final String functionBarText;
    public final String overviewText;
    public final Function1 onOverviewChange;
    /**
     * versionName is used by three sections: 0, 7 and 9.
     */
    public final String versionName;
    public final String updateText;
    public final UpdateState updateState;
    public final PlayUpdateState playUpdateState;
    /**
     * diagnostics and diagnosticsCount are shared by sections 0 and 8.
     */
    public final DiagnosticsResult diagnostics;
    public final int diagnosticsCount;
    /**
     * onSyncAction reaches both the overview in section 0 and the sync card in section 1.
     */
    public final Function0 onSyncAction;
    /**
     * Read only in section 0, where a remembered StateSetter built from it becomes the last
     * callback given to ChoicePreference.
     */
    public final MutableState overviewState;
    public final Function1 onSyncToggle;
    public final boolean syncAutomatic;
    public final Function1 onSyncAutomaticChange;
    public final Function0 onSyncSignIn;
    public final Function0 onSyncSignOut;
    public final String vpnName;
    public final String vpnAddress;
    public final int vpnMode;
    public final boolean vpnActive;
    public final String vpnNote;
    public final Function0 onVpnReset;
    public final Function1 onVpnSelect;
    public final Function1 onVpnToggle;
    public final Function1 onVpnNameChange;
    public final Function1 onVpnAddressChange;
    public final Function1 onVpnModeChange;
    public final Function1 onVpnActiveChange;
    public final Function1 onVpnNoteChange;
    public final Function1 onVpnRemove;
    public final String infoTitle;
    public final Function0 onInfoOpen;
    public final Function0 onInfoClose;
    public final String infoText;
    public final Function1 onInfoChange;
    public final boolean optionsEnabled;
    public final Function1 onOptionsEnabledChange;
    public final Function1 onPrimaryValueChange;
    public final Function1 onSecondaryValueChange;
    public final boolean firstOption;
    public final Function1 onFirstOptionChange;
    public final boolean secondOption;
    public final Function1 onSecondOptionChange;
    public final boolean thirdOption;
    public final Function1 onThirdOptionChange;
    public final boolean fourthOption;
    public final Function1 onFourthOptionChange;
    public final List functionBarItems;
    public final Function1 onFunctionBarItemsChange;
    public final Function0 onFunctionBarReset;
    public final Function1 onFunctionBarTextChange;
    public final Function0 onResetConfirm;
    public final Function0 onResetCancel;
    public final Function1 onUpdateAction;
    public final Function0 onUpdateCheck;
    public final Function0 onUpdateInstall;
    public final Function1 onUpdateChoice;
    public final Function1 onDiagnosticsChange;
    public final Function0 onDiagnosticsRun;

    /**
     * Every argument is stored by reference, without checks. Many neighbouring parameters share a
     * type, so callers must keep this exact order.
     */
    public SyncSettingsContent(Section section, boolean syncEnabled, String syncTitle, String syncSubtitle, SyncState2 syncState, AppThemeMode themeMode, Function0 onThemeOpen, Function0 onThemeReset, VpnStatus vpnStatus, List vpnItems,
            String vpnTitle, String vpnSubtitle, Set vpnSelection, Function0 onVpnOpen, Function0 onVpnClose, boolean syncBusy, int primaryValue, int secondaryValue, String functionBarText, String overviewText, Function1 onOverviewChange,
            String versionName, String updateText, UpdateState updateState, PlayUpdateState playUpdateState, DiagnosticsResult diagnostics, int diagnosticsCount, Function0 onSyncAction, MutableState overviewState, Function1 onSyncToggle, boolean syncAutomatic,
            Function1 onSyncAutomaticChange, Function0 onSyncSignIn, Function0 onSyncSignOut, String vpnName, String vpnAddress, int vpnMode, boolean vpnActive, String vpnNote, Function0 onVpnReset,
            Function1 onVpnSelect, Function1 onVpnToggle, Function1 onVpnNameChange, Function1 onVpnAddressChange, Function1 onVpnModeChange, Function1 onVpnActiveChange, Function1 onVpnNoteChange, Function1 onVpnRemove, String infoTitle,
            Function0 onInfoOpen, Function0 onInfoClose, String infoText, Function1 onInfoChange, boolean optionsEnabled, Function1 onOptionsEnabledChange, Function1 onPrimaryValueChange, Function1 onSecondaryValueChange, boolean firstOption,
            Function1 onFirstOptionChange, boolean secondOption, Function1 onSecondOptionChange, boolean thirdOption, Function1 onThirdOptionChange, boolean fourthOption, Function1 onFourthOptionChange, List functionBarItems, Function1 onFunctionBarItemsChange,
            Function0 onFunctionBarReset, Function1 onFunctionBarTextChange, Function0 onResetConfirm, Function0 onResetCancel, Function1 onUpdateAction, Function0 onUpdateCheck, Function0 onUpdateInstall, Function1 onUpdateChoice, Function1 onDiagnosticsChange,
            Function0 onDiagnosticsRun) {
        this.section = section;
        this.syncEnabled = syncEnabled;
        this.syncTitle = syncTitle;
        this.syncSubtitle = syncSubtitle;
        this.syncState = syncState;
        this.themeMode = themeMode;
        this.onThemeOpen = onThemeOpen;
        this.onThemeReset = onThemeReset;
        this.vpnStatus = vpnStatus;
        this.vpnItems = vpnItems;
        this.vpnTitle = vpnTitle;
        this.vpnSubtitle = vpnSubtitle;
        this.vpnSelection = vpnSelection;
        this.onVpnOpen = onVpnOpen;
        this.onVpnClose = onVpnClose;
        this.syncBusy = syncBusy;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.functionBarText = functionBarText;
        this.overviewText = overviewText;
        this.onOverviewChange = onOverviewChange;
        this.versionName = versionName;
        this.updateText = updateText;
        this.updateState = updateState;
        this.playUpdateState = playUpdateState;
        this.diagnostics = diagnostics;
        this.diagnosticsCount = diagnosticsCount;
        this.onSyncAction = onSyncAction;
        this.overviewState = overviewState;
        this.onSyncToggle = onSyncToggle;
        this.syncAutomatic = syncAutomatic;
        this.onSyncAutomaticChange = onSyncAutomaticChange;
        this.onSyncSignIn = onSyncSignIn;
        this.onSyncSignOut = onSyncSignOut;
        this.vpnName = vpnName;
        this.vpnAddress = vpnAddress;
        this.vpnMode = vpnMode;
        this.vpnActive = vpnActive;
        this.vpnNote = vpnNote;
        this.onVpnReset = onVpnReset;
        this.onVpnSelect = onVpnSelect;
        this.onVpnToggle = onVpnToggle;
        this.onVpnNameChange = onVpnNameChange;
        this.onVpnAddressChange = onVpnAddressChange;
        this.onVpnModeChange = onVpnModeChange;
        this.onVpnActiveChange = onVpnActiveChange;
        this.onVpnNoteChange = onVpnNoteChange;
        this.onVpnRemove = onVpnRemove;
        this.infoTitle = infoTitle;
        this.onInfoOpen = onInfoOpen;
        this.onInfoClose = onInfoClose;
        this.infoText = infoText;
        this.onInfoChange = onInfoChange;
        this.optionsEnabled = optionsEnabled;
        this.onOptionsEnabledChange = onOptionsEnabledChange;
        this.onPrimaryValueChange = onPrimaryValueChange;
        this.onSecondaryValueChange = onSecondaryValueChange;
        this.firstOption = firstOption;
        this.onFirstOptionChange = onFirstOptionChange;
        this.secondOption = secondOption;
        this.onSecondOptionChange = onSecondOptionChange;
        this.thirdOption = thirdOption;
        this.onThirdOptionChange = onThirdOptionChange;
        this.fourthOption = fourthOption;
        this.onFourthOptionChange = onFourthOptionChange;
        this.functionBarItems = functionBarItems;
        this.onFunctionBarItemsChange = onFunctionBarItemsChange;
        this.onFunctionBarReset = onFunctionBarReset;
        this.onFunctionBarTextChange = onFunctionBarTextChange;
        this.onResetConfirm = onResetConfirm;
        this.onResetCancel = onResetCancel;
        this.onUpdateAction = onUpdateAction;
        this.onUpdateCheck = onUpdateCheck;
        this.onUpdateInstall = onUpdateInstall;
        this.onUpdateChoice = onUpdateChoice;
        this.onDiagnosticsChange = onDiagnosticsChange;
        this.onDiagnosticsRun = onDiagnosticsRun;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Composer. The second is an int whose low two bits are tested
        // below.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the second argument equal 2 and composer.getSkipping() is true, nothing
        // below runs, including the section switch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Kept for the trailing element added after the section switch.
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // колонка на всю ширину с прокруткой, отступами и промежутком 12 между элементами
            androidx.compose.ui.Modifier scrolled = AbstractDecoder.withScroll(androidx.compose.foundation.layout.c_2.c, AbstractDecoder.rememberSheetState(composer));
            // One value, 12, is passed both to b_2.j (after 16) and to androidx.compose.foundation.layout.Arrangement.g, so editing it
            // changes both places at once.
            float spacing = 12;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(scrolled, 16, spacing);
            // Computed before the node is opened, because it is applied to the node right after
            // creation.
            c0.w_2 measurePolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(spacing), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            // The key hash and the composition local map are read before the node opens and are
            // applied to it below.
            int compoundKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 localMap = composer.getCurrentCompositionLocalMap();
            // The modifier chain is materialized against the composer before the node opens; it is
            // the last node property set.
            androidx.compose.ui.Modifier materialized = H0.a_2.d(padded, composer);
            f1.i_2 nodeConstructor = f1.j_2.b;
            // When inserting, a new node is made with nodeConstructor; on recomposition, the
            // existing node is reused. This start is matched by the endNode at the bottom, after
            // the section and the trailing element.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // Node properties are set in a fixed order: measure policy, local map, key hash, then
            // modifier.
            v0.d_2.Z(measurePolicy, f1.j_2.f, composer);
            v0.d_2.Z(localMap, f1.j_2.e, composer);
            f1.h_2 keyHashSetter = f1.j_2.g;
            // The key-hash step runs on first insertion, or when the remembered value differs from
            // compoundKeyHash; otherwise it is skipped.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(compoundKeyHash, composer, compoundKeyHash, keyHashSetter);
            }
            v0.d_2.Z(materialized, f1.j_2.d, composer);
            // Each branch opens and closes a replace group with its own key, so Compose keeps
            // their slots apart when section changes. A new branch needs a key distinct from
            // these.
            switch (this.section.ordinal()) {
                case 0: {
                    // Every branch pairs each composer.W call with one composer.endReplaceGroup(). This
                    // branch opens two and closes both, the second after ChoicePreference.
                    composer.startReplaceGroup(-1269623611);
                    // This inner group holds only the remembered callback, so it is closed before
                    // ChoicePreference is called.
                    composer.startReplaceGroup(-1269578525);
                    MutableState state = this.overviewState;
                    boolean changedState = composer.changed(state);
                    Object remembered = composer.rememberedValue();
                    // A new StateSetter(3, state) is made only when composer.changed(state) is true or
                    // the stored value is androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored instance is reused, so
                    // ChoicePreference gets the same callback object across calls.
                    if (changedState || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new StateSetter(3, state);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onOverviewStateChange = (Function1) remembered;
                    composer.endReplaceGroup();
                    // Receives both onOverviewChange from the caller and the remembered
                    // onOverviewStateChange built from overviewState.
                    AppUiUtils.ChoicePreference(this.syncEnabled, this.syncTitle, this.syncSubtitle, this.syncState, this.themeMode, this.onThemeOpen, this.onThemeReset, this.vpnStatus, this.vpnItems, this.vpnTitle, this.vpnSubtitle, this.vpnSelection, this.onVpnOpen, this.onVpnClose, this.syncBusy, this.primaryValue, this.secondaryValue, this.functionBarText, this.overviewText, this.onOverviewChange, this.versionName, this.updateText, this.updateState, this.playUpdateState, this.diagnostics, this.diagnosticsCount, this.onSyncAction, onOverviewStateChange, composer, 0, 0, 6);
                    composer.endReplaceGroup();
                    break;
                }
                case 1:
                    composer.startReplaceGroup(-1269575298);
                    // The sync card gets the shared sync fields plus the toggle, the automatic
                    // mode and the sign-in and sign-out callbacks.
                    SyncHelpers.SyncSettingsCard(this.syncEnabled, this.syncTitle, this.syncSubtitle, this.syncState, this.syncBusy, this.onSyncToggle, this.syncAutomatic, this.onSyncAutomaticChange, this.onSyncSignIn, this.onSyncSignOut, this.onSyncAction, composer, 0, 0);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(-1269552658);
                    // This is the only section that reads vpnName, vpnAddress, vpnMode, vpnActive
                    // and vpnNote, their change callbacks, and onVpnReset, onVpnSelect,
                    // onVpnToggle and onVpnRemove.
                    AppUtilsKt.VpnSettingsScreen(this.vpnStatus, this.vpnItems, this.vpnTitle, this.vpnName, this.vpnAddress, this.vpnMode, this.vpnActive, this.vpnSubtitle, this.vpnSelection, this.vpnNote, this.onVpnOpen, this.onVpnClose, this.onVpnReset, this.onVpnSelect, this.onVpnToggle, this.onVpnNameChange, this.onVpnAddressChange, this.onVpnModeChange, this.onVpnActiveChange, this.onVpnNoteChange, this.onVpnRemove, composer, 0, 0, 0);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    composer.startReplaceGroup(-1269514220);
                    // InfoRow shares the theme fields with section 0. It also gets its own title,
                    // text, and open, close and change callbacks.
                    AppUiUtils.InfoRow(this.infoTitle, this.onInfoOpen, this.themeMode, this.onThemeOpen, this.onThemeReset, this.onInfoClose, this.infoText, this.onInfoChange, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 4:
                    composer.startReplaceGroup(-1269496802);
                    // optionsEnabled, the four option flags and their callbacks reach only this
                    // section.
                    BottomSheetComponents.SyncOptionsRow(this.optionsEnabled, this.onOptionsEnabledChange, this.primaryValue, this.onPrimaryValueChange, this.secondaryValue, this.onSecondaryValueChange, this.firstOption, this.onFirstOptionChange, this.secondOption, this.onSecondOptionChange, this.thirdOption, this.onThirdOptionChange, this.fourthOption, this.onFourthOptionChange, composer, 0, 0);
                    composer.endReplaceGroup();
                    break;
                case 5:
                    composer.startReplaceGroup(-1269464903);
                    // functionBarItems and its change and reset callbacks are used only here.
                    AppUtilsKt.showFunctionBarSettings(this.functionBarItems, this.onFunctionBarItemsChange, this.onFunctionBarReset, this.functionBarText, this.onFunctionBarTextChange, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 6:
                    composer.startReplaceGroup(-1269451241);
                    // Only the two reset callbacks are passed; no state field is read.
                    AbstractDecoder.VaultResetSection(this.onResetConfirm, this.onResetCancel, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 7:
                    composer.startReplaceGroup(-1269445160);
                    // Passes versionName, updateState and playUpdateState together with the
                    // action, check, install and choice callbacks.
                    RememberSaveableHelper.UpdateSection(this.updateText, this.onUpdateAction, this.updateState, this.versionName, this.onUpdateCheck, this.playUpdateState, this.onUpdateInstall, this.onUpdateChoice, composer, 3072);
                    composer.endReplaceGroup();
                    break;
                case 8:
                    composer.startReplaceGroup(-1269428456);
                    // Passes the diagnostics result and count along with the change and run
                    // callbacks.
                    TerminalUtils.DiagnosticsSection(this.diagnostics, this.diagnosticsCount, this.onDiagnosticsChange, this.onDiagnosticsRun, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 9:
                    composer.startReplaceGroup(-1269418885);
                    // Reads only versionName.
                    AppUiUtils.drawVersionHeader(this.versionName, composer, 6);
                    composer.endReplaceGroup();
                    break;
                default:
                    // Reached only for an ordinal of 10 or more. The empty group is closed before
                    // the throw, so group starts and ends stay paired.
                    composer.startReplaceGroup(-1269620150);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            // Runs after every section branch and before endNode, so whatever it emits is placed
            // inside the column after the section. It is built from the plain Modifier and the
            // value 8.
            c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 8), composer);
            composer.endNode();
        }
        // Returns Unit both when the group is skipped and after composing.
        return Unit.INSTANCE;
    }
}

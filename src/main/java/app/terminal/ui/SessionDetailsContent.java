/*
 * Composable content that renders four titled cards separated by renderLabel(0). The first shows
 * the tag's label, the second the update state, the third a count-based status, and the fourth the
 * title. The tag card's click writes through a remembered ValueSetter on the shared MutableState.
 * The other three cards click through SettingSelectAction kinds 7, 8 and 9 wrapping onSelect,
 * remembered and rebuilt only when onSelect changes. The colors of the second and third cards come
 * from AppColors and are shown only in the update-in-progress and positive-count cases.
 */
package app.terminal.ui;

import app.theme.AppColors;
import app.login.ResourceStrings;
import app.diagnostics.DiagnosticsResult;
import app.diagnostics.IdleState;
import app.ui.ValueSetter;
import app.ui2.AppUiUtils;
import app.update.PlayUpdateState;
import app.update.UpdateAvailable;
import app.update.UpdateChecking;
import app.update.UpdateState;
import app.labels.RememberSaveableHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.tags.TagEntry;
import app.tags.TagRegistry;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import app.util.RememberValue;

import java.util.Iterator;

public final class SessionDetailsContent implements Function2 {

    public final AppColors usage;

    public final UpdateState host;

    public final PlayUpdateState session;

    public final Function1 onSelect;

    public final DiagnosticsResult status;

    public final String title;

    public final String tag;

    public final String workdir;

    public final MutableState state;

    public final int count;

    /**
     * Constructor order differs from the fields: str is tag, str2 is title, str3 is workdir,
     * nextUpdate is host and updateErrored is session.
     */
    public SessionDetailsContent(String str, UpdateState nextUpdate, PlayUpdateState updateErrored, String str2, String str3, AppColors appColors, Function1 function1, DiagnosticsResult result, int i, MutableState mutableState) {
        this.tag = str;
        this.host = nextUpdate;
        this.session = updateErrored;
        this.title = str2;
        this.workdir = str3;
        this.usage = appColors;
        this.onSelect = function1;
        this.status = result;
        this.count = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object tagFor;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        UpdateState updateState = this.host;
        PlayUpdateState updateChecking = this.session;
        AppColors appColors = this.usage;
        int intValue = ((Number) obj2).intValue();
        boolean z = false;
        // The cards are built unless the low two bits of the second argument equal 2 and
        // composer.getSkipping() is true. In that case only composer.skipToGroupEnd() runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            String cardTitle = k1.c_2.u(2131689919, composer);
            String tagFor2 = this.tag;
            Intrinsics.checkNotNullParameter(tagFor2, "tag");
            // Linear search of TagRegistry.tags for the first entry whose id equals tag. The label
            // stays null when none matches, and the fallback resource string is used instead.
            Iterator it = TagRegistry.tags.iterator();
            while (true) {
                if (!it.hasNext()) {
                    tagFor = null;
                    break;
                }
                tagFor = it.next();
                if (((TagEntry) tagFor).id.equals(tagFor2)) {
                    break;
                }
            }
            TagEntry tagEntry = (TagEntry) tagFor;
            String str = tagEntry != null ? tagEntry.label : null;
            // Each startReplaceGroup here is closed by the endReplaceGroup before the next card
            // renders. The keys and the order of these calls must stay the same on every
            // composition.
            composer.startReplaceGroup(-1856204275);
            if (str == null) {
                str = k1.c_2.u(2131689918, composer);
            }
            String str2 = str;
            Object object = RememberValue.rememberInGroup(composer, false, -1856200130);
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The ValueSetter is created only when nothing is remembered yet, compared against
            // Composer.Companion.getEmpty(). After that the same instance is reused.
            if (object == empty) {
                object = new ValueSetter(11, this.state);
                composer.updateRememberedValue(object);
            }
            composer.endReplaceGroup();
            AppUiUtils.renderTitledCard(cardTitle, null, null, str2, (Function0) object, null, composer, 24576, 38);
            AppUiUtils.renderLabel(0, composer);
            // The update card counts as busy when host is UpdateChecking or session is
            // UpdateAvailable. Either one is enough.
            if ((updateState instanceof UpdateChecking) || (updateChecking instanceof UpdateAvailable)) {
                z = true;
            }
            String stringResource = k1.c_2.u(2131689926, composer);
            String stringResource2;
            if (z) {
                stringResource2 = ResourceStrings.stringOrDefault(composer, -1707297046, 2131689912, composer, false);
            } else {
                composer.startReplaceGroup(-1707204232);
                String stringResource3 = k1.c_2.u(RememberSaveableHelper.resIdFor(this.workdir), composer);
                String str4 = this.title;
                composer.endReplaceGroup();
                // Not busy: the subtitle joins title and the string for resIdFor(workdir) with " ·
                // ". Example: title "main" gives "main · " followed by that string.
                stringResource2 = str4 + " \u00b7 " + stringResource3;
            }
            androidx.compose.ui.graphics.Color usageColor;
            // The usage color is only applied in the busy case. Otherwise null is passed.
            if (z) {
                usageColor = new androidx.compose.ui.graphics.Color(appColors.usageColor);
            } else {
                usageColor = null;
            }
            composer.startReplaceGroup(-1856179775);
            Function1 functionSelect = this.onSelect;
            boolean changed = composer.changed(functionSelect);
            Object value = composer.rememberedValue();
            // The action is rebuilt when composer.changed reports a new onSelect or when nothing
            // is remembered, so a stale callback is never kept.
            if (changed || value == empty) {
                value = new SettingSelectAction(7, functionSelect);
                composer.updateRememberedValue(value);
            }
            composer.endReplaceGroup();
            AppUiUtils.renderTitledCard(stringResource, stringResource2, usageColor, null, (Function0) value, null, composer, 0, 40);
            AppUiUtils.renderLabel(0, composer);
            String string2 = k1.c_2.u(2131689923, composer);
            boolean idle = this.status instanceof IdleState;
            int count = this.count;
            String str5;
            // A non-idle status always shows one fixed string whatever count is. Idle with count 1
            // and idle with count above 1 use two different format resources with count as the
            // argument. Idle with 0 or a negative count shows another fixed string.
            if (!idle) {
                str5 = ResourceStrings.stringOrDefault(composer, -1856171669, 2131689571, composer, false);
            } else if (count == 1) {
                composer.startReplaceGroup(-1856168279);
                str5 = k1.c_2.v(2131689567, new Object[] {
                    Integer.valueOf(
                        count
                    )
                }, composer);
                composer.endReplaceGroup();
            } else if (count > 1) {
                composer.startReplaceGroup(-1856163986);
                str5 = k1.c_2.v(2131689568, new Object[] {
                    Integer.valueOf(
                        count
                    )
                }, composer);
                composer.endReplaceGroup();
            } else {
                str5 = ResourceStrings.stringOrDefault(composer, -1856160748, 2131689909, composer, false);
            }
            androidx.compose.ui.graphics.Color countColor;
            // Example: count 3 tints the card with countColor, while count 0 passes null. This
            // check is independent of the idle test above.
            if (count > 0) {
                countColor = new androidx.compose.ui.graphics.Color(appColors.countColor);
            } else {
                countColor = null;
            }
            composer.startReplaceGroup(-1856155266);
            boolean changed2 = composer.changed(functionSelect);
            Object value2 = composer.rememberedValue();
            if (changed2 || value2 == empty) {
                value2 = new SettingSelectAction(8, functionSelect);
                composer.updateRememberedValue(value2);
            }
            composer.endReplaceGroup();
            AppUiUtils.renderTitledCard(string2, str5, countColor, null, (Function0) value2, null, composer, 0, 40);
            AppUiUtils.renderLabel(0, composer);
            String str6 = k1.c_2.u(2131689942, composer);
            composer.startReplaceGroup(-1856148769);
            boolean changed3 = composer.changed(functionSelect);
            Object value3 = composer.rememberedValue();
            if (changed3 || value3 == empty) {
                value3 = new SettingSelectAction(9, functionSelect);
                composer.updateRememberedValue(value3);
            }
            composer.endReplaceGroup();
            // The last card shows title as its value, with no subtitle or color, and clicks
            // through SettingSelectAction kind 9.
            AppUiUtils.renderTitledCard(str6, null, null, this.title, (Function0) value3, null, composer, 0, 38);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

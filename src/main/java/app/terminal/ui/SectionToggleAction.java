/*
 * A click action that applies one of four settings changes, chosen by actionId. For id 0, id 1 and
 * any id other than 2, it negates the Boolean held in the expanded state. Only if that new value
 * differs from the matching settings flow does it save it to preferences, push it into the flow
 * and log it. Id 2 calls markIntroSeen and sets the state to false. The three factories create ids
 * 0, 1 and 3, so id 2 comes only from the public constructor.
 */
package app.terminal.ui;

import android.util.Log;

import app.terminal.storage.UserSettings;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SectionToggleAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final UserSettings settings;
    public final v0.V_2 expanded;

    public SectionToggleAction(UserSettings userSettings, v0.V_2 mutableState, int actionId) {
        this.actionId = actionId;
        this.settings = userSettings;
        this.expanded = mutableState;
    }

    public static SectionToggleAction forRecentSection(UserSettings userSettings, v0.V_2 mutableState) {
        return new SectionToggleAction(userSettings, mutableState, 0);
    }

    public static SectionToggleAction forHostsSection(UserSettings userSettings, v0.V_2 mutableState) {
        return new SectionToggleAction(userSettings, mutableState, 1);
    }

    public static SectionToggleAction forTmuxSection(UserSettings userSettings, v0.V_2 mutableState) {
        return new SectionToggleAction(userSettings, mutableState, 3);
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        UserSettings userSettings = this.settings;
        v0.V_2 mutableState = this.expanded;
        // Example: expanded holds true and recentSectionExpandedState holds true; id 0 computes
        // false, which differs, so "recent_section_expanded" is written as false and the flow is
        // updated. The expanded state itself is not written in this case.
        switch (this.actionId) {
            case 0: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                boolean newValue = !((Boolean) mutableState.getValue()).booleanValue();
                J4.N_2 mutableFlow = userSettings.recentSectionExpandedState;
                if (newValue != ((Boolean) mutableFlow.getValue()).booleanValue()) {
                    // apply writes the preference asynchronously, and the flow is updated right
                    // after, so flow readers see the new value before the disk write finishes.
                    userSettings.prefs.edit().putBoolean("recent_section_expanded", newValue).apply();
                    mutableFlow.k(null, Boolean.valueOf(newValue));
                    Log.i("Terminal.Settings", "recent_section_expanded set to:" + newValue);
                }
                break;
            }
            case 1: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                boolean newValue = !((Boolean) mutableState.getValue()).booleanValue();
                J4.N_2 mutableFlow = userSettings.hostsSectionExpandedState;
                if (newValue != ((Boolean) mutableFlow.getValue()).booleanValue()) {
                    userSettings.prefs.edit().putBoolean("hosts_section_expanded", newValue).apply();
                    mutableFlow.k(null, Boolean.valueOf(newValue));
                    Log.i("Terminal.Settings", "hosts_section_expanded set to:" + newValue);
                }
                break;
            }
            case 2:
                // Unlike the toggle cases, this one writes the state directly, and it writes false
                // regardless of its previous value.
                userSettings.markIntroSeen();
                mutableState.setValue(Boolean.FALSE);
                break;
            // The default covers id 3 and every id other than 0, 1 and 2, so an unknown id toggles
            // the tmux section.
            default: {
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                boolean newValue = !((Boolean) mutableState.getValue()).booleanValue();
                J4.N_2 mutableFlow = userSettings.tmuxSectionExpandedState;
                if (newValue != ((Boolean) mutableFlow.getValue()).booleanValue()) {
                    userSettings.prefs.edit().putBoolean("tmux_section_expanded", newValue).apply();
                    mutableFlow.k(null, Boolean.valueOf(newValue));
                    Log.i("Terminal.Settings", "tmux_section_expanded set to:" + newValue);
                }
                break;
            }
        }
        return unit;
    }
}

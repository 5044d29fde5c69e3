package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.auth.EmptyJsonBody;
import ai.mainfunc.terminal.data.sync.dto.SyncAction;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$Delete;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$DeleteNote;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$Pull;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$SetSettings;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$Upsert;
import ai.mainfunc.terminal.data.sync.dto.SyncAction$UpsertNote;

import android.os.Build;

import androidx.compose.runtime.SnapshotStateKt;

import app.defaults.DefaultValue;
import app.di.AppDependencies;

import cloud.dratavia.ActionDiscriminator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;
import java.util.concurrent.atomic.AtomicBoolean;

import terminal.keys.TerminalInputView;

/**
 * Factory with no arguments whose result depends on kind. Several kinds return new Compose state
 * or serializers. Kinds that are not listed end up returning Unit.
 */
public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                AtomicBoolean syncFlag = EditingCommandWorkspacePage.SyncFlag;
                break;
            }
            case 2:
                return DefaultValue.INSTANCE;
            case 3:
                // Each call creates a new state holder. Callers must remember it to keep the value
                // across recompositions.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return U4.E_2.b;
            case 6:
                return U4.w_2.b;
            case 7:
                return U4.t_2.b;
            case 8:
                return U4.B_2.b;
            case 9:
                return U4.g_2.b;
            case 10: {
                int versionCode = App.VERSION_CODE;
                String model = Build.MODEL;
                // With a model of "X1" this gives "Android-X1". A null model gives
                // "Android-device".
                return "Android-".concat(model == null ? "device" : model);
            }
            case 11: {
                int versionCode = App.VERSION_CODE;
                return new AppDependencies();
            }
            case 12: {
                EmptyJsonBody body = EmptyJsonBody.INSTANCE;
                Annotation[] annotations = new Annotation[0];
                // This serial name is written into encoded data for this object and must match
                // when that data is read.
                return new ObjectSerializer("ai.mainfunc.terminal.auth.EmptyJsonBody", body, annotations);
            }
            case 13: {
                KClass baseClass = Reflection.getOrCreateKotlinClass(SyncAction.class);
                // Subclasses and serializers are paired by position, so both arrays must list the
                // same types in the same order.
                KClass[] subclasses = {Reflection.getOrCreateKotlinClass(SyncAction$Delete.class), Reflection.getOrCreateKotlinClass(SyncAction$DeleteNote.class),
                        Reflection.getOrCreateKotlinClass(SyncAction$Pull.class), Reflection.getOrCreateKotlinClass(SyncAction$SetSettings.class),
                        Reflection.getOrCreateKotlinClass(SyncAction$Upsert.class), Reflection.getOrCreateKotlinClass(SyncAction$UpsertNote.class)};
                SyncAction$Pull pull = SyncAction$Pull.INSTANCE;
                Annotation[] annotations = {new ActionDiscriminator()};
                // Built the same way as kind 14, so the object carries the serial name "pull" and
                // the ActionDiscriminator annotation.
                ObjectSerializer pullSerializer = new ObjectSerializer("pull", pull, annotations);
                KSerializer[] serializers = {SyncAction$Delete.$serializer.INSTANCE,
                        SyncAction$DeleteNote.$serializer.INSTANCE, pullSerializer, SyncAction$SetSettings.$serializer.INSTANCE,
                        SyncAction$Upsert.$serializer.INSTANCE, SyncAction$UpsertNote.$serializer.INSTANCE};
                Annotation[] classAnnotations = {new ActionDiscriminator()};
                return new P4.c_2(baseClass, subclasses, serializers, classAnnotations);
            }
            case 14: {
                SyncAction$Pull pull = SyncAction$Pull.INSTANCE;
                Annotation[] annotations = {new ActionDiscriminator()};
                return new ObjectSerializer("pull", pull, annotations);
            }
            case 15:
                // Returns the boxed Integer 2.
                return 2;
            // Any kind not listed, negative values included, falls through to case 16 and returns
            // Unit.
            default: {
                int inputState = TerminalInputView.STATE;
            }
            case 16:
                return unit;
        }
        return unit;
    }
}

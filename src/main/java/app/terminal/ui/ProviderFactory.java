/*
 * No-argument supplier whose result is chosen by kind. It can return default values, fresh Compose
 * mutable states, kotlinx.serialization descriptors for the JSON element types, a device label, a
 * dependency container, or serializers for the empty auth body and the sync action hierarchy.
 * Kinds 0, 1 and 16, and every unlisted value, return Unit. Several cases build a new object on
 * each call, so a caller that needs one shared instance must keep it itself.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.auth.EmptyJsonBody;
import ai.mainfunc.terminal.data.sync.dto.SyncAction;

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

import ai.mainfunc.terminal.term.input.TerminalInputView;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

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
            case 1:
                break;
            case 2:
                return DefaultValue.INSTANCE;
            case 3:
                // Structural equality means that setting a value equal to the current one does not
                // count as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 6:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 7:
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
            case 8:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 9:
                return JsonArraySerializer.INSTANCE.getDescriptor();
            case 10: {
                int versionCode = App.$stable;
                String model = Build.MODEL;
                // Example: a model of "M1" gives "Android-M1", and a null model gives
                // "Android-device".
                return "Android-".concat(model == null ? "device" : model);
            }
            case 11: {
                int versionCode = App.$stable;
                return new AppDependencies();
            }
            case 12: {
                EmptyJsonBody body = EmptyJsonBody.INSTANCE;
                Annotation[] annotations = new Annotation[0];
                // An object serializer always yields the single EmptyJsonBody instance when
                // decoding.
                return new ObjectSerializer("ai.mainfunc.terminal.auth.EmptyJsonBody", body, annotations);
            }
            case 13: {
                KClass baseClass = Reflection.getOrCreateKotlinClass(SyncAction.class);
                // Subclasses and serializers are paired by position, so both arrays must list the
                // six types in the same order; SealedClassSerializer rejects arrays of different
                // lengths.
                KClass[] subclasses = {Reflection.getOrCreateKotlinClass(SyncAction.Delete.class), Reflection.getOrCreateKotlinClass(SyncAction.DeleteNote.class),
                        Reflection.getOrCreateKotlinClass(SyncAction.Pull.class), Reflection.getOrCreateKotlinClass(SyncAction.SetSettings.class),
                        Reflection.getOrCreateKotlinClass(SyncAction.Upsert.class), Reflection.getOrCreateKotlinClass(SyncAction.UpsertNote.class)};
                SyncAction.Pull pull = SyncAction.Pull.INSTANCE;
                // Pull is an object, so it gets an object serializer under the serial name pull,
                // carrying the ActionDiscriminator annotation; case 14 builds the same serializer
                // on its own.
                Annotation[] annotations = {new ActionDiscriminator()};
                ObjectSerializer pullSerializer = new ObjectSerializer("pull", pull, annotations);
                KSerializer[] serializers = {SyncAction.Delete.Companion.serializer(),
                        SyncAction.DeleteNote.Companion.serializer(), pullSerializer, SyncAction.SetSettings.Companion.serializer(),
                        SyncAction.Upsert.Companion.serializer(), SyncAction.UpsertNote.Companion.serializer()};
                Annotation[] classAnnotations = {new ActionDiscriminator()};
                return new SealedClassSerializer("ai.mainfunc.terminal.data.sync.dto.SyncAction", baseClass, subclasses, serializers, classAnnotations);
            }
            case 14: {
                SyncAction.Pull pull = SyncAction.Pull.INSTANCE;
                Annotation[] annotations = {new ActionDiscriminator()};
                return new ObjectSerializer("pull", pull, annotations);
            }
            case 15:
                // A plain constant boxed as Integer, unlike the Unit returned by the fall-through
                // cases.
                return 2;
            default: {
                // An unlisted kind reads this field and then falls into case 16, so it returns
                // Unit just like kinds 0 and 1.
                int inputState = TerminalInputView.$stable;
            }
            case 16:
                return unit;
        }
        return unit;
    }
}

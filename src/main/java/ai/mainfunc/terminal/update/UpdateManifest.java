/*
 * Models an update manifest with a required version and url and optional sha512, signature, notes,
 * pub_date and installer, decoded and encoded by the nested serializer. Decoding collects element
 * values and a presence bit mask, then the mask-taking constructor throws if either required field
 * is missing and fills "" or null for absent optional ones. Encoding writes version and url
 * unconditionally and writes each optional element only when it differs from its default or the
 * encoder asks for defaults. The pubDate property maps to the JSON key pub_date.
 */
package ai.mainfunc.terminal.update;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import support.Fields;

public final class UpdateManifest {

    /**
     * Serves callers that reach the serializer through the Companion instance; the static
     * serializer() below returns the same object.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    // The Kotlin callers write UpdateManifest.serializer(), as on a Kotlin companion.
    public static KSerializer<UpdateManifest> serializer() {
        return $serializer.INSTANCE;
    }

    @NotNull
    public final String version;

    @NotNull
    public final String url;

    @NotNull
    public final String sha512;

    @NotNull
    public final String signature;

    @NotNull
    public final String notes;

    /**
     * Read and written under the JSON key pub_date.
     */
    @NotNull
    public final String pubDate;

    /**
     * Null when the installer key is absent or holds JSON null.
     */
    @Nullable
    public final UpdateInstaller installer;

    /**
     * Mask bits: 1 version, 2 url, 4 sha512, 8 signature, 16 notes, 32 pub_date, 64 installer.
     * Both low bits must be set, otherwise throwMissingFieldException reports the missing names
     * from the descriptor; i = 5 (version and sha512) lacks url and throws.
     */
    public UpdateManifest(int i, String str, String str2, String str3, String str4, String str5, String str6, UpdateInstaller updateInstaller) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
            // Not reached, since the call above throws; it ends the branch so each final field
            // below is assigned on a single path.
            throw null;
        }
        // Past the check, version and url take the decoded strings directly; neither has a
        // default.
        this.version = str;
        this.url = str2;
        if ((i & 4) == 0) {
            this.sha512 = "";
        } else {
            this.sha512 = str3;
        }
        if ((i & 8) == 0) {
            this.signature = "";
        } else {
            this.signature = str4;
        }
        if ((i & 16) == 0) {
            this.notes = "";
        } else {
            this.notes = str5;
        }
        if ((i & 32) == 0) {
            this.pubDate = "";
        } else {
            this.pubDate = str6;
        }
        if ((i & 64) == 0) {
            this.installer = null;
        } else {
            this.installer = updateInstaller;
        }
    }

    public static final class Companion {

        @NotNull
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateManifest)) {
            return false;
        }
        UpdateManifest updateManifest = (UpdateManifest) obj;
        if (!Intrinsics.areEqual(this.version, updateManifest.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, updateManifest.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sha512, updateManifest.sha512)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signature, updateManifest.signature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, updateManifest.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pubDate, updateManifest.pubDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.installer, updateManifest.installer);
    }

    @Override
    public final int hashCode() {
        // Each of the six strings is folded in turn through Fields.mixHash with factor 31, then
        // the installer hash is added, or 0 when it is null.
        int iMixHash = Fields.mixHash(Fields.mixHash(Fields.mixHash(Fields.mixHash(Fields.mixHash(this.version.hashCode() * 31, 31, this.url), 31, this.sha512), 31, this.signature), 31, this.notes), 31, this.pubDate);
        UpdateInstaller updateInstaller = this.installer;
        return iMixHash + (updateInstaller == null ? 0 : updateInstaller.hashCode());
    }

    @NotNull
    public final String toString() {
        return "UpdateManifest(version=" + this.version + ", url=" + this.url + ", sha512=" + this.sha512 + ", signature=" + this.signature + ", notes=" + this.notes + ", pubDate=" + this.pubDate + ", installer=" + this.installer + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<UpdateManifest> {

        @NotNull
        public static final $serializer INSTANCE;

        @NotNull
        private static final SerialDescriptor descriptor;
        public static final /* synthetic */ int $stable = 8;

        static {
            $serializer _instance = new $serializer();
            INSTANCE = _instance;
            // Seven elements in constructor order; the false flags make version and url required,
            // and the rest are optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.update.UpdateManifest", _instance, 7);
            pluginGeneratedSerialDescriptor.addElement("version", false);
            pluginGeneratedSerialDescriptor.addElement("url", false);
            pluginGeneratedSerialDescriptor.addElement("sha512", true);
            pluginGeneratedSerialDescriptor.addElement("signature", true);
            pluginGeneratedSerialDescriptor.addElement("notes", true);
            pluginGeneratedSerialDescriptor.addElement("pub_date", true);
            pluginGeneratedSerialDescriptor.addElement("installer", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The installer element wraps UpdateInstaller's serializer as nullable so JSON null is
            // accepted for it; the other six elements are plain strings.
            KSerializer nullable = BuiltinSerializersKt.getNullable(UpdateInstaller.$serializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, nullable};
        }

        @Override
        @NotNull
        public final UpdateManifest deserialize(@NotNull Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
            boolean z = true;
            String strDecodeStringElement13 = null;
            String strDecodeStringElement14 = null;
            String strDecodeStringElement15 = null;
            String strDecodeStringElement16 = null;
            String strDecodeStringElement17 = null;
            String strDecodeStringElement18 = null;
            UpdateInstaller updateInstaller2 = null;
            int iDecodeElementIndex = 0;
            // Each known index stores its value and sets its mask bit, -1 ends the loop, and any
            // other index throws UnknownFieldException; missing required fields are caught in the
            // constructor, not here.
            while (z) {
                int iDecodeElementIndex2 = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                switch (iDecodeElementIndex2) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        strDecodeStringElement13 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 0);
                        iDecodeElementIndex |= 1;
                        break;
                    case 1:
                        strDecodeStringElement14 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 1);
                        iDecodeElementIndex |= 2;
                        break;
                    case 2:
                        strDecodeStringElement15 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 2);
                        iDecodeElementIndex |= 4;
                        break;
                    case 3:
                        strDecodeStringElement16 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 3);
                        iDecodeElementIndex |= 8;
                        break;
                    case 4:
                        strDecodeStringElement17 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 4);
                        iDecodeElementIndex |= 16;
                        break;
                    case 5:
                        strDecodeStringElement18 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 5);
                        iDecodeElementIndex |= 32;
                        break;
                    case 6:
                        // The previous installer value is passed in as the old one, so a repeated
                        // installer key is decoded again with it.
                        updateInstaller2 = (UpdateInstaller) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 6, UpdateInstaller.$serializer.INSTANCE, updateInstaller2);
                        iDecodeElementIndex |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(iDecodeElementIndex2);
                }
            }
            compositeDecoderBeginStructure.endStructure(descriptor2);
            // Input holding only version, url and notes gives mask 1|2|16 = 19, so sha512,
            // signature and pubDate become "" and installer null.
            return new UpdateManifest(iDecodeElementIndex, strDecodeStringElement13, strDecodeStringElement14, strDecodeStringElement15, strDecodeStringElement16, strDecodeStringElement17, strDecodeStringElement18, updateInstaller2);
        }

        @Override
        public final void serialize(@NotNull Encoder encoder, @NotNull UpdateManifest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
            // Written unconditionally, since these two elements have no default to omit.
            compositeEncoderBeginStructure.encodeStringElement(descriptor2, 0, value.version);
            compositeEncoderBeginStructure.encodeStringElement(descriptor2, 1, value.url);
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 2) || !Intrinsics.areEqual(value.sha512, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 2, value.sha512);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 3) || !Intrinsics.areEqual(value.signature, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 3, value.signature);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 4) || !Intrinsics.areEqual(value.notes, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 4, value.notes);
            }
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 5) || !Intrinsics.areEqual(value.pubDate, "")) {
                compositeEncoderBeginStructure.encodeStringElement(descriptor2, 5, value.pubDate);
            }
            // A null installer is left out unless defaults are encoded, in which case it is
            // written as null.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 6) || value.installer != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 6, UpdateInstaller.$serializer.INSTANCE, value.installer);
            }
            compositeEncoderBeginStructure.endStructure(descriptor2);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}

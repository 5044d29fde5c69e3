/*
 * Describes one feedback submission, an uploaded file's path plus session, client, time and count
 * values, and converts it to and from eleven serial elements with kotlinx.serialization. The
 * $serializer's descriptor fixes each element's index, and deserialize stores elements in locals
 * while setting one mask bit per index. The mask constructor then rejects input missing any of the
 * seven required elements and fills the four optional ones with their defaults or null. serialize
 * mirrors this by skipping the optional elements while they still hold those values. The public
 * constructor is the entry point for Java code and always fixes the three defaulted strings.
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import common.IntHash;

import util.LongHash;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import A1.RememberValue;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Feedback submission request.
 *
 * `feedback_type`, `file_format` and `app_id` default to "debug_log", "zip" and
 * "terminal-mobile"; they are left out of the output while they hold those defaults,
 * and `user_session_id` is left out while it is null.
 */
public final class SubmitFeedbackRequest {

    public static final Companion Companion = new Companion();

    // The Kotlin callers write SubmitFeedbackRequest.serializer(), as on a Kotlin companion.
    public static KSerializer<SubmitFeedbackRequest> serializer() {
        return $serializer.INSTANCE;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final SubmitFeedbackRequest.$serializer INSTANCE = new SubmitFeedbackRequest.$serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Eleven elements; the order of the addElement calls sets the index used by the switch
            // in deserialize, the write sequence in serialize and the mask bits, and the
            // snake_case names are the keys read and written.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.SubmitFeedbackRequest", INSTANCE, 11);
            // The true flag marks feedback_type optional, like file_format, app_id and
            // user_session_id; the other seven elements are required.
            generatedDescriptor.addElement("feedback_type", true);

            generatedDescriptor.addElement("session_id", false);

            generatedDescriptor.addElement("description", false);

            generatedDescriptor.addElement("blob_path", false);

            generatedDescriptor.addElement("file_format", true);

            generatedDescriptor.addElement("app_id", true);

            generatedDescriptor.addElement("client_id", false);

            generatedDescriptor.addElement("created_at", false);

            generatedDescriptor.addElement("crash_count", false);

            generatedDescriptor.addElement("log_file_count", false);

            generatedDescriptor.addElement("user_session_id", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Only user_session_id, the last entry, is nullable; the other strings use the plain
            // string serializer, createdAt uses the long serializer, and the two counts use the
            // int serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return SubmitFeedbackRequest.$serializer.descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SubmitFeedbackRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = SubmitFeedbackRequest.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // The initial values here are placeholders; the constructor replaces them with real
            // defaults or throws, based on seen.
            String userSessionId = null;
            int seen = 0;
            int crashCount = 0;
            int logFileCount = 0;
            String feedbackType = null;
            String sessionId = null;
            String description = null;
            String blobPath = null;
            String fileFormat = null;
            String appId = null;
            String clientId = null;
            long createdAt = 0L;
            boolean reading = true;
            while(reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 ends the loop, 0 to 10 follow descriptor order and any other index throws
                // UnknownFieldException; a repeated key overwrites its local and sets the same bit
                // again.
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        feedbackType = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        sessionId = composite.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        description = composite.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    }
                    case 3: {
                        blobPath = composite.decodeStringElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    }
                    case 4: {
                        fileFormat = composite.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    }
                    case 5: {
                        appId = composite.decodeStringElement(serialDescriptor, 5);
                        seen |= 0x20;
                        break;
                    }
                    case 6: {
                        clientId = composite.decodeStringElement(serialDescriptor, 6);
                        seen |= 0x40;
                        break;
                    }
                    case 7: {
                        createdAt = composite.decodeLongElement(serialDescriptor, 7);
                        seen |= 0x80;
                        break;
                    }
                    case 8: {
                        crashCount = composite.decodeIntElement(serialDescriptor, 8);
                        seen |= 0x100;
                        break;
                    }
                    case 9: {
                        logFileCount = composite.decodeIntElement(serialDescriptor, 9);
                        seen |= 0x200;
                        break;
                    }
                    case 10: {
                        userSessionId = (String)composite.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, userSessionId);
                        seen |= 0x400;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            composite.endStructure(serialDescriptor);
            // Arguments follow descriptor order, which differs from the alphabetical field
            // declarations below.
            return new SubmitFeedbackRequest(seen, feedbackType, sessionId, description, blobPath, fileFormat, appId, clientId, createdAt, crashCount, logFileCount, userSessionId);
        }

        public void serialize(Encoder encoder, SubmitFeedbackRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = SubmitFeedbackRequest.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Besides the value check, shouldEncodeElementDefault lets the encoder's configuration
            // force this default to be written; areEqual compares content, so any string equal to
            // "debug_log" counts as the default.
            if(composite.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.feedbackType, "debug_log")) {
                composite.encodeStringElement(serialDescriptor, 0, value.feedbackType);
            }

            // sessionId, description and blobPath are required and always written, as are clientId
            // and the three numbers below.
            composite.encodeStringElement(serialDescriptor, 1, value.sessionId);
            composite.encodeStringElement(serialDescriptor, 2, value.description);
            composite.encodeStringElement(serialDescriptor, 3, value.blobPath);
            if(composite.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(value.fileFormat, "zip")) {
                composite.encodeStringElement(serialDescriptor, 4, value.fileFormat);
            }

            if(composite.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(value.appId, "terminal-mobile")) {
                composite.encodeStringElement(serialDescriptor, 5, value.appId);
            }

            composite.encodeStringElement(serialDescriptor, 6, value.clientId);
            composite.encodeLongElement(serialDescriptor, 7, value.createdAt);
            composite.encodeIntElement(serialDescriptor, 8, value.crashCount);
            composite.encodeIntElement(serialDescriptor, 9, value.logFileCount);
            // userSessionId's default is null, so only a non-null value is written unless the
            // encoder forces defaults.
            if(composite.shouldEncodeElementDefault(serialDescriptor, 10) || value.userSessionId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, value.userSessionId);
            }

            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails the cast with
            // ClassCastException.
            serialize(encoder, (SubmitFeedbackRequest) value);
        }
    }


    /** Gives access to the generated serializer. */
    public static final class Companion {
        public KSerializer serializer() {
            return SubmitFeedbackRequest.$serializer.INSTANCE;
        }
    }

    /**
     * Fields are declared in name order, not serial order; only the descriptor decides each
     * element's index.
     */
    public final String appId;

    public final String blobPath;

    public final String clientId;

    /**
     * Stored and sent as a raw long under "created_at"; no conversion happens in this class.
     */
    public final long createdAt;

    public final int crashCount;

    public final String description;

    public final String feedbackType;

    public final String fileFormat;

    public final int logFileCount;

    public final String sessionId;

    /**
     * The only nullable field; it stays null when absent from the input.
     */
    public final String userSessionId;

    /**
     * Rejects a null blobPath or clientId, and always sets feedbackType, fileFormat and appId to
     * their defaults, so a request built here writes none of those three keys unless the encoder
     * forces defaults.
     */
    public SubmitFeedbackRequest(String sessionId, String description, String blobPath, String clientId, long createdAt, int crashCount, int logFileCount, String userSessionId) {
        Intrinsics.checkNotNullParameter(blobPath, "blobPath");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.sessionId = sessionId;
        this.description = description;
        this.blobPath = blobPath;
        this.clientId = clientId;
        this.createdAt = createdAt;
        this.crashCount = crashCount;
        this.logFileCount = logFileCount;
        this.userSessionId = userSessionId;
        this.feedbackType = "debug_log";
        this.fileFormat = "zip";
        this.appId = "terminal-mobile";
    }

    /** Used by the generated serializer; fields whose bit in seen is unset take their defaults. */
    public SubmitFeedbackRequest(int seen, String feedbackType, String sessionId, String description, String blobPath, String fileFormat, String appId, String clientId, long createdAt, int crashCount, int logFileCount, String userSessionId) {
        super();
        // 974 is the mask of required indices 1, 2, 3, 6, 7, 8 and 9: 2+4+8+64+128+256+512; for
        // example, input without crash_count lacks bit 0x100, so seen & 974 falls short and the
        // missing-field error is thrown.
        int required = 974;
        if((required & seen) != required) {
            // throwMissingFieldException always throws; the throw null only ends the branch.
            PluginExceptionsKt.throwMissingFieldException(seen, required, SubmitFeedbackRequest.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Optional strings fall back by mask bit, not by null: with bit 1 clear, feedbackType
        // becomes "debug_log" whatever value was passed, and with the bit set the decoded string
        // is kept.
        String resolvedFeedbackType = (seen & 1) == 0 ? "debug_log" : feedbackType;
        this.feedbackType = resolvedFeedbackType;
        this.sessionId = sessionId;
        this.description = description;
        this.blobPath = blobPath;
        String resolvedFileFormat = (seen & 16) == 0 ? "zip" : fileFormat;
        this.fileFormat = resolvedFileFormat;
        String resolvedAppId = (seen & 0x20) == 0 ? "terminal-mobile" : appId;
        this.appId = resolvedAppId;
        this.clientId = clientId;
        this.createdAt = createdAt;
        this.crashCount = crashCount;
        this.logFileCount = logFileCount;
        // With bit 0x400 clear, userSessionId stays null, its default.
        if((seen & 0x400) == 0) {
            this.userSessionId = null;
        } else {
            this.userSessionId = userSessionId;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SubmitFeedbackRequest)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.feedbackType, ((SubmitFeedbackRequest)other).feedbackType)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.sessionId, ((SubmitFeedbackRequest)other).sessionId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.description, ((SubmitFeedbackRequest)other).description)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.blobPath, ((SubmitFeedbackRequest)other).blobPath)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.fileFormat, ((SubmitFeedbackRequest)other).fileFormat)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.appId, ((SubmitFeedbackRequest)other).appId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.clientId, ((SubmitFeedbackRequest)other).clientId)) {
            return false;
        }
        if(this.createdAt != ((SubmitFeedbackRequest)other).createdAt) {
            return false;
        }
        if(this.crashCount != ((SubmitFeedbackRequest)other).crashCount) {
            return false;
        }
        if(this.logFileCount != ((SubmitFeedbackRequest)other).logFileCount) {
            return false;
        }
        return Intrinsics.areEqual(this.userSessionId, ((SubmitFeedbackRequest)other).userSessionId);
    }

    @Override
    public final int hashCode() {
        // Starts from feedbackType's hash times 31 and folds in sessionId through clientId, then
        // createdAt, passing 31 to each helper, over the same fields that equals compares.
        int hash = LongHash.combine(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(RememberValue.combineHash(this.feedbackType.hashCode() * 31, 31, this.sessionId), 31,
                this.description), 31, this.blobPath), 31, this.fileFormat), 31, this.appId), 31, this.clientId), 31, this.createdAt);
        // The two int counts are folded in through IntHash.combine; userSessionId then adds its
        // hash, or 0 when null, with no final multiply.
        int withCrashCount = IntHash.combine(this.crashCount, hash, 31);
        int withLogFileCount = IntHash.combine(this.logFileCount, withCrashCount, 31);
        String userSessionId = this.userSessionId;
        return withLogFileCount + (userSessionId == null ? 0 : userSessionId.hashCode());
    }

    @Override
    public final String toString() {
        // Prints every field by its Java name in serial order; null prints as "null".
        return "SubmitFeedbackRequest(feedbackType=" + this.feedbackType + ", sessionId=" + this.sessionId + ", description=" + this.description + ", blobPath=" + this.blobPath + ", fileFormat=" + this.fileFormat + ", appId=" + this.appId + ", clientId=" + this.clientId + ", createdAt=" + this.createdAt + ", crashCount=" + this.crashCount + ", logFileCount=" + this.logFileCount + ", userSessionId=" + this.userSessionId + ")";
    }
}

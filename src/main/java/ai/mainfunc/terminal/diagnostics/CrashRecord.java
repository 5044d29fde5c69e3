/*
 * Holds the details of one uncaught JVM exception on Android as an immutable value and converts it
 * to and from twelve named serial elements with kotlinx.serialization. The nested $serializer
 * builds a descriptor whose element order, from kind at index 0 to log_tail at index 11, is the
 * index scheme that both the switch in deserialize and the write sequence in serialize rely on, so
 * all three must change together. Decoding stores each value in a local and sets one bit per
 * element in a mask. It then hands both to the mask-checking constructor, which refuses to build a
 * record unless all twelve elements were present. Equality, hashing and text output cover the same
 * twelve fields.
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
 * One captured crash.
 */
public final class CrashRecord {

    public static final Companion Companion = new Companion();

    /**
     * Serialized as "kind" at index 0; a decoded record keeps whatever string the input held, not
     * the fixed value the public constructor sets.
     */
    public final String kind;

    /**
     * Stored as the caller's string and never parsed; the serializer treats it as a non-null
     * string under "timestamp".
     */
    public final String timestamp;

    /**
     * The only argument the public constructor checks for null; serialized under the key
     * "app_version".
     */
    public final String appVersion;

    /**
     * Written as a 64-bit long under "version_code"; the decoder starts it at 0, but a record is
     * never built when the element is absent, because every element is required.
     */
    public final long versionCode;

    public final String os;

    public final String arch;

    /**
     * One of four nullable elements, with threadName, stackTrace and logTail; null is a valid
     * value, but the "os_build" key itself is still required when decoding.
     */
    public final String osBuild;

    /**
     * Plain int under "api_level", compared with != in equals and mixed in through IntHash.combine
     * in hashCode.
     */
    public final int apiLevel;

    public final String threadName;

    /**
     * Non-null in the serializer even though its neighbours are nullable; encoded with
     * encodeStringElement under "panic_msg".
     */
    public final String panicMsg;

    public final String stackTrace;

    /**
     * Last element, index 11, tracked by mask bit 0x800 during decoding; nullable like stackTrace.
     */
    public final String logTail;

    /**
     * Creates a record for an uncaught JVM exception; kind is "jvm_uncaught" and os is "android".
     */
    public CrashRecord(String timestamp, String appVersion, long versionCode,
                       String arch, String osBuild, int apiLevel,
                       String threadName, String panicMsg,
                       String stackTrace, String logTail) {
        // A null appVersion makes this check throw before any field is set; the other arguments
        // are stored as given.
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        this.kind = "jvm_uncaught";
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.versionCode = versionCode;
        this.os = "android";
        this.arch = arch;
        this.osBuild = osBuild;
        this.apiLevel = apiLevel;
        this.threadName = threadName;
        this.panicMsg = panicMsg;
        this.stackTrace = stackTrace;
        this.logTail = logTail;
    }

    /** Used by the generated serializer; seen is the bitmask of the fields that were decoded. */
    public CrashRecord(int seen, String kind, String timestamp, String appVersion, long versionCode, String os, String arch, String osBuild, int apiLevel, String threadName,
                                String panicMsg, String stackTrace, String logTail) {
        // 4095 is 0xFFF, one bit for each of the twelve elements, so every element must have been
        // decoded, nullable ones included; for example, input lacking log_tail gives seen 0x7FF,
        // 0x7FF & 4095 != 4095, and the error names the missing element.
        if (4095 != (seen & 4095)) {
            // throwMissingFieldException always throws a MissingFieldException; the throw null
            // after it only ends the branch, so no field assignment follows.
            PluginExceptionsKt.throwMissingFieldException(seen, 4095, CrashRecord.$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.versionCode = versionCode;
        this.os = os;
        this.arch = arch;
        this.osBuild = osBuild;
        this.apiLevel = apiLevel;
        this.threadName = threadName;
        this.panicMsg = panicMsg;
        this.stackTrace = stackTrace;
        this.logTail = logTail;
    }

    /** Makes CrashRecord serializable with kotlinx.serialization. */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Built once in the static block; every element call in deserialize and serialize passes
         * it, so indices resolve against the same element list.
         */
        private static final SerialDescriptor descriptor;

        /**
         * Single instance returned by Companion.serializer(); it holds no instance state, and the
         * private constructor keeps it the only one.
         */
        public static final CrashRecord.$serializer INSTANCE = new CrashRecord.$serializer();
        public static final int $stable = 8;

        private $serializer() {
        }

        static {
            // Registers the serial name and twelve elements; the order of the addElement calls
            // fixes each element's index, and the snake_case names here, not the Java field names,
            // are the keys read and written.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.CrashRecord", INSTANCE, 12);
            // The false flag marks each element as not optional, which is why the constructor
            // demands all twelve bits.
            generatedDescriptor.addElement("kind", false);

            generatedDescriptor.addElement("timestamp", false);

            generatedDescriptor.addElement("app_version", false);

            generatedDescriptor.addElement("version_code", false);

            generatedDescriptor.addElement("os", false);

            generatedDescriptor.addElement("arch", false);

            generatedDescriptor.addElement("os_build", false);

            generatedDescriptor.addElement("api_level", false);

            generatedDescriptor.addElement("thread_name", false);

            generatedDescriptor.addElement("panic_msg", false);

            generatedDescriptor.addElement("stack_trace", false);

            generatedDescriptor.addElement("log_tail", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element in index order; only indices 6, 8, 10 and 11 are wrapped
            // with getNullable, so null is accepted there and nowhere else.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer osBuildSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer threadNameSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer stackTraceSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer logTailSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, stringSerializer, stringSerializer, osBuildSerializer, IntSerializer.INSTANCE, threadNameSerializer, stringSerializer,
                    stackTraceSerializer, logTailSerializer};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return CrashRecord.$serializer.descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The type has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public CrashRecord deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = CrashRecord.$serializer.descriptor;
            // Elements may arrive in any order, so each is kept in a local until the loop ends;
            // this beginStructure is paired with the endStructure after the loop.
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // Bit n is set when element n is read, from 1 for kind up to 0x800 for log_tail.
            int seen = 0;
            boolean reading = true;
            String kind = null;
            String timestamp = null;
            String appVersion = null;
            String os = null;
            String arch = null;
            String osBuild = null;
            String panicMsg = null;
            int apiLevel = 0;
            String threadName = null;
            String stackTrace = null;
            String logTail = null;
            long versionCode = 0L;
            while(reading) {
                // -1 means no more elements, 0 to 11 follow descriptor order, and any other index
                // ends decoding with UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // A repeated key overwrites the local and sets the same bit again, so
                        // duplicates never change the mask.
                        kind = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        timestamp = composite.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        appVersion = composite.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    }
                    case 3: {
                        versionCode = composite.decodeLongElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    }
                    case 4: {
                        os = composite.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    }
                    case 5: {
                        arch = composite.decodeStringElement(serialDescriptor, 5);
                        seen |= 0x20;
                        break;
                    }
                    case 6: {
                        // Read through the nullable path so an explicit null is stored; the
                        // local's current value is passed along as the previous value.
                        osBuild = (String)composite.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, osBuild);
                        seen |= 0x40;
                        break;
                    }
                    case 7: {
                        apiLevel = composite.decodeIntElement(serialDescriptor, 7);
                        seen |= 0x80;
                        break;
                    }
                    case 8: {
                        threadName = (String)composite.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, threadName);
                        seen |= 0x100;
                        break;
                    }
                    case 9: {
                        panicMsg = composite.decodeStringElement(serialDescriptor, 9);
                        seen |= 0x200;
                        break;
                    }
                    case 10: {
                        stackTrace = (String)composite.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, stackTrace);
                        seen |= 0x400;
                        break;
                    }
                    case 11: {
                        logTail = (String)composite.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, logTail);
                        seen |= 0x800;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the constructor checks the mask, so a missing element
            // is reported only after the whole object has been read.
            composite.endStructure(serialDescriptor);
            return new CrashRecord(seen, kind, timestamp, appVersion, versionCode, os, arch, osBuild, apiLevel, threadName, panicMsg, stackTrace, logTail);
        }

        /**
         * Writes all twelve elements in descriptor order with no default skipping; the four
         * nullable ones go through encodeNullableSerializableElement even when null, so every key
         * reaches the encoder.
         */
        public void serialize(Encoder encoder, CrashRecord value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = CrashRecord.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            composite.encodeStringElement(serialDescriptor, 0, value.kind);
            composite.encodeStringElement(serialDescriptor, 1, value.timestamp);
            composite.encodeStringElement(serialDescriptor, 2, value.appVersion);
            composite.encodeLongElement(serialDescriptor, 3, value.versionCode);
            composite.encodeStringElement(serialDescriptor, 4, value.os);
            composite.encodeStringElement(serialDescriptor, 5, value.arch);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            composite.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, value.osBuild);
            composite.encodeIntElement(serialDescriptor, 7, value.apiLevel);
            composite.encodeNullableSerializableElement(serialDescriptor, 8, stringSerializer, value.threadName);
            composite.encodeStringElement(serialDescriptor, 9, value.panicMsg);
            composite.encodeNullableSerializableElement(serialDescriptor, 10, stringSerializer, value.stackTrace);
            composite.encodeNullableSerializableElement(serialDescriptor, 11, stringSerializer, value.logTail);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value that is not a CrashRecord fails the
            // cast with ClassCastException.
            serialize(encoder, (CrashRecord) value);
        }
    }


    /** Gives access to the generated serializer. */
    public static final class Companion {
        public KSerializer serializer() {
            return CrashRecord.$serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CrashRecord)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.kind, ((CrashRecord)other).kind)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.timestamp, ((CrashRecord)other).timestamp)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.appVersion, ((CrashRecord)other).appVersion)) {
            return false;
        }
        if(this.versionCode != ((CrashRecord)other).versionCode) {
            return false;
        }
        if(!Intrinsics.areEqual(this.os, ((CrashRecord)other).os)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.arch, ((CrashRecord)other).arch)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.osBuild, ((CrashRecord)other).osBuild)) {
            return false;
        }
        if(this.apiLevel != ((CrashRecord)other).apiLevel) {
            return false;
        }
        if(!Intrinsics.areEqual(this.threadName, ((CrashRecord)other).threadName)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.panicMsg, ((CrashRecord)other).panicMsg)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.stackTrace, ((CrashRecord)other).stackTrace)) {
            return false;
        }
        return Intrinsics.areEqual(this.logTail, ((CrashRecord)other).logTail);
    }

    @Override
    public final int hashCode() {
        // Starts from kind's hash times 31, then feeds each following field, with 31 as the
        // multiplier argument, to a helper in the order equals checks them, so equal records hash
        // alike.
        int hash = RememberValue.combineHash(RememberValue.combineHash(LongHash.combine(RememberValue.combineHash(RememberValue.combineHash(this.kind.hashCode() * 31, 31, this.timestamp), 31, this.appVersion), 31, this.versionCode), 31, this.os),
                31, this.arch);
        String osBuild = this.osBuild;
        // Nullable fields are folded inline, adding 0 when null and multiplying by 31 before the
        // next field.
        int withOsBuild = (hash + (osBuild == null ? 0 : osBuild.hashCode())) * 31;
        int withApiLevel = IntHash.combine(this.apiLevel, withOsBuild, 31);
        String threadName = this.threadName;
        int withPanicMsg = RememberValue.combineHash((withApiLevel + (threadName == null ? 0 : threadName.hashCode())) * 31, 31, this.panicMsg);
        String stackTrace = this.stackTrace;
        int withStackTrace = (withPanicMsg + (stackTrace == null ? 0 : stackTrace.hashCode())) * 31;
        String logTail = this.logTail;
        // logTail is added last with no trailing multiply.
        return withStackTrace + (logTail != null ? logTail.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all twelve fields by their Java names; null fields print as "null".
        return "CrashRecord(kind=" + this.kind + ", timestamp=" + this.timestamp + ", appVersion=" + this.appVersion + ", versionCode=" + this.versionCode + ", os=" + this.os + ", arch=" + this.arch + ", osBuild=" + this.osBuild + ", apiLevel=" + this.apiLevel + ", threadName=" + this.threadName + ", panicMsg=" + this.panicMsg + ", stackTrace=" + this.stackTrace + ", logTail=" + this.logTail + ")";
    }
}

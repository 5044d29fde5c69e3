/*
 * Holds the result of an SSO check, with three flags (sso_required, requires_org_selection,
 * host_not_authorized) and four optional strings (domain, organization_id, login_url,
 * region_login_url), and converts it to and from a kotlinx.serialization format. Element indices
 * follow the descriptor's addElement order rather than the field declaration order, and the
 * constructor takes its arguments in that element order after the mask. deserialize collects
 * elements in any order, sets bit n for element n and hands the mask to the constructor, which
 * gives each unread element false or null. serialize writes a flag only when it is true and a
 * string only when it is non-null, unless the format asks for defaults.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import A1.RememberValue;

import app.auth.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SsoCheckResponse {
    public static final Companion Companion = new Companion();
    public final String domain;
    /**
     * The primitive flags default to false when their key is absent; unlike the strings, they
     * cannot hold null.
     */
    public final boolean hostNotAuthorized;
    public final String loginUrl;
    public final String organizationId;
    public final boolean requiresOrgSelection;
    public final String regionLoginUrl;
    public final boolean ssoRequired;

    public static final class Companion {
        public final KSerializer<SsoCheckResponse> serializer() {
            // Returns the single $serializer instance, the same one the static serializer() at the
            // bottom hands out.
            return SsoCheckResponse.$serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.SsoCheckResponse", INSTANCE, 7);
            // Index mapping: 0 sso_required, 1 domain, 2 organization_id, 3 login_url, 4
            // requires_org_selection, 5 host_not_authorized, 6 region_login_url. These numbers
            // recur in childSerializers, serialize, deserialize and the constructor's mask values
            // 1 through 64, so any reordering must be made in all of them. Every element is
            // optional.
            serialDescriptor.addElement("sso_required", true);
            serialDescriptor.addElement("domain", true);
            serialDescriptor.addElement("organization_id", true);
            serialDescriptor.addElement("login_url", true);
            serialDescriptor.addElement("requires_org_selection", true);
            serialDescriptor.addElement("host_not_authorized", true);
            serialDescriptor.addElement("region_login_url", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Returns serializers in element index order. The flags at indices 0, 4 and 5 share
            // one non-nullable BooleanSerializer, and each of the four strings gets a nullable
            // String serializer.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer<?> domainSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer<?> organizationIdSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer<?> loginUrlSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer<?> regionLoginUrlSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{booleanSerializer, domainSerializer, organizationIdSerializer, loginUrlSerializer, booleanSerializer, booleanSerializer, regionLoginUrlSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }

        public final void serialize(Encoder encoder, SsoCheckResponse ssoCheckResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ssoCheckResponse, "value");
            // Uses the descriptor field directly; getDescriptor returns this same object.
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A false flag equals its default, so it is written only when the format asks for
            // defaults, while a true flag is always written. With ssoRequired true, loginUrl set,
            // everything else null or false and defaults off, only sso_required and login_url
            // appear in the output.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || ssoCheckResponse.ssoRequired) {
                output.encodeBooleanElement(serialDescriptor, 0, ssoCheckResponse.ssoRequired);
            }
            // Each string element follows the same rule as in the other responses: it is omitted
            // when null unless defaults are requested, and written as an explicit null in that
            // case.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || ssoCheckResponse.domain != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, ssoCheckResponse.domain);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || ssoCheckResponse.organizationId != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, ssoCheckResponse.organizationId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || ssoCheckResponse.loginUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, ssoCheckResponse.loginUrl);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || ssoCheckResponse.requiresOrgSelection) {
                output.encodeBooleanElement(serialDescriptor, 4, ssoCheckResponse.requiresOrgSelection);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || ssoCheckResponse.hostNotAuthorized) {
                output.encodeBooleanElement(serialDescriptor, 5, ssoCheckResponse.hostNotAuthorized);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || ssoCheckResponse.regionLoginUrl != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, ssoCheckResponse.regionLoginUrl);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SsoCheckResponse) value);
        }

        @Override
        public final SsoCheckResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // bit n of mask is set once element n has been read
            int mask = 0;
            boolean ssoRequired = false;
            boolean requiresOrgSelection = false;
            boolean hostNotAuthorized = false;
            String domain = null;
            String organizationId = null;
            String loginUrl = null;
            String regionLoginUrl = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        ssoRequired = input.decodeBooleanElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        domain = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, domain);
                        mask |= 2;
                        break;
                    case 2:
                        organizationId = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, organizationId);
                        mask |= 4;
                        break;
                    case 3:
                        loginUrl = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, loginUrl);
                        mask |= 8;
                        break;
                    case 4:
                        requiresOrgSelection = input.decodeBooleanElement(desc, 4);
                        mask |= 16;
                        break;
                    case 5:
                        hostNotAuthorized = input.decodeBooleanElement(desc, 5);
                        mask |= 32;
                        break;
                    case 6:
                        regionLoginUrl = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, regionLoginUrl);
                        mask |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Arguments go in element index order (ssoRequired, domain, organizationId, loginUrl,
            // requiresOrgSelection, hostNotAuthorized, regionLoginUrl), which differs from the
            // field declaration order; swapping two same-typed arguments would compile silently.
            return new SsoCheckResponse(mask, ssoRequired, domain, organizationId, loginUrl, requiresOrgSelection, hostNotAuthorized, regionLoginUrl);
        }
    }

    /**
     * Mask values 1, 2, 4, 8, 16, 32 and 64 map to elements 0 through 6. A clear bit sets the flag
     * to false or the string to null regardless of the argument. With seen = 73, ssoRequired,
     * loginUrl and regionLoginUrl come from the arguments and the other four take defaults.
     */
    public SsoCheckResponse(int seen, boolean ssoRequired, String domain, String organizationId, String loginUrl, boolean requiresOrgSelection, boolean hostNotAuthorized, String regionLoginUrl) {
        if ((seen & 1) == 0) {
            this.ssoRequired = false;
        } else {
            this.ssoRequired = ssoRequired;
        }
        if ((seen & 2) == 0) {
            this.domain = null;
        } else {
            this.domain = domain;
        }
        if ((seen & 4) == 0) {
            this.organizationId = null;
        } else {
            this.organizationId = organizationId;
        }
        if ((seen & 8) == 0) {
            this.loginUrl = null;
        } else {
            this.loginUrl = loginUrl;
        }
        if ((seen & 16) == 0) {
            this.requiresOrgSelection = false;
        } else {
            this.requiresOrgSelection = requiresOrgSelection;
        }
        if ((seen & 32) == 0) {
            this.hostNotAuthorized = false;
        } else {
            this.hostNotAuthorized = hostNotAuthorized;
        }
        if ((seen & 64) == 0) {
            this.regionLoginUrl = null;
        } else {
            this.regionLoginUrl = regionLoginUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SsoCheckResponse)) {
            return false;
        }
        SsoCheckResponse ssoCheckResponse = (SsoCheckResponse) other;
        if (this.ssoRequired != ssoCheckResponse.ssoRequired || !Intrinsics.areEqual(this.domain, ssoCheckResponse.domain) || !Intrinsics.areEqual(this.organizationId, ssoCheckResponse.organizationId) || !Intrinsics.areEqual(this.loginUrl, ssoCheckResponse.loginUrl) || this.requiresOrgSelection != ssoCheckResponse.requiresOrgSelection || this.hostNotAuthorized != ssoCheckResponse.hostNotAuthorized || !Intrinsics.areEqual(this.regionLoginUrl, ssoCheckResponse.regionLoginUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(ssoRequired), which is 1231 for true or 1237 for false. It
        // multiplies by 31 and folds in domain, organizationId and loginUrl in the usual 31-step
        // way, counting null as 0.
        int hashCode = Boolean.hashCode(this.ssoRequired) * 31;
        String str = this.domain;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.organizationId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.loginUrl;
        // The running value after loginUrl is multiplied by 31 and passed through
        // MiscUtils.hashBoolean twice, first with 31 and requiresOrgSelection, then with 31 and
        // hostNotAuthorized. The hash of regionLoginUrl, or 0 when it is null, is added to that
        // result.
        int combined = MiscUtils.hashBoolean(MiscUtils.hashBoolean((hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31, 31, this.requiresOrgSelection), 31, this.hostNotAuthorized);
        String str4 = this.regionLoginUrl;
        return combined + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces SsoCheckResponse(ssoRequired=..., ..., regionLoginUrl=...), with flags appended
        // as true or false and null strings as null. The final field and the closing parenthesis
        // go through RememberValue.appendTail.
        return RememberValue.appendTail(new StringBuilder("SsoCheckResponse(ssoRequired=").append(this.ssoRequired).append(", domain=").append(this.domain)
                .append(", organizationId=").append(this.organizationId).append(", loginUrl=").append(this.loginUrl)
                .append(", requiresOrgSelection=").append(this.requiresOrgSelection).append(", hostNotAuthorized=").append(this.hostNotAuthorized)
                .append(", regionLoginUrl="), this.regionLoginUrl, ")");
    }

    // The Kotlin callers write SsoCheckResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<SsoCheckResponse> serializer() {
        return $serializer.INSTANCE;
    }
}

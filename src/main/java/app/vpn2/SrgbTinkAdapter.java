/*
 * One class whose int kind selects the behaviour of several unrelated interface methods. parseKey
 * turns a Tink key serialization (type URL, protobuf bytes, output prefix type, id requirement)
 * into a typed key. Kinds 4 to 8 and 11 handle AES-EAX, AES-GCM, AES-GCM-SIV, ChaCha20-Poly1305,
 * XChaCha20-Poly1305 and AES-CMAC, and every other kind parses HMAC. Each branch checks the type
 * URL, parses the protobuf, accepts only version 0, validates sizes, maps the prefix type to a
 * variant, then builds parameters and the key. transfer applies two mutually inverse piecewise
 * curves for kinds 1 and 2, while transform, create and accept ignore kind.
 */
package app.vpn2;

import ai.mainfunc.terminal.MainActivity;

import app.auth.MiscUtils;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class SrgbTinkAdapter implements P0.Callback, W.FloatTransform, O.DoubleTransform, editor.commands.AdapterFactory {
    /**
     * Fixed at construction and read only by parseKey and transfer. For example, kind 5 makes
     * parseKey accept only AES-GCM keys and makes transfer return its input unchanged.
     */
    public final int kind;

    public SrgbTinkAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException,
     * because every URL check sits before its try block. Protobuf parse failures are rethrown as
     * GeneralSecurityException with a message naming the key type.
     */
    public Q3.ParsedKey parseKey(X3.KeySerialization serialization) throws GeneralSecurityException {
        switch (this.kind) {
            case 4:
                Q3.KeyAccessToken serialization2 = Q3.KeyAccessToken.INSTANCE;
                // Case 4 accepts only the AES-EAX type URL. Any other URL, even a valid Tink one,
                // fails here before the bytes are parsed.
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    c4.AesEaxKey parseFrom = c4.AesEaxKey.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    // A non-zero version is refused before any size is examined, so such a key
                    // fails even when its sizes would be valid.
                    if (parseFrom.D() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    R3.Variant variant2 = R3.Variant.AES_EAX_NO_PREFIX;
                    // The key byte string must be exactly 16, 24 or 32 bytes. A 20-byte key throws
                    // InvalidAlgorithmParameterException, which is itself a
                    // GeneralSecurityException, naming 20.
                    if (parseFrom.B().size() != 16 && parseFrom.B().size() != 24 && parseFrom.B().size() != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(parseFrom.B().size())));
                    }
                    // The second size must be 12 or 16, and it becomes the IV size passed to the
                    // parameters. Any other value, for example 8, throws GeneralSecurityException.
                    int i = parseFrom.C().A();
                    if (i != 12 && i != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(i)));
                    }
                    // The prefix type is mapped by ordinal. Ordinal 1 gives the TINK variant, 2
                    // and 4 give CRUNCHY, and 3 keeps the NO_PREFIX default set above. Every other
                    // ordinal throws with text from the prefix type in the message.
                    int ordinal = ((c4.OutputPrefixType) serialization.outputPrefixType).ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    String valueOf = String.valueOf(((c4.OutputPrefixType) serialization.outputPrefixType).b());
                                    throw new GeneralSecurityException(valueOf.length() != 0 ? "Unable to parse OutputPrefixType: ".concat(valueOf) : new String("Unable to parse OutputPrefixType: "));
                                }
                                variant2 = R3.Variant.AES_EAX_CRUNCHY;
                            }
                        } else {
                            variant2 = R3.Variant.AES_EAX_CRUNCHY;
                        }
                    } else {
                        variant2 = R3.Variant.AES_EAX_TINK;
                    }
                    // Parameters are key size, IV size, a constant 16 and the variant. A 32-byte
                    // key with a 12-byte IV and ordinal 1 yields (32, 12, 16, AES_EAX_TINK).
                    R3.AesEaxParams params = new R3.AesEaxParams(parseFrom.B().size(), i, 16, variant2);
                    // The builder's value and extra are cleared, then filled in order: the params,
                    // the key bytes together with the access token, and the id requirement as
                    // extra. buildAesEaxKey assembles the result from these.
                    E0.KeyBuilder builder = new E0.KeyBuilder(10);
                    builder.value = null;
                    builder.extra = null;
                    builder.params = params;
                    builder.value = B3.KeyBytes.copyOf(parseFrom.B().k(), serialization2);
                    // The id requirement is cast to Integer outside any handler for
                    // ClassCastException, so a non-Integer value escapes as that exception.
                    builder.extra = (Integer) serialization.idRequirement;
                    return builder.buildAesEaxKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            // AES-GCM follows the same checks as AES-EAX except that no IV size is read from the
            // proto; the parameters below use a constant 12 in that position.
            case 5:
                Q3.KeyAccessToken serialization3 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    c4.AesGcmKey parseFrom2 = c4.AesGcmKey.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom2.B() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    R3.Variant variant = R3.Variant.AES_GCM_NO_PREFIX;
                    // The same 16, 24 or 32 byte rule as AES-EAX, with the same exception type.
                    if (parseFrom2.A().size() != 16 && parseFrom2.A().size() != 24 && parseFrom2.A().size() != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(parseFrom2.A().size())));
                    }
                    // Same ordinal mapping as the AES-EAX branch: 1 gives TINK, 2 and 4 give
                    // CRUNCHY, 3 gives NO_PREFIX, and anything else throws.
                    int ordinal2 = ((c4.OutputPrefixType) serialization.outputPrefixType).ordinal();
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 != 3) {
                                if (ordinal2 != 4) {
                                    String valueOf2 = String.valueOf(((c4.OutputPrefixType) serialization.outputPrefixType).b());
                                    throw new GeneralSecurityException(valueOf2.length() != 0 ? "Unable to parse OutputPrefixType: ".concat(valueOf2) : new String("Unable to parse OutputPrefixType: "));
                                }
                                variant = R3.Variant.AES_GCM_CRUNCHY;
                            }
                        } else {
                            variant = R3.Variant.AES_GCM_CRUNCHY;
                        }
                    } else {
                        variant = R3.Variant.AES_GCM_TINK;
                    }
                    // Only the key size and variant vary. For example, a 16-byte key with ordinal
                    // 3 gives (16, 12, 16, AES_GCM_NO_PREFIX).
                    R3.AesGcmParams params2 = new R3.AesGcmParams(parseFrom2.A().size(), 12, 16, variant);
                    E0.KeyBuilder builder2 = new E0.KeyBuilder(11);
                    builder2.value = null;
                    builder2.extra = null;
                    builder2.params = params2;
                    builder2.value = B3.KeyBytes.copyOf(parseFrom2.A().k(), serialization3);
                    builder2.extra = (Integer) serialization.idRequirement;
                    return builder2.buildAesGcmKey();
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            // AES-GCM-SIV allows only 16- or 32-byte keys, so a 24-byte key that the two AES
            // branches above accept throws here.
            case 6:
                Q3.KeyAccessToken serialization4 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    c4.AesGcmSivKey parseFrom3 = c4.AesGcmSivKey.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom3.B() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    R3.Variant variant3 = R3.Variant.AES_GCM_SIV_NO_PREFIX;
                    if (parseFrom3.A().size() != 16 && parseFrom3.A().size() != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(parseFrom3.A().size())));
                    }
                    int ordinal3 = ((c4.OutputPrefixType) serialization.outputPrefixType).ordinal();
                    if (ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            if (ordinal3 != 3) {
                                if (ordinal3 != 4) {
                                    String valueOf3 = String.valueOf(((c4.OutputPrefixType) serialization.outputPrefixType).b());
                                    throw new GeneralSecurityException(valueOf3.length() != 0 ? "Unable to parse OutputPrefixType: ".concat(valueOf3) : new String("Unable to parse OutputPrefixType: "));
                                }
                                variant3 = R3.Variant.AES_GCM_SIV_CRUNCHY;
                            }
                        } else {
                            variant3 = R3.Variant.AES_GCM_SIV_CRUNCHY;
                        }
                    } else {
                        variant3 = R3.Variant.AES_GCM_SIV_TINK;
                    }
                    // The parameters carry just the key size and variant, with no IV or constant
                    // size arguments.
                    R3.AesGcmSivParams params3 = new R3.AesGcmSivParams(parseFrom3.A().size(), variant3);
                    E0.KeyBuilder builder3 = new E0.KeyBuilder(12);
                    builder3.value = null;
                    builder3.extra = null;
                    builder3.params = params3;
                    builder3.value = B3.KeyBytes.copyOf(parseFrom3.A().k(), serialization4);
                    builder3.extra = (Integer) serialization.idRequirement;
                    return builder3.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException e3) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            // ChaCha20-Poly1305 checks the type URL and version but makes no key-size check here.
            // The key bytes go straight to ChaChaKeyFactory.create with the variant and id
            // requirement.
            case 7:
                Q3.KeyAccessToken serialization5 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    c4.ChaCha20Poly1305Key parseFrom4 = c4.ChaCha20Poly1305Key.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom4.B() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // No default variant is set before the mapping. Ordinal 3 picks NO_PREFIX
                    // explicitly, so every path either assigns variant4 or throws.
                    int ordinal4 = ((c4.OutputPrefixType) serialization.outputPrefixType).ordinal();
                    R3.Variant variant4;
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            if (ordinal4 == 3) {
                                variant4 = R3.Variant.CHACHA20_POLY1305_NO_PREFIX;
                            } else {
                                if (ordinal4 != 4) {
                                    String valueOf4 = String.valueOf(((c4.OutputPrefixType) serialization.outputPrefixType).b());
                                    throw new GeneralSecurityException(valueOf4.length() != 0 ? "Unable to parse OutputPrefixType: ".concat(valueOf4) : new String("Unable to parse OutputPrefixType: "));
                                }
                                variant4 = R3.Variant.CHACHA20_POLY1305_CRUNCHY;
                            }
                        } else {
                            variant4 = R3.Variant.CHACHA20_POLY1305_CRUNCHY;
                        }
                    } else {
                        variant4 = R3.Variant.CHACHA20_POLY1305_TINK;
                    }
                    return R3.ChaChaKeyFactory.create(variant4, B3.KeyBytes.copyOf(parseFrom4.A().k(), serialization5), (Integer) serialization.idRequirement);
                } catch (InvalidProtocolBufferException e4) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            // XChaCha20-Poly1305 mirrors the ChaCha20-Poly1305 branch, differing only in type URL,
            // proto class, variant constants and factory.
            case 8:
                Q3.KeyAccessToken serialization6 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    c4.XChaCha20Poly1305Key parseFrom5 = c4.XChaCha20Poly1305Key.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom5.B() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int ordinal5 = ((c4.OutputPrefixType) serialization.outputPrefixType).ordinal();
                    R3.Variant variant5;
                    if (ordinal5 != 1) {
                        if (ordinal5 != 2) {
                            if (ordinal5 == 3) {
                                variant5 = R3.Variant.XCHACHA20_POLY1305_NO_PREFIX;
                            } else {
                                if (ordinal5 != 4) {
                                    String valueOf5 = String.valueOf(((c4.OutputPrefixType) serialization.outputPrefixType).b());
                                    throw new GeneralSecurityException(valueOf5.length() != 0 ? "Unable to parse OutputPrefixType: ".concat(valueOf5) : new String("Unable to parse OutputPrefixType: "));
                                }
                                variant5 = R3.Variant.XCHACHA20_POLY1305_CRUNCHY;
                            }
                        } else {
                            variant5 = R3.Variant.XCHACHA20_POLY1305_CRUNCHY;
                        }
                    } else {
                        variant5 = R3.Variant.XCHACHA20_POLY1305_TINK;
                    }
                    return R3.XChaChaKeyFactory.create(variant5, B3.KeyBytes.copyOf(parseFrom5.A().k(), serialization6), (Integer) serialization.idRequirement);
                } catch (InvalidProtocolBufferException e5) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            // AES-CMAC builds parameters with one builder and the key with a second. Its catch
            // also turns any IllegalArgumentException raised inside the try into
            // GeneralSecurityException, unlike the branches above.
            case 11:
                Q3.KeyAccessToken serialization7 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    c4.AesCmacKey parseFrom6 = c4.AesCmacKey.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom6.D() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // extra starts as AES_CMAC_DEFAULT and is replaced once the prefix type has
                    // been mapped below.
                    E0.KeyBuilder builder4 = new E0.KeyBuilder(15);
                    builder4.params = null;
                    builder4.value = null;
                    builder4.extra = Y3.MacVariant.AES_CMAC_DEFAULT;
                    builder4.setKeySize(parseFrom6.B().size());
                    int tagSize = parseFrom6.C().A();
                    // The tag size must lie between 10 and 16 inclusive. For example, 8 or 17
                    // throws GeneralSecurityException, while 12 is accepted.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw new GeneralSecurityException(MiscUtils.prefixInt(tagSize, "Invalid tag size for AesCmacParameters: "));
                    }
                    // On this parameter builder, value holds the tag size; on the key builder
                    // below, value holds key material.
                    builder4.value = tagSize;
                    // Here the prefix mapping is delegated to AesCmacVariantMapper instead of the
                    // inline ordinal checks used by the other branches.
                    builder4.extra = Y3.AesCmacVariantMapper.toVariant((c4.OutputPrefixType) serialization.outputPrefixType);
                    Y3.AesCmacParams params4 = builder4.buildAesCmacParameters();
                    // This second builder follows the same pattern as the AEAD branches: clear,
                    // set params, set the key bytes with the access token, set the id requirement,
                    // then build.
                    E0.KeyBuilder builder5 = new E0.KeyBuilder(14);
                    builder5.value = null;
                    builder5.extra = null;
                    builder5.params = params4;
                    builder5.value = B3.KeyBytes.copyOf(parseFrom6.B().k(), serialization7);
                    builder5.extra = (Integer) serialization.idRequirement;
                    return builder5.buildAesCmacKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e7) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            // HMAC is reached for every kind not listed above, including 1 and 2, so parseKey on
            // any such adapter expects an HMAC key.
            default:
                Q3.KeyAccessToken serialization8 = Q3.KeyAccessToken.INSTANCE;
                if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    c4.HmacKey parseFrom7 = c4.HmacKey.parseFrom((ByteString) serialization.value, ExtensionRegistryLite.a());
                    if (parseFrom7.E() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Each builder field is cleared, the variant is defaulted to HMAC_DEFAULT, and
                    // then every field is overwritten from the proto. The hash type and variant
                    // are converted through HmacEnumMapper.
                    a3.HmacParamsBuilder paramsBuilder = new a3.HmacParamsBuilder();
                    paramsBuilder.keySize = null;
                    paramsBuilder.tagSize = null;
                    paramsBuilder.hashType = null;
                    paramsBuilder.variant = Y3.MacVariant.HMAC_DEFAULT;
                    paramsBuilder.keySize = parseFrom7.C().size();
                    paramsBuilder.tagSize = parseFrom7.D().C();
                    paramsBuilder.hashType = Y3.HmacEnumMapper.toHashType(parseFrom7.D().B());
                    paramsBuilder.variant = Y3.HmacEnumMapper.toVariant((c4.OutputPrefixType) serialization.outputPrefixType);
                    // build runs only after all four fields are set. Any IllegalArgumentException
                    // it raises is caught below and becomes GeneralSecurityException.
                    Y3.HmacParams params5 = paramsBuilder.build();
                    E0.KeyBuilder builder6 = new E0.KeyBuilder(16);
                    builder6.value = null;
                    builder6.extra = null;
                    builder6.params = params5;
                    // The key builder reuses the parameters built above, plus the key bytes with
                    // the access token and the id requirement.
                    builder6.value = B3.KeyBytes.copyOf(parseFrom7.C().k(), serialization8);
                    builder6.extra = (Integer) serialization.idRequirement;
                    return builder6.buildHmacKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e6) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }

    /**
     * Identity for every kind: 0.25f returns 0.25f.
     */
    public float transform(float f) {
        return f;
    }

    /**
     * Kinds 1 and 2 apply piecewise curves that undo each other, and any other kind returns d
     * unchanged. Both curves work on the magnitude and restore the sign with Math.copySign, so
     * negative inputs mirror positive ones.
     */
    public double transfer(double d) {
        switch (this.kind) {
            case 1:
                double abs = Math.abs(d);
                // Below 0.0031308 the curve is linear, dividing by 0.0773994; otherwise it raises
                // to the power 0.41667 and applies an affine correction. Both pieces meet near
                // 0.04045, the threshold kind 2 tests. For example, d = 0.001 gives 0.001 /
                // 0.0773994 ≈ 0.01292.
                double pow = abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d;
                return Math.copySign(pow, d);
            case 2:
                double abs2 = Math.abs(d);
                // This inverts kind 1: below 0.04045 it multiplies by 0.0773994, otherwise it
                // raises the affine term to the power 2.4. For example, d = -0.5 gives 0.94787 *
                // 0.5 + 0.05213 = 0.52607, and 0.52607 to the power 2.4 ≈ 0.2140, so the result is
                // ≈ -0.2140.
                double pow2 = abs2 >= 0.04045d ? Math.pow(0.9478672985781991d * abs2 + 0.05213270142180095d, 2.4d) : abs2 * 0.07739938080495357d;
                return Math.copySign(pow2, d);
            default:
                return d;
        }
    }

    /**
     * Independent of kind: every call returns a new Adapter for the descriptor with
     * AdapterDefaults.INSTANCE.
     */
    @Override
    public editor.commands.Adapter create(o1.Descriptor descriptor) {
        return new editor.commands.Adapter(descriptor, editor.commands.AdapterDefaults.INSTANCE);
    }

    /**
     * obj is unboxed as Boolean, so a null or non-Boolean argument throws.
     */
    @Override
    public void accept(Object obj) {
        ((Boolean) obj).booleanValue();
        int i = MainActivity.stateValue;
    }
}

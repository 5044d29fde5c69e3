package app.ui.support;

import alignment.TextAlign;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import builders.ListBuilder;

import app.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import common.ComposeSupport;

import compat.BundleApi34;
import compat.VersionChecks;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import continuations.Continuation;

import coordination.PopupCoordinator;

import kotlin.Unit;

import coroutines.CoroutineSingletons;

import dialogs.ForwardingDialogRestart;

import app.auth.MiscUtils;

import editorcompat.EditorInfoApi30;

import effects.FlowDefaults;
import effects.SuspendWrapper;

import errors.NoWhenBranchMatchedException;

import flow.FieldParser;

import font.FontFamilies;
import font.FontFamily;
import font.FontWeight;
import font.GenericFamily;

import fontinfo.FontInfo;

import fonts.FontFamilyEntry;

import forms.PopupActions;
import forms.PopupContent;
import forms.PopupTitle;

import app.terminal.remote.PortForward;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functions.Function3;

import geometry.RectSource;

import gestures.Orientation;

import graphics.EnumColors;
import graphics.Shapes;

import http.StatusLine;

import kotlin.jvm.internal.Intrinsics;
import intrinsics.TypeIntrinsics;

import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import keyboard.KeyboardOptions;

import kotlinx.serialization.KSerializer;

import layout.Arrangements;
import layout.BoxLayout;
import layout.BoxScope;
import layout.Boxes;
import layout.ColumnPolicy;
import layout.Columns;
import layout.LayoutPolicy;
import layout.Spacers;

import ui.widgets.ClickableButton;
import material.Icons;
import material.ModalSheet;
import material.SheetState;
import androidx.compose.material3.TextKt;
import material.TextFieldColors;
import material.TextFieldDefaults;
import material.TextFields;
import ui.widgets.ThemeLocal;
import ui.widgets.ThemeTokens;

import measure.MeasurePolicy;

import tmux.IntUtils;

import modifier.Alignments;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import modifier.ModifierMaterializer;
import modifier.ModifierNode;
import modifier.VerticalAlignment;

import net.Protocol;
import net.TlsVersion;

import node.DelegatableNode;
import node.NodeCoordinator;
import node.NodeFactory;
import node.NodeSetters;
import node.NodeUpdater;
import node.NodeUtils;
import node.UiNodeDescriptor;

import notify.NotificationAccess;

import outline.Shape;

import owners.TreeLookups;
import owners.TreeOwner;

import parcels.SavedParcel;

import platform.PlatformLocals;
import platform.SoftwareKeyboard;

import app.vault.AbstractDecoder;

import rects.RectLambda;

import res.ResourceAccess;

import androidx.compose.runtime.Composer;
import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.IntState;
import runtime.IntStateRef;
import runtime.LocalMap;
import androidx.compose.runtime.MutableState;
import runtime.RememberHolder;
import runtime.RuntimeHelpers;
import runtime.ScopeUpdate;

import scope.CoroutineScope;

import screens.ConfirmationRestart;
import screens.DismissPopupAction;
import screens.EditDialogContent;
import screens.EditDialogRestart;
import screens.ForwardingSheetContent;
import screens.PlaceholderContent;
import screens.PopupDismissButton;
import screens.PopupRestart;
import screens.PortForwardListRestart;
import app.terminal.ui.PortForwardSession;
import screens.SectionRestart;
import screens.SettingsRestart;
import screens.StartForwardAction;
import app.terminal.ui.StepAction;
import screens.StepperRestart;
import screens.TextFieldRestart;
import screens.ThemeMode;
import screens.VaultPortDraft;
import screens.ViewFlagEffect;

import scroll.BringIntoViewKeys;
import scroll.BringIntoViewParent;
import scroll.DefaultBringIntoViewParent;

import sequences.SequenceBuilder;
import sequences.SequenceOps;

import serial.ArrayListSerializer;
import serial.NullableSerializer;

import settings.SettingsRows;

import shapes.RoundedShape;
import shapes.RoundedShapes;

import sheets.SheetStates;

import singletons.DialogTexts;

import strings.Messages;

import style.TextStyleHolder;

import stylus.EditorInfoApi35;

import text.IntsKt;
import text.StringUtils;

import textunits.TextUnits;

import theme.AppColors;
import theme.AppTheme;

import transform.PasswordTransformation;
import transform.VisualTransformation;
import transform.VisualTransformations;

import unit.ConstraintValues;
import unit.GroupHelpers;

import viewtags.ViewTagHolder;

import widgets.ButtonLabelContent;
import widgets.PairRestart;
import widgets.SelectAction;
import widgets.SessionPickerContent;
import widgets.StateFieldContent;
import widgets.TextRestart;
import widgets.ThemedIconContent;
import widgets.TripleRestart;

/**
 * Abstract base whose subclasses supply typeface creation through createFromFamily,
 * createFromFontInfo and initialize. Every other member is static and works without an instance.
 * The base gives no fallback typeface list, and it loads resource fonts by copying them to a
 * temporary file first.
 */
public abstract class BottomSheetComponents {
    public BottomSheetComponents() {
        new ConcurrentHashMap<>();
    }

    /**
     * Orders two possibly null values with null first. The same reference, including both null,
     * gives 0; a null first argument gives -1; a null second gives 1; otherwise the first value's
     * compareTo decides. For example, compareNullable(null, 5) is -1 and compareNullable(3, null)
     * is 1. Non-null values must be comparable with each other, or compareTo may throw.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Clamps a packed size into the constraints. The width comes from the upper 32 bits of size
     * and the height from the lower 32; each is forced into its min..max range before
     * MiscUtils.packSize joins them again. With constraints of width 0..300 and height 50..100, a
     * size of 500 by 20 becomes 300 by 50.
     */
    public static final long mergeConstraints(long constraints, long size) {
        return MiscUtils.packSize(AbstractDecoder.coerceInInt((int) (size >> 32), ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints)),
                AbstractDecoder.coerceInInt((int) (size & 0xffffffffL), ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints)));
    }

    /**
     * Narrows other so it lies inside constraints. Each of other's four bounds is clamped into the
     * matching range of constraints, and the result is packed through coerceWidthAndHeight, so the
     * min/max checks there still apply. For example, constraints of width 100..200 and other of
     * width 0..150 yield 100..150; if other were 300..400, both bounds would clamp to 200.
     */
    public static final long intersectConstraints(long constraints, long other) {
        return coerceWidthAndHeight(AbstractDecoder.coerceInInt(ConstraintValues.minWidth(other), ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints)), AbstractDecoder.coerceInInt(ConstraintValues.maxWidth(other), ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints)),
                AbstractDecoder.coerceInInt(ConstraintValues.minHeight(other), ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints)), AbstractDecoder.coerceInInt(ConstraintValues.maxHeight(other), ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints)));
    }

    /**
     * Clamps one value into the width range of a packed constraint, reading the bounds through
     * ConstraintValues like the other constraint helpers; coerceHeight below does the same for
     * height.
     */
    public static final int coerceWidth(int value, long constraints) {
        return AbstractDecoder.coerceInInt(value, ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints));
    }

    public static final int coerceHeight(int value, long constraints) {
        return AbstractDecoder.coerceInInt(value, ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints));
    }

    // Packs min/max width and height into one long; the two low bits tell how the bits are split.
    public static final long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // The bit count is chosen from the largest finite bound: the max when it is finite, else
        // the min. An infinite max (Integer.MAX_VALUE) is stored as 0 below and needs no room of
        // its own.
        int heightBound;
        if (maxHeight == Integer.MAX_VALUE) {
            heightBound = minHeight;
        } else {
            heightBound = maxHeight;
        }
        int heightBits = bitsForSize(heightBound);
        int widthBound;
        if (maxWidth == Integer.MAX_VALUE) {
            widthBound = minWidth;
        } else {
            widthBound = maxWidth;
        }
        int widthBits = bitsForSize(widthBound);
        // Both dimensions must share one 31-bit half of the long. A width bound of 100 (13 bits)
        // with a height bound of 100000 (18 bits) fits exactly, while two bounds of 70000 (18 bits
        // each) throw. A bound of 262143 or more gets 255 from bitsForSize and always fails here.
        if (heightBits + widthBits > 31) {
            throw new IllegalArgumentException(Messages.formatTwoValues(widthBound, heightBound, "Can't represent a width of ", " and height of ",
                    " in Constraints"));
        }
        // Maxima are stored plus one so that 0 can mean infinity. MAX_VALUE + 1 wraps to
        // MIN_VALUE; its sign shifted right by 31 is -1, and and-ing with the inverse (0) zeroes
        // it. A finite max such as 100 is stored as 101, because there the mask is all ones.
        int maxWidthPlusOne = maxWidth + 1;
        int storedMaxWidth = maxWidthPlusOne & ~(maxWidthPlusOne >> 31);
        int maxHeightPlusOne = maxHeight + 1;
        int storedMaxHeight = maxHeightPlusOne & ~(maxHeightPlusOne >> 31);
        // The two-bit focus code records how many bits the width fields use: 13 bits gives 0, 15
        // gives 1, 16 gives 2 and 18 gives 3. The only other count bitsForSize returns is 255,
        // which has already failed the 31-bit check.
        int focus = 0;
        if (widthBits != 13) {
            if (widthBits != 18) {
                if (widthBits != 15) {
                    if (widthBits == 16) {
                        focus = 2;
                    }
                } else {
                    focus = 1;
                }
            } else {
                focus = 3;
            }
        }
        // heightOffset maps focus to the width bits beyond 13: focus 0, 1, 2 and 3 give 0, 2, 3
        // and 5. The width fields are therefore 13, 15, 16 or 18 bits wide, and the height fields
        // take the remaining 18, 16, 15 or 13.
        int heightOffset = ((focus & 2) >> 1) * 3 + ((focus & 1) << 1);
        // Layout from the low end: focus in bits 0-1, minWidth from bit 2, minHeight right after
        // the width field at bit 15 + heightOffset, stored maxWidth from bit 33 and stored
        // maxHeight from bit 46 + heightOffset. Tracing (0, 100, 0, 200): both bounds need 13
        // bits, focus and offset are 0, and the result is 101 << 33 | 201 << 46.
        return (long) storedMaxWidth << 33 | (focus | (long) minWidth << 2) | (long) minHeight << heightOffset + 15 | (long) storedMaxHeight << heightOffset + 46;
    }

    /**
     * Starts a list builder, passing 10 to its constructor; finalizeBuffer completes what this
     * returns.
     */
    public static ListBuilder createBuffer() {
        return new ListBuilder(10);
    }

    // Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys.
    public static byte[] multiplyByX(byte[] block) {
        // Only a 16-byte array is accepted; any other length throws before any work is done.
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Each output byte is the input byte shifted left by one bit, with the top bit of the
            // following input byte carried into its low bit. The last byte has no following byte,
            // so nothing is carried into it.
            byte shifted = result[i] = (byte) (block[i] << 1 & 0xfe);
            if (i < 15) {
                result[i] = (byte) ((byte) (block[i + 1] >> 7 & 1) | shifted);
            }
        }
        byte last = result[15];
        // block[0] >> 7 sign-extends to -1 when the block's top bit is set and to 0 otherwise, so
        // masking with 0x87 either XORs 0x87 into the last byte or leaves it alone. A block whose
        // first byte is 0x80 and whose other bytes are zero becomes all zeros except 0x87 in the
        // last byte.
        result[15] = (byte) ((byte) (block[0] >> 7 & 0x87) ^ last);
        return result;
    }

    /**
     * Maps a protocol name string to a TlsVersion. The switch on hashCode only narrows the
     * candidates, and every branch confirms with equals, so a different string with a colliding
     * hash still falls through to the exception. The accepted names are exactly SSLv3, TLSv1,
     * TLSv1.1, TLSv1.2 and TLSv1.3; anything else, including a different letter case, throws
     * IllegalArgumentException.
     */
    public static TlsVersion tlsVersionFromJavaName(String javaName) {
        Intrinsics.checkNotNullParameter(javaName, "javaName");
        int hashCode = javaName.hashCode();
        TlsVersion version;
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (javaName.equals("TLSv1.1")) {
                            version = TlsVersion.TLS_1_1;
                            return version;
                        }
                        break;
                    case -503070502:
                        if (javaName.equals("TLSv1.2")) {
                            version = TlsVersion.TLS_1_2;
                            return version;
                        }
                        break;
                    case -503070501:
                        if (javaName.equals("TLSv1.3")) {
                            version = TlsVersion.TLS_1_3;
                            return version;
                        }
                        break;
                    default:
                        break;
                }
            } else if (javaName.equals("TLSv1")) {
                version = TlsVersion.TLS_1_0;
                return version;
            }
        } else if (javaName.equals("SSLv3")) {
            version = TlsVersion.SSL_3_0;
            return version;
        }
        throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
    }

    /**
     * Walks lazily from the view up through its parents. generate starts at the view itself and
     * steps with TreeLookups.parentOf, mapNotNull keeps only the owners TreeLookups.ownerOf finds,
     * and firstOrNull stops at the first hit. The nearest owner therefore wins, and null is
     * returned when no view in the chain yields one.
     */
    public static final TreeOwner findViewTreeOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return (TreeOwner) SequenceOps.firstOrNull(SequenceOps.mapNotNull(SequenceOps.generate(TreeLookups.parentOf, view), TreeLookups.ownerOf));
    }

    /**
     * Wraps the serializer in a NullableSerializer so it also accepts null, unless its
     * descriptor's i() already reports true; in that case the same serializer is returned
     * unchanged.
     */
    public static final KSerializer asNullable(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        return !serializer.getDescriptor().i() ? new NullableSerializer(serializer) : serializer;
    }

    /**
     * From API 34 the typed lookup in BundleApi34 is used. Older versions read the value untyped
     * and return it only when it is a SavedParcel, so a missing key or a value of another class
     * yields null.
     */
    public static Object getParcelableCompat(String key, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(key, bundle);
        }
        Class<SavedParcel> expectedClass = SavedParcel.class;
        Parcelable parcelable = bundle.getParcelable(key);
        return !expectedClass.isInstance(parcelable) ? null : parcelable;
    }

    /**
     * Returns the holder stored under one fixed tag id on the view, creating and storing it on
     * first use. Every later call for the same view gets the same instance.
     */
    public static final ViewTagHolder getOrCreateViewTag(View view) {
        ViewTagHolder tag = (ViewTagHolder) view.getTag(2131296431);
        if (tag == null) {
            tag = new ViewTagHolder();
            view.setTag(2131296431, tag);
        }
        return tag;
    }

    public static boolean isFlagEnabled() {
        return FeatureFlags.enabled;
    }

    /**
     * Creates a SequenceBuilder and sets its nextStep to a continuation that
     * IntUtils.createContinuation builds from block and the builder. block itself is not invoked
     * by this method.
     */
    public static SequenceBuilder createStateHolder(Function2 block) {
        SequenceBuilder builder = new SequenceBuilder();
        builder.nextStep = IntUtils.createContinuation(builder, builder, block);
        return builder;
    }

    /**
     * Returns an immutable one-element list. null is allowed as the element, and adding or
     * removing throws UnsupportedOperationException.
     */
    public static List singletonListOf(Object value) {
        List list = Collections.singletonList(value);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
        return list;
    }

    /**
     * Builds a FieldParser from block wrapped in a SuspendWrapper, the constant 1 and onValue.
     * TypeIntrinsics.d(1, onValue) is called on the callback first.
     */
    public static final FieldParser createChannelFlow(Function2 block, Function1 onValue) {
        SuspendWrapper wrapper = new SuspendWrapper(block);
        TypeIntrinsics.d(1, onValue);
        FieldParser unusedDefault = FlowDefaults.instance;
        return new FieldParser(wrapper, 1, onValue);
    }

    /**
     * Moves every bound by the given deltas (negative values shrink) and clamps each result at 0.
     * A maximum equal to Integer.MAX_VALUE means unbounded and is kept as is. For example, width
     * 10..100 with horizontal -20 becomes 0..80, because 10 - 20 clamps to 0. The result is
     * validated and packed by coerceWidthAndHeight.
     */
    public static final long offsetConstraints(int horizontal, int vertical, long constraints) {
        int minWidth = ConstraintValues.minWidth(constraints) + horizontal;
        int zero = 0;
        if (minWidth < 0) {
            minWidth = 0;
        }
        int maxWidth = ConstraintValues.maxWidth(constraints);
        if (maxWidth != Integer.MAX_VALUE) {
            maxWidth += horizontal;
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        }
        int minHeight = ConstraintValues.minHeight(constraints) + vertical;
        if (minHeight < 0) {
            minHeight = 0;
        }
        int maxHeight = ConstraintValues.maxHeight(constraints);
        if (maxHeight != Integer.MAX_VALUE) {
            int shiftedMaxHeight = maxHeight + vertical;
            maxHeight = shiftedMaxHeight >= 0 ? shiftedMaxHeight : zero;
        }
        return coerceWidthAndHeight(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Default-argument bridge: mask bit 1 replaces horizontal with 0 and bit 2 replaces vertical
     * with 0. A mask of 3 therefore repacks the constraints with the same bounds.
     */
    public static long offsetConstraintsOptional$default(int horizontal, int vertical, int mask, long constraints) {
        return offsetConstraints((mask & 1) != 0 ? 0 : horizontal, (mask & 2) != 0 ? 0 : vertical, constraints);
    }

    /**
     * Parses an HTTP/1.x or ICY status line into protocol, code and message, and throws
     * ProtocolException for any other shape. 'HTTP/1.1 404 Not Found' gives HTTP_1_1, 404 and 'Not
     * Found'. 'HTTP/1.0 200' gives an empty message. 'ICY 200 OK' gives HTTP_1_0, 200 and 'OK'.
     */
    public static StatusLine parseStatusLine(String statusLine) throws ProtocolException {
        Intrinsics.checkNotNullParameter(statusLine, "statusLine");
        boolean isHttp = IntsKt.startsWith(false, statusLine, "HTTP/1.");
        Protocol protocol = Protocol.HTTP_1_0;
        int codeStart;
        if (isHttp) {
            int length = statusLine.length();
            codeStart = 9;
            // The version part has a fixed width: 'HTTP/1.' plus one digit and a space. The code
            // therefore starts at index 9, and index 8 must be the space.
            if (length < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // Only the digit after 'HTTP/1.' is checked. '0' keeps HTTP_1_0, '1' selects HTTP_1_1,
            // and any other character, such as the '2' in 'HTTP/1.2', is rejected.
            int minorVersion = statusLine.charAt(7) - 48;
            if (minorVersion != 0) {
                if (minorVersion != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                protocol = Protocol.HTTP_1_1;
            }
        } else {
            // ICY responses carry no version. The code starts right after 'ICY ' at index 4, and
            // the protocol stays HTTP_1_0.
            if (!IntsKt.startsWith(false, statusLine, "ICY ")) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            codeStart = 4;
        }
        // Exactly three characters are taken as the code. A line shorter than codeStart + 3 cannot
        // hold them and is rejected before substring is reached.
        int length = statusLine.length();
        int codeEnd = codeStart + 3;
        if (length < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int code;
        // Code text that is not a number, such as 'abc', turns the NumberFormatException into the
        // same ProtocolException as every other malformed line.
        try {
            String codeText = statusLine.substring(codeStart, codeEnd);
            Intrinsics.checkNotNullExpressionValue(codeText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            code = Integer.parseInt(codeText);
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String message;
        // Anything after the code must start with a space, so 'HTTP/1.1 2000' is rejected. The
        // message is everything after that space, and a line that ends at the code gets an empty
        // message.
        if (statusLine.length() > codeEnd) {
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            message = statusLine.substring(codeStart + 4);
            Intrinsics.checkNotNullExpressionValue(message, "this as java.lang.String).substring(startIndex)");
        } else {
            message = "";
        }
        return new StatusLine(protocol, code, message);
    }

    /**
     * Form for starting a new port forward on one of the given sessions: a session picker, local
     * port, remote host and remote port fields, an optional error line and a start button. The
     * form values, error and busy flag live in remembered state. The button's StartForwardAction
     * receives those states together with onAdd and the remembered coroutine scope. With no
     * sessions only a message is shown, and the form is never built.
     */
    public static final void PortForwardList(ArrayList sessions, Long selectedId, Function3 onAdd, Composer composer, int changed) {
        composer.startRestartGroup(936767091);
        int dirty;
        // Each parameter has a three-bit slot in dirty above the low force bit: sessions at bits
        // 1-3, selectedId at 4-6 and onAdd at 7-9. A slot gets 4, shifted into place, when the
        // composer sees a change and 2 when it does not, unless the caller's changed mask already
        // filled it.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(sessions) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selectedId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onAdd) ? 256 : 128;
        }
        // Skipping needs every unchanged bit set (2 + 16 + 128 = 146), the force bit 0 clear and
        // the composer allowing skips; otherwise the body runs.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Colors come from the theme local, so the body reads the current theme palette on
            // each run.
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Object scopeValue = composer.rememberedValue();
            EmptyMarker emptySlot = ComposerDefaults.empty;
            // The coroutine scope is created once for this slot and reused afterwards. The holder
            // is built only while the slot still holds the empty marker.
            CoroutineScope coroutineScope = ((RememberHolder) (scopeValue == emptySlot ? org.bouncycastle.math.ec.a_2.p(RuntimeHelpers.createCompositionScope(composer), composer) : scopeValue)).scope;
            composer.startReplaceGroup(331548039);
            // The selection is recomputed when selectedId's slot reports changed (32) or the
            // sessions list differs. Otherwise the user's current pick survives recomposition.
            boolean selectionInvalid = (dirty & 0x70) == 32 | composer.changed(sessions);
            Object selectedValue = composer.rememberedValue();
            EmptyMarker policy = EmptyMarker.structuralEquality;
            if (selectionInvalid || selectedValue == emptySlot) {
                // Looks for the session whose id equals selectedId. With a null selectedId the
                // loop condition never stops, so it runs to the end and finds nothing. Without a
                // match, the initial selection falls back to the id of the element
                // CollectionsKt.A0 returns for the list, or to null when that is null.
                Iterator iterator = sessions.iterator();
                Object candidate;
                long candidateId;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                    candidateId = ((PortForwardSession) candidate).id;
                } while (selectedId == null || candidateId != selectedId.longValue());
                PortForwardSession match = (PortForwardSession) candidate;
                Long initialId;
                if (match != null) {
                    initialId = match.id;
                } else {
                    PortForwardSession first = (PortForwardSession) CollectionsKt.A0(sessions);
                    initialId = first != null ? Long.valueOf(first.id) : null;
                }
                selectedValue = RuntimeHelpers.mutableStateOf(initialId, policy);
                composer.updateRememberedValue(selectedValue);
            }
            MutableState selectedIdState = (MutableState) selectedValue;
            // Each form field is remembered once and created only while its slot is empty, so
            // typed text is not reset by recomposition. Local port and remote port start empty,
            // remote host starts as 'localhost', the error starts as null and busy starts as
            // false.
            Object localPortValue = GroupHelpers.endAndRemember(composer, false, 331554726);
            if (localPortValue == emptySlot) {
                localPortValue = RuntimeHelpers.mutableStateOf("", policy);
                composer.updateRememberedValue(localPortValue);
            }
            MutableState localPortState = (MutableState) localPortValue;
            Object remoteHostValue = GroupHelpers.endAndRemember(composer, false, 331556463);
            if (remoteHostValue == emptySlot) {
                remoteHostValue = RuntimeHelpers.mutableStateOf("localhost", policy);
                composer.updateRememberedValue(remoteHostValue);
            }
            MutableState remoteHostState = (MutableState) remoteHostValue;
            Object remotePortValue = GroupHelpers.endAndRemember(composer, false, 331558470);
            if (remotePortValue == emptySlot) {
                remotePortValue = RuntimeHelpers.mutableStateOf("", policy);
                composer.updateRememberedValue(remotePortValue);
            }
            MutableState remotePortState = (MutableState) remotePortValue;
            Object errorValue = GroupHelpers.endAndRemember(composer, false, 331560049);
            if (errorValue == emptySlot) {
                errorValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(errorValue);
            }
            MutableState errorState = (MutableState) errorValue;
            Object busyValue = GroupHelpers.endAndRemember(composer, false, 331562121);
            if (busyValue == emptySlot) {
                busyValue = RuntimeHelpers.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(busyValue);
            }
            MutableState busyState = (MutableState) busyValue;
            composer.endReplaceGroup();
            SectionHeader(ResourceAccess.stringResource(2131689854, composer), composer, 0);
            composer.startReplaceGroup(331565844);
            boolean noSessions = sessions.isEmpty();
            Modifier modifier = Modifier.Companion;
            // With no sessions the method shows a muted message and returns early. It must still
            // close the open replace group and the restart group and register the restart block,
            // because the composer requires every started group to be ended.
            if (noSessions) {
                String message = ResourceAccess.stringResource(2131689862, composer);
                long messageColor = colors.textMuted;
                long messageSize = TextUnits.sp(13);
                TextKt.text(message, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 8, 1), messageColor, messageSize, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                composer.endReplaceGroup();
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new PortForwardListRestart(sessions, selectedId, onAdd, changed, 0);
                }
                return;
            }
            composer.endReplaceGroup();
            // Each field sits in a LabeledSection whose content lambda is remembered under its own
            // key and captures the matching state object. The picker lambda also gets the session
            // list and colors.
            LabeledSection(ResourceAccess.stringResource(2131689861, composer), ComposableLambdas.remember(1903330472, new SessionPickerContent(sessions, colors, selectedIdState, 4), composer), composer, 48);
            LabeledSection(ResourceAccess.stringResource(2131689858, composer), ComposableLambdas.remember(-2071894241, new StateFieldContent(20, localPortState), composer), composer, 48);
            LabeledSection(ResourceAccess.stringResource(2131689859, composer), ComposableLambdas.remember(1040055520, new StateFieldContent(21, remoteHostState), composer), composer, 48);
            LabeledSection(ResourceAccess.stringResource(2131689860, composer), ComposableLambdas.remember(-142962015, new StateFieldContent(22, remotePortState), composer), composer, 48);
            // The error line appears only while the error state holds text. It is drawn in the
            // status-error color with 4 units of padding above and below.
            String error = (String) errorState.getValue();
            composer.startReplaceGroup(331647881);
            if (error != null) {
                long errorColor = colors.statusError;
                long errorSize = TextUnits.sp(12);
                float verticalPadding = 4;
                TextKt.text(error, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, verticalPadding, 0.0F, verticalPadding, 5), errorColor, errorSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
            }
            composer.endReplaceGroup();
            // The start button is enabled only when a session is selected, the host is set and both ports are in 1..65535.
            boolean canStart;
            if (!(Boolean) busyState.getValue() && (Long) selectedIdState.getValue() != null && !StringUtils.isBlank((String) remoteHostState.getValue())) {
                // A port that does not parse as an integer counts as 0 and so fails the range
                // test. '8080' passes, while '', 'abc', '0' and '70000' all disable the button.
                // Both ports are checked only after the busy flag, the selection and the host have
                // passed.
                Integer remotePort = IntsKt.toIntOrNull((String) remotePortState.getValue());
                int remotePortValue1;
                if (remotePort != null) {
                    remotePortValue1 = remotePort;
                } else {
                    remotePortValue1 = 0;
                }
                if (1 <= remotePortValue1 && remotePortValue1 < 65536) {
                    Integer localPort = IntsKt.toIntOrNull((String) localPortState.getValue());
                    int localPortValue1;
                    if (localPort != null) {
                        localPortValue1 = localPort;
                    } else {
                        localPortValue1 = 0;
                    }
                    if (1 <= localPortValue1 && localPortValue1 < 65536) {
                        canStart = true;
                    } else {
                        canStart = false;
                    }
                } else {
                    canStart = false;
                }
            } else {
                canStart = false;
            }
            // The button spans the full width 12 units below the fields and is clipped to a
            // 10-unit rounded shape. Its fill switches between accent and disabledFill with
            // canStart.
            float spacing = 12;
            Modifier buttonBackground = androidx.compose.foundation.a_2.b(MiscUtils.clip(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.b_2.m(modifier,
                    0.0F, spacing, 0.0F, 0.0F, 13), 1.0F), RoundedShapes.rounded(10)), canStart ? colors.accent : colors.disabledFill, Shapes.rectangle);
            composer.startReplaceGroup(331669904);
            // The start action is rebuilt when the selection state, the scope or onAdd changes.
            // The other states it captures are the same remembered objects on every pass, so they
            // need not be keys.
            boolean actionInvalid = composer.changed(selectedIdState) | composer.changedInstance(coroutineScope) | composer.changedInstance(onAdd);
            Object actionValue = composer.rememberedValue();
            if (actionInvalid || actionValue == emptySlot) {
                actionValue = new StartForwardAction(coroutineScope, selectedIdState, localPortState, remotePortState, errorState, busyState, onAdd, remoteHostState);
                composer.updateRememberedValue(actionValue);
            }
            Function0 onStart = (Function0) actionValue;
            composer.endReplaceGroup();
            // Clicks are enabled only when canStart holds, so the remembered action cannot be
            // triggered while the form is invalid or busy.
            Modifier buttonModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(buttonBackground, canStart, null, onStart, 6),
                    0.0F, spacing, 1);
            MeasurePolicy boxPolicy = Boxes.boxPolicy(Alignments.center, false);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(buttonModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            // Emits the button's box node. A new node is created while inserting; otherwise the
            // existing one is reused. Its measure policy, composition locals, key hash and
            // modifier are then written. The key hash is rewritten only on insert or when the
            // remembered value differs, and the node stays open for its children until the
            // matching endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(boxPolicy, NodeSetters.setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(localMap, NodeSetters.setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(materialized, NodeSetters.setModifier, composer);
            String buttonLabel = ResourceAccess.stringResource(2131689853, composer);
            // The label color follows canStart like the fill: onAccent when enabled, textMuted
            // when disabled.
            long labelColor = canStart ? colors.onAccent : colors.textMuted;
            FontWeight labelWeight = FontWeight.g;
            TextKt.text(buttonLabel, null, labelColor, TextUnits.sp(14), null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680,
                    0, 131026);
            composer.endNode();
        }
        // Reached after either the skip or the full body. The restart block stores the original
        // arguments and changed mask so the runtime can rerun this call on its own when state it
        // read changes.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PortForwardListRestart(sessions, selectedId, onAdd, changed, 1);
        }
    }

    /**
     * Asks the nearest bring-into-view parent to reveal rect within this node's coordinator. A
     * detached node returns Unit at once. When no ancestor is found under
     * BringIntoViewKeys.parentKey, a DefaultBringIntoViewParent for this node is used. The result
     * is COROUTINE_SUSPENDED when the parent suspends, so the caller resumes later, and Unit
     * otherwise.
     */
    public static final Object dispatchNestedScroll(DelegatableNode node, RectSource rect, Continuation continuation) {
        boolean attached = ((ModifierNode) node).node.attached;
        Object result = Unit.INSTANCE;
        if (attached) {
            NodeCoordinator coordinator = NodeUtils.requireCoordinator(node);
            BringIntoViewParent parent;
            if (!((ModifierNode) node).node.attached) {
                parent = null;
            } else {
                BringIntoViewParent ancestor = (BringIntoViewParent) NodeUtils.findAncestor(node, BringIntoViewKeys.parentKey);
                parent = ancestor == null ? new DefaultBringIntoViewParent(node) : ancestor;
            }
            if (parent != null) {
                Object outcome = parent.bringChildIntoView(coordinator, new RectLambda(rect, 18, coordinator), continuation);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = outcome;
                }
            }
        }
        return result;
    }

    /**
     * Outlined text field themed from AppColors, with an optional placeholder, password
     * transformation, monospace font, single-line mode and fixed height. The defaults mask marks
     * arguments the caller left out: 4 modifier, 8 placeholder, 0x10 keyboardType, 0x20
     * isPassword, 0x40 monospace, 0x80 singleLine, 0x100 height and 0x200 enabled. After the skip
     * check these become Modifier.Companion, null, 1, false, false, true, 0 and true.
     */
    public static final void TextFieldWithLabel(String value, Function1 onValueChange, Modifier modifier, String placeholder, int keyboardType, boolean isPassword, boolean monospace, boolean singleLine,
            float height, boolean enabled, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onChange");
        composer.startRestartGroup(-512955977);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        // A defaulted argument gets its whole slot filled (for example 0x180 for modifier), so it
        // is never compared and never counts as changed. An explicit argument is compared like any
        // other.
        int modifierDefault = 4 & defaults;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int placeholderDefault = defaults & 8;
        String actualPlaceholder;
        if (placeholderDefault != 0) {
            dirty |= 0xc00;
            actualPlaceholder = placeholder;
        } else if ((changed & 0xc00) == 0) {
            actualPlaceholder = placeholder;
            dirty |= composer.changed(placeholder) ? 2048 : 1024;
        } else {
            actualPlaceholder = placeholder;
        }
        int keyboardTypeDefault = 0x10 & defaults;
        if (keyboardTypeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(keyboardType) ? 16384 : 8192;
        }
        int passwordDefault = 0x20 & defaults;
        if (passwordDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(isPassword) ? 131072 : 65536;
        }
        int monospaceDefault = defaults & 0x40;
        if (monospaceDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(monospace) ? 1048576 : 524288;
        }
        int singleLineDefault = 0x80 & defaults;
        // 12582912 is 0xc00000, the full slot for singleLine. It is written only when singleLine
        // is defaulted; an explicit value is compared and contributes 8388608 or 4194304 instead.
        int singleLineBits = 12582912;
        if (singleLineDefault == 0) {
            if ((changed & 0xc00000) == 0) {
                singleLineBits = composer.changed(singleLine) ? 8388608 : 4194304;
                dirty |= singleLineBits;
            }
        } else {
            dirty |= singleLineBits;
        }
        int heightDefault = 0x100 & defaults;
        if (heightDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(height) ? 67108864 : 33554432;
        }
        int enabledDefault = defaults & 0x200;
        if (enabledDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(enabled) ? 536870912 : 268435456;
        }
        // Ten slots must all read unchanged. 306783378 is 0x12492492, the unchanged bit of every
        // slot from bit 1 up to bit 28, and the mask adds the force bit.
        if ((dirty & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are substituted only when the body actually runs. The restart block still
            // receives the original mask, so a rerun substitutes them again.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (placeholderDefault != 0) {
                actualPlaceholder = null;
            }
            if (keyboardTypeDefault != 0) {
                keyboardType = 1;
            }
            if (passwordDefault != 0) {
                isPassword = false;
            }
            if (monospaceDefault != 0) {
                monospace = false;
            }
            if (singleLineDefault != 0) {
                singleLine = true;
            }
            if (heightDefault != 0) {
                height = 0;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Modifier fieldModifier = androidx.compose.foundation.layout.c_2.e(actualModifier, 1.0F);
            // A height of 0, the default, leaves the field at its natural height. Any positive
            // height is applied through c_2.g.
            if (Float.compare(height, 0) > 0) {
                fieldModifier = androidx.compose.foundation.layout.c_2.g(fieldModifier, height);
            }
            composer.startReplaceGroup(-1088215762);
            // The placeholder lambda exists only for a non-null placeholder, so a null placeholder
            // passes no placeholder content at all.
            ComposableLambda placeholderContent = actualPlaceholder == null ? null : ComposableLambdas.remember(1804162085, new PlaceholderContent(actualPlaceholder, colors, 0), composer);
            composer.endReplaceGroup();
            long textColor = colors.textPrimary;
            // Monospace text uses the monospace family at 13 sp; otherwise the default family at
            // 14 sp is used.
            FontFamily fontFamily = monospace ? FontFamilies.monospace : FontFamilies.defaultFamily;
            long fontSize = TextUnits.sp(monospace ? 13 : 14);
            TextStyleHolder textStyle = new TextStyleHolder(textColor, fontSize, null, null, fontFamily, null, 0L, null, 0, 0L, 16777180);
            // Password fields get a PasswordTransformation; all other fields use
            // VisualTransformations.none.
            VisualTransformation transformation = isPassword ? new PasswordTransformation() : VisualTransformations.none;
            KeyboardOptions keyboardOptions = new KeyboardOptions(null, keyboardType, 0, 123);
            RoundedShape shape = RoundedShapes.rounded(10);
            TextFieldDefaults defaultsInstance = TextFieldDefaults.a;
            long clear = EnumColors.clearColor;
            // fallback holds the theme's default text-field colors. Each slot below takes the app
            // color when that color is specified and the fallback value otherwise.
            TextFieldColors fallback = TextFieldDefaults.d((ThemeTokens) composer.consume(ThemeLocal.current), composer);
            // Each theme color replaces the default one unless it is unspecified (16).
            long primaryText = colors.textPrimary;
            long primaryOrA;
            if (primaryText != 16L) {
                primaryOrA = primaryText;
            } else {
                primaryOrA = fallback.a;
            }
            long primaryOrB = primaryText != 16L ? primaryText : fallback.b;
            long mutedText = colors.textMuted;
            long mutedOrC;
            if (mutedText != 16L) {
                mutedOrC = mutedText;
            } else {
                mutedOrC = fallback.c;
            }
            long clearOrD;
            if (clear != 16L) {
                clearOrD = clear;
            } else {
                clearOrD = fallback.d;
            }
            long surfaceColor = colors.surface;
            long surfaceOrE;
            if (surfaceColor != 16L) {
                surfaceOrE = surfaceColor;
            } else {
                surfaceOrE = fallback.e;
            }
            long surfaceOrF = surfaceColor != 16L ? surfaceColor : fallback.f;
            long surfaceOrG = surfaceColor != 16L ? surfaceColor : fallback.g;
            long clearOrH = clear != 16L ? clear : fallback.h;
            long accentColor = colors.accent;
            long accentOrI;
            if (accentColor != 16L) {
                accentOrI = accentColor;
            } else {
                accentOrI = fallback.i;
            }
            long clearOrJ = clear != 16L ? clear : fallback.j;
            long accentOrL = accentColor != 16L ? accentColor : fallback.l;
            long cursorColor = colors.cursor;
            long cursorOrM;
            if (cursorColor != 16L) {
                cursorOrM = cursorColor;
            } else {
                cursorOrM = fallback.m;
            }
            long cursorOrN = cursorColor != 16L ? cursorColor : fallback.n;
            long clearOrO = clear != 16L ? clear : fallback.o;
            long clearOrP = clear != 16L ? clear : fallback.p;
            long clearOrQ = clear != 16L ? clear : fallback.q;
            long clearOrR = clear != 16L ? clear : fallback.r;
            long clearOrS = clear != 16L ? clear : fallback.s;
            long clearOrT = clear != 16L ? clear : fallback.t;
            long clearOrU = clear != 16L ? clear : fallback.u;
            long clearOrV = clear != 16L ? clear : fallback.v;
            long clearOrW = clear != 16L ? clear : fallback.w;
            long clearOrX = clear != 16L ? clear : fallback.x;
            long clearOrY = clear != 16L ? clear : fallback.y;
            long clearOrZ = clear != 16L ? clear : fallback.z_3;
            long clearOrUpperA = clear != 16L ? clear : fallback.A;
            long clearOrUpperB = clear != 16L ? clear : fallback.B;
            long clearOrUpperC = clear != 16L ? clear : fallback.C;
            long mutedOrUpperD = mutedText != 16L ? mutedText : fallback.D;
            long clearOrUpperE = clear != 16L ? clear : fallback.E;
            long clearOrUpperF = clear != 16L ? clear : fallback.F;
            long clearOrUpperG = clear != 16L ? clear : fallback.G;
            long clearOrUpperH = clear != 16L ? clear : fallback.H;
            long clearOrUpperI = clear != 16L ? clear : fallback.I;
            long clearOrUpperJ = clear != 16L ? clear : fallback.J;
            long clearOrUpperK = clear != 16L ? clear : fallback.K;
            long clearOrUpperL = clear != 16L ? clear : fallback.L;
            long clearOrUpperM = clear != 16L ? clear : fallback.M;
            long clearOrUpperN = clear != 16L ? clear : fallback.N;
            long clearOrUpperO = clear != 16L ? clear : fallback.O;
            long clearOrUpperP = clear != 16L ? clear : fallback.P;
            long clearOrUpperQ = clear != 16L ? clear : fallback.Q;
            // Slot k has no app override and always comes from fallback. The first flag argument
            // passes on the caller's dirty bits for value and onValueChange (dirty & 0x7e), so the
            // inner field can skip when they are unchanged.
            TextFields.outlinedTextField(value, onValueChange, fieldModifier, enabled, false, textStyle, null, placeholderContent, null, null, null, null, null, false, transformation, keyboardOptions, null, singleLine, 0, 0,
                    null, shape,
                    new TextFieldColors(primaryOrA, primaryOrB, mutedOrC, clearOrD, surfaceOrE, surfaceOrF, surfaceOrG, clearOrH, accentOrI, clearOrJ, fallback.k, accentOrL, cursorOrM, cursorOrN, clearOrO, clearOrP, clearOrQ, clearOrR, clearOrS,
                    clearOrT, clearOrU, clearOrV, clearOrW, clearOrX, clearOrY, clearOrZ, clearOrUpperA, clearOrUpperB, clearOrUpperC, mutedOrUpperD, clearOrUpperE, clearOrUpperF, clearOrUpperG, clearOrUpperH, clearOrUpperI, clearOrUpperJ, clearOrUpperK, clearOrUpperL, clearOrUpperM,
                    clearOrUpperN, clearOrUpperO, clearOrUpperP, clearOrUpperQ), composer, dirty & 0x7e | dirty >> 18 & 0x1c00, dirty & 0x1c00000, 0, 1916752);
        }
        // The restart block keeps actualModifier and actualPlaceholder together with the original
        // defaults mask.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextFieldRestart(value, onValueChange, actualModifier, actualPlaceholder, keyboardType, isPassword, monospace, singleLine, height, enabled, changed, defaults);
        }
    }

    // Before API 30 the surrounding text goes into the extras, cut to at most 2048 chars around the selection.
    public static void setInitialText(EditorInfo info, CharSequence text) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            EditorInfoApi30.setInitialSurroundingText(info, text);
        } else {
            text.getClass();
            if (sdkInt >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, text);
            } else {
                // The selection may be given in either order. The smaller index becomes
                // selectionStart and the larger selectionEnd, so a start of 7 and an end of 3 are
                // treated as 3..7.
                int selectionEnd = info.initialSelStart;
                int initialSelEnd = info.initialSelEnd;
                int selectionStart;
                if (selectionEnd > initialSelEnd) {
                    selectionStart = initialSelEnd;
                } else {
                    selectionStart = selectionEnd;
                }
                if (selectionEnd <= initialSelEnd) {
                    selectionEnd = initialSelEnd;
                }
                int length = text.length();
                // A selection outside the text, with a negative start or an end past the length,
                // shares no text: the extras are written with null text and a 0..0 selection.
                if (selectionStart >= 0 && selectionEnd <= length) {
                    // Three input-type values in the low 12 bits of inputType are also excluded
                    // and get the same empty extras.
                    int inputClass = info.inputType & 0xfff;
                    if (inputClass != 129 && inputClass != 225 && inputClass != 18) {
                        // Text of up to 2048 characters goes out whole, with the original
                        // selection.
                        if (length <= 2048) {
                            putSurroundingText(info, text, selectionStart, selectionEnd);
                        } else {
                            // A selection longer than 1024 characters is dropped entirely and only
                            // the context around it is kept; a shorter selection is kept whole.
                            int selectionLength = selectionEnd - selectionStart;
                            int keptSelection;
                            if (selectionLength > 1024) {
                                keptSelection = 0;
                            } else {
                                keptSelection = selectionLength;
                            }
                            int afterLength = text.length() - selectionEnd;
                            int budget = 2048 - keptSelection;
                            // Up to 80% of the remaining budget goes to the text before the
                            // selection and the rest to the text after it; room one side cannot
                            // use goes to the other. Example: length 5000, selection 3000..3010.
                            // The budget is 2038 and 80% of it is 1630, so after = min(1990, 408)
                            // = 408 and before = min(3000, 1630) = 1630. The window is 1370..3418,
                            // with the selection at 1630..1640.
                            int after = Math.min(afterLength, budget - Math.min(selectionStart, (int) (budget * 0.8)));
                            int before = Math.min(selectionStart, budget - after);
                            int from = selectionStart - before;
                            // The window must not split a surrogate pair. A low surrogate at its
                            // start is dropped by moving from forward, and a high surrogate as its
                            // last character is dropped by shortening after.
                            if (Character.isLowSurrogate(text.charAt(from))) {
                                from++;
                                before--;
                            }
                            if (Character.isHighSurrogate(text.charAt(selectionEnd + after - 1))) {
                                after--;
                            }
                            // When the selection is kept, one contiguous slice of before +
                            // selection + after characters is sent, with the selection at
                            // before..before+length. When it is dropped, the text before and after
                            // are joined, and the selection collapses to the join point.
                            int newSelectionEnd = before + keptSelection;
                            int total = newSelectionEnd + after;
                            putSurroundingText(info, keptSelection != selectionLength
                                    ? TextUtils.concat(text.subSequence(from, from + before),
                                    text.subSequence(selectionEnd, after + selectionEnd))
                                    : text.subSequence(from, total + from), before, newSelectionEnd);
                        }
                    } else {
                        putSurroundingText(info, null, 0, 0);
                    }
                } else {
                    putSurroundingText(info, null, 0, 0);
                }
            }
        }
    }

    /**
     * Segmented picker with one equally weighted option per ThemeMode value inside a rounded
     * surface row. The selected option gets the surfaceHigh background and a heavier label, and
     * tapping any option calls onSelect with that mode. Only ordinals 0 and 1 have labels; a third
     * constant would throw NoWhenBranchMatchedException.
     */
    public static final void ThemeModeSelector(ThemeMode selectedMode, Function1 onSelect, Composer composer, int changed) {
        composer.startRestartGroup(-62267321);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changed(selectedMode) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        int dirty = (changed & 0x30) == 0 ? initialDirty | (composer.changedInstance(onSelect) ? 32 : 16) : initialDirty;
        // Two slots, so 18 (2 + 16) is the all-unchanged pattern.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Modifier modifier = Modifier.Companion;
            Modifier clipped = MiscUtils.clip(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), RoundedShapes.rounded(10));
            long surface = colors.surface;
            Shape rectangle = Shapes.rectangle;
            Modifier background = androidx.compose.foundation.a_2.b(clipped, surface, rectangle);
            float padding = 4;
            Modifier padded = androidx.compose.foundation.layout.b_2.i(background, padding);
            // Options are spaced 4 units apart inside 4 units of padding, matching the gap at the
            // row's edges.
            LayoutPolicy rowPolicy = BoxLayout.rowPolicy(Arrangements.spacedBy(padding), Alignments.top, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(padded, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(rowPolicy, NodeSetters.setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(localMap, NodeSetters.setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(materialized, NodeSetters.setModifier, composer);
            BoxScope rowScope = BoxScope.instance;
            composer.startReplaceGroup(834601667);
            for (ThemeMode mode : ThemeMode.values()) {
                int selected;
                if (mode == selectedMode) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                // weight(modifier, true) gives every option an equal share of the row width.
                Modifier weighted = rowScope.weight(modifier, true);
                float radius = 8;
                Modifier optionClip = MiscUtils.clip(weighted, RoundedShapes.rounded(radius));
                long optionBackground;
                if (selected != 0) {
                    optionBackground = colors.surfaceHigh;
                } else {
                    optionBackground = EnumColors.transparent;
                }
                Modifier optionModifier = androidx.compose.foundation.a_2.b(optionClip, optionBackground, rectangle);
                composer.startReplaceGroup(390597624);
                // Each option's click action is remembered in its own group. It is rebuilt when
                // onSelect's slot reports changed (32) or the mode differs, so an option keeps its
                // lambda otherwise.
                boolean actionInvalid = (dirty & 0x70) == 32 | composer.changed(mode);
                Object actionValue = composer.rememberedValue();
                if (actionInvalid || actionValue == ComposerDefaults.empty) {
                    actionValue = new SelectAction(onSelect, 3, mode);
                    composer.updateRememberedValue(actionValue);
                }
                Function0 onClick = (Function0) actionValue;
                composer.endReplaceGroup();
                Modifier clickable = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(optionModifier, false,
                        null, onClick, 7), 0.0F, radius, 1);
                MeasurePolicy boxPolicy = Boxes.boxPolicy(Alignments.center, false);
                int optionKeyHash = composer.getCompoundKeyHash();
                LocalMap optionLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier optionMaterialized = ModifierMaterializer.materialize(clickable, composer);
                UiNodeDescriptor.instance.getClass();
                NodeFactory optionFactory = NodeSetters.constructor;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(optionFactory);
                } else {
                    composer.useNode();
                }
                RuntimeHelpers.updateNode(boxPolicy, NodeSetters.setMeasurePolicy, composer);
                RuntimeHelpers.updateNode(optionLocalMap, NodeSetters.setLocalMap, composer);
                NodeUpdater optionSetKeyHash = NodeSetters.setKeyHash;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), optionKeyHash)) {
                    org.bouncycastle.math.ec.a_2.t(optionKeyHash, composer, optionKeyHash, optionSetKeyHash);
                }
                RuntimeHelpers.updateNode(optionMaterialized, NodeSetters.setModifier, composer);
                int ordinal = mode.ordinal();
                int labelRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    labelRes = 2131689625;
                } else {
                    labelRes = 2131689624;
                }
                TextKt.text(ResourceAccess.stringResource(labelRes, composer), null, selected != 0 ? colors.textPrimary : colors.textSecondary, TextUnits.sp(12), null, selected != 0 ? FontWeight.g : FontWeight.e,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PairRestart(changed, 3, selectedMode, onSelect);
        }
    }

    /**
     * Sets the stylus handwriting flag in two places. The framework setter is used where it
     * exists: API 35 and later, or API 34 whose codename is at least VanillaIceCream. The compat
     * extras key is always written too, creating the extras bundle when there is none, so readers
     * of that key see the value on every API level.
     */
    public static void setStylusHandwritingEnabled(EditorInfo info, boolean enabled) {
        int sdkExtension = VersionChecks.sdkExtension;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 35) {
            if (sdkInt >= 34) {
                String codename = Build.VERSION.CODENAME;
                Intrinsics.checkNotNullExpressionValue(codename, "CODENAME");
                if (VersionChecks.isAtLeastCodename("VanillaIceCream", codename)) {
                    EditorInfoApi35.setHandwritingEnabled(info, enabled);
                }
            }
        } else {
            EditorInfoApi35.setHandwritingEnabled(info, enabled);
        }
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled);
    }

    /**
     * Expandable settings section. A 1-unit divider in the outline color comes first, then a
     * full-width clickable row with the title and an expand or collapse icon, then content, which
     * is composed only while expanded. Clicking the row only calls onToggle; the caller owns
     * expanded and must flip it.
     */
    public static final void SettingsSwitchRow(String title, boolean expanded, Function0 onToggle, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-304115371);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(expanded) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // Four slots: 1170 is 0x492, the unchanged bits 1, 4, 7 and 10.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Modifier modifier = Modifier.Companion;
            Modifier columnModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 14,
                    0.0F, 0.0F, 13), 1.0F);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(columnModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
            RuntimeHelpers.updateNode(columnPolicy, setMeasurePolicy, composer);
            NodeUpdater setLocalMap = NodeSetters.setLocalMap;
            RuntimeHelpers.updateNode(localMap, setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeSetters.setModifier;
            RuntimeHelpers.updateNode(materialized, setModifier, composer);
            Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            float dividerPadding;
            float rowPadding = dividerPadding = 12;
            // The divider is an empty box 1 unit tall with the outline color drawn behind it and
            // 12 units of top padding.
            Boxes.emptyBox(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.b_2.m(fullWidth,
                    0.0F, dividerPadding, 0.0F, 0.0F, 13), colors.outline, Shapes.rectangle), 1), composer, 0);
            // The whole row is clickable and then padded 12 above and 8 below, so the padding is
            // part of the touch area.
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0F), false, null, onToggle, 7), 0.0F, rowPadding, 0.0F, 8, 5);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            LayoutPolicy rowPolicy = BoxLayout.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            LocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(rowPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(rowLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(rowMaterialized, setModifier, composer);
            Modifier titleModifier = BoxScope.instance.weight(modifier, true);
            FontWeight titleWeight = FontWeight.g;
            long titleSize = TextUnits.sp(13);
            TextKt.text(title, titleModifier, colors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty & 0xe | 0x30c00, 0, 131024);
            Icons.icon(expanded ? IntUtils.expandLessIcon() : ResourceAccess.expandMoreIcon(), null,
                    androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 4, 0.0F, 11), colors.textSecondary, composer, 432, 0);
            composer.endNode();
            composer.startReplaceGroup(-1228814776);
            // Content is composed only while expanded, inside its own replace group. Content's
            // dirty slot (bits 10-12) is shifted down into the lambda's first slot.
            if (expanded) {
                content.invoke(composer, dirty >> 9 & 0xe);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionRestart(title, expanded, onToggle, content, changed, 2);
        }
    }

    /**
     * Writes the compat surrounding-text extras for setInitialText. The text is copied into a
     * SpannableStringBuilder so its spans travel with it, and null text stores null under the key.
     * The two ints are offsets into the stored text, not into the full editor contents.
     */
    public static void putSurroundingText(EditorInfo info, CharSequence text, int selectionHead, int selectionEnd) {
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        SpannableStringBuilder builder = text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    /**
     * Validates every packed constraint built here. Max must not be below min on either axis, and
     * both minimums must be at least 0; otherwise ComposeSupport.throwIllegalArgument raises with
     * the offending values. For example, (10, 5, 0, 0) reports maxWidth(5) below minWidth(10).
     * Only valid bounds reach packConstraints.
     */
    public static final long coerceWidthAndHeight(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int zero = 0;
        if ((maxWidth >= minWidth ? 1 : 0) == 0) {
            ComposeSupport.throwIllegalArgument("maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")");
            throw null;
        }
        if ((maxHeight >= minHeight ? 1 : 0) == 0) {
            ComposeSupport.throwIllegalArgument("maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")");
            throw null;
        }
        if ((minWidth >= 0 && minHeight >= 0 ? 1 : zero) == 0) {
            ComposeSupport.throwIllegalArgument("minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0");
            throw null;
        }
        return packConstraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Nulls the slot at index when it lies before the end of the array; an index equal to or
     * beyond the length is ignored.
     */
    public static void clearArrayElement(int index, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        if (index < array.length) {
            array[index] = null;
        }
    }

    /**
     * Builds constraints with both minimums at 0. Mask bit 2 makes the width unbounded and bit 8
     * the height, ignoring the given maxima. (100, 200, 0) gives 0..100 by 0..200, while (100,
     * 200, 8) gives 0..100 by 0..Integer.MAX_VALUE.
     */
    public static long createLooseConstraints(int maxWidth, int maxHeight, int mask) {
        return coerceWidthAndHeight(0, (mask & 2) != 0 ? Integer.MAX_VALUE : maxWidth, 0, (mask & 8) != 0 ? Integer.MAX_VALUE : maxHeight);
    }

    /**
     * Composable summary line for a session. The title is collected as state, so callers recompose
     * when it changes, and a non-blank subtitle is appended after ' · '. A title 'web' with
     * subtitle 'staging' gives 'web · staging'; a null or blank subtitle gives just 'web'.
     */
    public static final String formatSummary(PortForwardSession session, Composer composer) {
        composer.startReplaceGroup(325273264);
        IntStateRef title = RuntimeHelpers.collectAsState(session.title, composer, 0);
        String subtitle = session.subtitle;
        String summary = subtitle != null && !StringUtils.isBlank(subtitle) ? GroupHelpers.concat((String) title.getValue(), " \u00b7 ", subtitle)
                : (String) title.getValue();
        composer.endReplaceGroup();
        return summary;
    }

    /**
     * Modal bottom sheet for editing one draft. EditDialogContent receives the edited draft state,
     * the saving and error states, busy, the colors and the three callbacks. The sheet dims the
     * screen with the background color at 55% alpha.
     */
    public static final void ShowEditDialog(VaultPortDraft draft, boolean busy, Function0 onDismiss, Function1 onSave, Function2 onAction, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onSave, "onSave");
        composer.startRestartGroup(287605297);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changedInstance(draft) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            initialDirty |= composer.changed(busy) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            initialDirty |= composer.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            initialDirty |= composer.changedInstance(onSave) ? 2048 : 1024;
        }
        int dirty = (changed & 0x6000) == 0 ? initialDirty | (composer.changedInstance(onAction) ? 16384 : 8192) : initialDirty;
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SheetState sheetState = SheetStates.rememberSheetState(composer, 0, 1);
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            composer.startReplaceGroup(-2134514114);
            // The edited copy is reset to the incoming draft only when draft.id changes. A new
            // draft object with the same id therefore leaves unsaved edits in place.
            boolean draftChanged = composer.changed((Object) draft.id);
            Object draftValue = composer.rememberedValue();
            EmptyMarker emptySlot = ComposerDefaults.empty;
            EmptyMarker policy = EmptyMarker.structuralEquality;
            if (draftChanged || draftValue == emptySlot) {
                draftValue = RuntimeHelpers.mutableStateOf(draft, policy);
                composer.updateRememberedValue(draftValue);
            }
            MutableState draftState = (MutableState) draftValue;
            // saving and error are remembered without keys, so they keep their values across a
            // change of draft id.
            Object savingValue = GroupHelpers.endAndRemember(composer, false, -2134511792);
            if (savingValue == emptySlot) {
                savingValue = RuntimeHelpers.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(savingValue);
            }
            MutableState savingState = (MutableState) savingValue;
            Object errorValue = GroupHelpers.endAndRemember(composer, false, -2134510027);
            if (errorValue == emptySlot) {
                errorValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(errorValue);
            }
            MutableState errorState = (MutableState) errorValue;
            composer.endReplaceGroup();
            // dirty >> 6 & 0xe moves onDismiss's slot (bits 7-9) into the sheet's first parameter
            // slot, since onDismiss is its first argument.
            ModalSheet.show(onDismiss, null, sheetState, 0.0F, null, colors.sheetBackground, 0L, 0.0F, EnumColors.withAlpha(0.55F, colors.background), null, null, null,
                    ComposableLambdas.remember(856304014, new EditDialogContent(onDismiss, draftState, onSave, errorState, onAction, busy, savingState, colors), composer), composer, dirty >> 6 & 0xe, 384, 3802);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new EditDialogRestart(draft, busy, onDismiss, onSave, onAction, changed);
        }
    }

    /**
     * Builds the request bundle for the identity library's sign-in option. Only the server client
     * id is supplied; the nonce and hosted-domain filter are explicitly null, auto-select is on,
     * and the credential subtype key names the sign-in credential type.
     */
    public static final Bundle buildSignInWithGoogleBundle(String serverClientId) {
        Intrinsics.checkNotNullParameter(serverClientId, "serverClientId");
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                serverClientId);
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null);
        bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null);
        bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true);
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL");
        return bundle;
    }

    /**
     * Card row for one forward: a status dot, the route with an optional session summary, and a
     * 30-unit icon button that calls onStop. The status ordinal picks the dot color: 0 running, 1
     * error, 2 stopped; any other ordinal throws.
     */
    public static final void PortForwardRow(PortForward forward, PortForwardSession session, Function0 onStop, Composer composer, int changed) {
        composer.startRestartGroup(-1508340310);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changed(forward) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            initialDirty |= composer.changedInstance(session) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? initialDirty | (composer.changedInstance(onStop) ? 256 : 128) : initialDirty;
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            int ordinal = forward.status.ordinal();
            long statusColor;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    statusColor = colors.statusStopped;
                } else {
                    statusColor = colors.statusError;
                }
            } else {
                statusColor = colors.statusRunning;
            }
            Modifier modifier = Modifier.Companion;
            Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            float radius = 10;
            Modifier clipped = MiscUtils.clip(fullWidth, RoundedShapes.rounded(radius));
            long surfaceHigh = colors.surfaceHigh;
            Shape rectangle = Shapes.rectangle;
            Modifier background = androidx.compose.foundation.a_2.b(clipped, surfaceHigh, rectangle);
            RoundedShape borderShape = RoundedShapes.rounded(radius);
            // The background, the 1-unit outline border and the clip all use the same 10-unit
            // rounded shape, so the border follows the clipped corners. Padding of 12 by 10 comes
            // last.
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(MiscUtils.border(background, 1, colors.outline, borderShape), 12, radius);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            LayoutPolicy rowPolicy = BoxLayout.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(rowModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
            RuntimeHelpers.updateNode(rowPolicy, setMeasurePolicy, composer);
            NodeUpdater setLocalMap = NodeSetters.setLocalMap;
            RuntimeHelpers.updateNode(localMap, setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeSetters.setModifier;
            RuntimeHelpers.updateNode(materialized, setModifier, composer);
            BoxScope rowScope = BoxScope.instance;
            // The status dot is an 8-unit circle filled with the status color, with 10 units of
            // end padding before the text.
            Boxes.emptyBox(androidx.compose.foundation.a_2.b(MiscUtils.clip(androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier,
                    0.0F, 0.0F, radius, 0.0F, 11), 8), RoundedShapes.circle), statusColor, rectangle), composer, 0);
            Modifier textColumn = rowScope.weight(modifier, true);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            LocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(textColumn, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(columnPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(columnLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(columnMaterialized, setModifier, composer);
            String route = "127.0.0.1:" + forward.localPort + "  \u2192  " + forward.remoteHost + ":" + forward.remotePort;
            long routeSize = TextUnits.sp(13);
            GenericFamily monospace = FontFamilies.monospace;
            TextKt.text(route, null, colors.textPrimary, routeSize, null, null, monospace, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0,
                    130994);
            composer.startReplaceGroup(-1575483747);
            // Without a session only the route is shown; the summary is composed inside its own
            // replace group.
            if (session != null) {
                String summary = formatSummary(session, composer);
                long summarySize = TextUnits.sp(11);
                TextKt.text(summary, null, colors.textSecondary, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                        0, 131058);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // dirty >> 6 & 0xe moves onStop's slot into the button's first slot.
            ClickableButton.iconButton(onStop, androidx.compose.foundation.layout.c_2.m(modifier, 30), false, null, null,
                    ComposableLambdas.remember(-464812949, new ThemedIconContent(colors, 21), composer), composer, dirty >> 6 & 0xe | 0x30030, 28);
            composer.endNode();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TripleRestart(forward, session, onStop, changed, 7);
        }
    }

    /**
     * Alert with a confirm button that runs onConfirm and a dismiss button that runs onDismiss.
     * onDismiss also serves as the dialog's dismiss request, and the title and text come from
     * DialogTexts.
     */
    public static final void ConfirmationDialog(Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(1033652339);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changedInstance(onConfirm) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        int dirty = (changed & 0x30) == 0 ? initialDirty | (composer.changedInstance(onDismiss) ? 32 : 16) : initialDirty;
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // dirty >> 3 & 0xe forwards onDismiss's slot (bits 4-6) to the dialog's first
            // parameter.
            ClickableButton.alertDialog(onDismiss, ComposableLambdas.remember(1042082491, new ButtonLabelContent(onConfirm, 10), composer), null, ComposableLambdas.remember(3497917, new ButtonLabelContent(onDismiss, 11), composer), null,
                    DialogTexts.title, DialogTexts.text, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, dirty >> 3 & 0xe | 0x1b0c30, 0, 16276);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ConfirmationRestart(onConfirm, onDismiss, changed, 2);
        }
    }

    /**
     * Column holding a small secondary-colored label above caller content, with 12 units below the
     * whole section. PortForwardList wraps each form field in one of these.
     */
    public static final void LabeledSection(String label, ComposableLambda content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(label, "label");
        composer.startRestartGroup(1376240833);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        int dirty = (changed & 0x30) == 0 ? initialDirty | (composer.changedInstance(content) ? 32 : 16) : initialDirty;
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            Modifier sectionModifier = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 0.0F, 12, 7);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(sectionModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(columnPolicy, NodeSetters.setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(localMap, NodeSetters.setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(materialized, NodeSetters.setModifier, composer);
            long labelColor = ((AppColors) composer.consume(AppTheme.localColors)).textSecondary;
            long labelSize = TextUnits.sp(12);
            TextKt.text(label, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 0.0F, 4, 7), labelColor, labelSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, dirty & 0xe | 0xc30, 0, 131056);
            // Hands content its own dirty slot, shifted from bits 4-6 down to 1-3, through
            // GroupHelpers.invokeAndEnd. No other endNode follows for the column opened above.
            GroupHelpers.invokeAndEnd(dirty >> 3 & 0xe, content, composer, true);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PairRestart(changed, 2, label, content);
        }
    }

    public static final ArrayListSerializer listSerializer(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
        return new ArrayListSerializer(elementSerializer);
    }

    /**
     * Bottom sheet for port forwarding. Every argument is passed to ForwardingSheetContent, and
     * only onDismiss is also given to the sheet itself. The skip test covers seven slots: 599186
     * is 0x92492, their unchanged bits from bit 1 to bit 19.
     */
    public static final void PortForwardingDialog(List forwards, ArrayList sessions, ArrayList hostEntries, Long selectedId, Function3 onAdd, Function1 onStop, Function0 onDismiss,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(forwards, "forwards");
        Intrinsics.checkNotNullParameter(onAdd, "onAdd");
        Intrinsics.checkNotNullParameter(onStop, "onStop");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(-2038939772);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changedInstance(forwards) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            initialDirty |= composer.changedInstance(sessions) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            initialDirty |= composer.changedInstance(hostEntries) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            initialDirty |= composer.changed(selectedId) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            initialDirty |= composer.changedInstance(onAdd) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            initialDirty |= composer.changedInstance(onStop) ? 131072 : 65536;
        }
        int dirty = (0x180000 & changed) == 0 ? initialDirty | (composer.changedInstance(onDismiss) ? 1048576 : 524288) : initialDirty;
        if ((dirty & 0x92493) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            // dirty >> 18 & 0xe takes onDismiss's slot at bits 19-21 into the sheet's first slot.
            ComposeSupport.showBottomSheet(onDismiss, null, ComposableLambdas.remember(-1625326259, new ForwardingSheetContent(colors, forwards, hostEntries, selectedId, onAdd, onDismiss, sessions, onStop), composer), composer,
                    dirty >> 18 & 0xe | 0x180, 2);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ForwardingDialogRestart(forwards, sessions, hostEntries, selectedId, onAdd, onStop, onDismiss, changed);
        }
    }

    /**
     * Small section caption: the text is uppercased and drawn at 11 sp with 0.8 em letter spacing
     * in the secondary color. Locale.ROOT keeps the uppercasing independent of the device
     * language, so letters such as 'i' map the same everywhere.
     */
    public static final void SectionHeader(String text, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        composer.startRestartGroup(-565110794);
        if ((((changed & 6) == 0 ? (composer.changed(text) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String upperCase = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            long headerColor = ((AppColors) composer.consume(AppTheme.localColors)).textSecondary;
            long headerSize = TextUnits.sp(11);
            FontWeight headerWeight = FontWeight.h;
            long letterSpacing = TextUnits.em(0.8);
            TextKt.text(upperCase, androidx.compose.foundation.layout.b_2.m(Modifier.Companion, 4, 18, 0.0F, 6, 4), headerColor, headerSize, null, headerWeight, null, letterSpacing,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 12782592, 0, 130896);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextRestart(text, changed, 3);
        }
    }

    /**
     * Settings page in three groups, each led by a header. The first holds the font size and
     * margin steppers plus the keep-screen-on switch, the second two tab and recent-row switches,
     * the third two more switches. Fourteen parameters need more slots than one int holds, so the
     * first ten use changed and the last four use changed1.
     */
    public static final void SettingsContent(boolean keepScreenOn, Function1 onKeepScreenOnChange, int fontSize, Function1 onTerminalFontSizeChange, int margin, Function1 onTerminalMarginChange, boolean tabTitleHostNameOnly, Function1 onTabTitleHostNameOnlyChange,
            boolean recentRowsRich, Function1 onRecentRowsRichChange, boolean singletonDefault, Function1 onSingletonDefaultChange, boolean autoInsertUploadPath, Function1 onAutoInsertUploadPathChange, Composer composer, int changed, int changed1) {
        Intrinsics.checkNotNullParameter(onKeepScreenOnChange, "onKeepScreenOnChange");
        Intrinsics.checkNotNullParameter(onTerminalFontSizeChange, "onTerminalFontSizeChange");
        Intrinsics.checkNotNullParameter(onTerminalMarginChange, "onTerminalMarginChange");
        Intrinsics.checkNotNullParameter(onTabTitleHostNameOnlyChange, "onTabTitleHostNameOnlyChange");
        Intrinsics.checkNotNullParameter(onRecentRowsRichChange, "onRecentRowsRichChange");
        Intrinsics.checkNotNullParameter(onSingletonDefaultChange, "onSingletonDefaultChange");
        Intrinsics.checkNotNullParameter(onAutoInsertUploadPathChange, "onAutoInsertUploadPathChange");
        composer.startRestartGroup(1570657064);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(keepScreenOn) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int unchangedSecond = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onKeepScreenOnChange) ? 32 : 16;
        }
        int unchangedThird = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(fontSize) ? 256 : 128;
        }
        int unchangedFourth = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onTerminalFontSizeChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(margin) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onTerminalMarginChange) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(tabTitleHostNameOnly) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onTabTitleHostNameOnlyChange) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(recentRowsRich) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onRecentRowsRichChange) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(singletonDefault) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onSingletonDefaultChange) ? 32 : unchangedSecond;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(autoInsertUploadPath) ? 256 : unchangedThird;
        }
        int dirtyExtra = (changed1 & 0xc00) == 0 ? dirty1 | (composer.changedInstance(onAutoInsertUploadPathChange) ? 2048 : unchangedFourth) : dirty1;
        // The body is skipped only when all ten slots of changed and all four of changed1 read
        // unchanged (0x12492492 and 0x492) and the composer allows skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirtyExtra & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SettingsRows.sectionHeader(ResourceAccess.stringResource(2131689976, composer), composer, 0);
            String fontSizeTitle = ResourceAccess.stringResource(2131689972, composer);
            String fontSizeSubtitle = ResourceAccess.stringResource(2131689971, composer);
            int one = 1;
            // A font size of 10 disables the minus button and 24 the plus. A value outside 10..24,
            // such as 30, disables only the step that would move it further away.
            boolean canShrinkFont = fontSize > 10;
            boolean canGrowFont = fontSize < 24;
            composer.startReplaceGroup(-848750305);
            int fontCallbackBits = dirty & 0x1c00;
            int fontSizeBits = dirty & 0x380;
            // The font actions are rebuilt when the value's slot (bits 7-9) reports changed (256)
            // or the callback's slot (bits 10-12) does (2048), so each action captures the current
            // size.
            int decreaseFontInvalid = (fontSizeBits == 256 ? 1 : 0) | (fontCallbackBits == 2048 ? 1 : 0);
            Object decreaseFontValue = composer.rememberedValue();
            EmptyMarker emptySlot = ComposerDefaults.empty;
            if (decreaseFontInvalid != 0 || decreaseFontValue == emptySlot) {
                decreaseFontValue = new StepAction(fontSize, 0, onTerminalFontSizeChange);
                composer.updateRememberedValue(decreaseFontValue);
            }
            Function0 decreaseFont = (Function0) decreaseFontValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-848748129);
            int increaseFontInvalid = (fontCallbackBits == 2048 ? 1 : 0) | (fontSizeBits == 256 ? 1 : 0);
            Object increaseFontValue = composer.rememberedValue();
            if (increaseFontInvalid != 0 || increaseFontValue == emptySlot) {
                increaseFontValue = new StepAction(fontSize, 1, onTerminalFontSizeChange);
                composer.updateRememberedValue(increaseFontValue);
            }
            Function0 increaseFont = (Function0) increaseFontValue;
            composer.endReplaceGroup();
            // fontSizeBits already sits at bits 7-9, StepperRow's slot for its third parameter,
            // value, so it is passed unshifted.
            StepperRow(fontSizeTitle, fontSizeSubtitle, fontSize, canShrinkFont, canGrowFont, decreaseFont, increaseFont, composer, fontSizeBits);
            String marginTitle = ResourceAccess.stringResource(2131689974, composer);
            String marginSubtitle = ResourceAccess.stringResource(2131689973, composer);
            // Margin steps are bounded by 0..32. A margin of 32 gives canDecreaseMargin true and
            // canIncreaseMargin false.
            boolean canDecreaseMargin = margin > 0;
            boolean canIncreaseMargin = margin < 32;
            composer.startReplaceGroup(-848729860);
            int marginCallbackBits = dirty & 0x70000;
            int marginBits = dirty & 0xe000;
            int decreaseMarginInvalid = (marginCallbackBits == 131072 ? 1 : 0) | (marginBits == 16384 ? 1 : 0);
            Object decreaseMarginValue = composer.rememberedValue();
            if (decreaseMarginInvalid != 0 || decreaseMarginValue == emptySlot) {
                decreaseMarginValue = new StepAction(margin, 2, onTerminalMarginChange);
                composer.updateRememberedValue(decreaseMarginValue);
            }
            Function0 decreaseMargin = (Function0) decreaseMarginValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-848726756);
            int increaseMarginInvalid = (marginCallbackBits == 131072 ? 1 : 0) | (marginBits != 16384 ? 0 : one);
            Object increaseMarginValue = composer.rememberedValue();
            if (increaseMarginInvalid != 0 || increaseMarginValue == emptySlot) {
                increaseMarginValue = new StepAction(margin, 3, onTerminalMarginChange);
                composer.updateRememberedValue(increaseMarginValue);
            }
            Function0 increaseMargin = (Function0) increaseMarginValue;
            composer.endReplaceGroup();
            // dirty >> 6 & 0x380 moves margin's slot (bits 13-15) into StepperRow's value slot at
            // bits 7-9.
            StepperRow(marginTitle, marginSubtitle, margin, canDecreaseMargin, canIncreaseMargin, decreaseMargin, increaseMargin, composer, dirty >> 6 & 0x380);
            // Each switchRow receives its value and callback slots at bits 7-12. keepScreenOn and
            // its callback sit at bits 1-6 and shift left by 6; the tab-title pair at 19-24 shifts
            // right by 12; the recent-rows pair at 25-30 shifts right by 18. In changed1,
            // singletonDefault sits at 1-6 and shifts left by 6, and autoInsertUploadPath is
            // already at 7-12.
            SettingsRows.switchRow(ResourceAccess.stringResource(2131689916, composer), ResourceAccess.stringResource(2131689915, composer), keepScreenOn, onKeepScreenOnChange, composer, dirty << 6 & 0x1f80);
            SettingsRows.sectionHeader(ResourceAccess.stringResource(2131689977, composer), composer, 0);
            SettingsRows.switchRow(ResourceAccess.stringResource(2131689970, composer), ResourceAccess.stringResource(2131689969, composer), tabTitleHostNameOnly, onTabTitleHostNameOnlyChange, composer, dirty >> 12 & 0x1f80);
            SettingsRows.switchRow(ResourceAccess.stringResource(2131689941, composer), ResourceAccess.stringResource(2131689940, composer), recentRowsRich, onRecentRowsRichChange, composer, dirty >> 18 & 0x1f80);
            SettingsRows.sectionHeader(ResourceAccess.stringResource(2131689975, composer), composer, 0);
            SettingsRows.switchRow(ResourceAccess.stringResource(2131689955, composer), ResourceAccess.stringResource(2131689954, composer), singletonDefault, onSingletonDefaultChange, composer, dirtyExtra << 6 & 0x1f80);
            SettingsRows.switchRow(ResourceAccess.stringResource(2131689903, composer), ResourceAccess.stringResource(2131689902, composer), autoInsertUploadPath, onAutoInsertUploadPathChange, composer, dirtyExtra & 0x1f80);
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsRestart(keepScreenOn, onKeepScreenOnChange, fontSize, onTerminalFontSizeChange, margin, onTerminalMarginChange, tabTitleHostNameOnly, onTabTitleHostNameOnlyChange, recentRowsRich, onRecentRowsRichChange, singletonDefault, onSingletonDefaultChange, autoInsertUploadPath, onAutoInsertUploadPathChange, changed, changed1);
        }
    }

    /**
     * Header row with a back icon button, a weighted 18 sp title and a pill-shaped action button
     * on the accent brush. The two buttons call onBack and onAction.
     */
    public static final void ActionRowWithButton(String title, Function0 onBack, Function0 onAction, Composer composer, int changed) {
        composer.startRestartGroup(1240971953);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            initialDirty |= composer.changedInstance(onBack) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? initialDirty | (composer.changedInstance(onAction) ? 256 : 128) : initialDirty;
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Modifier modifier = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F),
                    0.0F, 4, 1);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            LayoutPolicy rowPolicy = BoxLayout.rowPolicy(Arrangements.spacedBy(8), centerVertically, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(rowModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
            RuntimeHelpers.updateNode(rowPolicy, setMeasurePolicy, composer);
            NodeUpdater setLocalMap = NodeSetters.setLocalMap;
            RuntimeHelpers.updateNode(localMap, setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeSetters.setModifier;
            RuntimeHelpers.updateNode(materialized, setModifier, composer);
            BoxScope rowScope = BoxScope.instance;
            // dirty >> 3 & 0xe forwards onBack's slot to the icon button's first parameter.
            ClickableButton.iconButton(onBack, null, false, null, null, ComposableLambdas.remember(612271568, new ThemedIconContent(colors, 7), composer), composer, dirty >> 3 & 0xe | 0x30000,
                    30);
            Modifier titleModifier = rowScope.weight(modifier, true);
            long titleColor = colors.textPrimary;
            FontWeight weight = FontWeight.g;
            TextKt.text(title, titleModifier, titleColor, TextUnits.sp(18), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty & 0xe | 0x30c00, 0, 131024);
            float radius = 10;
            // The action button is clipped to a 10-unit rounded shape, painted with the brush,
            // made clickable and then padded 16 by 10, so the click area includes the padding.
            Modifier buttonModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.a(MiscUtils.clip(modifier,
                    RoundedShapes.rounded(radius)), colors.accentBrush()), false, null, onAction, 7), 16, radius);
            MeasurePolicy boxPolicy = Boxes.boxPolicy(Alignments.topStart, false);
            int buttonKeyHash = composer.getCompoundKeyHash();
            LocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonMaterialized = ModifierMaterializer.materialize(buttonModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(boxPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(buttonLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(buttonKeyHash, composer, buttonKeyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(buttonMaterialized, setModifier, composer);
            String buttonLabel = ResourceAccess.stringResource(2131689640, composer);
            long labelSize = TextUnits.sp(13);
            TextKt.text(buttonLabel, null, colors.onAccent, labelSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131026);
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TripleRestart((Object) title, (Object) onBack, (Object) onAction, changed, 4);
        }
    }

    /**
     * Row with the title and subtitle on the left and a minus, value, plus cluster on the right.
     * The value appears in monospace in a 28-unit-wide slot, and each button is enabled by
     * canDecrease or canIncrease. The row never changes value itself; onDecrease and onIncrease
     * must.
     */
    public static final void StepperRow(String title, String subtitle, int value, boolean canDecrease, boolean canIncrease, Function0 onDecrease, Function0 onIncrease, Composer composer,
            int changed) {
        composer.startRestartGroup(420235015);
        int initialDirty;
        if ((changed & 6) == 0) {
            initialDirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            initialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            initialDirty |= composer.changed(subtitle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            initialDirty |= composer.changed(value) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            initialDirty |= composer.changed(canDecrease) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            initialDirty |= composer.changed(canIncrease) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            initialDirty |= composer.changedInstance(onDecrease) ? 131072 : 65536;
        }
        int dirty = (0x180000 & changed) == 0 ? initialDirty | (composer.changedInstance(onIncrease) ? 1048576 : 524288) : initialDirty;
        // Seven slots, so the all-unchanged pattern is the same 599186 used by
        // PortForwardingDialog.
        if ((dirty & 0x92493) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppTheme.localColors);
            Modifier modifier = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F),
                    0.0F, 8, 1);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            LayoutPolicy rowPolicy = BoxLayout.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(rowModifier, composer);
            UiNodeDescriptor.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater setMeasurePolicy = NodeSetters.setMeasurePolicy;
            RuntimeHelpers.updateNode(rowPolicy, setMeasurePolicy, composer);
            NodeUpdater setLocalMap = NodeSetters.setLocalMap;
            RuntimeHelpers.updateNode(localMap, setLocalMap, composer);
            NodeUpdater setKeyHash = NodeSetters.setKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater setModifier = NodeSetters.setModifier;
            RuntimeHelpers.updateNode(materialized, setModifier, composer);
            Modifier textColumn = BoxScope.instance.weight(modifier, true);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            LocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierMaterializer.materialize(textColumn, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(columnPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(columnLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(columnMaterialized, setModifier, composer);
            TextKt.text(title, null, colors.textPrimary, TextUnits.sp(14), null, FontWeight.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty & 0xe | 0x30c00, 0, 131026);
            Spacers.spacer(androidx.compose.foundation.layout.c_2.m(modifier, 2), composer);
            long subtitleSize = TextUnits.sp(12);
            TextKt.text(subtitle, null, colors.textSecondary, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 3 & 0xe | 0xc00, 0, 131058);
            composer.endNode();
            LayoutPolicy buttonsPolicy = BoxLayout.rowPolicy(Arrangements.spacedBy(4), centerVertically, composer, 54);
            int buttonsKeyHash = composer.getCompoundKeyHash();
            LocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ModifierMaterializer.materialize(modifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeHelpers.updateNode(buttonsPolicy, setMeasurePolicy, composer);
            RuntimeHelpers.updateNode(buttonsLocalMap, setLocalMap, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
            }
            RuntimeHelpers.updateNode(buttonsMaterialized, setModifier, composer);
            int shiftedDirty = dirty >> 9;
            // Flags for the minus button: canDecrease (bits 10-12) shifted right by 6 into bits
            // 4-6, onDecrease (bits 16-18) shifted right by 9 into 7-9, and 6 filling the literal
            // label's slot.
            SettingsRows.stepButton("\u2212", canDecrease, onDecrease, composer, dirty >> 6 & 0x70 | 6 | shiftedDirty & 0x380);
            String valueText = String.valueOf(value);
            long valueSize = TextUnits.sp(14);
            GenericFamily monospace = FontFamilies.monospace;
            Modifier valueModifier = androidx.compose.foundation.layout.c_2.r(modifier, 28, 0.0F, 2);
            TextAlign centered = new TextAlign(3);
            TextKt.text(valueText, valueModifier, colors.textPrimary, valueSize, null, null, monospace, 0L, null, centered, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130480);
            // The plus button takes canIncrease (bits 13-15) shifted right by 9 and onIncrease
            // (bits 19-21) shifted right by 12 into the same slots.
            SettingsRows.stepButton("+", canIncrease, onIncrease, composer, shiftedDirty & 0x70 | 6 | dirty >> 12 & 0x380);
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StepperRestart(title, subtitle, value, canDecrease, canIncrease, onDecrease, onIncrease, changed);
        }
    }

    /**
     * Popup dialog driven by coordinator, with thirteen remembered states: name, host and port
     * text, error, visibility, busy flag, step counter, selection, two item lists, detail, result
     * and message. None of them is keyed, so they survive recomposition but start fresh when the
     * dialog leaves composition. PopupContent, PopupActions and PopupDismissButton share these
     * same state objects, so a value written through one is read by the others.
     */
    public static final void ShowCoordinatedPopup(PopupCoordinator coordinator, boolean compact, Function0 onDismiss, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(coordinator, "coordinator");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(-829830761);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(coordinator) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Default bit 2 marks compact as omitted. Its slot is then filled so it never counts as
        // changed, and compact becomes false once the body runs.
        int compactDefault = defaults & 2;
        if (compactDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(compact) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (compactDefault != 0) {
                compact = false;
            }
            composer.startReplaceGroup(-1283282200);
            Object nameValue = composer.rememberedValue();
            EmptyMarker emptySlot = ComposerDefaults.empty;
            EmptyMarker policy = EmptyMarker.structuralEquality;
            if (nameValue == emptySlot) {
                nameValue = RuntimeHelpers.mutableStateOf("", policy);
                composer.updateRememberedValue(nameValue);
            }
            MutableState nameState = (MutableState) nameValue;
            Object hostValue = GroupHelpers.endAndRemember(composer, false, -1283280536);
            if (hostValue == emptySlot) {
                hostValue = RuntimeHelpers.mutableStateOf("", policy);
                composer.updateRememberedValue(hostValue);
            }
            MutableState hostState = (MutableState) hostValue;
            Object portValue = GroupHelpers.endAndRemember(composer, false, -1283278648);
            if (portValue == emptySlot) {
                portValue = RuntimeHelpers.mutableStateOf("", policy);
                composer.updateRememberedValue(portValue);
            }
            MutableState portState = (MutableState) portValue;
            Object errorValue = GroupHelpers.endAndRemember(composer, false, -1283277101);
            if (errorValue == emptySlot) {
                errorValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(errorValue);
            }
            MutableState errorState = (MutableState) errorValue;
            Object visibleValue = GroupHelpers.endAndRemember(composer, false, -1283275221);
            if (visibleValue == emptySlot) {
                visibleValue = RuntimeHelpers.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(visibleValue);
            }
            MutableState visibleState = (MutableState) visibleValue;
            Object busyValue = GroupHelpers.endAndRemember(composer, false, -1283273525);
            if (busyValue == emptySlot) {
                busyValue = RuntimeHelpers.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(busyValue);
            }
            MutableState busyState = (MutableState) busyValue;
            Object stepValue = GroupHelpers.endAndRemember(composer, false, -1283271734);
            if (stepValue == emptySlot) {
                stepValue = RuntimeHelpers.mutableIntStateOf(0);
                composer.updateRememberedValue(stepValue);
            }
            IntState stepState = (IntState) stepValue;
            Object selectedValue = GroupHelpers.endAndRemember(composer, false, -1283270003);
            if (selectedValue == emptySlot) {
                selectedValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(selectedValue);
            }
            MutableState selectedState = (MutableState) selectedValue;
            Object itemsValue = GroupHelpers.endAndRemember(composer, false, -1283267201);
            EmptyList emptyList = EmptyList.INSTANCE;
            if (itemsValue == emptySlot) {
                itemsValue = RuntimeHelpers.mutableStateOf(emptyList, policy);
                composer.updateRememberedValue(itemsValue);
            }
            MutableState itemsState = (MutableState) itemsValue;
            Object detailValue = GroupHelpers.endAndRemember(composer, false, -1283264666);
            if (detailValue == emptySlot) {
                detailValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(detailValue);
            }
            MutableState detailState = (MutableState) detailValue;
            Object otherItemsValue = GroupHelpers.endAndRemember(composer, false, -1283262048);
            if (otherItemsValue == emptySlot) {
                otherItemsValue = RuntimeHelpers.mutableStateOf(emptyList, policy);
                composer.updateRememberedValue(otherItemsValue);
            }
            MutableState otherItemsState = (MutableState) otherItemsValue;
            Object resultValue = GroupHelpers.endAndRemember(composer, false, -1283258423);
            if (resultValue == emptySlot) {
                resultValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(resultValue);
            }
            MutableState resultState = (MutableState) resultValue;
            Object messageValue = GroupHelpers.endAndRemember(composer, false, -1283255869);
            if (messageValue == emptySlot) {
                messageValue = RuntimeHelpers.mutableStateOf(null, policy);
                composer.updateRememberedValue(messageValue);
            }
            MutableState messageState = (MutableState) messageValue;
            composer.endReplaceGroup();
            Object scopeValue = composer.rememberedValue();
            // The coroutine scope is remembered once and handed to PopupContent together with the
            // keyboard controller read below.
            CoroutineScope coroutineScope = ((RememberHolder) (scopeValue == emptySlot ? org.bouncycastle.math.ec.a_2.p(RuntimeHelpers.createCompositionScope(composer), composer) : scopeValue)).scope;
            SoftwareKeyboard keyboard = (SoftwareKeyboard) composer.consume(PlatformLocals.localKeyboard);
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            // visible is read here so the disposable effect below is keyed on it. Each flip
            // disposes the previous ViewFlagEffect run and starts a new one, and a new view
            // instance also rebuilds the effect lambda.
            Boolean visible = readBoolean(visibleState);
            composer.startReplaceGroup(-1283249447);
            boolean viewChanged = composer.changedInstance(view);
            Object effectValue = composer.rememberedValue();
            if (viewChanged || effectValue == emptySlot) {
                effectValue = new ViewFlagEffect(view, 13, visibleState);
                composer.updateRememberedValue(effectValue);
            }
            Function1 effect = (Function1) effectValue;
            composer.endReplaceGroup();
            RuntimeHelpers.disposableEffect(visible, effect, composer);
            composer.startReplaceGroup(-1283243513);
            // The dismiss action is rebuilt only when onDismiss's slot reports changed (256). It
            // closes over visibleState, which is the same object on every pass.
            int dismissInvalid = (dirty & 0x380) == 256 ? 1 : 0;
            Object dismissValue = composer.rememberedValue();
            if (dismissInvalid != 0 || dismissValue == emptySlot) {
                dismissValue = new DismissPopupAction(onDismiss, visibleState, 4);
                composer.updateRememberedValue(dismissValue);
            }
            Function0 dismissAction = (Function0) dismissValue;
            composer.endReplaceGroup();
            PopupContent content;
            boolean compactValue;
            PopupActions actions;
            // The dismiss button gets onDismiss directly, while dismissAction serves as the
            // dialog's dismiss request. The title and the actions both receive compact.
            ClickableButton.alertDialog(dismissAction,
                    ComposableLambdas.remember(-348812721,
                    content = new PopupContent(compact, coordinator, coroutineScope, keyboard, selectedState, visibleState, nameState, hostState, portState, busyState, errorState, itemsState, detailState, stepState, otherItemsState, resultState, messageState), composer),
                    null, ComposableLambdas.remember(1545521165, new PopupDismissButton(onDismiss, resultState, detailState, visibleState, messageState), composer), null,
                    ComposableLambdas.remember(-855112245, new PopupTitle(compactValue = compact), composer),
                    ComposableLambdas.remember(92054698,
                    actions = new PopupActions(compactValue, coordinator, selectedState, nameState, visibleState, hostState, portState, errorState, resultState, otherItemsState, stepState, busyState, detailState, itemsState), composer), null, 0L,
                    0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
            compact = compactValue;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PopupRestart(coordinator, compact, onDismiss, changed, defaults);
        }
    }

    /**
     * Unboxes a Boolean state; a state that holds null throws NullPointerException here.
     */
    public static final boolean readBoolean(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Puts the raw bits of first in the upper 32 bits and the raw bits of second in the lower 32.
     * Masking with 0xffffffffL stops a negative second from sign-extending over first. (1.0f,
     * 2.0f) gives 0x3F80000040000000.
     */
    public static final long packFloatPair(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    /**
     * Boxes value and writes it into the state, replacing whatever it held.
     */
    public static final void setBoolean(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Returns the largest finite bound the other dimension may have once this size has claimed its
     * bits. Sizes below 8191 use 13 bits and leave 18 (262142); below 32767 they leave 16 (65534);
     * below 65535 they leave 15 (32766); below 262143 they leave 13 (8190). A size of 262143 or
     * more cannot be stored and throws. Each limit is one under the field's capacity because
     * maxima are stored plus one.
     */
    public static final int maxBoundForSize(int size) {
        int bound;
        if (size < 8191) {
            bound = 262142;
        } else if (size < 32767) {
            bound = 65534;
        } else if (size < 65535) {
            bound = 32766;
        } else {
            if (size >= 262143) {
                throw new IllegalArgumentException(Messages.formatValue(size, "Can't represent a size of ", " in Constraints"));
            }
            bound = 8190;
        }
        return bound;
    }

    /**
     * Gives the bits needed to store a bound plus one: 13 for sizes up to 8190, 15 up to 32766, 16
     * up to 65534 and 18 up to 262142. Anything larger gets 255, which packConstraints rejects.
     * For example, 5000 needs 13 bits and 40000 needs 16.
     */
    public static final int bitsForSize(int size) {
        return size < 8191 ? 13 : size < 32767 ? 15 : size < 65535 ? 16 : size < 262143 ? 18 : 255;
    }

    /**
     * Completes a buffer from createBuffer: builder.o() runs and flag c is set. When field b is 0
     * or less, the shared ListBuilder.d is returned instead of the builder.
     */
    public static ListBuilder finalizeBuffer(ListBuilder builder) {
        builder.o();
        builder.c = true;
        return builder.b <= 0 ? ListBuilder.d : builder;
    }

    /**
     * Appends 'null', or the class's simple name followed by '{' and the identity hash in hex.
     * Anonymous classes have an empty simple name, so the full class name is used instead, trimmed
     * to the part after its last '.'.
     */
    public static void appendSimpleClassName(Object value, StringBuilder builder) {
        if (value == null) {
            builder.append("null");
        } else {
            String simpleName = value.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = value.getClass().getName();
                int lastDot = simpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    lastDot++;
                    simpleName = simpleName.substring(lastDot);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(value)));
        }
    }

    /**
     * Scrolling containers must receive a finite maximum on their scroll axis. A vertical
     * orientation with maxHeight Integer.MAX_VALUE, or a horizontal one with maxWidth
     * Integer.MAX_VALUE, throws IllegalStateException; finite constraints pass without effect.
     */
    public static final void checkInfiniteConstraints(long constraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (ConstraintValues.maxHeight(constraints) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
        } else if (ConstraintValues.maxWidth(constraints) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    /**
     * Permission check that returns 0 for granted and -1 for denied, like Context.checkPermission.
     * Below API 33 the notification permission is not a runtime permission, so it is answered from
     * whether notifications are enabled. Every other case asks the context, using this process's
     * pid and uid.
     */
    public static int checkPermissionCompat(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return new NotificationAccess(context).manager.areNotificationsEnabled() ? 0 : -1;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Subclass hooks for building a typeface from a font family entry or from a set of FontInfo
     * records; this class gives no implementation for either.
     */
    public abstract Typeface createFromFamily(Context context, FontFamilyEntry entry, Resources resources);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts);

    /**
     * Only a subclass that overrides this can supply it; the base always throws
     * IllegalStateException.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List fonts) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies a resource font into a temporary file and loads the typeface from that file. No
     * temporary file gives null. A failed copy, or a RuntimeException while loading, also gives
     * null, and any other Throwable is rethrown. The file is deleted on every path, including
     * success, after the typeface is created.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path) {
        File file = FontFiles.getTempFile(context);
        if (file == null) {
            return null;
        }
        copy: {
            Typeface typeface;
            try {
                if (!FontFiles.copyToFile(file, resources, id)) {
                    break copy;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        file.delete();
        return null;
    }

    // Picks the font closest to regular weight (400), preferring upright styles.
    public FontInfo findBestMatch(FontInfo[] fonts) {
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fonts) {
            int weightDistance = Math.abs(font.weight - 400) * 2;
            int score = (font.italic ? 1 : 0) + weightDistance;
            // The score is twice the distance from weight 400 plus 1 for italic, so weight
            // outweighs style: 400 upright scores 0, 400 italic scores 1, and 500 upright scores
            // 200. Ties keep the earlier font because the comparison is strict, and an empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Subclass setup hook with no default implementation.
     */
    public abstract void initialize();

    public BottomSheetComponents(int ignored) {}
}

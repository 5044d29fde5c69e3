/*
 * Collects static Compose screens and unrelated helpers next to a base kotlinx.serialization
 * encoder. Each render function packs per-argument change bits into a dirty mask, skips its body
 * when every slot matches and the composer allows, often remembers derived objects, and stores a
 * restart object built from the raw arguments. renderCommandList places its pager inside
 * renderAndroidView. The other statics stand alone: cloud VM host id lookups, byte, size and
 * duration formatting, TLS session capture, font XML parsing, tmux tab planning, cursor copying
 * and content-URI queries. The instance side routes each element write through onElementStart and
 * rejects every primitive until a subclass overrides it.
 */
package app.context;

import A1.Density;
import A1.LayoutDirection;

import app.ui.DeferredInvoke;
import app.ui.DispatchTask;
import app.ui.RecomposeHostPrompt;
import app.ui.ScreenLambda;
import app.ui.ValueSetter;

import app.terminal.ui.ActionRunner;
import app.terminal.ui.CommandEditorRestart;
import app.terminal.ui.ComposableInvoker;
import app.terminal.ui.ContentLambda2;
import app.terminal.ui.DispatchAction2;
import app.terminal.ui.HostListItem;
import app.terminal.ui.HostPagerContent;
import app.terminal.ui.HostTabSingletons;
import app.terminal.ui.ItemClickLambda;
import app.terminal.ui.ListAccessor;
import app.terminal.ui.ListUpdateAction;
import app.terminal.ui.LoadResultCoroutine;
import app.terminal.ui.RecentEntry;
import app.terminal.ui.ScreenContent3;
import app.terminal.ui.SelectionContent;
import app.terminal.ui.StartupCommand;

import app.theme.AppColors;
import app.theme.LocalAppColors;

import app.terminal.remote.HostKeyMismatchException;

import app.thumbnail.ThumbnailCache;

import app.downloads.SafInfo;

import app.vault.crypto.VaultValues;

import tmux.OpenTmuxTab;
import tmux.OpenTmuxTabsPlan;

import H0.h_2;
import androidx.compose.ui.Modifier;

import O0.K_2;
import O0.g_2;

import V.I_2;

import W.y;
import W.z0_2;

import X.r0_2;
import X.s0_2;
import X.t0_2;
import X.u0_2;

import Z.D0_2;
import Z.Orientation;
import Z.Z_2;

import a0.m_2;

import ai.mainfunc.terminal.data.draberel.DrabeRel;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;
import android.util.Xml;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.work.impl.WorkDatabase_Impl;

import app.auth.q0_2;

import c0.f0_2;
import c0.g0_2;
import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;
import c0.n0_2;
import androidx.compose.foundation.layout.ColumnKt;

import d1.F_2;

import f0.B_2;
import f0.L_2;

import f1.i_2;

import g1.j0_2;

import app.support.v_2;

import n4.Continuation;

import P4.SerializationException;

import S4.CompositeEncoder;

import U4.Json;
import U4.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import U4.JsonElementKt;
import U4.JsonEncoder;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import ui.widgets.F0_2;
import ui.widgets.Q_2;
import ui.widgets.T_2;
import androidx.compose.material3.TextKt;

import app.fonts.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import v0.N0_2;
import v0.P_2;
import v0.V_2;
import v0.n_2;
import androidx.compose.runtime.Composer;
import v0.w_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract only for the encoder half. Every static helper below runs without an instance, while
 * subclasses inherit Encoder and CompositeEncoder methods that accept structure and element calls
 * but throw for each primitive value until they are overridden.
 */
public abstract class HostUtils implements Encoder, CompositeEncoder {
    public static Context appContext;
    public static Boolean cachedFlag;

    /**
     * Hosts content in an E1.C_2 wrapper built from the current View, Density, LayoutDirection and
     * a per-call UUID. The wrapper is remembered until view or density changes. The dismiss
     * callback, properties and layout direction reach it later through a separate remembered
     * E1.b_2 instead of a rebuild. renderCommandList calls this with defaults 0, so the properties
     * it passes are used.
     */
    public static final void renderAndroidView(Function0 onDismissRequest, E1.A_2 properties, D0.d_2 content,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-2032877254);
        int dirty;
        // Each parameter owns three bits of changed, starting at bit 1. When the caller left a
        // slot at 0, the composer is asked and the slot becomes 4 when the argument compared
        // different or 2 when it is the same. A nonzero slot is trusted as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int propertiesDefault = defaults & 2;
        E1.A_2 currentProperties = properties;
        // A defaulted properties slot is set to 0x30. Its 0x10 bit matches the skip pattern, so a
        // defaulted argument never forces the body to run. A real value that compares different
        // writes 32, whose 0x10 bit is clear, so the body runs.
        if (propertiesDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(properties) ? 32 : 16;
        }
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(content) ? 256 : 128) : dirty;
        // 0x92 is the low bit of each of the three slots with bit 0 clear. Only that pattern,
        // together with composer.getSkipping() being true, skips the body.
        if ((dirtyAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are resolved only when the body runs. On skip, currentProperties stays the
            // passed argument, and the restart object captures that value together with the
            // defaults mask, so a restart resolves the default again.
            if (propertiesDefault != 0) {
                currentProperties = new E1.A_2(7);
            }
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.f);
            Density density = (Density) composer.consume(j0_2.f);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(j0_2.l);
            n_2 compositionContext = v0.d_2.U(composer);
            V_2 currentContent = v0.d_2.V(content, composer);
            Object[] inputs = new Object[0];
            E1.f_2 idFactory = E1.f_2.c;
            // The id comes from f5.l_2.B0 with no inputs and E1.f_2.c as its factory. It reaches
            // the wrapper only when the wrapper is rebuilt, so an existing wrapper keeps its first
            // id.
            UUID dialogId = (UUID) f5.l_2.B0(inputs, null, idFactory, composer, 3072, 6);
            boolean invalid = composer.changed(view) | composer.changed(density);
            Object cached = composer.rememberedValue();
            P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The wrapper is rebuilt only when view or density changed or nothing is remembered
            // yet. A change of layout direction or properties does not rebuild it; those reach it
            // through the update object built below.
            if (invalid || cached == empty) {
                E1.C_2 wrapper = new E1.C_2(onDismissRequest, currentProperties, view, layoutDirection, density, dialogId);
                cached = wrapper;
                E1.e_2 contentWrapper = new E1.e_2(1, currentContent);
                D0.d_2 wrappedContent = new D0.d_2(488261145, contentWrapper, true);
                // The layout is wired once per rebuild: the parent context from v0.d_2.U comes
                // first, then the content, wrapped twice (E1.e_2, then D0.d_2) around the value
                // v0.d_2.V returned for content, and only then is m set and c called.
                E1.z_2 layout = wrapper.g;
                layout.setParentCompositionContext(compositionContext);
                layout.k.setValue(wrappedContent);
                layout.m = true;
                layout.c();
                composer.updateRememberedValue(cached);
            }
            // The E1.a_2 object is remembered per dialog instance and handed with the dialog to
            // v0.d_2.d, so a rebuilt wrapper gets a fresh one and an unchanged wrapper keeps the
            // old one.
            E1.C_2 dialog = (E1.C_2) cached;
            boolean dialogChanged = composer.changedInstance(dialog);
            Object disposeEffect = composer.rememberedValue();
            if (dialogChanged || disposeEffect == empty) {
                disposeEffect = new E1.a_2(dialog, 0);
                composer.updateRememberedValue(disposeEffect);
            }
            v0.d_2.d(dialog, (Function1) disposeEffect, composer);
            // The update object is rebuilt when the dialog instance or layout direction changed,
            // or when the onDismissRequest slot reads 4 or the properties slot reads 32, the
            // values written when the caller's argument compared different. It is then handed to
            // v0.d_2.j.
            boolean updateInvalid = composer.changedInstance(dialog) | (dirtyAll & 0xe) == 4 | (dirtyAll & 0x70) == 32
                    | composer.changed(layoutDirection);
            Object updateEffect = composer.rememberedValue();
            if (updateInvalid || updateEffect == empty) {
                updateEffect = new E1.b_2(dialog, onDismissRequest, currentProperties, layoutDirection, 0);
                composer.updateRememberedValue(updateEffect);
            }
            v0.d_2.j((Function0) updateEffect, composer);
        }
        // The restart object captures the raw changed and defaults masks, not the dirty mask, so a
        // restart re-evaluates every slot and default. It is stored only when endRestartGroup
        // returns a scope.
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new E1.c_2(onDismissRequest, currentProperties, content, changed, defaults);
        }
    }

    /**
     * Resolves pager defaults and forwards everything to q5.h_2.J. The slots of changed hold
     * state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing,
     * verticalAlignment, flingBehavior, userScrollEnabled and reverseLayout in that order.
     * changed1 holds key, nestedScrollConnection, snapPosition and pageContent. Only state,
     * modifier, verticalAlignment and pageContent are compared through the composer; the other
     * slots are filled with constants.
     */
    public static final void renderSelectableRow(f0.d_2 state, Modifier modifier, f0_2 contentPadding, f0.l_2 pageSize,
            int beyondViewportPageCount, float pageSpacing, h_2 verticalAlignment, a0.h_2 flingBehavior,
            boolean userScrollEnabled, boolean reverseLayout, Function1 key, Y0.a_2 nestedScrollConnection,
            m_2 snapPosition, D0.d_2 pageContent, Composer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(1870896258);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(state) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // 0x36d80 writes 0b11 into the two low bits of slots 2 to 5 (0x180, 0xc00, 0x6000,
        // 0x30000). contentPadding, pageSize, beyondViewportPageCount and pageSpacing therefore
        // pass the skip test without being compared. 0x1b6d80 adds 0x180000 to do the same for a
        // defaulted verticalAlignment.
        int dirtyWithDefaults = 0x36d80 | dirty;
        int alignmentDefault = defaults & 0x40;
        h_2 currentAlignment = verticalAlignment;
        if (alignmentDefault != 0) {
            dirtyWithDefaults = 0x1b6d80 | dirty;
        } else if ((changed & 0x180000) == 0) {
            dirtyWithDefaults |= composer.changed(verticalAlignment) ? 1048576 : 524288;
        }
        // flingBehavior gets 0x400000 when its slot is unset, and 0x36000000 fills slots 8 and 9
        // (userScrollEnabled, reverseLayout). Each of these values sets the low bit its slot needs
        // in the skip mask, and none is compared through the composer.
        int dirtyAll = ((changed & 0xc00000) == 0 ? dirtyWithDefaults | 0x400000 : dirtyWithDefaults) | 0x36000000;
        // For changed1, key and nestedScrollConnection get fixed bits (0x16 when the connection
        // slot is unset, 6 otherwise), and snapPosition gets 0x180. Only pageContent is compared,
        // giving 2048 for a new lambda instance and 1024 for the same one.
        int dirty1 = ((changed1 & 0x30) == 0 ? changed1 | 0x16 : changed1 | 6) | 0x180;
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(pageContent) ? 2048 : 1024;
        }
        f0.l_2 currentPageSize;
        a0.h_2 currentFling;
        Function1 currentKey;
        Y0.a_2 currentConnection;
        m_2 currentSnapPosition;
        f0_2 currentPadding;
        // 0x12492492 is the low bit of all ten slots with bit 0 clear, and 0x492 is the same
        // pattern for the four slots of changed1. The body is skipped only when every slot holds
        // exactly that pattern and composer.getSkipping() also returns true.
        if ((0x12492493 & dirtyAll) == 306783378 && (dirty1 & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentPageSize = pageSize;
            currentFling = flingBehavior;
            currentKey = key;
            currentConnection = nestedScrollConnection;
            currentSnapPosition = snapPosition;
            currentPadding = contentPadding;
        } else {
            composer.R();
            int pagerDirty;
            int pagerDirty1;
            // When bit 0 of changed is set and composer.getDefaultsInvalid() is false, the caller's values are kept
            // and none of the defaults below are computed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // On this path the caller's values are reused. The flingBehavior slot (bits 22 to
                // 24) and the connection slot of changed1 are still cleared before forwarding, the
                // same as on the default path.
                pagerDirty = dirtyAll & 0xfe3fffff;
                pagerDirty1 = dirty1 & ~0x70;
                currentPadding = contentPadding;
                currentPageSize = pageSize;
                currentFling = flingBehavior;
                currentKey = key;
                currentConnection = nestedScrollConnection;
                currentSnapPosition = snapPosition;
            } else {
                // Only modifier and verticalAlignment look at their defaults bits (2 and 0x40)
                // here; the other values in this branch are assigned without consulting defaults.
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : currentModifier;
                float zero = 0;
                g0_2 defaultPadding = new g0_2(zero, zero, zero, zero);
                currentPageSize = f0.l_2.a;
                pageSpacing = 0;
                currentAlignment = alignmentDefault != 0 ? androidx.compose.ui.Alignment.Companion.l : currentAlignment;
                // flingFlags keeps only the state slot plus fixed bits. State is re-compared only
                // when (slot ^ 6) > 4, which an unset slot of 0 satisfies (0 ^ 6 = 6), and a slot
                // of 4 counts as changed outright. The remembered a0.h_2 is rebuilt on that, or
                // when decay, snapSpec, snapLayoutInfo, density or layout direction compare
                // different.
                int flingFlags = dirtyAll & 0xe | 0x30000;
                B_2 snapLayoutInfo = new B_2();
                y decay = I_2.a(composer);
                Object animationDefault = z0_2.a;
                W.V_2 snapSpec = W.e_2.q(400.0F, (float) 1, 1);
                Density density = (Density) composer.consume(j0_2.f);
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(j0_2.l);
                boolean flingInvalid = ((flingFlags & 0xe ^ 6) > 4 && composer.changed(state) || (flingFlags & 6) == 4)
                        | composer.changed(decay) | composer.changed(snapSpec) | composer.changed(snapLayoutInfo)
                        | composer.changed(density) | composer.changed(layoutDirection);
                Object fling = composer.rememberedValue();
                P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (flingInvalid || fling == empty) {
                    f0.o_2 snapProvider = new f0.o_2(state, layoutDirection, 0.5F);
                    E0.m_2 snapLayout = new E0.m_2(state, snapProvider, snapLayoutInfo, 18);
                    float velocityThreshold = a0.l_2.a;
                    fling = new a0.h_2(snapLayout, decay, snapSpec);
                    composer.updateRememberedValue(fling);
                }
                currentFling = (a0.h_2) fling;
                pagerDirty = 0xfe3fffff & dirtyAll;
                int connectionFlags = dirtyAll & 0xe | 0x1b0;
                boolean connectionInvalid = (connectionFlags & 0xe ^ 6) > 4 && composer.changed(state)
                        || (connectionFlags & 6) == 4;
                Object connection = composer.rememberedValue();
                if (connectionInvalid || connection == empty) {
                    // The f0.a_2 connection depends only on state and is rebuilt under the same
                    // state test as the fling object.
                    connection = new f0.a_2(state);
                    composer.updateRememberedValue(connection);
                }
                f0.a_2 pagerConnection = (f0.a_2) connection;
                currentSnapPosition = m_2.a;
                currentPadding = defaultPadding;
                currentConnection = pagerConnection;
                pagerDirty1 = dirty1 & ~0x70;
                currentKey = null;
                beyondViewportPageCount = 0;
                userScrollEnabled = true;
                reverseLayout = false;
            }
            composer.q();
            // Bits are regrouped for q5.h_2.J's own parameter order. For example pagerDirty >> 3 &
            // 0xe moves the modifier slot (bits 4 to 6) into slot 0 because modifier is J's first
            // argument, pagerDirty << 3 & 0x70 moves state from slot 0 to slot 1, and padding
            // stays at 0x380 as J's third argument.
            int shifted = pagerDirty << 9;
            int shifted1 = pagerDirty1 << 6;
            q5.h_2.J(currentModifier, state, currentPadding, reverseLayout, currentFling, userScrollEnabled,
                    beyondViewportPageCount, pageSpacing, currentPageSize, currentConnection, currentKey,
                    currentAlignment, currentSnapPosition, pageContent, composer,
                    pagerDirty >> 3 & 0xe | 0x6000 | pagerDirty << 3 & 0x70 | pagerDirty & 0x380
                    | pagerDirty >> 18 & 0x1c00 | pagerDirty >> 6 & 0x380000 | 0x1c00000 & shifted
                    | shifted & 0xe000000 | pagerDirty << 18 & 0x70000000,
                    pagerDirty >> 9 & 0x1c00 | (pagerDirty1 << 3 & 0x70 | 0x180) | 0xe000 & shifted1
                    | shifted1 & 0x70000);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object captures the resolved values, including the default fling and
            // connection, along with the raw changed, changed1 and defaults masks.
            scope.d = new f0.q_2(state, currentModifier, currentPadding, currentPageSize, beyondViewportPageCount,
                    pageSpacing, currentAlignment, currentFling, userScrollEnabled, reverseLayout, currentKey,
                    currentConnection, currentSnapPosition, pageContent, changed, changed1, defaults);
        }
    }

    /**
     * Shows the host key change for change.host and port with the old and new fingerprints, a
     * button that opens a confirm dialog, and a progress text. Two Boolean states, showConfirm and
     * reconnecting, start false and are recreated whenever change.changedKeys() compares
     * different, so a new key change resets an open dialog and any progress text.
     */
    public static final void renderReconnectPrompt(HostKeyMismatchException change, Function0 onReconnect,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(change, "change");
        Intrinsics.checkNotNullParameter(onReconnect, "onReconnect");
        composer.startRestartGroup(-82253248);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(change) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onReconnect's slot is folded in inline. Masking with 0x13 and comparing with 18 is the
        // two-parameter form of the skip test: bits 0x10 and 0x2 set and bit 0 clear.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changedInstance(onReconnect) ? 32 : 16) : dirty) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List keys = change.changedKeys();
            composer.startReplaceGroup(-853608351);
            boolean keysChanged = composer.changed(keys);
            Object cached = composer.rememberedValue();
            P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            P_2 policy = P_2.f;
            if (keysChanged || cached == empty) {
                cached = v0.d_2.Q(Boolean.FALSE, policy);
                composer.updateRememberedValue(cached);
            }
            V_2 showConfirm = (V_2) cached;
            composer.endReplaceGroup();
            List keysAgain = change.changedKeys();
            composer.startReplaceGroup(-853605919);
            boolean keysAgainChanged = composer.changed(keysAgain);
            Object cachedProgress = composer.rememberedValue();
            if (keysAgainChanged || cachedProgress == empty) {
                cachedProgress = v0.d_2.Q(Boolean.FALSE, policy);
                composer.updateRememberedValue(cachedProgress);
            }
            V_2 reconnecting = (V_2) cachedProgress;
            composer.endReplaceGroup();
            Object scopeHolder = composer.rememberedValue();
            // The coroutine scope is the a field of a remembered w_2. When nothing is remembered
            // yet, the holder comes from a static helper given v0.d_2.C(composer).
            L4.c_2 coroutineScope = ((w_2) (scopeHolder == empty
                    ? org.bouncycastle.math.ec.a_2.p(v0.d_2.C(composer), composer) : scopeHolder)).a;
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            c0.w_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            int hash = composer.getCompoundKeyHash();
            v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = H0.a_2.d(modifierCompanion, composer);
            i_2 factory = f1.j_2.b;
            // Emits the column node. On first insert the node is created from f1.j_2.b, otherwise
            // the existing node is reused. Then the measure policy, composition locals, compound
            // key hash and modifier are written through the f1.j_2 setters, the hash only when
            // inserting or when the remembered value differs. The same sequence repeats for every
            // Row, Column and Box below and in the other render functions.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(locals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                org.bouncycastle.math.ec.a_2.t(hash, composer, hash, setHash);
            }
            v0.d_2.Z(materialized, f1.j_2.d, composer);
            // The format arguments fill the resource string in this order: host, port, old
            // fingerprint, new fingerprint.
            Object[] formatArgs = new Object[4];
            Integer port = change.port;
            String oldFingerprint = change.oldKey.fingerprint;
            String newFingerprint = change.newKey.fingerprint;
            formatArgs[0] = change.host;
            formatArgs[1] = port;
            formatArgs[2] = oldFingerprint;
            formatArgs[3] = newFingerprint;
            TextKt.b(k1.c_2.v(2131690045, formatArgs, composer), null, ((Q_2) composer.consume(T_2.a)).w, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            composer.startReplaceGroup(1172697148);
            // The open-confirm action is a ValueSetter bound to showConfirm. It is rebuilt only
            // when that state object changes, which happens only when changedKeys compares
            // different.
            boolean confirmChanged = composer.changed(showConfirm);
            Object openConfirm = composer.rememberedValue();
            if (confirmChanged || openConfirm == empty) {
                openConfirm = new ValueSetter(13, showConfirm);
                composer.updateRememberedValue(openConfirm);
            }
            Function0 onOpenConfirm = (Function0) openConfirm;
            composer.endReplaceGroup();
            F0_2.e(onOpenConfirm, null, false, null, null, null, null, null, null, HostTabSingletons.buttonContent,
                    composer, 805306368, 510);
            composer.startReplaceGroup(1172699878);
            // The progress text appears only while reconnecting holds true. In this method only
            // ContentLambda2 receives reconnecting.
            if ((Boolean) reconnecting.getValue()) {
                TextKt.b(k1.c_2.u(2131690046, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The dialog is emitted after endNode, outside the column, and only while showConfirm
            // is true. Its dismiss action is a second ValueSetter on the same state. Its confirm
            // content captures showConfirm, the coroutine scope, the change, onReconnect and
            // reconnecting.
            if ((Boolean) showConfirm.getValue()) {
                composer.startReplaceGroup(-853588706);
                boolean dismissChanged = composer.changed(showConfirm);
                Object dismiss = composer.rememberedValue();
                if (dismissChanged || dismiss == empty) {
                    dismiss = new ValueSetter(14, showConfirm);
                    composer.updateRememberedValue(dismiss);
                }
                Function0 onDismiss = (Function0) dismiss;
                composer.endReplaceGroup();
                F0_2.a(onDismiss, androidx.compose.runtime.internal.ComposableLambdaKt.c(1615094349,
                        new ContentLambda2(showConfirm, coroutineScope, change, onReconnect, reconnecting), composer),
                        null, androidx.compose.runtime.internal.ComposableLambdaKt.c(2000956751, new ScreenLambda(16, showConfirm), composer), null,
                        HostTabSingletons.dialogTitle, HostTabSingletons.dialogText, null, 0L, 0L, 0L, 0L, 0.0F, null,
                        composer, 1772592, 0, 16276);
            }
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new RecomposeHostPrompt(changed, 4, change, onReconnect);
        }
    }

    /**
     * Slots are items 0x6, modifier 0x30, state 0x180 and itemContent 0xc00. The body is skipped
     * only for the pattern 0x492 with composer.getSkipping() true.
     */
    public static final void renderHostListItem(B4.c_2 items, Modifier modifier, app.terminal.scroll.I_2 state, Function2 itemContent,
            Composer composer, int changed) {
        composer.startRestartGroup(2002163445);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(state) ? 256 : 128;
        }
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(itemContent) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // items is passed through v0.d_2.V, and the resulting value, not items itself, goes
            // into the lazy-layout lambda together with state, modifier and itemContent. The whole
            // lambda is then handed to K3.b_2.h.
            V_2 currentItems = v0.d_2.V(items, composer);
            K3.b_2.h(androidx.compose.runtime.internal.ComposableLambdaKt.c(-1488997347,
                    new androidx.compose.foundation.lazy.layout.b_2(state, modifier, itemContent, currentItems),
                    composer), composer, 6);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new D0.c_2(items, modifier, state, itemContent, changed, 2);
        }
    }

    /**
     * Draws count dots of size 6 in a row spaced 6 apart. The dot whose index equals selected uses
     * colors.accent, and every other dot uses colors.outline. A count of 0 or less draws an empty
     * row, and a selected outside 0..count-1 leaves every dot outlined. Example: count 3 and
     * selected 1 give outline, accent, outline.
     */
    public static final void renderPageDots(int count, int selected, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2057857499);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(count) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.changed(modifier) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            float dotSize = 6;
            l0_2 rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(dotSize), androidx.compose.ui.Alignment.Companion.k, composer, 6);
            int hash = composer.getCompoundKeyHash();
            v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = H0.a_2.d(modifier, composer);
            i_2 factory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(rowPolicy, f1.j_2.f, composer);
            v0.d_2.Z(locals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                org.bouncycastle.math.ec.a_2.t(hash, composer, hash, setHash);
            }
            v0.d_2.Z(materialized, f1.j_2.d, composer);
            composer.startReplaceGroup(-852430927);
            for (int index = 0; index < count; index++) {
                androidx.compose.foundation.layout.BoxKt.a(androidx.compose.foundation.a_2.b(X0.c_2.C(androidx.compose.foundation.layout.c_2.m(
                        androidx.compose.ui.Modifier.Companion, dotSize), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(3)), index == selected ? colors.accent : colors.outline,
                        K_2.a_3), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ComposableInvoker(count, selected, modifier, changed);
        }
    }

    /**
     * Renders one entry as a card: a title, an address line, a thumbnail preview or placeholder,
     * and a button row with Connect plus an Edit button when the entry has a command. The
     * thumbnail comes from remembered state that a keyed loader fills.
     */
    public static final void renderHostCard(RecentEntry entry, ThumbnailCache thumbnailStore, Function1 onConnect,
            Function1 onEdit, Composer composer, int changed) {
        composer.startRestartGroup(-647138454);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(entry) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(thumbnailStore) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConnect) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onEdit) ? 2048 : 1024) : dirty;
        if ((dirtyAll & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            HostListItem item = entry.item;
            StartupCommand command = entry.command;
            String title;
            // Title rules: with a command its name is used, and it is replaced by a formatted
            // string of entry.commandOrdinal when D4.o_2.R0 holds for the name. Without a command,
            // or when the name is null, item.host.label is used.
            if (command != null) {
                title = command.name;
            } else {
                title = null;
            }
            composer.startReplaceGroup(-1616412618);
            if (title != null && D4.o_2.R0(title)) {
                title = k1.c_2.v(2131690061, new Object[]{entry.commandOrdinal}, composer);
            }
            composer.endReplaceGroup();
            if (title == null) {
                title = item.host.label;
            }
            // revision is read from thumbnailStore.revision on each composition. Its int value is
            // one of the keys passed to v0.d_2.f together with hostId, commandId and the loader.
            N0_2 revision = v0.d_2.y(thumbnailStore.revision, composer, 0);
            composer.startReplaceGroup(-1616406105);
            Object cached = composer.rememberedValue();
            P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The thumbnail state has no keys, so it is created once for this card and not
            // recreated when command or store change. Within this method only LoadResultCoroutine
            // receives it.
            if (cached == empty) {
                cached = v0.d_2.Q(null, P_2.f);
                composer.updateRememberedValue(cached);
            }
            V_2 thumbnail = (V_2) cached;
            composer.endReplaceGroup();
            String hostId = item.host.id;
            String commandId;
            if (command != null) {
                commandId = command.id;
            } else {
                commandId = null;
            }
            Integer revisionValue = ((Number) revision.getValue()).intValue();
            composer.startReplaceGroup(-1616402451);
            // The loader is rebuilt when command, thumbnailStore or item is a different instance,
            // and it captures all three plus the thumbnail state.
            boolean loadInvalid = composer.changedInstance(command) | composer.changedInstance(thumbnailStore) | composer.changedInstance(item);
            Object loader = composer.rememberedValue();
            if (loadInvalid || loader == empty) {
                composer.updateRememberedValue(loader = new LoadResultCoroutine(command, thumbnailStore, item, thumbnail, null));
            }
            Function2 loadEffect = (Function2) loader;
            composer.endReplaceGroup();
            v0.d_2.f(hostId, commandId, revisionValue, loadEffect, composer);
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            Modifier columnModifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.b_2.k(fillMaxSize, 16, 0.0F, 2), 0.0F, 64, 0.0F, 44, 5);
            c0.w_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(14), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            int columnHash = composer.getCompoundKeyHash();
            v0.f0_2 columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = H0.a_2.d(columnModifier, composer);
            i_2 factory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(columnLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnMaterialized, setModifier, composer);
            long titleColor = colors.textPrimary;
            x_2 bold = x_2.g;
            TextKt.b(title, null, titleColor, a.a_2.Y(17), null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    null, composer, 199680, 3072, 122834);
            String username = item.username;
            boolean blankUsername = D4.o_2.R0(username);
            CloudHost host = item.host;
            // The subtitle is built by A1.a_2.j from username, "@" and host.address, unless R0
            // holds for the username; then only host.address is shown.
            String address = !blankUsername ? A1.a_2.j(username, "@", host.address) : host.address;
            long subtitleSize = a.a_2.X(12.5);
            TextKt.b(address, null, colors.textSecondary, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false,
                    1, 0, null, null, composer, 3072, 3072, 122866);
            Modifier previewBase = c0.x_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F));
            float corner = 12;
            Modifier previewBackground = androidx.compose.foundation.a_2.b(X0.c_2.C(previewBase, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner)),
                    androidx.compose.ui.graphics.Color.b, K_2.a_3);
            float borderWidth = 1;
            i0.e_2 previewShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner);
            Modifier previewModifier = X0.c_2.w(previewBackground, borderWidth, colors.border, previewShape);
            H0.i_2 center = androidx.compose.ui.Alignment.Companion.e;
            F_2 previewPolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
            int previewHash = composer.getCompoundKeyHash();
            v0.f0_2 previewLocals = composer.getCurrentCompositionLocalMap();
            Modifier previewMaterialized = H0.a_2.d(previewModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(previewPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(previewLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), previewHash)) {
                org.bouncycastle.math.ec.a_2.t(previewHash, composer, previewHash, setHash);
            }
            v0.d_2.Z(previewMaterialized, setModifier, composer);
            // While the state holds an image, it fills the preview box. Otherwise a placeholder
            // column with an icon and a text is shown in its place.
            g_2 image = (g_2) thumbnail.getValue();
            if (image != null) {
                composer.startReplaceGroup(-1047894127);
                String description = k1.c_2.u(2131689891, composer);
                d1.K_2 crop = d1.i_2.b;
                f5.l_2.g(image, description, fillMaxSize, androidx.compose.ui.Alignment.Companion.b, crop, composer, 28032, 224);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1047533473);
                H0.g_2 centerHorizontally = androidx.compose.ui.Alignment.Companion.p;
                c0.w_2 placeholderPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(10), centerHorizontally, composer, 54);
                int placeholderHash = composer.getCompoundKeyHash();
                v0.f0_2 placeholderLocals = composer.getCurrentCompositionLocalMap();
                Modifier placeholderMaterialized = H0.a_2.d(modifierCompanion, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(placeholderPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(placeholderLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), placeholderHash)) {
                    org.bouncycastle.math.ec.a_2.t(placeholderHash, composer, placeholderHash, setHash);
                }
                v0.d_2.Z(placeholderMaterialized, setModifier, composer);
                r0.j0_2.a(v_2.m(), null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 34),
                        colors.textSecondary, composer, 432, 0);
                String placeholderText = k1.c_2.u(2131689888, composer);
                long placeholderSize = a.a_2.X(12.5);
                TextKt.b(placeholderText, null, colors.textSecondary, placeholderSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                composer.endNode();
                composer.endReplaceGroup();
            }
            composer.endNode();
            l0_2 buttonRowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(10), androidx.compose.ui.Alignment.Companion.k, composer, 6);
            int rowHash = composer.getCompoundKeyHash();
            v0.f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = H0.a_2.d(modifierCompanion, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(buttonRowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setHash);
            }
            v0.d_2.Z(rowMaterialized, setModifier, composer);
            n0_2 rowScope = n0_2.a;
            Modifier connectBackground = androidx.compose.foundation.a_2.a(
                    X0.c_2.C(rowScope.a(modifierCompanion, true), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner)), colors.accentBrush());
            composer.startReplaceGroup(1490267804);
            // (dirtyAll & 0x380) == 256 is true when the onConnect slot was marked different. The
            // connect action is rebuilt then, or when entry, command or title changes, so it runs
            // with the title currently shown.
            boolean connectChanged = (dirtyAll & 0x380) == 256;
            boolean connectInvalid = composer.changedInstance(entry) | connectChanged | composer.changedInstance(command) | composer.changed(title);
            Object connectAction = composer.rememberedValue();
            if (connectInvalid || connectAction == empty) {
                connectAction = new ActionRunner(onConnect, entry, command, title, 6);
                composer.updateRememberedValue(connectAction);
            }
            Function0 onConnectClick = (Function0) connectAction;
            composer.endReplaceGroup();
            Modifier connectModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.f(connectBackground, false, null, onConnectClick, 7), 0.0F,
                    corner, 1);
            F_2 connectPolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
            int connectHash = composer.getCompoundKeyHash();
            v0.f0_2 connectLocals = composer.getCurrentCompositionLocalMap();
            Modifier connectMaterialized = H0.a_2.d(connectModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(connectPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(connectLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), connectHash)) {
                org.bouncycastle.math.ec.a_2.t(connectHash, composer, connectHash, setHash);
            }
            v0.d_2.Z(connectMaterialized, setModifier, composer);
            String connectLabel = k1.c_2.u(2131689886, composer);
            long connectTextSize = a.a_2.Y(14);
            TextKt.b(connectLabel, null, colors.onAccent, connectTextSize, null, bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 131026);
            composer.endNode();
            composer.startReplaceGroup(1490283201);
            // The Edit button is emitted only when the entry has a command. (dirtyAll & 0x1c00) ==
            // 2048 flags a new onEdit instance and rebuilds the edit action.
            if (command != null) {
                Modifier editBase = X0.c_2.C(rowScope.a(modifierCompanion, true), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner));
                i0.e_2 editShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner);
                Modifier editBorder = X0.c_2.w(editBase, borderWidth, colors.outline, editShape);
                composer.startReplaceGroup(1490292071);
                boolean editChanged = (dirtyAll & 0x1c00) == 2048;
                boolean editInvalid = composer.changedInstance(entry) | editChanged;
                Object editAction = composer.rememberedValue();
                if (editInvalid || editAction == empty) {
                    editAction = new DispatchTask(onEdit, 9, entry);
                    composer.updateRememberedValue(editAction);
                }
                Function0 onEditClick = (Function0) editAction;
                composer.endReplaceGroup();
                Modifier editModifier = androidx.compose.foundation.layout.b_2.k(
                        androidx.compose.foundation.a_2.f(editBorder, false, null, onEditClick, 7), 0.0F, corner, 1);
                F_2 editPolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
                int editHash = composer.getCompoundKeyHash();
                v0.f0_2 editLocals = composer.getCurrentCompositionLocalMap();
                Modifier editMaterialized = H0.a_2.d(editModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(editPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(editLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), editHash)) {
                    org.bouncycastle.math.ec.a_2.t(editHash, composer, editHash, setHash);
                }
                v0.d_2.Z(editMaterialized, setModifier, composer);
                String editLabel = k1.c_2.u(2131689887, composer);
                long editTextSize = a.a_2.Y(14);
                TextKt.b(editLabel, null, colors.textPrimary, editTextSize, null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131026);
                composer.endNode();
            }
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ScreenContent3(entry, thumbnailStore, onConnect, onEdit, changed, 1);
        }
    }

    /**
     * Opens the entries in a pager inside renderAndroidView. The page-count function is a
     * ListAccessor over entries, rebuilt only when the list instance changes, and the pager state
     * starts at initialPage. dirtyAll >> 3 & 0xe passes initialPage's slot to L_2.b as its slot 0.
     */
    public static final void renderCommandList(List entries, int initialPage, ThumbnailCache thumbnailStore,
            Function1 onConnect, Function1 onEdit, Function0 onDismiss, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(thumbnailStore, "thumbnailStore");
        Intrinsics.checkNotNullParameter(onConnect, "onConnect");
        Intrinsics.checkNotNullParameter(onEdit, "onEdit");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(1035948619);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(entries) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(initialPage) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(thumbnailStore) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onConnect) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onEdit) ? 16384 : 8192;
        }
        int dirtyAll = (0x30000 & changed) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 131072 : 65536) : dirty;
        if ((dirtyAll & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            composer.startReplaceGroup(661388005);
            boolean entriesChanged = composer.changedInstance(entries);
            Object cached = composer.rememberedValue();
            if (entriesChanged || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                cached = new ListAccessor(0, entries);
                composer.updateRememberedValue(cached);
            }
            Function0 pageCount = (Function0) cached;
            composer.endReplaceGroup();
            f0.d_2 pagerState = L_2.b(initialPage, pageCount, composer, dirtyAll >> 3 & 0xe, 2);
            // dirtyAll >> 15 & 0xe moves onDismiss's slot (bits 16 to 18) into slot 0 for
            // renderAndroidView. 0x1b0 marks the properties and content slots as settled, so only
            // onDismiss can block skipping there. Defaults 0 means the E1.A_2 built here is used
            // as given.
            renderAndroidView(onDismiss, new E1.A_2(3), androidx.compose.runtime.internal.ComposableLambdaKt.c(633648994,
                    new HostPagerContent(colors, pagerState, onDismiss, entries, thumbnailStore, onConnect, onEdit),
                    composer), composer, dirtyAll >> 15 & 0xe | 0x1b0, 0);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new SelectionContent(entries, initialPage, thumbnailStore, onConnect, onEdit, onDismiss, changed);
        }
    }

    /**
     * Edits a list of startup commands without holding a list of its own; every field change,
     * toggle, delete and add goes through an action built from the index, onChange and commands.
     * Each command gets a card with a name field, an optional vault button, a delete button, a
     * command field and two toggles. An add row and a hint follow the cards.
     */
    public static final void renderCommandEditor(List commands, Function1 onChange, Function1 onVault,
            boolean newCommandDefault, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(commands, "commands");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        composer.startRestartGroup(1540929553);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(commands) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onVault) ? 256 : 128;
        }
        int dirtyAll = (changed & 0xc00) == 0 ? dirty | (composer.changed(newCommandDefault) ? 2048 : 1024) : dirty;
        // The skip test is inverted here: the body runs unless all four slots match 0x492 and the
        // composer is skipping.
        if ((dirtyAll & 0x493) != 1170 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            float spacing = 8;
            c0.g_2 arrangement = androidx.compose.foundation.layout.Arrangement.g(spacing);
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            H0.g_2 start = androidx.compose.ui.Alignment.Companion.n;
            c0.w_2 columnPolicy = ColumnKt.a(arrangement, start, composer, 6);
            int columnHash = composer.getCompoundKeyHash();
            v0.f0_2 columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = H0.a_2.d(modifierCompanion, composer);
            i_2 columnFactory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(columnLocals, f1.j_2.e, composer);
            f1.h_2 columnSetHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, columnSetHash);
            }
            v0.d_2.Z(columnMaterialized, f1.j_2.d, composer);
            composer.startReplaceGroup(1292760242);
            Iterator iterator = commands.iterator();
            int index = 0;
            h_2 centerVertically;
            P_2 empty;
            // hasNext, centerVertically and empty are read at the top of each pass, so they are
            // assigned even when commands is empty and the loop exits at once; the add row uses
            // centerVertically and empty afterwards.
            while (true) {
                boolean hasNext = iterator.hasNext();
                centerVertically = androidx.compose.ui.Alignment.Companion.l;
                empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (!hasNext) {
                    break;
                }
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index only goes negative after int overflow. In that case h4.n_2.p0 is called
                // and null is thrown.
                if (index < 0) {
                    h4.n_2.p0();
                    throw null;
                }
                StartupCommand command = (StartupCommand) next;
                // The movable group is keyed by command.id, so a card's remembered actions and
                // field state follow the command when the list is reordered instead of staying
                // with the position.
                composer.startMovableGroup(-1524649640, command.id);
                Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
                float corner = 10;
                Modifier clipped = X0.c_2.C(fullWidth, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner));
                long surface = colors.surface;
                B1.c_2 rectangle = K_2.a_3;
                Modifier cardBackground = androidx.compose.foundation.a_2.b(clipped, surface, rectangle);
                i0.e_2 cardShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner);
                long borderColor = colors.border;
                Modifier cardModifier = androidx.compose.foundation.layout.b_2.i(
                        X0.c_2.w(cardBackground, 1, borderColor, cardShape), spacing);
                float innerSpacing = 6;
                c0.w_2 cardPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(innerSpacing), start, composer, 6);
                int cardHash = composer.getCompoundKeyHash();
                v0.f0_2 cardLocals = composer.getCurrentCompositionLocalMap();
                Modifier cardMaterialized = H0.a_2.d(cardModifier, composer);
                i_2 factory = f1.j_2.b;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                f1.h_2 setMeasurePolicy = f1.j_2.f;
                v0.d_2.Z(cardPolicy, setMeasurePolicy, composer);
                f1.h_2 setLocals = f1.j_2.e;
                v0.d_2.Z(cardLocals, setLocals, composer);
                f1.h_2 setHash = f1.j_2.g;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), cardHash)) {
                    org.bouncycastle.math.ec.a_2.t(cardHash, composer, cardHash, setHash);
                }
                f1.h_2 setModifier = f1.j_2.d;
                v0.d_2.Z(cardMaterialized, setModifier, composer);
                l0_2 headerPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(innerSpacing), centerVertically, composer, 54);
                int headerHash = composer.getCompoundKeyHash();
                v0.f0_2 headerLocals = composer.getCurrentCompositionLocalMap();
                Modifier headerMaterialized = H0.a_2.d(modifierCompanion, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(headerPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(headerLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                    org.bouncycastle.math.ec.a_2.t(headerHash, composer, headerHash, setHash);
                }
                v0.d_2.Z(headerMaterialized, setModifier, composer);
                Modifier nameModifier = n0_2.a.a(modifierCompanion, true);
                F_2 namePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
                int nameHash = composer.getCompoundKeyHash();
                v0.f0_2 nameLocals = composer.getCurrentCompositionLocalMap();
                Modifier nameMaterialized = H0.a_2.d(nameModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(namePolicy, setMeasurePolicy, composer);
                v0.d_2.Z(nameLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), nameHash)) {
                    org.bouncycastle.math.ec.a_2.t(nameHash, composer, nameHash, setHash);
                }
                v0.d_2.Z(nameMaterialized, setModifier, composer);
                composer.startReplaceGroup(-696705407);
                // onChangeDirty == 32 means a new onChange instance. Each per-card action is
                // rebuilt on that, on a different commands instance, or on a different index,
                // because each one captures all three.
                int onChangeDirty = dirtyAll & 0x70;
                boolean nameInvalid = onChangeDirty == 32 | composer.changedInstance(commands) | composer.changed(index);
                Object nameCallback = composer.rememberedValue();
                if (nameInvalid || nameCallback == empty) {
                    // ListUpdateAction's last argument differs per use in this loop: 0 for the
                    // name field, 1 for the command text, 2 for the primary toggle and 3 for the
                    // secondary toggle.
                    nameCallback = new ListUpdateAction(index, onChange, commands, 0);
                    composer.updateRememberedValue(nameCallback);
                }
                Function1 onNameChange = (Function1) nameCallback;
                composer.endReplaceGroup();
                String nameLabel = k1.c_2.u(2131690055, composer);
                f5.d_2.b(command.name, onNameChange, null, nameLabel, 0, false, false, false, 0.0F, false, composer, 0,
                        1012);
                composer.endNode();
                composer.startReplaceGroup(-421845175);
                H0.i_2 center = androidx.compose.ui.Alignment.Companion.e;
                String vaultRef = command.vaultRef;
                // The vault button is emitted only when onVault is non-null; without it the name
                // box sits next to the delete button alone.
                if (onVault != null) {
                    String commandText = command.command;
                    // Only plain, non-blank commands that are not yet in the vault can be stored there
                    boolean canStore;
                    if (!D4.o_2.R0(commandText) && vaultRef == null) {
                        canStore = !VaultValues.isVaultText(commandText);
                    } else {
                        canStore = false;
                    }
                    composer.startReplaceGroup(-421811630);
                    Modifier vaultClip = X0.c_2.C(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 40),
                            androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner));
                    long iconColor = colors.accent;
                    // A storable command gets a background made by Color.b from 0.12 and the
                    // accent, and a click handler. Otherwise the box keeps the plain border color,
                    // has no click handler, and its icon uses colors.textDisabled. borderColor is
                    // reassigned here, but it is declared per iteration, so the next card starts
                    // from colors.border again.
                    if (canStore) {
                        borderColor = androidx.compose.ui.graphics.Color.b(0.12F, iconColor);
                    }
                    Modifier vaultModifier = androidx.compose.foundation.a_2.b(vaultClip, borderColor, rectangle);
                    composer.startReplaceGroup(-421810242);
                    if (canStore) {
                        composer.startReplaceGroup(-696658678);
                        // (dirtyAll & 0x380) == 256 flags a new onVault instance. The
                        // DeferredInvoke also captures command, so a different command instance
                        // rebuilds it.
                        boolean vaultInvalid = (dirtyAll & 0x380) == 256 | composer.changedInstance(command);
                        Object vaultCallback = composer.rememberedValue();
                        if (vaultInvalid || vaultCallback == empty) {
                            vaultCallback = new DeferredInvoke(onVault, command, 3);
                            composer.updateRememberedValue(vaultCallback);
                        }
                        Function0 onVaultClick = (Function0) vaultCallback;
                        composer.endReplaceGroup();
                        vaultModifier = androidx.compose.foundation.a_2.f(vaultModifier, false, null, onVaultClick, 7);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                    F_2 vaultPolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
                    int vaultHash = composer.getCompoundKeyHash();
                    v0.f0_2 vaultLocals = composer.getCurrentCompositionLocalMap();
                    Modifier vaultMaterialized = H0.a_2.d(vaultModifier, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(vaultPolicy, setMeasurePolicy, composer);
                    v0.d_2.Z(vaultLocals, setLocals, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), vaultHash)) {
                        org.bouncycastle.math.ec.a_2.t(vaultHash, composer, vaultHash, setHash);
                    }
                    v0.d_2.Z(vaultMaterialized, setModifier, composer);
                    androidx.compose.ui.graphics.vector.ImageVector vaultIcon = k.x_2.p();
                    String vaultDescription = k1.c_2.u(2131690059, composer);
                    if (!canStore) {
                        iconColor = colors.textDisabled;
                    }
                    r0.j0_2.a(vaultIcon, vaultDescription, androidx.compose.foundation.layout.c_2.m(modifierCompanion,
                            18), iconColor, composer, 384, 0);
                    composer.endNode();
                }
                composer.endReplaceGroup();
                Modifier deleteBackground = androidx.compose.foundation.a_2.b(X0.c_2.C(
                        androidx.compose.foundation.layout.c_2.m(modifierCompanion, 40), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner)),
                        androidx.compose.ui.graphics.Color.b(0.12F, colors.danger), rectangle);
                composer.startReplaceGroup(-421770707);
                // The delete action is a DispatchAction2 over index, onChange and commands,
                // rebuilt under the same three conditions as the field actions.
                boolean deleteInvalid = onChangeDirty == 32 | composer.changedInstance(commands) | composer.changed(index);
                Object deleteCallback = composer.rememberedValue();
                if (deleteInvalid || deleteCallback == empty) {
                    deleteCallback = new DispatchAction2(index, 0, onChange, commands);
                    composer.updateRememberedValue(deleteCallback);
                }
                Function0 onDelete = (Function0) deleteCallback;
                composer.endReplaceGroup();
                Modifier deleteModifier = androidx.compose.foundation.a_2.f(deleteBackground, false, null, onDelete, 7);
                F_2 deletePolicy = androidx.compose.foundation.layout.BoxKt.e(center, false);
                int deleteHash = composer.getCompoundKeyHash();
                v0.f0_2 deleteLocals = composer.getCurrentCompositionLocalMap();
                Modifier deleteMaterialized = H0.a_2.d(deleteModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                v0.d_2.Z(deletePolicy, setMeasurePolicy, composer);
                v0.d_2.Z(deleteLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), deleteHash)) {
                    org.bouncycastle.math.ec.a_2.t(deleteHash, composer, deleteHash, setHash);
                }
                v0.d_2.Z(deleteMaterialized, setModifier, composer);
                r0.j0_2.a(k.x_2.q(), k1.c_2.u(2131690058, composer),
                        androidx.compose.foundation.layout.c_2.m(modifierCompanion, 18), colors.danger, composer, 384,
                        0);
                composer.endNode();
                composer.endNode();
                // The command text field is editable only while vaultRef is null, so the text of a
                // vault-backed command can't be typed over in this field.
                boolean commandEditable = vaultRef == null;
                float minHeight = 72;
                String commandLabel = k1.c_2.u(2131690057, composer);
                composer.startReplaceGroup(-1631433818);
                boolean commandInvalid = onChangeDirty == 32 | composer.changedInstance(commands) | composer.changed(index);
                Object commandCallback = composer.rememberedValue();
                if (commandInvalid || commandCallback == empty) {
                    commandCallback = new ListUpdateAction(index, onChange, commands, 1);
                    composer.updateRememberedValue(commandCallback);
                }
                Function1 onCommandChange = (Function1) commandCallback;
                composer.endReplaceGroup();
                f5.d_2.b(command.command, onCommandChange, null, commandLabel, 0, false, true, false, minHeight,
                        commandEditable, composer, 114819072, 52);
                String primaryLabel = k1.c_2.u(2131690060, composer);
                Boolean yes = Boolean.TRUE;
                Boolean primaryToggle = command.primaryToggle;
                boolean primaryChecked = Intrinsics.areEqual(primaryToggle, yes);
                composer.startReplaceGroup(-1631406008);
                boolean onChangeChanged = onChangeDirty == 32;
                boolean primaryInvalid = composer.changedInstance(commands) | onChangeChanged | composer.changed(index);
                Object primaryCallback = composer.rememberedValue();
                if (primaryInvalid || primaryCallback == empty) {
                    primaryCallback = new ListUpdateAction(index, onChange, commands, 2);
                    composer.updateRememberedValue(primaryCallback);
                }
                Function1 onPrimaryChange = (Function1) primaryCallback;
                composer.endReplaceGroup();
                f5.l_2.l(primaryLabel, primaryChecked, true, onPrimaryChange, composer, 384);
                String secondaryLabel = k1.c_2.u(2131690053, composer);
                boolean secondaryChecked = Intrinsics.areEqual(command.secondaryToggle, yes);
                // The secondary toggle is enabled only when primaryToggle is exactly TRUE. A null
                // or FALSE primary disables it, and both checked states treat null as unchecked.
                boolean secondaryEnabled = Intrinsics.areEqual(primaryToggle, yes);
                composer.startReplaceGroup(-1631384632);
                boolean secondaryInvalid = onChangeDirty == 32 | composer.changedInstance(commands) | composer.changed(index);
                Object secondaryCallback = composer.rememberedValue();
                if (secondaryInvalid || secondaryCallback == empty) {
                    secondaryCallback = new ListUpdateAction(index, onChange, commands, 3);
                    composer.updateRememberedValue(secondaryCallback);
                }
                Function1 onSecondaryChange = (Function1) secondaryCallback;
                composer.endReplaceGroup();
                f5.l_2.l(secondaryLabel, secondaryChecked, secondaryEnabled, onSecondaryChange, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
                index = nextIndex;
            }
            composer.endReplaceGroup();
            Modifier addBase = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            float corner = 10;
            Modifier addBorder = X0.c_2.w(X0.c_2.C(addBase, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner)), 1, colors.outline, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(corner));
            composer.startReplaceGroup(1292953960);
            boolean onChangeChanged = (dirtyAll & 0x70) == 32;
            // The add action captures newCommandDefault. (dirtyAll & 0x1c00) == 2048 means
            // newCommandDefault compared different, so flipping it rebuilds the action.
            boolean addInvalid = composer.changedInstance(commands) | onChangeChanged | (dirtyAll & 0x1c00) == 2048;
            Object addCallback = composer.rememberedValue();
            if (addInvalid || addCallback == empty) {
                addCallback = new ItemClickLambda(onChange, commands, newCommandDefault);
                composer.updateRememberedValue(addCallback);
            }
            Function0 onAdd = (Function0) addCallback;
            composer.endReplaceGroup();
            Modifier addModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(addBorder,
                    false, null, onAdd, 7), 0.0F, corner, 1);
            l0_2 addPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.d, centerVertically, composer, 54);
            int addHash = composer.getCompoundKeyHash();
            v0.f0_2 addLocals = composer.getCurrentCompositionLocalMap();
            Modifier addMaterialized = H0.a_2.d(addModifier, composer);
            i_2 addFactory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(addFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(addPolicy, f1.j_2.f, composer);
            v0.d_2.Z(addLocals, f1.j_2.e, composer);
            f1.h_2 addSetHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), addHash)) {
                org.bouncycastle.math.ec.a_2.t(addHash, composer, addHash, addSetHash);
            }
            v0.d_2.Z(addMaterialized, f1.j_2.d, composer);
            r0.j0_2.a(k2.d_2.s(), null,
                    androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifierCompanion,
                    0.0F, 0.0F, 6, 0.0F, 11), 16), colors.textSecondary, composer, 432, 0);
            String addLabel = k1.c_2.u(2131690049, composer);
            long addTextSize = a.a_2.Y(13);
            TextKt.b(addLabel, null, colors.textSecondary, addTextSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3072, 0, 131058);
            composer.endNode();
            String hint = k1.c_2.u(2131690054, composer);
            long hintTextSize = a.a_2.Y(11);
            float hintPadding = 2;
            TextKt.b(hint, androidx.compose.foundation.layout.b_2.m(modifierCompanion, hintPadding, hintPadding, 0.0F,
                    0.0F, 12), colors.textSecondary, hintTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3120, 0, 131056);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new CommandEditorRestart(commands, onChange, onVault, newCommandDefault, changed);
        }
    }

    /**
     * Copies commands into a new ArrayList in order, replacing only the element at position target
     * with transform's result, and passes the copy to onChange; the input list is not modified.
     * For [a, b, c] and target 1, onChange gets [a, transform(b), c]. With a target outside
     * 0..size-1, transform is never called and onChange gets an unchanged copy.
     */
    public static final void updateCommandAt(Function1 onChange, List commands, int target, Function1 transform) {
        ArrayList updated = new ArrayList<>(h4.o_2.q0(commands, 10));
        Iterator iterator = commands.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                h4.n_2.p0();
                throw null;
            }
            StartupCommand command = (StartupCommand) next;
            if (index == target) {
                command = (StartupCommand) transform.f(command);
            }
            updated.add(command);
            index = nextIndex;
        }
        onChange.f(updated);
    }

    /**
     * Emits one layout node with E1.h_2.b as measure policy and the given modifier, then runs
     * content inside it through A1.a_2.s.
     */
    public static final void renderContentLayout(Modifier modifier, D0.d_2 content, Composer composer, int changed) {
        composer.startRestartGroup(-1177876616);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            E1.h_2 measurePolicy = E1.h_2.b;
            int hash = composer.getCompoundKeyHash();
            v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = H0.a_2.d(modifier, composer);
            i_2 factory = f1.j_2.b;
            // Worked example: when content compared different, its slot holds 32 (bits 4 to 6).
            // dirty >> 3 & 0xe gives 4, shifting left by 6 gives 256, which & 0x380 keeps, and | 6
            // makes 262. Later contentFlags >> 6 & 0xe yields 4 again, so A1.a_2.s receives
            // content's change bits in slot 0. The modifier bits land above 0x380 and are dropped.
            int contentFlags = (dirty << 3 & 0x70 | (dirty >> 3 & 0xe | 0x180)) << 6 & 0x380 | 6;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(measurePolicy, f1.j_2.f, composer);
            v0.d_2.Z(locals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                org.bouncycastle.math.ec.a_2.t(hash, composer, hash, setHash);
            }
            v0.d_2.Z(materialized, f1.j_2.d, composer);
            A1.a_2.s(contentFlags >> 6 & 0xe, content, composer, true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new E1.i_2(modifier, content, changed, 0);
        }
    }

    // True when the text has a letter or any non-ASCII character.
    public static final boolean containsLetter(String text) {
        boolean found = false;
        // The scan stops at the first match, and an empty string returns false.
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (Intrinsics.f(ch, 128) >= 0 || Character.isLetter(ch)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Passes to fine on a5.d_2.j a line made of queue.b, a space, the message left-justified and
     * padded to 22 characters, then ": " and task.a. "%-22s" only pads and never cuts, so longer
     * messages appear whole. Example: the message "run" is followed by 19 spaces.
     */
    public static final void logFine(a5.a_2 task, a5.c_2 queue, String message) {
        a5.d_2.j.fine(queue.b + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": "
                + task.a);
    }

    /**
     * Maps offset against the range start..end with different rules per direction. Forward: offset
     * >= start gives offset - start; otherwise offset itself if it is below end - start; else 0.
     * Reverse: offset below end - start is returned as is; otherwise offset >= start gives offset
     * - start; else end - start. When start >= end the result is 0 in reverse and end - start
     * forward. Examples with start 5 and end 10: (7, false) gives 2, (3, false) gives 3, (7, true)
     * gives 2, (3, true) gives 3.
     */
    public static final int findOffset(int offset, int start, int end, boolean reverse) {
        int result = 0;
        if (start < end) {
            if (!reverse ? start <= offset : end - start > offset) {
                if (reverse) {
                    return offset;
                }
                offset -= start;
                return offset;
            }
            if (reverse ? start <= offset : end - start > offset) {
                if (!reverse) {
                    return offset;
                }
                offset -= start;
                return offset;
            }
            if (!reverse) {
                return result;
            }
        } else if (reverse) {
            return result;
        }
        result = end - start;
        return result;
    }

    /**
     * Casts to JsonDecoder or throws IllegalStateException naming the runtime class through
     * v4.w_2.a, so a decoder of any other format fails here rather than inside the caller.
     */
    public static final JsonDecoder asJsonDecoder(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        JsonDecoder jsonDecoder;
        if (decoder instanceof JsonDecoder) {
            jsonDecoder = (JsonDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder == null) {
            throw new IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
                    + v4.w_2.a(decoder.getClass()));
        }
        return jsonDecoder;
    }

    /**
     * Same check as asJsonDecoder for the encoding side: a JsonEncoder is returned as is, and any
     * other Encoder raises IllegalStateException.
     */
    public static final JsonEncoder asJsonEncoder(Encoder encoder) {
        Intrinsics.checkNotNullParameter(encoder, "<this>");
        JsonEncoder jsonEncoder;
        if (encoder instanceof JsonEncoder) {
            jsonEncoder = (JsonEncoder) encoder;
        } else {
            jsonEncoder = null;
        }
        if (jsonEncoder == null) {
            throw new IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
                    + v4.w_2.a(encoder.getClass()));
        }
        return jsonEncoder;
    }

    /**
     * Suspends until future completes. A future that is already done is read at once through
     * F1.g_2.f, with an ExecutionException replaced by its cause and other exceptions passed
     * through unchanged. Otherwise a G4.m_2 is built around continuation, F1.j_2 is registered on
     * the future with F1.h_2.INSTANCE as executor, D1.c_2 over the future is registered through v,
     * and s() is returned.
     */
    public static final Object awaitFuture(e3.k_2 future, Continuation continuation) {
        try {
            if (future.isDone()) {
                try {
                    return F1.g_2.f(future);
                } catch (Exception e) {
                    if (!(e instanceof ExecutionException)) {
                        throw e;
                    }
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    // An ExecutionException without a cause ends in a g4.f_2, which Intrinsics.i
                    // receives with the Intrinsics class name before it is thrown.
                    g4.f_2 error = new g4.f_2();
                    Intrinsics.i(error, Intrinsics.class.getName());
                    throw error;
                }
            }
            G4.m_2 pending = new G4.m_2(1, k.x_2.x(continuation));
            future.a(new F1.j_2(future, pending), F1.h_2.INSTANCE);
            pending.v(new D1.c_2(3, future));
            return pending.s();
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked throwable, such as an IOException cause, leave this
            // method, which declares no throws clause, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws IllegalArgumentException unless both size and step are positive. When the two are
     * equal, which on this path means both are 0 or below, the message is built by q0_2.h from
     * size alone. Otherwise q0_2.f builds it from both. Example: size 0 and step 3 use the
     * two-value form.
     */
    public static final void requireSizeAndStep(int size, int step) {
        if (size <= 0 || step <= 0) {
            String message = size != step
                    ? q0_2.f(size, step, "Both size ", " and step ", " must be greater than zero.")
                    : q0_2.h(size, "size ", " must be greater than zero.");
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static void resetStream(I4.f_2 stream) {
        stream.i(null, false);
    }

    /**
     * Returns the matching VM's non-blank displayName, or otherwise the id from extractDrabeRelId,
     * even when no VM in vms matches. Ids that are not cloud VM hosts give null.
     */
    public static final String resolveVmHostName(String hostId, List vms) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(vms, "vms");
        String vmId = extractDrabeRelId(hostId);
        String displayName = null;
        if (vmId == null) {
            return null;
        }
        // The search takes the first VM whose vmName equals the extracted id. Intrinsics.areEqual
        // lets a null vmName simply fail to match. An empty vms list leaves found null and the id
        // is returned.
        Iterator iterator = vms.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((DrabeRel) found).vmName, vmId));
        DrabeRel vm = (DrabeRel) found;
        if (vm != null) {
            String name = vm.displayName;
            if (name != null) {
                if (!D4.o_2.R0(name)) {
                    displayName = name;
                }
                if (displayName != null) {
                    vmId = displayName;
                }
            }
        }
        return vmId;
    }

    /**
     * Returns null when isDrabeRelHost rejects hostId. Otherwise it returns what D4.o_2.X0 leaves
     * of hostId given "cloud-vm-", with an empty leftover also mapped to null. resolveVmHostName,
     * resolveVmDisplayName and, through them, createCloudHost rely on this null.
     */
    public static final String extractDrabeRelId(String hostId) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        boolean drabeRel = isDrabeRelHost(hostId);
        String result = null;
        if (!drabeRel) {
            return null;
        }
        String vmId = D4.o_2.X0(hostId, "cloud-vm-");
        return vmId.length() > 0 ? vmId : result;
    }

    /**
     * Looks up the same VM as resolveVmHostName but returns its status field, not a display name.
     * The result is null when the id is not a cloud VM host, when no VM matches, when status is
     * null, or when R0 holds for it.
     */
    public static final String resolveVmDisplayName(String hostId, List vms) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(vms, "vms");
        String vmId = extractDrabeRelId(hostId);
        String status = null;
        if (vmId == null) {
            return null;
        }
        Iterator iterator = vms.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((DrabeRel) found).vmName, vmId));
        DrabeRel vm = (DrabeRel) found;
        if (vm != null) {
            String vmStatus = vm.status;
            if (vmStatus != null && !D4.o_2.R0(vmStatus)) {
                status = vmStatus;
            }
        }
        return status;
    }

    /**
     * Turns bytes into a C-style quoted-string body. Double quote, single quote and backslash get
     * a backslash; bytes 7 to 13 use \a \b \t \n \v \f \r; printable ASCII 32 to 126 is copied;
     * every other byte becomes a backslash and three octal digits. The builder's capacity is only
     * a starting size, since escapes make the output longer.
     */
    public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.i_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int index = 0; index < bytes.size(); index++) {
            byte value = bytes.c(index);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (value >= 32 && value <= 126) {
                                    builder.append((char) value);
                                    break;
                                }
                                // Three-digit octal escape
                                builder.append('\\');
                                // Bytes are signed, so the first digit is masked to 0..3. Example:
                                // byte -1 widens to an all-ones int, giving (v >>> 6) & 3 = 3, (v
                                // >>> 3) & 7 = 7 and v & 7 = 7, so the output is \377. Byte 0
                                // gives \000, and 127 gives \177.
                                builder.append((char) ((value >>> 6 & 3) + 48));
                                builder.append((char) ((value >>> 3 & 7) + 48));
                                builder.append((char) ((value & 7) + 48));
                                break;
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Values under 1024, negatives included, print as whole bytes with " B". Larger values are
     * divided by 1024 once for KB and again while the value stays at least 1024, stopping at TB.
     * They are printed with one decimal in Locale.US, so the separator is always a dot. Examples:
     * 1536 gives "1.5 KB", 1048576 gives "1.0 MB", and 1024^5 gives "1024.0 TB" because TB is the
     * last unit.
     */
    public static final String formatBytes(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        List units = h4.n_2.l0(new String[]{"KB", "MB", "GB", "TB"});
        double step = 1024;
        double value = bytes / step;
        int unit = 0;
        for (; value >= 1024.0 && unit < units.size() - 1; value /= step, unit++) {
        }
        return String.format(Locale.US, "%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(value), units.get(unit)}, 2));
    }

    /**
     * Rounds nanos half away from zero to seconds, milliseconds or microseconds and right-aligns
     * the result in six characters. Positive values switch units at 999,500 ns and 999,500,000 ns,
     * so 999,499 ns prints "999 µs" and 999,500 ns prints "  1 ms". Negatives mirror this by
     * subtracting half a unit. The seconds unit is " s " with a trailing space, so every unit is
     * two characters wide. Example: 1,500,000 ns gives (1,500,000 + 500,000) / 1,000,000 = 2,
     * printed "  2 ms".
     */
    public static final String formatDuration(long nanos) {
        return String.format("%6s",
                Arrays.copyOf(new Object[]{nanos <= -999500000L ? (nanos - 500000000) / 1000000000 + " s "
                : nanos <= -999500L ? (nanos - 500000) / 1000000 + " ms"
                : nanos <= 0L ? (nanos - 500) / 1000 + " \u00b5s"
                : nanos < 999500L ? (nanos + 500) / 1000 + " \u00b5s"
                : nanos < 999500000L ? (nanos + 500000) / 1000000 + " ms" : (nanos + 500000000) / 1000000000 + " s "}, 1));
    }

    /**
     * Captures a negotiated TLS session. A missing cipher suite or protocol is an
     * IllegalStateException, while the NULL cipher suites or the protocol "NONE" raise
     * IOException. The suite and version are looked up through X4.f_2.b.c and f5.d_2.N. Peer
     * certificates become an empty list when getPeerCertificates throws SSLPeerUnverifiedException
     * or returns null, and local certificates become an empty list when null. The peer list is
     * wrapped in X4.j_2 with 0.
     */
    public static X4.l_2 buildHandshakeInfo(SSLSession session) throws IOException {
        List emptyList = h4.u_2.a;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        }
        X4.f_2 suite = X4.f_2.b.c(cipherSuite);
        String protocol = session.getProtocol();
        if (protocol == null) {
            throw new IllegalStateException("tlsVersion == null");
        }
        if ("NONE".equals(protocol)) {
            throw new IOException("tlsVersion == NONE");
        }
        X4.C_2 tlsVersion = f5.d_2.N(protocol);
        List peerCertificateList;
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            if (peerCertificates != null) {
                peerCertificateList = Y4.b_2.l(Arrays.copyOf(peerCertificates, peerCertificates.length));
            } else {
                peerCertificateList = emptyList;
            }
        } catch (SSLPeerUnverifiedException e) {
            peerCertificateList = emptyList;
        }
        Certificate[] localCertificates = session.getLocalCertificates();
        return new X4.l_2(tlsVersion, suite,
                localCertificates != null
                ? Y4.b_2.l(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList,
                new X4.j_2(0, peerCertificateList));
    }

    public static final boolean isDrabeRelHost(String hostId) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        return D4.v_2.E0(false, hostId, "cloud-vm-");
    }

    /**
     * Reads a font-family resource. The parser advances to the first START_TAG (2) or END_DOCUMENT
     * (1); reaching the end first is an XmlPullParserException, and require rejects any root other
     * than font-family. With authority, provider package and query all present, the children are
     * skipped and a K1.d_2 is returned with a provider request, an optional fallback request, the
     * fetch strategy, timeout and system font family. Otherwise each font child becomes a K1.c_2,
     * and a K1.b_2 is returned, or null when there are none.
     */
    public static K1.a_2 parseFontFamily(XmlResourceParser parser, Resources resources)
            throws IOException, XmlPullParserException {
        int next;
        do {
            next = parser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(2, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), G1.a_2.a);
            String authority = array.getString(0);
            String providerPackage = array.getString(5);
            String query = array.getString(6);
            String fallbackQuery = array.getString(2);
            int certificatesId = array.getResourceId(1, 0);
            int fetchStrategy = array.getInteger(3, 1);
            int timeout = array.getInteger(4, 500);
            String systemFontFamily = array.getString(7);
            // The attributes are copied out before recycle, because a recycled TypedArray must not
            // be read again.
            array.recycle();
            if (authority != null && providerPackage != null && query != null) {
                // Child elements are consumed up to the family's END_TAG (3), so the parser is
                // left on this element's end tag.
                while (parser.next() != 3) {
                    skipXmlElement(parser);
                }
                List certificates = readBase64Arrays(resources, certificatesId);
                O1.e_2 fallbackRequest = fallbackQuery != null
                        ? new O1.e_2(authority, providerPackage, fallbackQuery, certificates) : null;
                return new K1.d_2(new O1.e_2(authority, providerPackage, query, certificates), fallbackRequest,
                        fetchStrategy, timeout, systemFontFamily);
            }
            ArrayList fonts = new ArrayList<>();
            while (parser.next() != 3) {
                if (parser.getEventType() != 2) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), G1.a_2.b);
                    // Each font attribute has two candidate indices in G1.a_2.b: the first is used
                    // when present, else the second. Weight falls back to 400, italic is true only
                    // for the value 1, and the TTC index defaults to 0.
                    int weightIndex = 8;
                    if (!fontArray.hasValue(8)) {
                        weightIndex = 1;
                    }
                    int weight = fontArray.getInt(weightIndex, 400);
                    boolean italic = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
                    int ttcIndexIndex = 9;
                    if (!fontArray.hasValue(9)) {
                        ttcIndexIndex = 3;
                    }
                    String variationSettings = fontArray.getString(fontArray.hasValue(7) ? 7 : 4);
                    int ttcIndex = fontArray.getInt(ttcIndexIndex, 0);
                    int fontIndex;
                    if (fontArray.hasValue(5)) {
                        fontIndex = 5;
                    } else {
                        fontIndex = 0;
                    }
                    int fontResourceId = fontArray.getResourceId(fontIndex, 0);
                    String fileName = fontArray.getString(fontIndex);
                    fontArray.recycle();
                    // Anything nested inside a font element is skipped, so the outer loop resumes
                    // at the next sibling.
                    while (parser.next() != 3) {
                        skipXmlElement(parser);
                    }
                    fonts.add(new K1.c_2(weight, ttcIndex, fontResourceId, fileName, variationSettings, italic));
                    continue;
                }
                // Children other than font are skipped whole, including their nested elements.
                skipXmlElement(parser);
            }
            if (!fonts.isEmpty()) {
                return new K1.b_2((K1.c_2[]) fonts.toArray(new K1.c_2[0]));
            }
        } else {
            skipXmlElement(parser);
        }
        return null;
    }

    /**
     * Plans how the open tmux tabs should be reconciled with a saved order. Saved ids that are in
     * actualIds form presentOrder. Walking the actual tabs, the first tab carrying each present id
     * claims its window. Later tabs with the same id, and tabs whose id is not present, have their
     * windows listed to close. Tabs without a tabId are neither claimed nor closed. missing lists
     * present ids that no tab claimed and that removeSet contains.
     */
    public static final OpenTmuxTabsPlan partitionNames(ArrayList actualTabs, Set actualIds, List savedOrder,
            Set removeSet) {
        // savedOrder passes through h4.m_2.W0 and then T0 before filtering, and presentOrder keeps
        // the resulting order.
        Iterable distinctOrder = h4.m_2.T0(h4.m_2.W0(savedOrder));
        ArrayList presentOrder = new ArrayList<>();
        for (Object id : distinctOrder) {
            if (actualIds.contains((String) id)) {
                presentOrder.add(id);
            }
        }
        LinkedHashMap idToWindow = new LinkedHashMap<>();
        ArrayList toClose = new ArrayList<>();
        for (Object element : actualTabs) {
            OpenTmuxTab tab = (OpenTmuxTab) element;
            String tabId = tab.tabId;
            if (tabId == null) {
                continue;
            }
            boolean contains = presentOrder.contains(tabId);
            String windowId = tab.windowId;
            if (contains && !idToWindow.containsKey(tabId)) {
                idToWindow.put(tabId, windowId);
                continue;
            }
            toClose.add(windowId);
        }
        ArrayList orderedWindows = new ArrayList<>();
        for (Object id : presentOrder) {
            String windowId = (String) idToWindow.get((String) id);
            if (windowId != null) {
                orderedWindows.add(windowId);
            }
        }
        // newOrder walks the kept tabs in their current positions. A tab without a tabId keeps its
        // own window, and every other slot takes the next window in saved order. Example: tabs (x,
        // w1), (null, w2), (y, w3) with saved order y, x give newOrder w3, w2, w1 and nothing to
        // close.
        Iterator ordered = orderedWindows.iterator();
        ArrayList kept = new ArrayList<>();
        for (Object element : actualTabs) {
            if (!toClose.contains(((OpenTmuxTab) element).windowId)) {
                kept.add(element);
            }
        }
        ArrayList newOrder = new ArrayList<>(h4.o_2.q0(kept, 10));
        for (Object element : kept) {
            OpenTmuxTab tab = (OpenTmuxTab) element;
            newOrder.add(tab.tabId == null ? tab.windowId : (String) ordered.next());
        }
        ArrayList missing = new ArrayList<>();
        for (Object element : presentOrder) {
            String id = (String) element;
            if (!idToWindow.containsKey(id) && removeSet.contains(id)) {
                missing.add(element);
            }
        }
        return new OpenTmuxTabsPlan(missing, toClose, newOrder);
    }

    /**
     * Runs query through database.g. When the cursor is windowed and its window holds fewer rows
     * than getCount, every row is copied into a MatrixCursor, and the original is closed in
     * finally even if the copy fails. A windowed cursor without a window compares count < count,
     * which is false, so it is returned as is, like any cursor that is not an
     * AbstractWindowedCursor.
     */
    public static Cursor copyCursorWindow(WorkDatabase_Impl database, J2.m_2 query) {
        Cursor cursor = database.g(query);
        if (cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            int count = windowedCursor.getCount();
            // Copy into memory when the window does not hold every row
            if ((windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : count) < count) {
                MatrixCursor copy;
                try {
                    copy = new MatrixCursor(windowedCursor.getColumnNames(), windowedCursor.getCount());
                    while (windowedCursor.moveToNext()) {
                        Object[] row = new Object[windowedCursor.getColumnCount()];
                        for (int column = 0; column < windowedCursor.getColumnCount(); column++) {
                            // Types follow Cursor's FIELD_TYPE constants: 0 null, 1 integer read
                            // as long, 2 float read as double, 3 string and 4 blob. Any other
                            // value raises IllegalStateException.
                            int type = windowedCursor.getType(column);
                            if (type != 0) {
                                if (type != 1) {
                                    if (type != 2) {
                                        if (type != 3) {
                                            if (type != 4) {
                                                throw new IllegalStateException();
                                            }
                                            row[column] = windowedCursor.getBlob(column);
                                        } else {
                                            row[column] = windowedCursor.getString(column);
                                        }
                                    } else {
                                        row[column] = windowedCursor.getDouble(column);
                                    }
                                } else {
                                    row[column] = windowedCursor.getLong(column);
                                }
                            } else {
                                row[column] = null;
                            }
                        }
                        copy.addRow(row);
                    }
                } finally {
                    windowedCursor.close();
                }
                return copy;
            }
        }
        return cursor;
    }

    /**
     * Starts from a name that D4.o_2.g1 derives from the URI's last path segment with '/', or
     * "upload" when that is empty, and a size of -1. A content-resolver query for the display name
     * and size then overrides each value only when its column exists, a first row is present and
     * the value is non-null. Any throwable from the query or cursor is handed to g4.a_2.b; if that
     * returns, the fallback values are returned.
     */
    public static final SafInfo queryFileInfo(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null) {
            lastPathSegment = "";
        }
        String name = D4.o_2.g1(lastPathSegment, '/', lastPathSegment);
        if (name.length() == 0) {
            name = "upload";
        }
        long size = -1L;
        try {
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{"_display_name", "_size"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        int sizeIndex = cursor.getColumnIndex("_size");
                        if (nameIndex >= 0) {
                            String displayName = cursor.getString(nameIndex);
                            if (displayName != null) {
                                name = displayName;
                            }
                        }
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                            size = cursor.getLong(sizeIndex);
                        }
                    }
                } catch (Throwable error) {
                    v_2.g(cursor, error);
                    throw error;
                }
                v_2.g(cursor, null);
            }
        } catch (Throwable error) {
            g4.a_2.b(error);
        }
        return new SafInfo(name, size);
    }

    /**
     * Builds the lists parseFontFamily passes as certificates: a list of lists of byte arrays
     * decoded with Base64 flag 0. A resource id of 0 or an empty array gives an empty list. When
     * the first entry is a reference (TypedValue type 1), every entry names its own string array,
     * each becomes one inner list, and zero ids are skipped. Otherwise the resource itself is one
     * string array giving a single inner list. The TypedArray is recycled in finally, also after
     * the early empty return.
     */
    public static List readBase64Arrays(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        TypedArray array = resources.obtainTypedArray(resourceId);
        ArrayList result;
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            result = new ArrayList<>();
            if (array.getType(0) == 1) {
                for (int index = 0; index < array.length(); index++) {
                    int itemId = array.getResourceId(index, 0);
                    if (itemId != 0) {
                        String[] encoded = resources.getStringArray(itemId);
                        ArrayList decoded = new ArrayList<>();
                        for (String value : encoded) {
                            decoded.add(Base64.decode(value, 0));
                        }
                        result.add(decoded);
                    }
                }
            } else {
                String[] encoded = resources.getStringArray(resourceId);
                ArrayList decoded = new ArrayList<>();
                for (String value : encoded) {
                    decoded.add(Base64.decode(value, 0));
                }
                result.add(decoded);
            }
        } finally {
            array.recycle();
        }
        return result;
    }

    /**
     * Builds a scrollable modifier. The modifier gets an orientation-specific X.C_2 element and
     * the overscroll effect's element, then goes to androidx.compose.foundation.gestures.a_2.b
     * with the state, orientation, effect, flags, fling, interaction source and spec. Bit 0x40 of
     * defaults drops bringIntoViewSpec to null. With no overscroll configuration, r0_2.c is used
     * and nothing is remembered.
     */
    public static final Modifier scrollableContainer(Modifier modifier, D0_2 scrollState, Orientation orientation,
            boolean enabled, boolean reverseDirection, Z_2 flingBehavior, b0.j_2 interactionSource,
            f0.n_2 bringIntoViewSpec, Composer composer, int defaults) {
        f0.n_2 spec = (defaults & 0x40) != 0 ? null : bringIntoViewSpec;
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        s0_2 overscrollConfig = (s0_2) composer.consume(t0_2.a);
        u0_2 overscrollEffect;
        if (overscrollConfig != null) {
            composer.startReplaceGroup(1586021609);
            // The X.n_2 effect is remembered per context and configuration. The other branch opens
            // and closes its own empty replace group, so each branch keeps a group of its own key.
            boolean invalid = composer.changed(context) | composer.changed(overscrollConfig);
            Object cached = composer.rememberedValue();
            if (invalid || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                cached = new X.n_2(context, overscrollConfig);
                composer.updateRememberedValue(cached);
            }
            overscrollEffect = (X.n_2) cached;
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1586120933);
            composer.endReplaceGroup();
            overscrollEffect = r0_2.c;
        }
        Orientation vertical = Orientation.Vertical;
        // The direction flag passed on is reverseDirection unchanged only for a horizontal scroll
        // under Rtl; in every other case it is inverted. Example: a vertical list with
        // reverseDirection false passes true.
        return androidx.compose.foundation.gestures.a_2.b(
                modifier.d(orientation == vertical ? X.C_2.c : X.C_2.b).d(overscrollEffect.d()), scrollState,
                orientation, overscrollEffect, enabled,
                (LayoutDirection) composer.consume(j0_2.l) == LayoutDirection.Rtl && orientation != vertical
                        ? reverseDirection : !reverseDirection,
                flingBehavior, interactionSource, spec);
    }

    /**
     * Skips the element the parser currently sits on, counting depth from 1. Each START_TAG (2)
     * adds one and each END_TAG (3) removes one, so the method returns right after the matching
     * end tag. Text and other events leave the depth unchanged.
     */
    public static void skipXmlElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next != 2) {
                if (next != 3) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }

    /**
     * Builds a CloudHost whose second field is the VM name from resolveVmHostName, or hostId
     * itself when that returns null, which happens only for ids extractDrabeRelId rejects. The
     * remaining arguments are fixed. hostId is not null-checked here, but resolveVmHostName checks
     * it.
     */
    public static final CloudHost createCloudHost(String hostId, List vms) {
        Intrinsics.checkNotNullParameter(vms, "vms");
        String hostName = resolveVmHostName(hostId, vms);
        return new CloudHost(hostId, hostName == null ? hostId : hostName, "", 22, null, null, null, null, null, 0L,
                24560);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    // Rounds to one decimal place.
    public static final String formatFloatPlain(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0F ? "-Infinity" : "Infinity";
        }
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0F, decimals);
        // Example: 2.36 scales to 23.6 and truncates to 23; since 0.6 >= 0.5 it becomes 24 and
        // prints "2.4". 2.34 scales to 23.4, stays 23 and prints "2.3".
        float scaled = value * factor;
        int truncated = (int) scaled;
        float rounded = (scaled - truncated >= 0.5F ? truncated + 1 : truncated) / factor;
        return decimals > 0 ? String.valueOf(rounded) : String.valueOf((int) rounded);
    }

    /**
     * Every element is written, including ones equal to their default value.
     */
    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return true;
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Every *Element method calls onElementStart with descriptor and index before delegating
        // to the matching single-value method. A subclass that tracks element position only needs
        // to override onElementStart; here it only checks the descriptor.
        onElementStart(descriptor, index);
        encodeBoolean(value);
    }

    /**
     * Primitive writes all end in throwNonSerializable, which throws SerializationException naming
     * the value's class and this encoder's class. A subclass supports a type by overriding that
     * type's method.
     */
    @Override
    public void encodeString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        throwNonSerializable(value);
    }

    @Override
    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(value, "value");
        onElementStart(descriptor, index);
        encodeString(value);
    }

    @Override
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer,
            Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        onElementStart(descriptor, index);
        // Nullable elements are handed to x4.a_2.S together with this encoder, the serializer and
        // the value.
        x4.a_2.S(this, serializer, value);
    }

    /**
     * Structures and collections reuse this encoder rather than a child one, so endStructure has
     * nothing to undo.
     */
    @Override
    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    public void onElementStart(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    /**
     * Example: encodeInt(5) on a subclass that doesn't override it arrives here with a boxed
     * Integer. The message names that class and the subclass, each through v4.w_2.a.
     */
    public void throwNonSerializable(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        throw new SerializationException("Non-serializable " + v4.w_2.a(value.getClass()) + " is not supported by "
                + v4.w_2.a(getClass()) + " encoder");
    }

    @Override
    public void encodeCharElement(T4.Q_2 descriptor, int index, char value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeChar(value);
    }

    /**
     * null throws directly with a fixed message; it can't go through throwNonSerializable, which
     * null-checks its argument.
     */
    @Override
    public void encodeNull() {
        throw new SerializationException("'null' is not supported by default");
    }

    @Override
    public void encodeByteElement(T4.Q_2 descriptor, int index, byte value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeByte(value);
    }

    @Override
    public void encodeDouble(double value) {
        throwNonSerializable(value);
    }

    @Override
    public void encodeShort(short value) {
        throwNonSerializable(value);
    }

    @Override
    public CompositeEncoder beginCollection(SerialDescriptor descriptor, int size) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // A collection's size is ignored, and the collection begins like any structure.
        return beginStructure(descriptor);
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer,
            Object value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        onElementStart(descriptor, index);
        // Delegates to encodeSerializableValue, which calls serializer.serialize with this
        // encoder, so nested values come back through the same primitive methods.
        encodeSerializableValue(serializer, value);
    }

    @Override
    public void encodeByte(byte value) {
        throwNonSerializable(value);
    }

    @Override
    public void encodeBoolean(boolean value) {
        throwNonSerializable(value);
    }

    @Override
    public void encodeDoubleElement(T4.Q_2 descriptor, int index, double value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public void encodeInt(int value) {
        throwNonSerializable(value);
    }

    /**
     * Inline values are written with this same encoder. encodeInlineElement first calls
     * onElementStart and then passes descriptor.k(index) here.
     */
    @Override
    public Encoder encodeInline(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public void encodeShortElement(T4.Q_2 descriptor, int index, short value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeShort(value);
    }

    @Override
    public void encodeIntElement(int index, int value, SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeInt(value);
    }

    @Override
    public void encodeSerializableValue(KSerializer serializer, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        serializer.serialize(this, value);
    }

    @Override
    public void encodeFloat(float value) {
        throwNonSerializable(value);
    }

    @Override
    public Encoder encodeInlineElement(T4.Q_2 descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        return encodeInline(descriptor.k(index));
    }

    @Override
    public void encodeLong(long value) {
        throwNonSerializable(value);
    }

    @Override
    public void encodeChar(char value) {
        throwNonSerializable(value);
    }

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeLong(value);
    }

    @Override
    public void encodeFloatElement(T4.Q_2 descriptor, int index, float value) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        onElementStart(descriptor, index);
        encodeFloat(value);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Draws a terminal's on-screen key toolbar, its key-press bubble, a text compose panel, snippet,
 * backlog and reorder dialogs and the embedded terminal view with Jetpack Compose, and turns
 * Android key events into the bytes written to the terminal. Every public composable builds a
 * dirty mask from its changed words, skips its body when no slot reports a change and the composer
 * allows it, and at the end hands its recompose scope an object built from the same arguments and
 * the original changed values. Toolbars get a TextButtonContent2 from rememberKeyPopupState and
 * pass it down to KeyPopupHost and to each TerminalButton. TerminalButton wraps that state in a
 * KeyPopupRegistration, and KeyPopupOverlay reads the state's entries and coordinates to place a
 * bubble over the newest key. The static helpers at the end need no composer.
 */
package terminal.keys;

import app.agent.IconContent;

import app.vpn.KeyEventHandler;
import app.input.ToolbarGridContent;

import app.layout.LayoutCallback;

import app.snippets.SnippetTexts;

import app.terminal.ui.BacklogContent;
import app.terminal.ui.BoundCallback;
import app.terminal.ui.ButtonLabelContent;
import app.terminal.ui.CommandNote;
import app.terminal.ui.ConstantLambda;
import app.terminal.ui.DispatchAction2;
import app.terminal.ui.FloatLambda;
import app.terminal.ui.KeyOrderRestart;
import app.terminal.ui.ModalSheetContent2;
import app.terminal.ui.SnippetGridContent;
import app.terminal.ui.StateCallback;
import app.terminal.ui.TerminalViewBinding;

import app.theme.AppColors;
import app.theme.LocalAppColors;

import app.ui.BoundAction;
import app.ui.CloseButtonContent;
import app.ui.DelegatingInvoker;
import app.ui.FiveArgRestart;
import app.ui.FlagIconContent;
import app.ui.RecomposeHostPrompt;
import app.ui.ThreeArgRestart;
import app.ui.ValueIconContent;

import X.G0_2;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.Layout;
import android.view.KeyEvent;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c0.t0_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import ui.widgets.F0_2;
import ui.widgets.F1_2;
import ui.widgets.g1_2;
import androidx.compose.material3.TextKt;
import ui.widgets.r2_2;
import ui.widgets.s2_2;

import v0.O0_2;

/**
 * Declared abstract and given only static members, so it works as a namespace. The eight byte
 * arrays are its only shared state, and keyBytes returns them directly rather than copies, so a
 * caller that writes into a returned array changes it for every later key press.
 */
public abstract class TerminalComposablesKt {
    // Byte sequences sent to the terminal for special keys (DEL, CR, TAB, ESC and the VT100 cursor keys).
    public static final byte[] keyDelete = {127};
    public static final byte[] keyEnter = {13};
    public static final byte[] keyTab = {9};
    public static final byte[] keyEscape = {27};
    public static final byte[] keyUp = {27, 91, 65};
    public static final byte[] keyDown = {27, 91, 66};
    public static final byte[] keyRight = {27, 91, 67};
    public static final byte[] keyLeft = {27, 91, 68};

    /**
     * Draws one attachment chip: an icon and the name in a row, a remove button while locked is
     * false, and under the row a progress bar while locked is true. changed packs three bits per
     * argument above a low force bit: attachment in 0xe, locked in 0x70, progress in 0x380 and
     * onRemove in 0x1c00. ComposeInputPanel passes its uploading flag as locked, so during an
     * upload every chip loses its remove button and gains a bar.
     */
    public static final void ImageAttachmentItem(ComposerAttachment attachment, boolean locked, Float progress,
            kotlin.jvm.functions.Function0 onRemove, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(-371302222);
        int dirty;
        // When the caller left a slot undecided (both bits of its mask clear), the composer checks
        // the argument and the slot gets 4 or 2; a caller that already decided keeps its bits
        // untouched, which is why every later test reads dirty or flags instead of changed.
        if ((changed & 6) == 0) {
            dirty = (composer.f(attachment) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(locked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(progress) ? 256 : 128;
        }
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.h(onRemove) ? 2048 : 1024) : dirty;
        // 0x493 selects the force bit and the low bit of each of the four slots; 1170 is 0x492, so
        // equality means no force and every slot holding 2, the unchanged marker. Only then, and
        // only when the composer also agrees to skip, is the chip left as it was; otherwise the
        // whole chip is laid out again.
        if ((flags & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            // Colors come from the LocalAppColors composition local, so a theme change reaches the
            // chip through the composer rather than through an argument, and is not part of the
            // dirty mask above.
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            androidx.compose.ui.Modifier base = androidx.compose.ui.Modifier.Companion;
            long chipColor = colors.chipBackground;
            float padding = 8;
            // The chip's fill uses chipBackground in a rounded shape of radius 8. Among the values
            // passed to b_2.l after it, the third is 8 when locked and 0 otherwise, the only place
            // the chip's outer modifier depends on an argument; the progress bar that appears
            // below the row exists only in that locked case.
            androidx.compose.ui.Modifier chipModifier = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.a_2.b(base, chipColor, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(padding)), padding, 2,
                    locked ? padding : 0, 4), 0.0F, 200, 1);
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            // The compound hash and the locals are captured before the node starts, so the values
            // written into the new node belong to this position and not to a child emitted later.
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(chipModifier, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(columnLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            // The hash setter runs when the node is being inserted or when the stored value
            // differs from columnHash, so a node reused at the same position does not rewrite it
            // on every pass.
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnModifier, setModifier, composer);
            H0.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.l;
            // The inner row centers its children vertically; it holds the icon, the name and, when
            // not locked, the remove button, while the progress bar is emitted after the row
            // closes and so sits below it in the column.
            c0.l0_2 rowPolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48);
            int rowHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            androidx.compose.ui.Modifier rowModifier = H0.a_2.d(base, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(rowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(rowLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setHash);
            }
            v0.d_2.Z(rowModifier, setModifier, composer);
            androidx.compose.ui.graphics.vector.ImageVector icon;
            // The outlined image icon is built from path commands only the first time an image
            // attachment is drawn and then kept in the static k1.c_2.e, so later chips and later
            // compositions reuse the same ImageVector; attachments whose isImage is false take
            // their icon from k2.d_2.u instead.
            if (attachment.isImage) {
                icon = k1.c_2.e;
                if (icon == null) {
                    U0.d_2 builder = new U0.d_2("Outlined.Image", false);
                    int fillType = U0.A_2.a;
                    androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                    k3.i_2 path = new k3.i_2((byte) 0, 10);
                    path.G(19.0F, 5.0F);
                    path.P(14.0F);
                    path.E(5.0F, 19.0F);
                    path.E(5.0F, 5.0F);
                    path.C(14.0F);
                    path.H(0.0F, -2.0F);
                    path.E(5.0F, 3.0F);
                    path.v(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.P(14.0F);
                    path.v(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.C(14.0F);
                    path.v(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.E(21.0F, 5.0F);
                    path.v(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.s();
                    path.G(14.14F, 11.86F);
                    path.F(-3.0F, 3.87F);
                    path.E(9.0F, 13.14F);
                    path.E(6.0F, 17.0F);
                    path.C(12.0F);
                    path.F(-3.86F, -5.14F);
                    path.s();
                    // The path's command list is handed to the builder with a solid fill, and the
                    // static field is assigned only after builder.b() returns, so a failure while
                    // building leaves the field null and the next image chip starts over.
                    U0.d_2.a(builder, (ArrayList) path.b, fill);
                    icon = builder.b();
                    k1.c_2.e = icon;
                }
            } else {
                icon = k2.d_2.u();
            }
            // The icon is tinted textSecondary with a size argument of 14; the fixed flags 432
            // describe the null description and the modifier created here, not a forwarded slot.
            r0.j0_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(base, 14), colors.textSecondary, composer, 432, 0);
            long fontSize = a.a_2.Y(12);
            androidx.compose.ui.Modifier nameModifier = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.b_2.m(base,
                    6, 0.0F, 0.0F, 0.0F, 14), 0.0F, 140, 1);
            // The name is drawn with textPrimary at size 12 inside a modifier carrying a start
            // value of 6 and a limit argument of 140, so long names are held to that width rather
            // than pushing the remove button out of the row.
            TextKt.b(attachment.name, nameModifier, colors.textPrimary, fontSize, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, null, composer, 3120, 3120, 120816);
            composer.W(2052378443);
            // The remove button exists only while locked is false. flags >> 9 & 0xe moves
            // onRemove's slot (bits 10 to 12) down to bits 1 to 3, the slot of the button's first
            // argument, where onRemove is passed.
            if (!locked) {
                F0_2.c(onRemove, androidx.compose.foundation.layout.c_2.m(base, 28), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(1572681220, new IconContent(colors, 5), composer), composer,
                        flags >> 9 & 0xe | 0x30030, 28);
            }
            composer.p(false);
            composer.p(true);
            composer.W(754516885);
            // With locked set, a bar spans the chip's width: a non-null progress gets a provider
            // built from that Float, a null one gets a call with the constant 0.0F.
            // ComposeInputPanel passes null whenever uploadProgress has no entry for the
            // attachment's id.
            if (locked) {
                if (progress != null) {
                    composer.W(1915228156);
                    composer.W(754520313);
                    // (flags & 0x380) == 256 holds only when progress's slot reports a change, so
                    // the FloatLambda is rebuilt for a new progress value and reused otherwise;
                    // the provider lambda, not the raw Float, is what goes to F1_2.c.
                    boolean progressChanged = (flags & 0x380) == 256;
                    Object progressValue = composer.K();
                    if (progressChanged || progressValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        progressValue = new FloatLambda(progress, 2);
                        composer.g0(progressValue);
                    }
                    kotlin.jvm.functions.Function0 progressProvider = (kotlin.jvm.functions.Function0) progressValue;
                    composer.p(false);
                    F1_2.c(progressProvider,
                            androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(base, 1.0F),
                            3), colors.accent, 0L, 0, 0.0F, null, composer, 48, 120);
                    composer.p(false);
                } else {
                    composer.W(1915511465);
                    androidx.compose.ui.Modifier barModifier = androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(base, 1.0F), 3);
                    F1_2.d(0.0F, 0, 6, 28, colors.accent, 0L, barModifier, composer);
                    composer.p(false);
                }
            }
            composer.p(false);
            composer.p(true);
        }
        // Reached on both the skipped and the drawn path. The recompose scope receives a
        // DispatchAction2 built from the four arguments and the caller's original changed, not the
        // computed flags, so a restart starts from the same inputs this call had.
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new DispatchAction2(attachment, locked, progress, onRemove, changed, 4);
        }
    }

    /**
     * Draws a rounded key button with an outline and a centered label, and, when a popup state is
     * given, builds a KeyPopupRegistration and a KeyPopupDisposal around it. The colors are used
     * by position: background fills the key, content colors the 1-wide outline and border colors
     * the label. changed2 bits 0x20, 0x40, 0x80 and 0x100 mark textStyle, enabled, modifier and
     * elevation as omitted; their defaults are null, false, Modifier.Companion and 10.
     */
    public static final void TerminalButton(String label, long background, long content, long border, kotlin.jvm.functions.Function0 onClick,
            TextButtonContent2 textStyle, boolean enabled, androidx.compose.ui.Modifier modifier, float elevation, androidx.compose.runtime.Composer composer,
            int changed, int changed2) {
        composer.Y(-198884381);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(background) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.e(content) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.e(border) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onClick) ? 16384 : 8192;
        }
        // An omitted parameter gets the two low bits of its slot (0x30000 for textStyle) set
        // without asking the composer. The skip test reads the lowest of those bits as unchanged,
        // so a defaulted parameter never forces a redraw by itself.
        int defaultTextStyle = changed2 & 0x20;
        if (defaultTextStyle != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.h(textStyle) ? 131072 : 65536;
        }
        int defaultEnabled = changed2 & 0x40;
        if (defaultEnabled != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.g(enabled) ? 1048576 : 524288;
        }
        int defaultModifier = changed2 & 0x80;
        if (defaultModifier != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.f(modifier) ? 8388608 : 4194304;
        }
        int defaultElevation = changed2 & 0x100;
        if (defaultElevation != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.c(elevation) ? 67108864 : 33554432;
        }
        TextButtonContent2 popupState;
        androidx.compose.ui.Modifier resolvedModifier;
        // 0x2492493 tests the force bit and the low bit of all nine slots; 38347922 is 0x2492492.
        // On a skip, popupState and resolvedModifier are still filled from the raw arguments
        // because the restart object at the bottom needs them.
        if ((dirty & 0x2492493) == 38347922 && composer.B()) {
            composer.P();
            popupState = textStyle;
            resolvedModifier = modifier;
        } else {
            if (defaultTextStyle != 0) {
                popupState = null;
            } else {
                popupState = textStyle;
            }
            // An omitted enabled becomes false. ToolbarItem's byte and action branches pass 64 and
            // 96 in changed2, so the false they write for enabled is replaced by this same
            // default; only the toggle branch supplies its own value.
            if (defaultEnabled != 0) {
                enabled = false;
            }
            if (defaultModifier != 0) {
                resolvedModifier = androidx.compose.ui.Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            if (defaultElevation != 0) {
                elevation = 10;
            }
            // interactionSource and bounds are created once for this call site and then reused.
            // bounds starts as null and is handed both to the LayoutCallback on the modifier and
            // to the KeyPopupRegistration, the one value those two objects share.
            composer.W(1777275879);
            Object interactionValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (interactionValue == empty) {
                interactionValue = new b0.j_2();
                composer.g0(interactionValue);
            }
            b0.j_2 interactionSource = (b0.j_2) interactionValue;
            Object boundsValue = A1.a_2.g(composer, false, 1777277909);
            if (boundsValue == empty) {
                boundsValue = v0.d_2.Q(null, v0.P_2.f);
                composer.g0(boundsValue);
            }
            v0.V_2 bounds = (v0.V_2) boundsValue;
            composer.p(false);
            composer.W(1777280656);
            // Popup wiring only happens with a non-null popupState. The entry id is taken from
            // TextButtonContent2.nextId once per call site and then kept, so the registration and
            // the disposal built here always carry the same id even while label or enabled change.
            if (popupState != null) {
                composer.W(1777281321);
                Object idValue = composer.K();
                if (idValue == empty) {
                    idValue = TextButtonContent2.nextId.incrementAndGet();
                    composer.g0(idValue);
                }
                long entryId = ((Number) idValue).longValue();
                composer.p(false);
                // label and enabled are wrapped through v0.d_2.V before reaching the registration,
                // and the registration is rebuilt only when popupState or either wrapper compares
                // different, not on every recomposition.
                v0.V_2 labelState = v0.d_2.V(label, composer);
                v0.V_2 enabledState = v0.d_2.V(enabled, composer);
                composer.W(1777288791);
                boolean registrationChanged = composer.h(popupState) | composer.f(labelState) | composer.f(enabledState);
                Object registrationValue = composer.K();
                if (registrationChanged || registrationValue == empty) {
                    registrationValue = new KeyPopupRegistration(interactionSource, popupState, entryId, bounds,
                            labelState, enabledState, null);
                    composer.g0(registrationValue);
                }
                kotlin.jvm.functions.Function2 registration = (kotlin.jvm.functions.Function2) registrationValue;
                composer.p(false);
                // The registration goes to v0.d_2.g together with interactionSource and
                // popupState, the same source that is passed to the click modifier below, so both
                // see the button's interactions.
                v0.d_2.g(interactionSource, popupState, registration, composer);
                composer.W(1777307713);
                boolean popupChanged = composer.h(popupState);
                Object disposalValue = composer.K();
                if (popupChanged || disposalValue == empty) {
                    // KeyPopupDisposal is built from entryId and popupState and rebuilt only when
                    // popupState changes; it is passed with popupState to v0.d_2.d.
                    disposalValue = new KeyPopupDisposal(0, entryId, popupState);
                    composer.g0(disposalValue);
                }
                kotlin.jvm.functions.Function1 disposal = (kotlin.jvm.functions.Function1) disposalValue;
                composer.p(false);
                v0.d_2.d(popupState, disposal, composer);
            }
            composer.p(false);
            // The positioning callback is attached before the clip, fill, outline and click parts,
            // and elevation is the last value applied, after the clickable; callers' elevation (10
            // by default, or ToolbarItem's bgAlpha) therefore only affects that outermost step.
            androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.c_2.g(resolvedModifier, 36);
            float borderWidth = 1;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.k(sized, borderWidth, 0.0F, 2);
            composer.W(1777314388);
            Object positionedValue = composer.K();
            if (positionedValue == empty) {
                positionedValue = new LayoutCallback(4, bounds);
                composer.g0(positionedValue);
            }
            kotlin.jvm.functions.Function1 onPositioned = (kotlin.jvm.functions.Function1) positionedValue;
            composer.p(false);
            androidx.compose.ui.Modifier positioned = androidx.compose.ui.layout.a_2.d(padded, onPositioned);
            float cornerRadius = 8;
            // Order of the chain: clip to a rounded shape of radius 8, fill with background, a
            // borderWidth outline in content with the same radius, then the click handler with
            // interactionSource, the Indication local and onClick. Moving the fill before the clip
            // would let it draw outside the rounded corners.
            androidx.compose.ui.Modifier buttonModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.e(
                    X0.c_2.w(androidx.compose.foundation.a_2.b(X0.c_2.C(positioned, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius)), background,
                    O0.K_2.a_3), borderWidth, content, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius)), interactionSource,
                    (X.d0_2) composer.k(androidx.compose.foundation.e_2.a), false, null, onClick, 28), elevation, 0.0F, 2);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(buttonModifier, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
            v0.d_2.Z(boxLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), boxHash)) {
                org.bouncycastle.math.ec.a_2.t(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.Z(boxModifier, f1.j_2.d, composer);
            t1.z_2 fontFamily = t1.m_2.c;
            // The label uses the fourth color argument at size 13. dirty & 0xe forwards label's
            // slot, and dirty >> 3 & 0x380 moves border's slot (bits 10 to 12) to bits 7 to 9, the
            // color position of the text call.
            TextKt.b(label, null, border, a.a_2.Y(13), null, t1.x_2.f, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, dirty & 0xe | 0x30c00 | dirty >> 3 & 0x380, 0, 130962);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            // The restart carries the resolved popupState and modifier and the possibly defaulted
            // enabled and elevation, together with the untouched changed and changed2; since
            // changed2 still marks those parameters as omitted, a restart applies the same
            // defaults again.
            scope.d = new TerminalButtonRestart(label, background, content, border, onClick, popupState, enabled,
                    resolvedModifier, elevation, changed, changed2);
        }
    }

    /**
     * Turns one ModifierItem into a TerminalButton. A ModifierToggle uses accent colors while its
     * isActive applied to modState is true and clicks through a BoundAction; a BytesKey clicks
     * through onBytes; an ActionKey, filled with accent, calls onAction and registers no popup.
     * Any other item throws G4.v_2. minWidth is the factor passed to withAlpha for the key fill,
     * and bgAlpha is forwarded as TerminalButton's elevation.
     */
    public static final void ToolbarItem(ModifierItem item, ToolbarState modState, kotlin.jvm.functions.Function1 onBytes, kotlin.jvm.functions.Function1 onAction,
            TextButtonContent2 textStyle, androidx.compose.ui.Modifier modifier, float bgAlpha, float minWidth, androidx.compose.runtime.Composer composer, int changed,
            int changed2) {
        composer.Y(-2025162325);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(item) : composer.h(item)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onBytes) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(textStyle) ? 16384 : 8192;
        }
        // modifier, bgAlpha and minWidth can be omitted through changed2 bits 0x20, 0x40 and 0x80,
        // defaulting to Modifier.Companion, 10 and 1.0; with the 1.0 default, withAlpha returns
        // the key colors unchanged.
        int defaultModifier = changed2 & 0x20;
        androidx.compose.ui.Modifier resolvedModifier = modifier;
        if (defaultModifier != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.f(modifier) ? 131072 : 65536;
        }
        int defaultBgAlpha = changed2 & 0x40;
        if (defaultBgAlpha != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.c(bgAlpha) ? 1048576 : 524288;
        }
        int defaultMinWidth = changed2 & 0x80;
        if (defaultMinWidth != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.c(minWidth) ? 8388608 : 4194304;
        }
        if ((dirty & 0x492493) == 4793490 && composer.B()) {
            composer.P();
        } else {
            if (defaultModifier != 0) {
                resolvedModifier = androidx.compose.ui.Modifier.Companion;
            }
            if (defaultBgAlpha != 0) {
                bgAlpha = 10;
            }
            if (defaultMinWidth != 0) {
                minWidth = 1.0F;
            }
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            boolean isToggle = item instanceof ModifierToggle;
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (isToggle) {
                composer.W(1512163308);
                ModifierToggle toggle = (ModifierToggle) item;
                // active decides all three colors at once: accent fill scaled by minWidth, accent
                // outline and onAccent label when true, otherwise keyBackground, keyBorder and
                // textPrimary. It is also passed as TerminalButton's enabled, which reaches the
                // popup registration.
                boolean active = (Boolean) toggle.isActive.f(modState);
                long keyBackground = withAlpha(minWidth, active ? colors.accent : colors.keyBackground);
                long keyBorder;
                if (active) {
                    keyBorder = colors.accent;
                } else {
                    keyBorder = colors.keyBorder;
                }
                long textColor = active ? colors.onAccent : colors.textPrimary;
                composer.W(602979595);
                // The click lambda is rebuilt when item's slot reports a change (value 4, or with
                // bit 8 of the slot set, a check through the composer) or when modState's slot
                // equals 32; otherwise the same BoundAction object is reused.
                int clickChanged = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.h(item)) ? 0 : 1)
                        | ((dirty & 0x70) != 32 ? 0 : 1);
                Object clickValue = composer.K();
                if (clickChanged != 0 || clickValue == empty) {
                    clickValue = new BoundAction(item, 27, modState);
                    composer.g0(clickValue);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) clickValue;
                composer.p(false);
                // The shifts map ToolbarItem slots onto TerminalButton slots: dirty << 3 & 0x70000
                // moves textStyle from bits 13 to 15 to 16 to 18, shifted & 0x1c00000 moves
                // modifier from 16 to 18 to 22 to 24, and shifted & 0xe000000 moves bgAlpha from
                // 19 to 21 to 25 to 27, the elevation slot. The label, color, click and enabled
                // slots stay 0, so TerminalButton checks those itself.
                int shifted = dirty << 6;
                TerminalButton(toggle.label, keyBackground, keyBorder, textColor, onClick, textStyle, active,
                        resolvedModifier, bgAlpha, composer, dirty << 3 & 0x70000 | 0x1c00000 & shifted | shifted & 0xe000000,
                        0);
                composer.p(false);
            } else if (item instanceof BytesKey) {
                composer.W(1512754912);
                BytesKey key = (BytesKey) item;
                long keyBackground = withAlpha(minWidth, colors.keyBackground);
                composer.W(602994346);
                // The byte key's click lambda is rebuilt when onBytes's slot equals 256 or item
                // reports a change; KeyClickAction gets tag 0 here and 1 in the action branch,
                // with onBytes and onAction as the callback.
                int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0)
                        | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.h(item)) ? 0 : 1);
                Object clickValue = composer.K();
                if (clickChanged != 0 || clickValue == empty) {
                    clickValue = new KeyClickAction(onBytes, item, 0);
                    composer.g0(clickValue);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) clickValue;
                composer.p(false);
                int shifted = dirty << 6;
                String keyLabel = key.label;
                long textColor = colors.textPrimary;
                // The 64 in changed2 marks enabled as omitted, so the written false is replaced by
                // the same default, while textStyle is still forwarded and a popup entry is
                // registered for byte keys.
                TerminalButton(keyLabel, keyBackground, colors.keyBorder, textColor, onClick, textStyle, false,
                        resolvedModifier, bgAlpha, composer, dirty << 3 & 0x70000 | 0x1c00000 & shifted | shifted & 0xe000000,
                        64);
                composer.p(false);
            } else {
                // The three instanceof checks are the only kinds accepted; the group opened for
                // this case is closed before G4.v_2 is thrown.
                if (!(item instanceof ActionKey)) {
                    composer.W(602968602);
                    composer.p(false);
                    throw new G4.v_2();
                }
                composer.W(1513183642);
                ActionKey action = (ActionKey) item;
                long keyBackground = withAlpha(minWidth, colors.accent);
                composer.W(603016684);
                int clickChanged = ((dirty & 0x1c00) == 2048 ? 1 : 0)
                        | ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.h(item)) ? 0 : 1);
                Object clickValue = composer.K();
                if (clickChanged != 0 || clickValue == empty) {
                    clickValue = new KeyClickAction(onAction, item, 1);
                    composer.g0(clickValue);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) clickValue;
                composer.p(false);
                // The 96 in changed2 marks textStyle and enabled as omitted, so popupState ends up
                // null and action keys never register a popup entry. dirty << 6 & 0xfc00000 moves
                // both the modifier and bgAlpha slots in one mask. Fill is accent scaled by
                // minWidth, outline accent, label onAccent.
                TerminalButton(action.label, keyBackground, colors.accent, colors.onAccent, onClick, null, false,
                        resolvedModifier, bgAlpha, composer, dirty << 6 & 0xfc00000, 96);
                composer.p(false);
            }
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new ToolbarItemRestart(item, modState, onBytes, onAction, textStyle, resolvedModifier, bgAlpha,
                    minWidth, changed, changed2);
        }
    }

    /**
     * Multiplies the value that Color.d reads from color by alpha and rebuilds the color through
     * Color.b, so the factor scales instead of replacing: a value of 0.8 with alpha 0.5 becomes
     * 0.4, and alpha 1.0 leaves the color as it was.
     */
    public static final long withAlpha(float alpha, long color) {
        return androidx.compose.ui.graphics.Color.b(androidx.compose.ui.graphics.Color.d(color) * alpha, color);
    }

    /**
     * Shows a modal sheet listing entries, with an optional filter on each note's color. Five
     * states are created once: the entry being edited, the selected index, editedColors starting
     * from h4.w_2.a, the filter switch (false) and the filter color (null). All of them go into
     * ModalSheetContent2 along with both the full and the filtered list, so the sheet's content
     * reads and writes them rather than this function.
     */
    public static final void ColorPickerDialog(ArrayList entries, kotlin.jvm.functions.Function1 onPick, kotlin.jvm.functions.Function3 onColorChange, kotlin.jvm.functions.Function0 onDismiss,
            Map widgets, kotlin.jvm.functions.Function2 sheetContent, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(1737053547);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(entries) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onPick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onColorChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(widgets) ? 16384 : 8192;
        }
        int flags = (0x30000 & changed) == 0 ? dirty | (composer.h(sheetContent) ? 131072 : 65536) : dirty;
        if ((flags & 0x12493) == 74898 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            composer.W(-1297532840);
            Object editingValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            v0.P_2 policy = v0.P_2.f;
            if (editingValue == empty) {
                editingValue = v0.d_2.Q(null, policy);
                composer.g0(editingValue);
            }
            v0.V_2 editingEntry = (v0.V_2) editingValue;
            Object selectedValue = A1.a_2.g(composer, false, -1297526379);
            if (selectedValue == empty) {
                selectedValue = v0.d_2.Q(null, policy);
                composer.g0(selectedValue);
            }
            v0.V_2 selectedIndex = (v0.V_2) selectedValue;
            Object editedValue = A1.a_2.g(composer, false, -1297518249);
            if (editedValue == empty) {
                editedValue = v0.d_2.Q(h4.w_2.a, policy);
                composer.g0(editedValue);
            }
            v0.V_2 editedColors = (v0.V_2) editedValue;
            Object filterValue = A1.a_2.g(composer, false, -1297510736);
            if (filterValue == empty) {
                filterValue = v0.d_2.Q(Boolean.FALSE, policy);
                composer.g0(filterValue);
            }
            v0.V_2 filterEnabled = (v0.V_2) filterValue;
            Object filterColorValue = A1.a_2.g(composer, false, -1297508936);
            if (filterColorValue == empty) {
                filterColorValue = v0.d_2.Q(null, policy);
                composer.g0(filterColorValue);
            }
            v0.V_2 filterColor = (v0.V_2) filterColorValue;
            composer.p(false);
            d0.x_2 listState = d0.A_2.a(composer);
            // The filtered list is recomputed on every composition, not cached. Each element is an
            // h4.x_2 whose b field is a CommandNote; it is kept when the filter is off or when the
            // note's color equals filterColor. With the filter on and filterColor still null, only
            // notes whose color is null remain, since areEqual treats two nulls as equal.
            ArrayList visible = new ArrayList<>();
            C4.b_2 iterator = new C4.b_2(entries.iterator());
            while (iterator.b.hasNext()) {
                Object element = iterator.next();
                h4.x_2 indexed = (h4.x_2) element;
                if (!(Boolean) filterEnabled.getValue()
                        || kotlin.jvm.internal.Intrinsics.areEqual(((CommandNote) indexed.b).color, (String) filterColor.getValue())) {
                    visible.add(element);
                }
            }
            // ScrollToSelection is rebuilt when the visible-list wrapper or the list state changes
            // and is passed to v0.d_2.h with selected as its first argument, so a new selection,
            // including a reset to null, hands a fresh key to that call.
            v0.V_2 visibleState = v0.d_2.V(visible, composer);
            Integer selected = (Integer) selectedIndex.getValue();
            composer.W(-1297485260);
            boolean scrollChanged = composer.f(visibleState) | composer.f(listState);
            Object scrollValue = composer.K();
            if (scrollChanged || scrollValue == empty) {
                scrollValue = new ScrollToSelection(listState, selectedIndex, visibleState, null);
                composer.g0(scrollValue);
            }
            kotlin.jvm.functions.Function2 scrollToSelection = (kotlin.jvm.functions.Function2) scrollValue;
            composer.p(false);
            v0.d_2.h(selected, scrollToSelection, composer);
            // The sheet's dismiss argument is onDismiss, whose slot flags >> 9 & 0xe moves from
            // bits 10 to 12 into the first slot; the background is sheetBackground, and the sheet
            // content lambda is built once per composition from the fourteen captured values.
            g1_2.a(onDismiss, null, k2.v_2.s(composer, 6, 0), 0.0F, null, colors.sheetBackground, 0L, 0.0F, 0L, null,
                    null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1437880264, new ModalSheetContent2(listState, visible, colors, onPick, entries, onColorChange,
                            widgets, sheetContent, onDismiss, filterEnabled, filterColor, selectedIndex, editingEntry,
                            editedColors), composer),
                    composer, flags >> 9 & 0xe, 384, 4058);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new DelegatingInvoker(entries, onPick, onColorChange, onDismiss, widgets, sheetContent, changed);
        }
    }

    /**
     * A tappable banner: accent at 0.15 over a clipped rounded shape of radius 8, a 0.5-wide
     * accent outline, a click handler calling onTap, and one line of accent text from a string
     * resource in the typography local's n style. A size argument of 44 is applied to the caller's
     * modifier first.
     */
    public static final void InfoFooter(kotlin.jvm.functions.Function0 onTap, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(-518075292);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(onTap) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0x13 covers the force bit and the low bits of the two slots; 18 is 0x12, so the banner
        // skips only when neither onTap nor modifier reports a change.
        if ((((changed & 0x30) == 0 ? dirty | (composer.f(modifier) ? 32 : 16) : dirty) & 0x13) == 18 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.c_2.i(modifier, 44, 0.0F, 2);
            float cornerRadius = 8;
            androidx.compose.ui.Modifier filled = androidx.compose.foundation.a_2.b(X0.c_2.C(sized, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius)),
                    androidx.compose.ui.graphics.Color.b(0.15F, colors.accent), O0.K_2.a_3);
            i0.e_2 shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius);
            androidx.compose.ui.Modifier clickable = androidx.compose.foundation.a_2.f(X0.c_2.w(filled, (float) 0.5, colors.accent, shape), false,
                    null, onTap, 7);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(clickable, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
            v0.d_2.Z(boxLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), boxHash)) {
                org.bouncycastle.math.ec.a_2.t(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.Z(boxModifier, f1.j_2.d, composer);
            String text = k1.c_2.u(2131690037, composer);
            o1.J_2 style = ((r2_2) composer.k(s2_2.a)).n;
            TextKt.b(text, null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65530);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new RecomposeHostPrompt(onTap, modifier, changed);
        }
    }

    /**
     * Hosts the key toolbar inside KeyPopupHost with a popup state remembered here. Without
     * onClose it shows ToolbarGridContent and returns early; with onClose it builds a pager whose
     * page-count lambda is a remembered ConstantLambda(15) and passes ToolbarPagerContent
     * everything, including actions, onEditorCommand and onClose. maxHeight is 45 percent of the
     * screen height in dp: 800 gives 360.
     */
    public static final void ToolbarSection(ToolbarState modState, kotlin.jvm.functions.Function1 onBytes, kotlin.jvm.functions.Function1 onAction, androidx.compose.ui.Modifier modifier,
            List actions, kotlin.jvm.functions.Function1 onEditorCommand, kotlin.jvm.functions.Function0 onClose, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(420584874);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onBytes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(actions) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onEditorCommand) ? 131072 : 65536;
        }
        // 0x92493 checks the force bit and all seven slots; 599186 is 0x92492. The onClose slot is
        // folded in inline because its flags are not needed again.
        if ((((0x180000 & changed) == 0 ? dirty | (composer.h(onClose) ? 1048576 : 524288) : dirty) & 0x92493) == 599186
                && composer.B()) {
            composer.P();
        } else {
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            TextButtonContent2 popupState = rememberKeyPopupState(composer);
            float maxHeight = ((Configuration) composer.k(AndroidCompositionLocals_androidKt.a)).screenHeightDp * 0.45F;
            composer.W(686980178);
            B1.c_2 rectangle = O0.K_2.a_3;
            // This branch returns before the scope registration at the bottom, so it registers its
            // own restart with tag 0 after closing its open group; the pager path falls through to
            // the registration with tag 1. Both carry the original arguments and changed.
            if (onClose == null) {
                // Only this branch applies the 0.88 toolbarBackground fill to modifier as given;
                // the pager branch first passes modifier through c_2.e with 1.0 before the same
                // fill.
                androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(modifier, androidx.compose.ui.graphics.Color.b(0.88F, colors.toolbarBackground),
                        rectangle);
                D0.d_2 content = androidx.compose.runtime.internal.ComposableLambdaKt.c(-155053340,
                        new ToolbarGridContent(modState, onBytes, onAction, maxHeight, popupState), composer);
                KeyPopupHost(popupState, background, content, composer, 384);
                composer.p(false);
                androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
                if (scope != null) {
                    scope.d = new ComposeEntryAdapter(modState, onBytes, onAction, modifier, actions, onEditorCommand,
                            onClose, changed, 0);
                }
                return;
            }
            Object pageCountValue = A1.a_2.g(composer, false, 686999394);
            if (pageCountValue == empty) {
                pageCountValue = new ConstantLambda(15);
                composer.g0(pageCountValue);
            }
            kotlin.jvm.functions.Function0 pageCount = (kotlin.jvm.functions.Function0) pageCountValue;
            composer.p(false);
            // The pager starts at page 0 and takes its page count from the remembered lambda, so
            // the lambda object, and thus the count it reports, stays the same across
            // recompositions.
            f0.d_2 pagerState = f0.L_2.b(0, pageCount, composer, 384, 3);
            composer.W(687000414);
            Object heightValue = composer.K();
            if (heightValue == empty) {
                heightValue = v0.d_2.P(0);
                composer.g0(heightValue);
            }
            v0.Z_2 pageHeight = (v0.Z_2) heightValue;
            composer.p(false);
            // pageHeight is an integer state starting at 0, and its value goes through the Density
            // local's t0 before reaching ToolbarPagerContent; the content receives both
            // pageHeightDp and the pageHeight state itself.
            float pageHeightDp = ((androidx.compose.ui.unit.Density) composer.k(g1.j0_2.f)).t0(pageHeight.f());
            androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F),
                    androidx.compose.ui.graphics.Color.b(0.88F, colors.toolbarBackground), rectangle);
            ToolbarPagerContent content = new ToolbarPagerContent(pagerState, modState, onBytes, onAction, maxHeight,
                    popupState, actions, onEditorCommand, onClose, pageHeightDp, pageHeight, colors);
            KeyPopupHost(popupState, background, androidx.compose.runtime.internal.ComposableLambdaKt.c(687514697, content, composer), composer, 384);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new ComposeEntryAdapter(modState, onBytes, onAction, modifier, actions, onEditorCommand, onClose,
                    changed, 1);
        }
    }

    /**
     * Wraps ToolbarRootContent in a KeyPopupHost using modifier as given, a scroll state from
     * q5.h_2.D0 and a popup state remembered here. Every flag and callback goes straight into
     * ToolbarRootContent; this function reads none of them itself. Skipping needs both masks
     * clean: 0x12492493 over the ten slots of the first word and 0x93 over onMenu, actions and
     * modifier in the second.
     */
    public static final void ToolbarRoot(ToolbarState modState, kotlin.jvm.functions.Function1 onBytes, kotlin.jvm.functions.Function1 onAction, boolean expanded,
            kotlin.jvm.functions.Function0 onToggleExpanded, boolean keyboardHidden, kotlin.jvm.functions.Function0 onToggleKeyboardHidden, boolean dense,
            boolean showLabels, boolean menuEnabled, kotlin.jvm.functions.Function0 onMenu, List actions, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer,
            int changed, int changed1) {
        composer.Y(-233806921);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onBytes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(expanded) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onToggleExpanded) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(keyboardHidden) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(onToggleKeyboardHidden) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.g(dense) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.g(showLabels) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.g(menuEnabled) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onMenu) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(actions) ? 32 : 16;
        }
        int flags1 = (changed1 & 0x180) == 0 ? dirty1 | (composer.f(modifier) ? 256 : 128) : dirty1;
        if ((dirty & 0x12492493) == 306783378 && (flags1 & 0x93) == 146 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            G0_2 scrollState = q5.h_2.D0(composer);
            TextButtonContent2 popupState = rememberKeyPopupState(composer);
            // flags1 >> 3 & 0x70 moves modifier's slot from bits 7 to 9 of the second word into
            // bits 4 to 6, KeyPopupHost's modifier slot; 0x180 fills the third slot, the content
            // lambda built in this call.
            KeyPopupHost(popupState, modifier,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1711057942, new ToolbarRootContent(colors, scrollState, showLabels, dense, actions, modState,
                            onBytes, onAction, popupState, menuEnabled, onMenu, onToggleKeyboardHidden, keyboardHidden,
                            expanded, onToggleExpanded), composer),
                    composer, flags1 >> 3 & 0x70 | 0x180);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new ToolbarRootRestart(modState, onBytes, onAction, expanded, onToggleExpanded, keyboardHidden,
                    onToggleKeyboardHidden, dense, showLabels, menuEnabled, onMenu, actions, modifier, changed, changed1);
        }
    }

    /**
     * Dialog for reordering keys. It builds an id-to-definition map from KeyCatalog.all once,
     * turns order into a list of ids through KeyCatalog.ordered whenever order changes, and keeps
     * drag state: the dragged id (null), a start and an offset (both 0.0F) and an F0.A_2 of item
     * positions. KeyOrderContent receives all of it with onOrderChange, onReset and onDismiss.
     */
    public static final void KeyOrderDialog(List order, kotlin.jvm.functions.Function1 onOrderChange, kotlin.jvm.functions.Function0 onReset, kotlin.jvm.functions.Function0 onDismiss,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(488130238);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(order) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int minCapacity = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onOrderChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onReset) ? 256 : 128;
        }
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.h(onDismiss) ? 2048 : 1024) : dirty;
        if ((flags & 0x493) == 1170 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            composer.W(462180143);
            Object byIdValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (byIdValue == empty) {
                Iterable definitions = KeyCatalog.all;
                // Capacity is what h4.z_2.L0 returns for h4.o_2.q0(definitions, 10), raised to at
                // least minCapacity, 16. LinkedHashMap.put replaces values, so a duplicate id
                // keeps its first position in iteration order but maps to the last definition with
                // that id.
                int capacity = h4.z_2.L0(h4.o_2.q0(definitions, 10));
                int initialCapacity = capacity >= 16 ? capacity : minCapacity;
                Map byId = new LinkedHashMap<>(initialCapacity);
                for (Object definition : definitions) {
                    byId.put(((KeyDefinition) definition).id, definition);
                }
                composer.g0(byId);
                byIdValue = byId;
            }
            Map definitionsById = (Map) byIdValue;
            composer.p(false);
            composer.W(462186581);
            boolean orderChanged = composer.f(order);
            Object orderValue = composer.K();
            v0.P_2 policy = v0.P_2.f;
            // The id list is rebuilt only when order's slot reports a change, so the state it
            // lives in is replaced by a fresh one from KeyCatalog.ordered(order) whenever the
            // caller passes a different order, discarding whatever was written into the earlier
            // state. Each resolved definition contributes its id in the resolved order.
            if (orderChanged || orderValue == empty) {
                Iterable resolved = KeyCatalog.ordered(order);
                ArrayList ids = new ArrayList<>(h4.o_2.q0(resolved, 10));
                for (KeyDefinition definition : (Iterable<KeyDefinition>) resolved) {
                    ids.add(definition.id);
                }
                orderValue = v0.d_2.Q(ids, policy);
                composer.g0(orderValue);
            }
            v0.V_2 currentOrder = (v0.V_2) orderValue;
            Object positionsValue = A1.a_2.g(composer, false, 462195457);
            if (positionsValue == empty) {
                positionsValue = new F0.A_2();
                composer.g0(positionsValue);
            }
            F0.A_2 itemPositions = (F0.A_2) positionsValue;
            Object draggedValue = A1.a_2.g(composer, false, 462197661);
            if (draggedValue == empty) {
                draggedValue = v0.d_2.Q(null, policy);
                composer.g0(draggedValue);
            }
            v0.V_2 draggedId = (v0.V_2) draggedValue;
            Object dragOffsetValue = A1.a_2.g(composer, false, 462199927);
            if (dragOffsetValue == empty) {
                dragOffsetValue = v0.d_2.O(0.0F);
                composer.g0(dragOffsetValue);
            }
            v0.Y_2 dragOffset = (v0.Y_2) dragOffsetValue;
            Object dragStartValue = A1.a_2.g(composer, false, 462201847);
            if (dragStartValue == empty) {
                dragStartValue = v0.d_2.O(0.0F);
                composer.g0(dragStartValue);
            }
            v0.Y_2 dragStart = (v0.Y_2) dragStartValue;
            composer.p(false);
            // The dialog receives onDismiss, whose slot flags >> 9 & 0xe moves from bits 10 to 12
            // to the first slot, an E1.A_2 built with 3, and the KeyOrderContent lambda; 0x1b0
            // fills the slots of the two objects created here.
            u3.a_2.F(onDismiss, new E1.A_2(3),
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-1728883115, new KeyOrderContent(colors, currentOrder, onReset, onDismiss, definitionsById,
                            onOrderChange, draggedId, itemPositions, dragStart, dragOffset), composer), composer,
                    flags >> 9 & 0xe | 0x1b0, 0);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new KeyOrderRestart(order, onOrderChange, onReset, onDismiss, changed);
        }
    }

    /**
     * A Box that draws content first and KeyPopupOverlay second, so the overlay comes later among
     * the Box's children and is drawn over the keys. A StateCallback built from state is the Box's
     * positioning callback and is rebuilt only when state changes; the overlay draws nothing while
     * state.coordinates is null.
     */
    public static final void KeyPopupHost(TextButtonContent2 state, androidx.compose.ui.Modifier modifier, D0.d_2 content, androidx.compose.runtime.Composer composer,
            int changed) {
        composer.Y(123222139);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        if ((dirty & 0x93) == 146 && composer.B()) {
            composer.P();
        } else {
            composer.W(-166204784);
            boolean stateChanged = composer.h(state);
            Object positionedValue = composer.K();
            if (stateChanged || positionedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                positionedValue = new StateCallback(19, state);
                composer.g0(positionedValue);
            }
            kotlin.jvm.functions.Function1 onPositioned = (kotlin.jvm.functions.Function1) positionedValue;
            composer.p(false);
            androidx.compose.ui.Modifier positioned = androidx.compose.ui.layout.a_2.d(modifier, onPositioned);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(positioned, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
            v0.d_2.Z(boxLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), boxHash)) {
                org.bouncycastle.math.ec.a_2.t(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.Z(boxModifier, f1.j_2.d, composer);
            // dirty >> 6 & 0xe moves content's slot (bits 7 to 9) into the first slot of content's
            // invocation, and dirty & 0xe passes state's slot unchanged to the overlay.
            content.e(composer, dirty >> 6 & 0xe);
            KeyPopupOverlay(state, composer, dirty & 0xe);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new ThreeArgRestart(state, modifier, content, changed, 13);
        }
    }

    /**
     * Draws the key-press bubble for state. It picks one KeyPopupEntry, places a bubble above that
     * entry's bounds within the host's coordinates, builds an outline shape around both bubble and
     * key, and draws the label scaled to fit. It reads the uptime clock during composition, and
     * draws nothing when no entry survives the filter or when state.coordinates is null.
     */
    public static final void KeyPopupOverlay(TextButtonContent2 state, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(240700390);
        // The skip test folds state's slot in inline: & 3 keeps the force bit and the unchanged
        // bit, and only the value 2 with the composer's consent skips to the last else branch.
        if ((((changed & 6) == 0 ? (composer.h(state) ? 4 : 2) | changed : changed) & 3) != 2 || !composer.B()) {
            // now comes from SystemClock.uptimeMillis and is compared against pressedAt, not
            // releasedAt: a released entry pressed at 1000 stays listed at 1299 and is dropped
            // from 1300 on, however late it was released.
            long now = SystemClock.uptimeMillis();
            F0.x_2 entries = state.entries;
            ArrayList visible = new ArrayList<>();
            ListIterator iterator = entries.listIterator();
            while (true) {
                F0.F_2 entryIterator = (F0.F_2) iterator;
                if (!entryIterator.hasNext()) {
                    break;
                }
                Object element = entryIterator.next();
                KeyPopupEntry candidate = (KeyPopupEntry) element;
                // Released keys stay visible for a short moment after being pressed.
                if (candidate.releasedAt != null && now >= candidate.pressedAt + 300L) {
                    continue;
                }
                visible.add(element);
            }
            // Held entries (releasedAt null) win: among them the largest pressedAt is chosen, and
            // on equal times the earlier one in the list, since the comparison is strict. A key
            // still held therefore outranks a newer key that has already been released.
            ArrayList pressed = new ArrayList<>();
            for (Object element : visible) {
                if (((KeyPopupEntry) element).releasedAt == null) {
                    pressed.add(element);
                }
            }
            Iterator pressedIterator = pressed.iterator();
            Object latest;
            if (!pressedIterator.hasNext()) {
                latest = null;
            } else {
                latest = pressedIterator.next();
                if (pressedIterator.hasNext()) {
                    long latestTime = ((KeyPopupEntry) latest).pressedAt;
                    do {
                        Object next = pressedIterator.next();
                        long nextTime = ((KeyPopupEntry) next).pressedAt;
                        if (latestTime < nextTime) {
                            latest = next;
                            latestTime = nextTime;
                        }
                    } while (pressedIterator.hasNext());
                }
            }
            KeyPopupEntry entry = (KeyPopupEntry) latest;
            // Only when nothing is held does the newest visible entry, by the same strict
            // comparison, get shown; with visible empty this also yields null.
            if (entry == null) {
                Iterator visibleIterator = visible.iterator();
                Object latestVisible;
                if (!visibleIterator.hasNext()) {
                    latestVisible = null;
                } else {
                    latestVisible = visibleIterator.next();
                    if (visibleIterator.hasNext()) {
                        long latestTime = ((KeyPopupEntry) latestVisible).pressedAt;
                        do {
                            Object next = visibleIterator.next();
                            long nextTime = ((KeyPopupEntry) next).pressedAt;
                            if (latestTime < nextTime) {
                                latestVisible = next;
                                latestTime = nextTime;
                            }
                        } while (visibleIterator.hasNext());
                    }
                }
                entry = (KeyPopupEntry) latestVisible;
            }
            // The two early returns register restarts tagged 0 and 1 and skip the registration at
            // the end, which uses tag 2, so every exit registers exactly one restart object.
            if (entry == null) {
                androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
                if (scope != null) {
                    scope.d = new KeyPopupRestart(state, changed, 0);
                }
                return;
            }
            d1.p_2 coordinates = (d1.p_2) state.coordinates.getValue();
            if (coordinates == null) {
                androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
                if (scope != null) {
                    scope.d = new KeyPopupRestart(state, changed, 1);
                }
                return;
            }
            float density = ((androidx.compose.ui.unit.Density) composer.k(g1.j0_2.f)).a();
            // containerWidth is the high 32 bits of the packed value read from the host
            // coordinates, converted to float.
            float containerWidth = (int) (coordinates.X() >> 32);
            KeyBounds keyBounds = entry.bounds;
            float keyWidth = keyBounds.width;
            // Sizes are in pixels, with fixed sizes given as dp times density. Width is the larger
            // of 56 and 26 plus the key width: with density 2 and an 80-pixel key that is max(112,
            // 132) = 132.
            float popupWidth = Math.max(56.0F * density, 10.0F * density + (16.0F * density + keyWidth));
            float margin = density * 2.0F;
            float keyStart = keyBounds.left;
            // The bubble is centered over the key and clamped to a 2-dp margin: a key starting at
            // 100 gives 40 + 100 - 66 = 74, inside the range 4 to 1080 - 132 - 4 = 944 for a
            // 1080-wide host. If the host is narrower than the bubble plus both margins, min wins
            // and popupLeft falls below the margin.
            float popupLeft = Math.min(Math.max(keyWidth / 2.0F + keyStart - popupWidth / 2.0F, margin),
                    containerWidth - popupWidth - margin);
            float popupHeight = 46.0F * density;
            // The bubble is 46 dp tall and ends exactly at the key's top edge; for a key whose top
            // is less than that height from the host's top, popupTop is negative.
            float popupTop = keyBounds.top - popupHeight;
            KeyBounds bubble = new KeyBounds(popupLeft, popupTop, popupWidth, popupHeight);
            float inset = 8.0F * density;
            // The outline spans vertically from the bubble's top to the key's bottom, and
            // horizontally covers both the bubble and the key widened by 8 dp on each side.
            float outlineLeft = Math.min(popupLeft, keyStart - inset);
            float outlineRight = Math.max(bubble.right(), keyBounds.right() + inset);
            float outlineWidth = outlineRight - outlineLeft;
            float outlineHeight = keyBounds.top + keyBounds.height - popupTop;
            KeyBounds outline = new KeyBounds(outlineLeft, popupTop, outlineWidth, outlineHeight);
            composer.W(-1854701004);
            // The shape is cached and rebuilt when keyBounds, bubble, outline or density compare
            // different; entry is captured but not checked, so a new entry with identical bounds
            // reuses the shape built for the earlier one.
            boolean shapeChanged = composer.f(keyBounds) | composer.f(bubble) | composer.f(outline) | composer.c(density);
            Object shapeValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (shapeChanged || shapeValue == empty) {
                shapeValue = new i0.c_2(new KeyPopupOutline(entry, bubble, outline, density));
                composer.g0(shapeValue);
            }
            i0.c_2 shape = (i0.c_2) shapeValue;
            composer.p(false);
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            o1.H_2 measurer = k5.b_2.r(composer);
            t1.z_2 fontFamily = t1.m_2.c;
            t1.x_2 fontWeight = t1.x_2.f;
            long fontSize = a.a_2.Y(24);
            o1.J_2 textStyle = new o1.J_2(0L, fontSize, fontWeight, null, fontFamily, null, 0L, null, 0, 0L, 16777177);
            long constraints = f5.d_2.f(0, 0, 15);
            A1.l_2 layoutDirection = measurer.c;
            String label = entry.label;
            // The label is measured once with the 24-size bold style and a limit of one line,
            // purely to learn its width for the scale below; the measured layout is not drawn.
            o1.F_2 measured = o1.H_2.a(measurer, new o1.f_2(label, null, 6), textStyle, 1, false, 1, constraints,
                    layoutDirection, measurer.b, measurer.a, false, 32);
            // available leaves 8 dp of the bubble width unused: with a 132-pixel bubble and
            // density 2 that is 116, so a 200-pixel label scales by 0.58 while a 300-pixel one
            // would need about 0.39 and is held at 0.5.
            float available = popupWidth - inset;
            float measuredWidth = (int) (measured.c >> 32);
            // Shrinks long labels to fit the bubble, but never below half size.
            float scale = measuredWidth > available ? Math.max(0.5F, available / measuredWidth) : 1.0F;
            composer.W(-1854626188);
            boolean outlineChanged = composer.f(outline);
            Object overlayPolicyValue = composer.K();
            if (outlineChanged || overlayPolicyValue == empty) {
                // The outer measure policy is j0.c0_2 built with 1 and outline, rebuilt when
                // outline changes; it is the only layout here whose policy depends on computed
                // geometry.
                overlayPolicyValue = new j0.c0_2(1, outline);
                composer.g0(overlayPolicyValue);
            }
            d1.F_2 overlayPolicy = (d1.F_2) overlayPolicyValue;
            composer.p(false);
            androidx.compose.ui.Modifier base = androidx.compose.ui.Modifier.Companion;
            int overlayHash = composer.P;
            v0.f0_2 overlayLocals = composer.m();
            androidx.compose.ui.Modifier overlayModifier = H0.a_2.d(base, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(overlayPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(overlayLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), overlayHash)) {
                org.bouncycastle.math.ec.a_2.t(overlayHash, composer, overlayHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(overlayModifier, setModifier, composer);
            // The outline box is sized by dividing the pixel sizes by density and receives the
            // cached shape three times: in the call with 4 and 24, for the keyBackground fill, and
            // for the 1-wide popupBorder outline.
            androidx.compose.ui.Modifier outlineModifier = X0.c_2.w(androidx.compose.foundation.a_2.b(a.a_2.p0(
                    androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.platform.a_2.a(), outlineWidth / density,
                    outlineHeight / density), 4, shape, 24), colors.keyBackground, shape), 1, colors.popupBorder, shape);
            d1.F_2 outlinePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int outlineHash = composer.P;
            v0.f0_2 outlineLocals = composer.m();
            androidx.compose.ui.Modifier outlineNodeModifier = H0.a_2.d(outlineModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(outlinePolicy, setMeasurePolicy, composer);
            v0.d_2.Z(outlineLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), outlineHash)) {
                org.bouncycastle.math.ec.a_2.t(outlineHash, composer, outlineHash, setHash);
            }
            v0.d_2.Z(outlineNodeModifier, setModifier, composer);
            composer.W(1695288704);
            boolean offsetChanged = composer.f(bubble) | composer.f(outline);
            Object offsetValue = composer.K();
            if (offsetChanged || offsetValue == empty) {
                // BoundCallback(bubble, 21, outline) is the bubble's offset argument and is
                // rebuilt when bubble or outline changes; the bubble box is a child of the outline
                // box, and both rectangles go into it.
                offsetValue = new BoundCallback(bubble, 21, outline);
                composer.g0(offsetValue);
            }
            kotlin.jvm.functions.Function1 bubbleOffset = (kotlin.jvm.functions.Function1) offsetValue;
            composer.p(false);
            androidx.compose.ui.Modifier bubbleModifier = androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.b_2.g(base, bubbleOffset), popupWidth / density, popupHeight / density);
            d1.F_2 bubblePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false);
            int bubbleHash = composer.P;
            v0.f0_2 bubbleLocals = composer.m();
            androidx.compose.ui.Modifier bubbleNodeModifier = H0.a_2.d(bubbleModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(bubblePolicy, setMeasurePolicy, composer);
            v0.d_2.Z(bubbleLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), bubbleHash)) {
                org.bouncycastle.math.ec.a_2.t(bubbleHash, composer, bubbleHash, setHash);
            }
            v0.d_2.Z(bubbleNodeModifier, setModifier, composer);
            // Highlighted entries draw in accent. The font size keeps baseSize's unit bits (mask
            // 0xff00000000) and multiplies its value by scale, so 24 at scale 0.58 becomes about
            // 13.9 in the same unit; an unspecified baseSize throws before that.
            long textColor = entry.highlighted ? colors.accent : colors.textPrimary;
            long baseSize = a.a_2.Y(24);
            if (a.a_2.d0(baseSize)) {
                throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
            }
            TextKt.b(label, null, textColor, a.a_2.i0(A1.n_2.c(baseSize) * scale, 0xff00000000L & baseSize), null,
                    fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 196608, 3072, 122770);
            org.bouncycastle.math.ec.a_2.x(composer, true, true, true);
        } else {
            composer.P();
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new KeyPopupRestart(state, changed, 2);
        }
    }

    /**
     * Lays out KeyLayouts.rows in a column that fills the width, passes through q5.h_2.G0 with a
     * q5.h_2.D0 state, and has 8 padding and 6 spacing. Each row becomes one c0.J_2.a call with 6
     * spacing both ways and a KeyRowContent holding the row, modState, both callbacks and
     * popupState. The rows come from the static field, not from an argument.
     */
    public static final void ExtraKeysGrid(ToolbarState modState, kotlin.jvm.functions.Function1 onBytes, kotlin.jvm.functions.Function1 onAction, androidx.compose.ui.Modifier modifier,
            TextButtonContent2 popupState, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(82891696);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onBytes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((((changed & 0x6000) == 0 ? dirty | (composer.h(popupState) ? 16384 : 8192) : dirty) & 0x2493) == 9362
                && composer.B()) {
            composer.P();
        } else {
            androidx.compose.ui.Modifier scrolled = q5.h_2.G0(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), q5.h_2.D0(composer));
            float padding = 8;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(scrolled, padding, padding);
            float spacing = 6;
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(spacing), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(padded, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(columnLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.Z(columnModifier, f1.j_2.d, composer);
            composer.W(1614869991);
            // One c0.J_2.a call and one content lambda per row; the fixed flags 1576374 describe
            // values all built here, so only the lambda's captured arguments carry change
            // information.
            for (List row : (List<List>) KeyLayouts.rows) {
                c0.J_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0F), androidx.compose.foundation.layout.Arrangement.g(spacing), androidx.compose.foundation.layout.Arrangement.g(spacing), 7,
                        0, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-161183006, new KeyRowContent(row, modState, onBytes, onAction, popupState),
                        composer), composer, 1576374);
            }
            composer.p(false);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new FiveArgRestart(modState, onBytes, onAction, modifier, popupState, changed, 6);
        }
    }

    /**
     * Shows backlog entries in a dialog with a query kept here, starting empty. The filtered list
     * goes to BacklogContent with onPick, onSaveSnippet, onDelete and the query state, the title
     * is the static BacklogDialogParts.title, and the close button calls onDismiss.
     */
    public static final void BacklogDialog(List backlog, kotlin.jvm.functions.Function1 onPick, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function1 onSaveSnippet,
            kotlin.jvm.functions.Function0 onDismiss, androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(-616440056);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(backlog) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onPick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onDelete) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onSaveSnippet) ? 2048 : 1024;
        }
        int flags = (changed & 0x6000) == 0 ? dirty | (composer.h(onDismiss) ? 16384 : 8192) : dirty;
        if ((flags & 0x2493) == 9362 && composer.B()) {
            composer.P();
        } else {
            composer.W(2096055892);
            Object queryValue = composer.K();
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (queryValue == empty) {
                queryValue = v0.d_2.Q("", v0.P_2.f);
                composer.g0(queryValue);
            }
            v0.V_2 query = (v0.V_2) queryValue;
            composer.p(false);
            // The needle is the query after D4.o_2.l1, lowercased with Locale.ROOT so matching
            // does not follow the device's language rules; each candidate is lowercased the same
            // way before D4.o_2.I0, so letter case never decides a match.
            String needle = D4.o_2.l1((String) query.getValue()).toString().toLowerCase(Locale.ROOT);
            composer.W(2096058964);
            boolean filterChanged = composer.f(backlog) | composer.f(needle);
            Object filteredValue = composer.K();
            if (filterChanged || filteredValue == empty) {
                // An empty needle returns backlog itself, the same list object; any other needle
                // builds a new ArrayList. Elements are cast to String, so a backlog holding
                // anything else fails with ClassCastException once a needle is typed. The result
                // is cached until backlog or needle changes.
                if (needle.length() == 0) {
                    filteredValue = backlog;
                } else {
                    ArrayList matches = new ArrayList<>();
                    Iterator iterator = backlog.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        String candidate = ((String) element).toLowerCase(Locale.ROOT);
                        if (D4.o_2.I0(candidate, needle, false)) {
                            matches.add(element);
                        }
                    }
                    filteredValue = matches;
                }
                composer.g0(filteredValue);
            }
            List filtered = (List) filteredValue;
            composer.p(false);
            // flags >> 12 & 0xe moves onDismiss from bits 13 to 15 to the first slot of F0_2.a,
            // whose first argument is onDismiss; the close-button lambda also captures onDismiss.
            F0_2.a(onDismiss, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1965658688, new CloseButtonContent(onDismiss, 12), composer), null, null, null,
                    BacklogDialogParts.title,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-2126093605, new BacklogContent(filtered, onPick, onSaveSnippet, onDelete, query), composer),
                    null, 0L, 0L, 0L, 0L, 0.0F, null, composer, flags >> 12 & 0xe | 0x1b0030, 0, 16284);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new FiveArgRestart(backlog, onPick, onDelete, onSaveSnippet, onDismiss, changed, 7);
        }
    }

    /**
     * Full-screen compose panel: a header with a title and close button, a text field with a hint,
     * a row of attachment chips when there are any, and an action row with backlog, recall,
     * status, snippet, attachment, extra and send or cancel buttons. One HistoryNavigator is
     * shared by the key handler, the text-change callback and both recall buttons, and is replaced
     * whenever focusKey changes.
     */
    public static final void ComposeInputPanel(u1.z_2 value, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onSend, kotlin.jvm.functions.Function0 onSendRaw,
            kotlin.jvm.functions.Function0 onRecallOlder, kotlin.jvm.functions.Function0 onRecallNewer, kotlin.jvm.functions.Function0 onOpenBacklog, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onSaveSnippet,
            kotlin.jvm.functions.Function0 onPickAttachments, kotlin.jvm.functions.Function0 onExtraAction, boolean uploading, kotlin.jvm.functions.Function0 onCancelUpload, List attachments,
            kotlin.jvm.functions.Function1 onRemoveAttachment, Map uploadProgress, StatusLine status, androidx.compose.ui.Modifier modifier, Object focusKey,
            kotlin.jvm.functions.Function0 onKeySend, kotlin.jvm.functions.Function0 onKeyDismiss, androidx.compose.runtime.Composer composer, int changed, int changed1, int changed2) {
        composer.Y(-2137678438);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onSend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onSendRaw) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onRecallOlder) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(onRecallNewer) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(onOpenBacklog) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.h(onDismiss) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(onSaveSnippet) ? 67108864 : 33554432;
        }
        int flags = (changed & 0x30000000) == 0 ? dirty | (composer.h(onPickAttachments) ? 536870912 : 268435456) : dirty;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = (composer.h(onExtraAction) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.g(uploading) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(onCancelUpload) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(attachments) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.h(onRemoveAttachment) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.h(uploadProgress) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.f(status) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.f(modifier) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.h(focusKey) ? 67108864 : 33554432;
        }
        int flags1 = (changed1 & 0x30000000) == 0 ? dirty1 | (composer.h(onKeySend) ? 536870912 : 268435456) : dirty1;
        int flags2;
        if ((changed2 & 6) == 0) {
            flags2 = changed2 | (composer.h(onKeyDismiss) ? 4 : 2);
        } else {
            flags2 = changed2;
        }
        // Three words of flags: ten slots in the first, ten in the second and onKeyDismiss alone
        // in the third; skipping needs all three clean plus the composer's consent.
        if ((flags & 0x12492493) == 306783378 && (flags1 & 0x12492493) == 306783378 && (flags2 & 3) == 2
                && composer.B()) {
            composer.P();
        } else {
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            composer.W(-1453958726);
            Object focusValue = composer.K();
            if (focusValue == empty) {
                focusValue = new M0.o_2();
                composer.g0(focusValue);
            }
            M0.o_2 focusRequester = (M0.o_2) focusValue;
            composer.p(false);
            // history is rebuilt when focusKey's slot reports a change, dropping the earlier
            // HistoryNavigator; the FocusRequest, created once, goes to v0.d_2.h with focusKey as
            // its first argument, so each new key hands that call a new key value.
            composer.W(-1453943095);
            boolean keyChanged = composer.f(focusKey);
            Object historyValue = composer.K();
            if (keyChanged || historyValue == empty) {
                historyValue = new HistoryNavigator();
                composer.g0(historyValue);
            }
            HistoryNavigator history = (HistoryNavigator) historyValue;
            Object focusEffectValue = A1.a_2.g(composer, false, -1453934742);
            if (focusEffectValue == empty) {
                focusEffectValue = new FocusRequest(focusRequester, null);
                composer.g0(focusEffectValue);
            }
            kotlin.jvm.functions.Function2 requestFocus = (kotlin.jvm.functions.Function2) focusEffectValue;
            composer.p(false);
            v0.d_2.h(focusKey, requestFocus, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            // fillMaxSize is appended to the caller's modifier, so the caller's parts run first,
            // then the fill and a 0.88 background fill.
            androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(modifier.d(fillMaxSize),
                    androidx.compose.ui.graphics.Color.b(0.88F, colors.background), O0.K_2.a_3);
            composer.W(-1453920060);
            Object interactionValue = composer.K();
            if (interactionValue == empty) {
                interactionValue = new b0.j_2();
                composer.g0(interactionValue);
            }
            b0.j_2 interactionSource = (b0.j_2) interactionValue;
            Object consumeValue = A1.a_2.g(composer, false, -1453916833);
            if (consumeValue == empty) {
                consumeValue = new ConstantLambda(16);
                composer.g0(consumeValue);
            }
            kotlin.jvm.functions.Function0 consumeClick = (kotlin.jvm.functions.Function0) consumeValue;
            composer.p(false);
            // The panel carries its own click handler, the remembered ConstantLambda(16) with its
            // own interaction source, placed after the background, so taps on empty parts of the
            // panel go to that lambda.
            androidx.compose.ui.Modifier panelModifier = androidx.compose.foundation.a_2.e(background, interactionSource, null, false, null,
                    consumeClick, 28);
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(panelModifier, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(columnLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnModifier, setModifier, composer);
            androidx.compose.ui.Modifier base = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier headerWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0F);
            float horizontalPadding = 12;
            float smallPadding = 4;
            float tinyPadding = 2;
            // The header row fills the width with 12, 2 and 4 as its padding values and centers
            // children vertically; the title string resource is drawn at size 11 in textSecondary.
            androidx.compose.ui.Modifier headerModifier = androidx.compose.foundation.layout.b_2.m(headerWidth, horizontalPadding, tinyPadding,
                    smallPadding, 0.0F, 8);
            H0.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.l;
            c0.l0_2 headerPolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48);
            int headerHash = composer.P;
            v0.f0_2 headerLocals = composer.m();
            androidx.compose.ui.Modifier headerNodeModifier = H0.a_2.d(headerModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(headerPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(headerLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), headerHash)) {
                org.bouncycastle.math.ec.a_2.t(headerHash, composer, headerHash, setHash);
            }
            v0.d_2.Z(headerNodeModifier, setModifier, composer);
            c0.n0_2 headerScope = c0.n0_2.a;
            String title = k1.c_2.u(2131690092, composer);
            long titleSize = a.a_2.Y(11);
            TextKt.b(title, null, colors.textSecondary, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131058);
            c0.c_2.b(headerScope.a(base, true), composer);
            // The close button's slot comes from flags >> 21 & 0xe, moving onDismiss from bits 22
            // to 24 down to the first slot.
            F0_2.c(onDismiss, androidx.compose.foundation.layout.c_2.m(base, 36), false, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1892596049, new IconContent(colors, 6), composer), composer, flags >> 21 & 0xe | 0x30030, 28);
            composer.p(true);
            androidx.compose.ui.Modifier fieldBoxModifier = androidx.compose.foundation.layout.b_2.k(c0.x_2.b(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0F)), horizontalPadding, 0.0F, 2);
            d1.F_2 fieldBoxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int fieldBoxHash = composer.P;
            v0.f0_2 fieldBoxLocals = composer.m();
            androidx.compose.ui.Modifier fieldBoxNodeModifier = H0.a_2.d(fieldBoxModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(fieldBoxPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(fieldBoxLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), fieldBoxHash)) {
                org.bouncycastle.math.ec.a_2.t(fieldBoxHash, composer, fieldBoxHash, setHash);
            }
            v0.d_2.Z(fieldBoxNodeModifier, setModifier, composer);
            androidx.compose.ui.Modifier focused = androidx.compose.ui.focus.a_2.a(fillMaxSize, focusRequester);
            composer.W(-1556593350);
            // The key handler depends on onKeySend (second word, 0x70000000 equal to 536870912),
            // the history instance and onKeyDismiss (third word, 0xe equal to 4); onSend is not
            // captured by it.
            boolean keyHandlerChanged = (flags1 & 0x70000000) == 536870912 | composer.h(history) | (flags2 & 0xe) == 4;
            Object keyHandlerValue = composer.K();
            if (keyHandlerChanged || keyHandlerValue == empty) {
                keyHandlerValue = new KeyEventHandler(onKeySend, history, onKeyDismiss, 1);
                composer.g0(keyHandlerValue);
            }
            kotlin.jvm.functions.Function1 onKey = (kotlin.jvm.functions.Function1) keyHandlerValue;
            composer.p(false);
            androidx.compose.ui.Modifier fieldModifier = androidx.compose.ui.input.key.a_2.b(focused, onKey);
            t1.z_2 fontFamily = t1.m_2.c;
            long fontSize = a.a_2.Y(15);
            long lineHeight = a.a_2.Y(22);
            // The field text uses inputText at 15 with a line height of 22 and the font family
            // also used for the hint, and the cursor is drawn with accent.
            o1.J_2 textStyle = new o1.J_2(colors.inputText, fontSize, null, null, fontFamily, null, 0L, null, 0, lineHeight,
                    16646108);
            androidx.compose.ui.graphics.SolidColor cursorBrush = new androidx.compose.ui.graphics.SolidColor(colors.accent);
            j0.Z_2 keyboardOptions = new j0.Z_2(null, 0, 1, 119);
            composer.W(-1556618622);
            // Text changes go to BoundCallback built from history and onValueChange, rebuilt when
            // history or onValueChange's slot (32) changes; the field's value slot is forwarded
            // with flags & 0xe.
            boolean valueChanged = composer.h(history) | (flags & 0x70) == 32;
            Object valueChangeValue = composer.K();
            if (valueChanged || valueChangeValue == empty) {
                valueChangeValue = new BoundCallback(history, 23, onValueChange);
                composer.g0(valueChangeValue);
            }
            kotlin.jvm.functions.Function1 onTextChange = (kotlin.jvm.functions.Function1) valueChangeValue;
            composer.p(false);
            j0.j_2.b(value, onTextChange, fieldModifier, false, false, textStyle, keyboardOptions, null, false, 0, 0, null,
                    null, null, cursorBrush, null, composer, flags & 0xe | 0x180000, 0, 49048);
            composer.W(-1556519612);
            // The hint is emitted in the same Box after the field only while the text read as
            // value.a.a is empty, the same string the save-snippet test reads.
            if (value.a.a.length() == 0) {
                String hint = k1.c_2.u(2131690093, composer);
                long hintSize = a.a_2.Y(15);
                TextKt.b(hint, null, colors.textSecondary, hintSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 130994);
            }
            composer.p(false);
            composer.p(true);
            composer.W(-1216625039);
            // Chips appear only for a non-empty list. Each looks up uploadProgress by
            // attachment.id, so an id without an entry gives null; uploading is passed as locked
            // with flags1 & 0x70, since both sit in the second slot of their words.
            if (!attachments.isEmpty()) {
                androidx.compose.ui.Modifier attachmentsModifier = androidx.compose.foundation.layout.b_2.j(q5.h_2.r0(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0F), q5.h_2.D0(composer)), horizontalPadding,
                        smallPadding);
                c0.l0_2 attachmentsPolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.g(6), androidx.compose.ui.Alignment.Companion.k, composer, 6);
                int attachmentsHash = composer.P;
                v0.f0_2 attachmentsLocals = composer.m();
                androidx.compose.ui.Modifier attachmentsNodeModifier = H0.a_2.d(attachmentsModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(attachmentsPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(attachmentsLocals, setLocals, composer);
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), attachmentsHash)) {
                    org.bouncycastle.math.ec.a_2.t(attachmentsHash, composer, attachmentsHash, setHash);
                }
                v0.d_2.Z(attachmentsNodeModifier, setModifier, composer);
                composer.W(-1556497905);
                for (ComposerAttachment attachment : (List<ComposerAttachment>) attachments) {
                    Float progress = (Float) uploadProgress.get(attachment.id);
                    composer.W(1242078076);
                    // The remove lambda is rebuilt when onRemoveAttachment's slot (0xe000 equal to
                    // 16384) or the attachment changes, binding each chip to its own attachment.
                    boolean removeChanged = (flags1 & 0xe000) == 16384 | composer.f(attachment);
                    Object removeValue = composer.K();
                    if (removeChanged || removeValue == empty) {
                        removeValue = new BoundAction(onRemoveAttachment, 28, attachment);
                        composer.g0(removeValue);
                    }
                    kotlin.jvm.functions.Function0 onRemove = (kotlin.jvm.functions.Function0) removeValue;
                    composer.p(false);
                    ImageAttachmentItem(attachment, uploading, progress, onRemove, composer, flags1 & 0x70);
                }
                composer.p(false);
                composer.p(true);
            }
            composer.p(false);
            androidx.compose.ui.Modifier actionsModifier = androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0F), smallPadding, tinyPadding);
            H0.h_2 actionsAlignment = androidx.compose.ui.Alignment.Companion.l;
            c0.l0_2 actionsPolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.g(tinyPadding), actionsAlignment, composer, 54);
            int actionsHash = composer.P;
            v0.f0_2 actionsLocals = composer.m();
            androidx.compose.ui.Modifier actionsNodeModifier = H0.a_2.d(actionsModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(actionsPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(actionsLocals, setLocals, composer);
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), actionsHash)) {
                org.bouncycastle.math.ec.a_2.t(actionsHash, composer, actionsHash, setHash);
            }
            v0.d_2.Z(actionsNodeModifier, setModifier, composer);
            c0.n0_2 actionsScope = c0.n0_2.a;
            float buttonSize = 40;
            // The backlog button's slot comes from flags >> 18 & 0xe, moving onOpenBacklog from
            // bits 19 to 21 to the first slot.
            F0_2.c(onOpenBacklog, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(865843720, new IconContent(colors, 9), composer), composer, flags >> 18 & 0xe | 0x30030, 28);
            composer.W(-1556452030);
            // Recall buttons wrap their callbacks with history through RecallAction, tag 0 for
            // older and 1 for newer, rebuilt when history or the matching callback slot changes;
            // they pass the fixed flags 196656 rather than a forwarded slot.
            boolean olderChanged = composer.h(history) | (flags & 0xe000) == 16384;
            Object olderValue = composer.K();
            if (olderChanged || olderValue == empty) {
                olderValue = new RecallAction(history, onRecallOlder, 0);
                composer.g0(olderValue);
            }
            kotlin.jvm.functions.Function0 recallOlder = (kotlin.jvm.functions.Function0) olderValue;
            composer.p(false);
            F0_2.c(recallOlder, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(738486719, new IconContent(colors, 10), composer), composer, 196656, 28);
            composer.W(-1556435166);
            boolean newerChanged = composer.h(history) | (flags & 0x70000) == 131072;
            Object newerValue = composer.K();
            if (newerChanged || newerValue == empty) {
                newerValue = new RecallAction(history, onRecallNewer, 1);
                composer.g0(newerValue);
            }
            kotlin.jvm.functions.Function0 recallNewer = (kotlin.jvm.functions.Function0) newerValue;
            composer.p(false);
            F0_2.c(recallNewer, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1801675328, new IconContent(colors, 11), composer), composer, 196656, 28);
            composer.W(-1556418578);
            // With a status present, one line shows its first and second values through one of two
            // string resources chosen by emphasized, which also picks accent over textSecondary,
            // at size 10.5.
            if (status != null) {
                TextKt.b(k1.c_2.v(status.emphasized ? 2131690096 : 2131690097, new Object[]{status.first, status.second},
                        composer), null, status.emphasized ? colors.accent : colors.textSecondary, a.a_2.X(10.5), null,
                        t1.x_2.g, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122834);
            }
            composer.p(false);
            // hasText comes from D4.o_2.R0 on the same text and goes into the save-snippet
            // button's third argument, where the attachment button passes !uploading and most
            // other buttons pass false.
            boolean hasText = !D4.o_2.R0(value.a.a);
            F0_2.c(onSaveSnippet, androidx.compose.foundation.layout.c_2.m(base, buttonSize), hasText, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-1430103359, new ValueIconContent(value, 12, colors), composer), composer,
                    flags >> 24 & 0xe | 0x30030, 24);
            F0_2.c(onPickAttachments, androidx.compose.foundation.layout.c_2.m(base, buttonSize), !uploading, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-366914750, new FlagIconContent(uploading, colors, 4), composer), composer,
                    flags >> 27 & 0xe | 0x30030, 24);
            composer.W(-1556360877);
            // The extra button exists only when onExtraAction is non-null; its slot is flags1 &
            // 0xe because onExtraAction is the first argument of the second word.
            if (onExtraAction != null) {
                F0_2.c(onExtraAction, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(1071106531, new IconContent(colors, 12), composer), composer, flags1 & 0xe | 0x30030, 28);
            }
            composer.p(false);
            c0.c_2.b(actionsScope.a(base, true), composer);
            // The right end depends on uploading: while uploading, a text button and an icon
            // button both call onCancelUpload, whose slot flags1 >> 6 & 0xe moves from bits 7 to
            // 9; otherwise a text button calls onSendRaw and an icon button calls onSend.
            if (uploading) {
                composer.W(-1001991905);
                D0.d_2 cancelLabel = androidx.compose.runtime.internal.ComposableLambdaKt.c(-1433754566, new ButtonLabelContent(colors, 9), composer);
                int cancelFlags = flags1 >> 6 & 0xe;
                F0_2.e(onCancelUpload, null, false, null, null, null, null, null, null, cancelLabel, composer,
                        cancelFlags | 0x30000000, 510);
                F0_2.c(onCancelUpload, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(427552474, new IconContent(colors, 7), composer), composer, cancelFlags | 0x30030, 28);
                composer.p(false);
            } else {
                composer.W(-1001250230);
                F0_2.e(onSendRaw, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1554425149, new ButtonLabelContent(colors, 10), composer), composer,
                        flags >> 9 & 0xe | 0x30000000, 510);
                F0_2.c(onSend, androidx.compose.foundation.layout.c_2.m(base, buttonSize), false, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-2057515677, new IconContent(colors, 8), composer), composer, flags >> 6 & 0xe | 0x30030, 28);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            // The restart receives all twenty-one arguments and the three original changed words.
            scope.d = new InputPanelRestart(value, onValueChange, onSend, onSendRaw, onRecallOlder, onRecallNewer,
                    onOpenBacklog, onDismiss, onSaveSnippet, onPickAttachments, onExtraAction, uploading, onCancelUpload,
                    attachments, onRemoveAttachment, uploadProgress, status, modifier, focusKey, onKeySend, onKeyDismiss,
                    changed, changed1, changed2);
        }
    }

    /**
     * A clickable card for one CloudSnippet: keyBackground with the value Color.d reads halved, a
     * 0.5-wide keyBorder outline, and a centered column with the title in the typography local's n
     * style and a preview in its o style. A size argument of 44 is applied first, then padding
     * values 10 and 6 inside the click area.
     */
    public static final void SnippetCard(CloudSnippet snippet, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer,
            int changed) {
        composer.Y(-982456883);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(snippet) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onClick) ? 32 : 16;
        }
        if ((((changed & 0x180) == 0 ? dirty | (composer.f(modifier) ? 256 : 128) : dirty) & 0x93) == 146
                && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.c_2.i(modifier, 44, 0.0F, 2);
            float cornerRadius = 8;
            androidx.compose.ui.Modifier clipped = X0.c_2.C(sized, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius));
            long keyBackground = colors.keyBackground;
            androidx.compose.ui.Modifier filled = androidx.compose.foundation.a_2.b(clipped,
                    androidx.compose.ui.graphics.Color.b(androidx.compose.ui.graphics.Color.d(keyBackground) * 0.5F, keyBackground), O0.K_2.a_3);
            i0.e_2 shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius);
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(
                    X0.c_2.w(filled, (float) 0.5, colors.keyBorder, shape), false, null, onClick, 7), 10, 6);
            H0.g_2 centerHorizontally = androidx.compose.ui.Alignment.Companion.p;
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.d, centerHorizontally, composer, 54);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(cardModifier, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(columnLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            v0.d_2.Z(columnModifier, f1.j_2.d, composer);
            String title = snippet.title;
            O0_2 localTypography = s2_2.a;
            o1.J_2 titleStyle = ((r2_2) composer.k(localTypography)).n;
            t1.z_2 fontFamily = t1.m_2.c;
            TextKt.b(title, null, colors.textPrimary, 0L, null, null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 0, 3120, 55226);
            composer.W(612607667);
            String content = snippet.content;
            // When SnippetTexts.isEmpty accepts the content, a string resource is shown instead;
            // otherwise the content goes through D4.o_2.l1 and then to D4.v_2.C0 with "\n" and "
            // ".
            String preview = SnippetTexts.isEmpty(content) ? k1.c_2.u(2131689510, composer)
                    : D4.v_2.C0(D4.o_2.l1(content).toString(), "\n", " ");
            composer.p(false);
            o1.J_2 previewStyle = ((r2_2) composer.k(localTypography)).o;
            TextKt.b(preview, null, colors.textSecondary, 0L, null, null, fontFamily, 0L, null, null, 0L, 2, false, 1, 0, null,
                    previewStyle, composer, 0, 3120, 55226);
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new ThreeArgRestart(snippet, onClick, modifier, changed, 12);
        }
    }

    /**
     * Shows snippets in a padded column that fills the width and receives minHeight and maxHeight.
     * With no snippets it centers a message and a create button calling onCreate; otherwise
     * c0.J_2.a gets a SnippetGridContent built from snippets, onCreate and onPick. The column's
     * arrangement also switches on emptiness.
     */
    public static final void SnippetGrid(List snippets, kotlin.jvm.functions.Function1 onPick, kotlin.jvm.functions.Function0 onCreate, float minHeight, float maxHeight,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.Y(901404887);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(snippets) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onPick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onCreate) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.c(minHeight) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.c(maxHeight) ? 16384 : 8192;
        }
        if ((dirty & 0x2493) == 9362 && composer.B()) {
            composer.P();
        } else {
            AppColors colors = (AppColors) composer.k(LocalAppColors.getLocalAppColors);
            androidx.compose.ui.Modifier base = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier scrolled = q5.h_2.G0(androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0F), minHeight, maxHeight), q5.h_2.D0(composer));
            float padding = 8;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(scrolled, padding, padding);
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(snippets.isEmpty() ? androidx.compose.foundation.layout.Arrangement.d : androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            int columnHash = composer.P;
            v0.f0_2 columnLocals = composer.m();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(padded, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(columnLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnModifier, setModifier, composer);
            if (snippets.isEmpty()) {
                composer.W(-357386643);
                androidx.compose.ui.Modifier emptyModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0F);
                H0.g_2 centerHorizontally = androidx.compose.ui.Alignment.Companion.p;
                c0.w_2 emptyPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(10), centerHorizontally, composer, 54);
                int emptyHash = composer.P;
                v0.f0_2 emptyLocals = composer.m();
                androidx.compose.ui.Modifier emptyNodeModifier = H0.a_2.d(emptyModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.Z(emptyPolicy, setMeasurePolicy, composer);
                v0.d_2.Z(emptyLocals, setLocals, composer);
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), emptyHash)) {
                    org.bouncycastle.math.ec.a_2.t(emptyHash, composer, emptyHash, setHash);
                }
                v0.d_2.Z(emptyNodeModifier, setModifier, composer);
                TextKt.b(k1.c_2.u(2131690039, composer), null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, ((r2_2) composer.k(s2_2.a)).l, composer, 0, 0, 65530);
                // accent serves as both fill and outline color, so only the onAccent label differs
                // from the background. dirty << 6 & 0xe000 moves onCreate from bits 7 to 9 into
                // TerminalButton's onClick slot, bits 13 to 15.
                String createLabel = k1.c_2.u(2131690031, composer);
                long accent = colors.accent;
                // 480 marks textStyle, enabled, modifier and elevation as omitted. The null
                // modifier therefore becomes androidx.compose.ui.Modifier.Companion and the 0.0F becomes 10, whatever is written
                // here.
                TerminalButton(createLabel, accent, accent, colors.onAccent, onCreate, null, false, null, 0.0F, composer,
                        dirty << 6 & 0xe000, 480);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(-356620261);
                androidx.compose.ui.Modifier gridModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0F);
                float spacing = 6;
                c0.J_2.a(gridModifier, androidx.compose.foundation.layout.Arrangement.g(spacing), androidx.compose.foundation.layout.Arrangement.g(spacing), 3, 0, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-376589738, new SnippetGridContent(snippets, onCreate, onPick, 3), composer), composer,
                        1576374);
                composer.p(false);
            }
            composer.p(true);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new SnippetGridRestart(snippets, onPick, onCreate, minHeight, maxHeight, changed);
        }
    }

    /**
     * Embeds the terminal's Android view through androidx.compose.ui.viewinterop with a factory
     * and an updater. One TerminalViewController is created from the Context and kept, inside a
     * group that also receives sessionKey; a binding, a keyboard flag sync and an IME sync are
     * each passed with the controller to a v0.d_2 call. The factory depends only on the
     * controller; every other argument reaches the view through TerminalViewUpdater.
     */
    public static final void TerminalViewHost(kotlin.jvm.functions.Function1 onBytes, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 onKeyEvent, boolean keyboardHidden,
            boolean hardwareKeyboard, kotlin.jvm.functions.Function0 onTap, Object sessionKey, boolean selectionMode, kotlin.jvm.functions.Function2 onGesture,
            kotlin.jvm.functions.Function2 onScrollGesture, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onPaste, kotlin.jvm.functions.Function3 onTouchStart, kotlin.jvm.functions.Function3 onTouchEnd,
            float textSize, kotlin.jvm.functions.Function0 onSizeChanged, androidx.compose.runtime.Composer composer, int changed, int changed1) {
        composer.Y(1618356697);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(onBytes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onKeyEvent) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(keyboardHidden) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(hardwareKeyboard) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.h(onTap) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(sessionKey) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.g(selectionMode) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(onGesture) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.h(onScrollGesture) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onCopy) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(onPaste) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(onTouchStart) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(onTouchEnd) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.c(textSize) ? 16384 : 8192;
        }
        int flags1 = (0x30000 & changed1) == 0 ? dirty1 | (composer.h(onSizeChanged) ? 131072 : 65536) : dirty1;
        if ((dirty & 0x12492493) == 306783378 && (0x12493 & flags1) == 74898 && composer.B()) {
            composer.P();
        } else {
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            composer.T(531625100, sessionKey);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            composer.W(531624350);
            Object controllerValue = composer.K();
            if (controllerValue == empty) {
                controllerValue = new TerminalViewController(context);
                composer.g0(controllerValue);
            }
            TerminalViewController controller = (TerminalViewController) controllerValue;
            composer.p(false);
            composer.W(531626973);
            boolean controllerChanged = composer.h(controller);
            int onBytesBits = dirty & 0xe;
            int onKeyEventBits = dirty & 0x380;
            int onSizeBits = flags1 & 0x70000;
            // The binding is rebuilt when the controller, onBytes (4), onKeyEvent (256) or
            // onSizeChanged (131072) change, and is passed with the controller to v0.d_2.d.
            boolean bindingChanged = controllerChanged | onBytesBits == 4 | onKeyEventBits == 256 | onSizeBits == 131072;
            Object bindingValue = composer.K();
            if (bindingChanged || bindingValue == empty) {
                TerminalViewBinding binding = new TerminalViewBinding(controller, onBytes, onKeyEvent, onSizeChanged, 10);
                composer.g0(binding);
                bindingValue = binding;
            }
            kotlin.jvm.functions.Function1 bind = (kotlin.jvm.functions.Function1) bindingValue;
            composer.p(false);
            v0.d_2.d(controller, bind, composer);
            Boolean keyboardHiddenKey = keyboardHidden;
            Boolean hardwareKeyboardKey = hardwareKeyboard;
            composer.W(531640507);
            boolean controllerChanged2 = composer.h(controller);
            int hiddenBits = dirty & 0x1c00;
            int hardwareBits = dirty & 0xe000;
            // KeyboardFlagsSync is rebuilt when the controller, keyboardHidden (2048) or
            // hardwareKeyboard (16384) change, and goes to v0.d_2.f with the controller and both
            // boxed flags.
            boolean flagsChanged = controllerChanged2 | hiddenBits == 2048 | hardwareBits == 16384;
            Object flagsValue = composer.K();
            if (flagsChanged || flagsValue == empty) {
                flagsValue = new KeyboardFlagsSync(controller, keyboardHidden, hardwareKeyboard, null);
                composer.g0(flagsValue);
            }
            kotlin.jvm.functions.Function2 syncFlags = (kotlin.jvm.functions.Function2) flagsValue;
            composer.p(false);
            v0.d_2.f(controller, keyboardHiddenKey, hardwareKeyboardKey, syncFlags, composer);
            WeakHashMap insetsCache = t0_2.v;
            Object[] keys = new Object[4];
            keys[0] = controller;
            // IME visibility is read from c0.b_2.e(composer) during composition. The four-element
            // keys array (controller, both flags, imeVisible) goes to v0.d_2.i with an
            // ImeVisibilitySync rebuilt when any of those four change.
            Boolean imeVisible = (Boolean) c0.b_2.e(composer).c.d.getValue();
            boolean imeShown = imeVisible;
            keys[1] = keyboardHidden;
            keys[2] = hardwareKeyboard;
            keys[3] = imeVisible;
            composer.W(531695666);
            boolean imeChanged = hardwareBits == 16384 | hiddenBits == 2048 | composer.g(imeShown) | composer.h(controller);
            Object imeValue = composer.K();
            if (imeChanged || imeValue == empty) {
                ImeVisibilitySync imeSync = new ImeVisibilitySync(hardwareKeyboard, keyboardHidden, imeShown, controller,
                        null);
                composer.g0(imeSync);
                imeValue = imeSync;
            }
            kotlin.jvm.functions.Function2 syncIme = (kotlin.jvm.functions.Function2) imeValue;
            composer.p(false);
            v0.d_2.i(keys, syncIme, composer);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int boxHash = composer.P;
            v0.f0_2 boxLocals = composer.m();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(modifier, composer);
            f1.i_2 constructor = f1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
            v0.d_2.Z(boxLocals, f1.j_2.e, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), boxHash)) {
                org.bouncycastle.math.ec.a_2.t(boxHash, composer, boxHash, setHash);
            }
            v0.d_2.Z(boxModifier, f1.j_2.d, composer);
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            composer.W(-79490819);
            boolean factoryChanged = composer.h(controller);
            Object factoryValue = composer.K();
            if (factoryChanged || factoryValue == empty) {
                // The factory is rebuilt only for a new controller, so the same controller backs
                // the view across changes to every other argument.
                factoryValue = new TerminalViewFactory(controller, 0);
                composer.g0(factoryValue);
            }
            kotlin.jvm.functions.Function1 factory = (kotlin.jvm.functions.Function1) factoryValue;
            composer.p(false);
            composer.W(-79488992);
            // Each of the thirteen values TerminalViewUpdater captures has its own test:
            // onTouchStart, onBytes, onKeyEvent, onSizeChanged, keyboardHidden, onTap,
            // selectionMode, onGesture, onScrollGesture, onCopy, onPaste, onTouchEnd and textSize.
            // sessionKey and hardwareKeyboard are not among them.
            int updateChanged = ((flags1 & 0x380) == 256 ? 1 : 0) | ((onBytesBits == 4 ? 1 : 0)
                    | (onKeyEventBits == 256 ? 1 : 0) | (onSizeBits == 131072 ? 1 : 0) | (hiddenBits == 2048 ? 1 : 0)
                    | ((dirty & 0x70000) == 131072 ? 1 : 0) | ((dirty & 0x1c00000) == 8388608 ? 1 : 0)
                    | ((dirty & 0xe000000) == 67108864 ? 1 : 0) | ((dirty & 0x70000000) == 536870912 ? 1 : 0)
                    | ((flags1 & 0xe) == 4 ? 1 : 0) | ((flags1 & 0x70) == 32 ? 1 : 0))
                    | ((flags1 & 0x1c00) == 2048 ? 1 : 0) | ((flags1 & 0xe000) == 16384 ? 1 : 0);
            Object updateValue = composer.K();
            if (updateChanged != 0 || updateValue == empty) {
                TerminalViewUpdater updater = new TerminalViewUpdater(onBytes, onKeyEvent, onSizeChanged, keyboardHidden,
                        onTap, selectionMode, onGesture, onScrollGesture, onCopy, onPaste, onTouchStart, onTouchEnd,
                        textSize);
                composer.g0(updater);
                updateValue = updater;
            }
            kotlin.jvm.functions.Function1 update = (kotlin.jvm.functions.Function1) updateValue;
            composer.p(false);
            // fillMaxSize is the view's modifier, so the view takes the whole Box sized by the
            // caller's modifier.
            androidx.compose.ui.viewinterop.a_2.b(factory, fillMaxSize, update, composer, 48);
            composer.p(true);
            composer.p(false);
        }
        androidx.compose.runtime.RecomposeScopeImpl scope = composer.t();
        if (scope != null) {
            scope.d = new TerminalViewHostRestart(onBytes, modifier, onKeyEvent, keyboardHidden, hardwareKeyboard, onTap,
                    sessionKey, selectionMode, onGesture, onScrollGesture, onCopy, onPaste, onTouchStart, onTouchEnd,
                    textSize, onSizeChanged, changed, changed1);
        }
    }

    // Returns (ctrl, alt) when either is held, or null; a held right Alt (AltGr) disables both.
    public static final kotlin.Pair ctrlAltModifiers(KeyEvent event) {
        // In Android's meta state 0x20 is the right Alt bit and 0x10 the left Alt bit; only left
        // Alt counts as alt. Examples: meta 0x10 with Ctrl up gives (false, true), Ctrl alone
        // gives (true, false), and 0x30 gives null even with Ctrl held.
        int altGrBits = event.getMetaState() & 0x20;
        boolean ctrl = false;
        int altGr;
        if (altGrBits != 0) {
            altGr = 1;
        } else {
            altGr = 0;
        }
        boolean alt;
        if (altGr == 0 && (event.getMetaState() & 0x10) != 0) {
            alt = true;
        } else {
            alt = false;
        }
        if (altGr == 0 && event.isCtrlPressed()) {
            ctrl = true;
        }
        kotlin.Pair modifiers;
        if (!ctrl && !alt) {
            modifiers = null;
        } else {
            Boolean ctrlValue = ctrl;
            Boolean altValue = alt;
            modifiers = new kotlin.Pair(ctrlValue, altValue);
        }
        return modifiers;
    }

    // Maps an Android key code to the bytes sent to the terminal, falling back to the typed character.
    public static final byte[] keyBytes(int keyCode, KeyEvent event) {
        byte[] bytes;
        // Tests run in order: 61 gives keyTab, 111 keyEscape, 160 and 66 both keyEnter, 67
        // keyDelete, and 19 to 22 give keyUp, keyDown, keyLeft and keyRight. The shared static
        // arrays are returned.
        if (keyCode != 61) {
            if (keyCode != 111) {
                if (keyCode != 160 && keyCode != 66) {
                    if (keyCode != 67) {
                        switch (keyCode) {
                            case 19:
                                bytes = keyUp;
                                break;
                            case 20:
                                bytes = keyDown;
                                break;
                            case 21:
                                bytes = keyLeft;
                                break;
                            case 22:
                                bytes = keyRight;
                                break;
                            default:
                                {
                                    // Any other key falls back to getUnicodeChar; 0 means no
                                    // character and the method returns null, so callers must
                                    // handle a null result. Otherwise the int is cast to one char
                                    // and encoded with the charset D4.a_2.a.
                                    int unicodeChar = event.getUnicodeChar();
                                    if (unicodeChar != 0) {
                                        bytes = String.valueOf((char) unicodeChar).getBytes(D4.a_2.a);
                                        break;
                                    }
                                    bytes = null;
                                    break;
                                }
                        }
                    } else {
                        bytes = keyDelete;
                    }
                } else {
                    bytes = keyEnter;
                }
            } else {
                bytes = keyEscape;
            }
        } else {
            bytes = keyTab;
        }
        return bytes;
    }

    /**
     * True when result.d() reports so; otherwise true only if the last line's layout, found in the
     * paragraph list through k2.p_2.n, has an ellipsis count above zero. A result with zero lines
     * is never reported truncated by that second test.
     */
    public static final boolean isTruncated(o1.F_2 result) {
        boolean overflowed = result.d();
        boolean truncated = true;
        if (!overflowed) {
            o1.n_2 paragraphs = result.b;
            int lineCount = paragraphs.f;
            if (lineCount > 0) {
                int lastLine = lineCount - 1;
                paragraphs.k(lastLine);
                ArrayList paragraphInfos = paragraphs.h;
                Layout layout = ((o1.p_2) paragraphInfos.get(k2.p_2.n(lastLine, paragraphInfos))).a.d.f;
                p1.w_2 layoutDefaults = p1.y.a;
                if (layout.getEllipsisCount(lastLine) > 0) {
                    return truncated;
                }
            }
            truncated = false;
        }
        return truncated;
    }

    // "host" keys by host, "tab" has no key, "global" is shared; anything else keys by host and profile.
    public static final String scopeKey(String scope, String hostId, String profile) {
        // The hash comparisons implement a string switch, each hash match confirmed with equals.
        // Examples: "global" gives "global", ("host", "h1", p) gives "h1", "tab" gives null, and a
        // null hostId with any other scope gives null. scope must not be null, since hashCode is
        // called on it.
        int hashCode = scope.hashCode();
        if (hashCode != -1243020381) {
            if (hashCode != 114581) {
                if (hashCode == 3208616 && scope.equals("host")) {
                    return hostId;
                }
            } else if (scope.equals("tab")) {
                return null;
            }
        } else if (scope.equals("global")) {
            return "global";
        }
        if (hostId != null) {
            // The fall-through passes hostId, ":" and the profile, or "default" when profile is
            // null, to A1.a_2.j.
            return A1.a_2.j(hostId, ":", profile == null ? "default" : profile);
        }
        return null;
    }

    public static final String historySignature(String live, ArrayList others) {
        // f5.d_2.U(live) is combined with others through h4.m_2.I0, and that list goes to
        // h4.m_2.E0 with "|" and a HistoryFormatter(3).
        return h4.m_2.E0(h4.m_2.I0(f5.d_2.U(live), others), "|", null, null, new HistoryFormatter(3), 30);
    }

    /**
     * Moves pending text from builder into stream. An empty builder writes nothing, and the
     * builder is cleared only after stream.write returns, so after a failure the text is still in
     * builder. Any Throwable is rethrown unchanged through sneakyThrow instead of being wrapped.
     */
    public static final void flushText(StringBuilder builder, ByteArrayOutputStream stream) {
        try {
            if (builder.length() > 0) {
                String text = builder.toString();
                byte[] bytes = text.getBytes(D4.a_2.a);
                stream.write(bytes);
                builder.setLength(0);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean hasHardwareKeyboard(Configuration configuration) {
        // Android's Configuration constants: keyboard 2 is KEYBOARD_QWERTY and hardKeyboardHidden
        // 1 is HARDKEYBOARDHIDDEN_NO, so the result is true only for a QWERTY hardware keyboard
        // that is currently exposed.
        if (configuration.keyboard == 2) {
            int hardKeyboardHidden = configuration.hardKeyboardHidden;
            if (hardKeyboardHidden == 1) {
                return true;
            }
        }
        return false;
    }

    // Splits text into its first line and the trimmed remainder.
    public static final kotlin.Pair splitFirstLine(String text) {
        // firstLine comes from C4.k_2.i0 over D4.o_2.V0(text), and a null becomes "". The rest
        // comes from C4.k_2.h0 with 1 over the same lines, then C4.k_2.k0 with "\n", then
        // D4.o_2.l1.
        String firstLine = (String) C4.k_2.i0(D4.o_2.V0(text));
        String title = firstLine == null ? "" : firstLine;
        String rest = D4.o_2.l1(C4.k_2.k0(C4.k_2.h0(D4.o_2.V0(text), 1), "\n")).toString();
        return new kotlin.Pair(title, rest);
    }

    /**
     * Returns the popup state shared by a toolbar and its keys. The coroutine scope comes from the
     * first slot, created through v0.d_2.C when that slot is empty; TextButtonContent2 is built
     * once with that scope and reused. Both opened groups are closed before returning.
     */
    public static final TextButtonContent2 rememberKeyPopupState(androidx.compose.runtime.Composer composer) {
        composer.W(1626817164);
        Object scopeValue = composer.K();
        v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        L4.c_2 coroutineScope = ((v0.w_2) (scopeValue == empty
                ? org.bouncycastle.math.ec.a_2.p(v0.d_2.C(composer), composer) : scopeValue)).a;
        composer.W(1422816991);
        Object stateValue = composer.K();
        if (stateValue == empty) {
            stateValue = new TextButtonContent2(coroutineScope);
            composer.g0(stateValue);
        }
        TextButtonContent2 state = (TextButtonContent2) stateValue;
        composer.p(false);
        composer.p(false);
        return state;
    }

    /**
     * Because T is erased, the cast is not checked at run time, so the original Throwable, checked
     * or not, is thrown as it is. The declared RuntimeException is never returned; it only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

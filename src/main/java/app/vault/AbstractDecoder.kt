/*
 * Provides a kotlinx.serialization decoder base together with a large companion of separate
 * helpers. The decoder side sends every element read to the matching plain read and returns itself
 * for structures and inline values. String, float, double, boolean and char reads throw through
 * throwUnsupported, while long, int, byte, short and several node hooks are left abstract. The
 * companion holds Compose UI (an explore sheet, a sparkle badge, an external-link card that uses
 * that badge, vault options and a horizontal pager) whose vector icons are cached in static fields
 * on first use; next to them sit pointer helpers, numeric coercion, hex conversion and a
 * least-squares fit built on dot. Settings JSON goes through parseJsonObject, which both
 * mergeSettingsJson and parseOpenTabs call first, and cookie-expiry parsing relies on
 * dateCharacterOffset to split its tokens.
 */
package app.vault

import X.B0_2
import X.G0_2
import X.p_2
import Z.c0_2
import Z0.B_2
import a0.m_2
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.foundation.layout.RowKt
import c0.n0_2
import config.RegionConfig
import config.RegionSnapshot
import downloads.ArtifactKind
import downloads.DownloadArtifact
import E0.i_2
import E0.j_2
import f0.N_2
import f0.s_2
import f1.t_2
import androidx.compose.ui.Modifier
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import O0.K_2
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.TextKt
import app.fonts.x_2
import T4.M_2
import tabs.OpenTabs
import theme.AppColors
import theme.LocalAppColors
import U0.A_2
import U0.D_2
import U0.z_2
import U4.y
import ui.BadgeRestart
import ui.CallbackAction
import ui.CallbackPairRestart
import ui.Candidate
import ui.CandidateComparator
import ui.CandidateKey
import ui.DialogStateAction
import ui.ExploreSheetBody
import ui.ModifierRestart
import ui.OpenLinkAction
import v0.N0_2
import v0.P_2
import v0.V_2
import androidx.compose.runtime.Composer
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.math.sqrt

/**
 * Base decoder whose untyped primitive reads fail unless a subclass overrides them. The companion holds
 * shared composables, JSON helpers and parsing utilities.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class AbstractDecoder : Decoder, CompositeDecoder {

    companion object {
        @JvmField
        var sharedState: SharedState? = null

        /**
         * Plain static flag, false until set, exposed to Java the same way as sharedState.
         */
        @JvmField
        var sharedFlag: Boolean = false

        /**
         * Creates the holder through f5.l_2.B0 with an empty input array, then overwrites its c
         * with the value composer.k returns for E0.o_2.a, so that field is set again on every call
         * rather than only when the holder is first made.
         */
        @JvmStatic
        fun rememberStateHolder(composer: Composer): i_2 {
            composer.W(-796080049)
            val holder = f5.l_2.B0(arrayOf<Any>(), i_2.d, j_2.c, composer, 3072, 4) as i_2
            holder.c = composer.k(E0.o_2.a) as E0.l_2
            composer.p(false)
            return holder
        }

        /**
         * The initial-value factory B0_2(0) read back through composer.K() is kept unless
         * composer.d(0) returns true or the slot still holds Composer.Empty; only then is a new
         * one built and stored with g0 before being handed to f5.l_2.B0.
         */
        @JvmStatic
        fun rememberScroll(composer: Composer): G0_2 {
            val inputs = arrayOf<Any>()
            val saver = G0_2.i
            val changed = composer.d(0)
            var initial = composer.K()
            if (changed || initial === androidx.compose.runtime.Composer.Empty) {
                initial = B0_2(0)
                composer.g0(initial)
            }
            return f5.l_2.B0(inputs, saver, initial as kotlin.jvm.functions.Function0, composer, 0, 4) as G0_2
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // Example: packFloatPair(1f, 2f) places 0x3F800000 in the high half and 0x40000000 in
            // the low half, giving 0x3F80000040000000.
            val high = first.toRawBits().toLong()
            // The mask matters for negative floats: -1f has raw bits 0xBF800000, which toLong
            // sign-extends to 0xFFFFFFFFBF800000, and without the mask those leading ones would
            // overwrite the high half.
            val packed = (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            N0.a_2.b
            return packed
        }

        @JvmStatic
        fun stepBy(progression: IntProgression, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // Example: for 10 downTo 0 the old step is -1, so stepBy(..., 3) uses -3 and
            // fromClosedRange yields 10, 7, 4, 1; for 0..10 the same call yields 0, 3, 6, 9.
            val signedStep = if (progression.step <= 0) -step else step
            return IntProgression.fromClosedRange(progression.first, progression.last, signedStep)
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): IntRange {
            // end - 1 would wrap around to Int.MAX_VALUE when end is Int.MIN_VALUE, so that one
            // case returns the empty range directly.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // Example: rangeUntil(0, 3) gives 0..2; when end <= start the IntRange is empty on its
            // own without the guard.
            return IntRange(start, end - 1)
        }

        /**
         * Shows a sheet through u3.a_2.F with onDismiss as its first argument and a body from
         * ExploreSheetBody built from 90 percent of the screen height, the app colors and both
         * callbacks.
         */
        @JvmStatic
        fun ExploreSheet(onExplore: kotlin.jvm.functions.Function0, onDismiss: kotlin.jvm.functions.Function0, composer: Composer, changed: Int) {
            composer.Y(767343262)
            // Each callback owns a two-bit slot: 4 or 32 when composer.h returns true for it, 2 or
            // 16 when it returns false; when the caller already filled the slot in changed, no
            // check is made.
            var dirty = if ((changed and 6) == 0) (if (composer.h(onExplore)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
            }
            // 0x13 keeps bit 0 and the low bit of both slots; 18 means both checks gave their
            // false value (2 and 16) and bit 0 is clear, and only then, with composer.B() also
            // true, is composer.P() taken instead of building the sheet.
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.P()
            } else {
                val colors = composer.k(LocalAppColors) as AppColors
                // Example: with screenHeightDp 800 the body receives 720.
                val maxHeight = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp * 0.9f
                // (dirty shr 3) and 0xe moves the onDismiss slot from bits 4-5 down to bits 1-2,
                // matching its place as the first argument, and 0x180 is ORed in as a constant.
                u3.a_2.F(
                    onDismiss, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-851142411, ExploreSheetBody(maxHeight, colors, onExplore, onDismiss, 1), composer),
                    composer, ((dirty shr 3) and 0xe) or 0x180, 2
                )
            }
            // composer.t() may return null, and then nothing is stored; otherwise its d gets a
            // CallbackPairRestart holding both callbacks, the original changed mask rather than
            // dirty, and variant 0.
            val scope = composer.t()
            if (scope != null) {
                scope.d = CallbackPairRestart(onExplore, onDismiss, changed, 0)
            }
        }

        /**
         * Identical to horizontalScroll except for the final flag passed to
         * androidx.compose.foundation.f_2, true here and false there.
         */
        @JvmStatic
        fun verticalScroll(modifier: androidx.compose.ui.Modifier, state: G0_2): androidx.compose.ui.Modifier {
            return H0.a_2.b(modifier, androidx.compose.foundation.f_2(state, false, null, true, true))
        }

        /**
         * Draws a rounded square of side size filled with colors.badgeBackground() and centers an
         * icon of half that size tinted with colors.accent.
         */
        @JvmStatic
        fun SparkleBadge(size: Float, composer: Composer, changed: Int) {
            composer.Y(-1274800875)
            // Only size is compared: 4 when composer.c reports true, 2 otherwise, so (dirty and 3)
            // == 2 means the false result with bit 0 clear.
            val dirty = if ((changed and 6) == 0) (if (composer.c(size)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.B()) {
                composer.P()
            } else {
                val colors = composer.k(LocalAppColors) as AppColors
                val none = Modifier.Companion
                // Corner radius is size / 3.4; for the 38 that ExternalLinkCard passes, that is
                // about 11.2.
                val boxModifier = androidx.compose.foundation.a_2.a(
                    X0.c_2.C(androidx.compose.foundation.layout.c_2.m(none, size), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(size / 3.4f)),
                    colors.badgeBackground()
                )
                val boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false)
                // The node steps below run in a fixed order: read the key hash and locals,
                // materialize the modifier, call a0, then l(factory) when composer.O is true or j0
                // otherwise, then the Z calls that store policy, locals, hash and materialized
                // modifier.
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = H0.a_2.d(boxModifier, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(boxPolicy, f1.j_2.f, composer)
                v0.d_2.Z(locals, f1.j_2.e, composer)
                val setHash = f1.j_2.g
                // The key hash is written only when composer.O is true or the value from K()
                // differs from keyHash.
                if (composer.O || composer.K() != keyHash) {
                    org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setHash)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                // The vector icon is built once and kept in the static k5.c_2.b; every later call,
                // for any badge, reuses it, so edits to the path data below only show up after the
                // static field is empty again.
                var icon = k5.c_2.b
                if (icon == null) {
                    val builder = U0.d_2("Outlined.AutoAwesome", false)
                    A_2.a
                    val fillColor = androidx.compose.ui.graphics.Color.b
                    val smallStarFill = S_2(fillColor)
                    // Three paths share one fill color; each is started with G and ended with s(),
                    // their G points being (19, 9), (19, 15) and (11.5, 9.5), with a second G at
                    // (9.99, 12.99) inside the third path.
                    val smallStar = k3.i_2(0.toByte(), 10)
                    smallStar.G(19.0f, 9.0f)
                    smallStar.F(1.25f, -2.75f)
                    smallStar.F(2.75f, -1.25f)
                    smallStar.F(-2.75f, -1.25f)
                    smallStar.F(-1.25f, -2.75f)
                    smallStar.F(-1.25f, 2.75f)
                    smallStar.F(-2.75f, 1.25f)
                    smallStar.F(2.75f, 1.25f)
                    smallStar.s()
                    U0.d_2.a(builder, smallStar.b as ArrayList<*>, smallStarFill)
                    val lowerStarFill = S_2(fillColor)
                    val lowerStar = k3.i_2(0.toByte(), 10)
                    lowerStar.G(19.0f, 15.0f)
                    lowerStar.F(-1.25f, 2.75f)
                    lowerStar.F(-2.75f, 1.25f)
                    lowerStar.F(2.75f, 1.25f)
                    lowerStar.F(1.25f, 2.75f)
                    lowerStar.F(1.25f, -2.75f)
                    lowerStar.F(2.75f, -1.25f)
                    lowerStar.F(-2.75f, -1.25f)
                    lowerStar.s()
                    U0.d_2.a(builder, lowerStar.b as ArrayList<*>, lowerStarFill)
                    val bigStarFill = S_2(fillColor)
                    val bigStar = k3.i_2(0.toByte(), 10)
                    bigStar.G(11.5f, 9.5f)
                    bigStar.E(9.0f, 4.0f)
                    bigStar.E(6.5f, 9.5f)
                    bigStar.E(1.0f, 12.0f)
                    bigStar.F(5.5f, 2.5f)
                    bigStar.E(9.0f, 20.0f)
                    bigStar.F(2.5f, -5.5f)
                    bigStar.E(17.0f, 12.0f)
                    bigStar.E(11.5f, 9.5f)
                    bigStar.s()
                    bigStar.G(9.99f, 12.99f)
                    bigStar.E(9.0f, 15.17f)
                    bigStar.F(-0.99f, -2.18f)
                    bigStar.E(5.83f, 12.0f)
                    bigStar.F(2.18f, -0.99f)
                    bigStar.E(9.0f, 8.83f)
                    bigStar.F(0.99f, 2.18f)
                    bigStar.E(12.17f, 12.0f)
                    bigStar.E(9.99f, 12.99f)
                    bigStar.s()
                    U0.d_2.a(builder, bigStar.b as ArrayList<*>, bigStarFill)
                    icon = builder.b()
                    k5.c_2.b = icon
                }
                // Icon side is 0.5 * size, so 19 for a 38 badge, and it is tinted with
                // colors.accent.
                r0.j0_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(none, 0.5f * size), colors.accent, composer, 48, 0)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = BadgeRestart(size, changed)
            }
        }

        /**
         * Full-width card with a 1-unit border and corners rounded by 12; tapping anywhere runs an
         * OpenLinkAction built from the current Context. Inside, a row holds a 38 SparkleBadge, a
         * column with a title and subtitle, and a 16-unit trailing icon.
         */
        @JvmStatic
        fun ExternalLinkCard(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) {
            composer.Y(1473153826)
            val resultModifier: androidx.compose.ui.Modifier
            // (changed or 6) forces bits 1-2 on, so the masked value equals 2 whenever bit 0 of
            // changed is clear; no composer check is made for modifier.
            if (((changed or 6) and 3) == 2 && composer.B()) {
                composer.P()
                // On this branch the restart keeps the caller's modifier; the other branch stores
                // Modifier.Companion instead.
                resultModifier = modifier
            } else {
                val none = Modifier.Companion
                val colors = composer.k(LocalAppColors) as AppColors
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val filled = androidx.compose.foundation.layout.c_2.e(none, 1.0f)
                val spacing = 12f
                val card = androidx.compose.foundation.a_2.b(X0.c_2.C(filled, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(spacing)), colors.background, K_2.a_3)
                val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(spacing)
                val bordered = X0.c_2.w(card, 1f, colors.border, shape)
                composer.W(966784752)
                // The click action is rebuilt only when composer.h reports a new Context or
                // nothing is stored yet, so the lambda keeps the Context it was created with.
                val contextChanged = composer.h(context)
                var openLink = composer.K()
                if (contextChanged || openLink === androidx.compose.runtime.Composer.Empty) {
                    openLink = OpenLinkAction(context, 0)
                    composer.g0(openLink)
                }
                val onClick = openLink as kotlin.jvm.functions.Function0
                composer.p(false)
                // The clickable, bordered card is padded by 12 on both axes of b_2.j before the
                // row is laid out.
                val rowModifier = androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.a_2.f(bordered, false, null, onClick, 7), spacing, spacing
                )
                val centerVertically = androidx.compose.ui.Alignment.Companion.l
                // Row children are spaced 12 apart with Arrangement.g and aligned by
                // Alignment.Companion.l.
                val rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(spacing), centerVertically, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = H0.a_2.d(rowModifier, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setPolicy = f1.j_2.f
                v0.d_2.Z(rowPolicy, setPolicy, composer)
                val setLocals = f1.j_2.e
                v0.d_2.Z(rowLocals, setLocals, composer)
                val setHash = f1.j_2.g
                if (composer.O || composer.K() != rowKey) {
                    org.bouncycastle.math.ec.a_2.t(rowKey, composer, rowKey, setHash)
                }
                val setModifier = f1.j_2.d
                v0.d_2.Z(rowMaterialized, setModifier, composer)
                val rowScope = n0_2.a
                // Passing 6 as changed makes SparkleBadge's (changed and 6) == 0 test false, so it
                // compares nothing; its dirty is 6 and 6 and 3 is 2, which lets it take its
                // composer.P() branch.
                SparkleBadge(38f, composer, 6)
                val textModifier = rowScope.a(none, true)
                val columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = H0.a_2.d(textModifier, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(columnPolicy, setPolicy, composer)
                v0.d_2.Z(columnLocals, setLocals, composer)
                if (composer.O || composer.K() != columnKey) {
                    org.bouncycastle.math.ec.a_2.t(columnKey, composer, columnKey, setHash)
                }
                v0.d_2.Z(columnMaterialized, setModifier, composer)
                // Title and subtitle come from string resources via k1.c_2.u: the title at size 15
                // with weight x_2.g in textPrimary, the subtitle at 12 in textSecondary.
                val title = k1.c_2.u(2131689607, composer)
                val titleWeight = x_2.g
                val titleSize = a.a_2.Y(15)
                TextKt.b(
                    title, null, colors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131026
                )
                val subtitle = k1.c_2.u(2131689608, composer)
                val subtitleSize = a.a_2.Y(12)
                TextKt.b(
                    subtitle, null, colors.textSecondary, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3072, 0, 131058
                )
                composer.p(true)
                // The trailing icon is cached in the static k1.c_2.f like the badge icon, built
                // only when that field is null.
                var icon = k1.c_2.f
                if (icon == null) {
                    val builder = U0.d_2("Outlined.OpenInNew", false)
                    A_2.a
                    val fill = S_2(androidx.compose.ui.graphics.Color.b)
                    val path = k3.i_2(0.toByte(), 10)
                    path.G(19.0f, 19.0f)
                    path.B(5.0f)
                    path.O(5.0f)
                    path.C(7.0f)
                    path.O(3.0f)
                    path.B(5.0f)
                    path.v(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.P(14.0f)
                    path.v(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.C(14.0f)
                    path.v(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.P(-7.0f)
                    path.C(-2.0f)
                    path.P(7.0f)
                    path.s()
                    path.G(14.0f, 3.0f)
                    path.P(2.0f)
                    path.C(3.59f)
                    path.F(-9.83f, 9.83f)
                    path.F(1.41f, 1.41f)
                    path.E(19.0f, 6.41f)
                    path.O(10.0f)
                    path.C(2.0f)
                    path.O(3.0f)
                    path.C(-7.0f)
                    path.s()
                    U0.d_2.a(builder, path.b as ArrayList<*>, fill)
                    icon = builder.b()
                    k1.c_2.f = icon
                }
                // resultModifier becomes Modifier.Companion here, so both the icon's size modifier
                // and the restart below use it rather than the modifier argument.
                resultModifier = none
                r0.j0_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(resultModifier, 16f), colors.textSecondary, composer, 432, 0)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ModifierRestart(resultModifier, changed, 2)
            }
        }

        /** Horizontal pager: remembers the item provider, measure policy, semantics and fling, then lays out. */
        @JvmStatic
        fun Pager(
            modifier: androidx.compose.ui.Modifier,
            state: f0.d_2,
            contentPadding: c0.f0_2,
            reverseLayout: Boolean,
            flingBehavior: a0.h_2,
            userScrollEnabled: Boolean,
            beyondViewportPageCount: Int,
            pageSpacing: Float,
            pageSize: f0.l_2,
            nestedScrollConnection: Y0.a_2,
            key: kotlin.jvm.functions.Function1,
            verticalAlignment: H0.h_2,
            snapPosition: m_2,
            pageContent: D0.d_2,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            // Orientation is fixed to horizontal and horizontal alignment to
            // Alignment.Companion.p; both still occupy change-mask slots and are compared like
            // parameters.
            val orientation = c0_2.Horizontal
            val horizontalAlignment = androidx.compose.ui.Alignment.Companion.p
            composer.Y(538371694)
            // dirty covers ten values, each in a two-bit slot three bits above the last (4/2,
            // 32/16, 256/128 and so on): the higher value means the composer check returned true,
            // the lower one false.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(orientation)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.d(beyondViewportPageCount)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.c(pageSpacing)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(pageSize)) 536870912 else 268435456)
            }
            // dirty1 holds six more slots in the same layout, for nestedScrollConnection, key,
            // horizontalAlignment, verticalAlignment, snapPosition and pageContent.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(nestedScrollConnection)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(key)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.f(horizontalAlignment)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.f(verticalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.f(snapPosition)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.h(pageContent)) 131072 else 65536)
            }
            // 0x12492493 masks bit 0 plus the low bit of every slot, and 306783378 is 0x12492492,
            // so the skip needs all ten slots at their false value with bit 0 clear; dirty1 is
            // tested the same way against 74898, which is 0x12492.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.B()) {
                composer.P()
            } else {
                // The count is validated only when the body runs; a pass that takes composer.P()
                // does not check it.
                if (beyondViewportPageCount < 0) {
                    throw IllegalArgumentException(
                        "beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount"
                    )
                }
                // True when the state slot holds 32, meaning composer.f(state) returned true;
                // every state-bound holder below is rebuilt on it.
                val stateChanged = (dirty and 0x70) == 32
                val empty = androidx.compose.runtime.Composer.Empty
                // The page-count lambda f0.f_2(state, 1) is stored once and replaced only when
                // stateChanged is set.
                var pageCountHolder = composer.K()
                if (stateChanged || pageCountHolder === empty) {
                    pageCountHolder = f0.f_2(state, 1)
                    composer.g0(pageCountHolder)
                }
                val pageCount = pageCountHolder as kotlin.jvm.functions.Function0
                val stateFlags = dirty shr 3
                val stateBits = stateFlags and 0xe
                val shiftedDirty1 = dirty1 shr 12
                // providerFlags regroups slots: state from dirty bits 4-5 into 0xe, pageContent
                // from dirty1 bits 16-17 into 0x70, and key from dirty1 bits 4-5 into 0x380.
                val providerFlags = stateBits or (shiftedDirty1 and 0x70) or ((dirty1 shl 3) and 0x380)
                val latestContent = v0.d_2.V(pageContent, composer)
                val latestKey = v0.d_2.V(key, composer)
                // Slot test for a value s: s == 4 is a change outright; s xor 6 > 4 holds for an
                // unfilled 0, so composer.f is asked; s == 2 gives 2 xor 6 = 4, which is not above
                // 4, so false without a call. Content, key and page count are compared through
                // composer.f directly.
                val providerChanged =
                    ((((providerFlags and 0xe) xor 6) > 4 && composer.f(state)) || (providerFlags and 6) == 4) or
                        composer.f(latestContent) or composer.f(latestKey) or composer.f(pageCount)
                var itemProviderHolder = composer.K()
                if (providerChanged || itemProviderHolder === empty) {
                    val policy = P_2.d
                    // Two nested derived values are built with policy P_2.d, and what gets stored
                    // is the bound reference providerState::value, so each read through it fetches
                    // the provider current at that moment.
                    val intervalState = v0.d_2.H(p_2(latestContent, latestKey, pageCount, 5), policy)
                    val providerState: N0_2 = v0.d_2.H(L0.b_2(intervalState, 14, state), policy)
                    itemProviderHolder = providerState::value
                    composer.g0(itemProviderHolder)
                }
                val itemProvider = itemProviderHolder as B4.c_2
                val scopeHolder = composer.K()
                // The coroutine scope object is created only while the slot holds Composer.Empty
                // and then kept; its a is what the measure policy and scroll semantics receive.
                val coroutineScope = (
                    if (scopeHolder === empty) org.bouncycastle.math.ec.a_2.p(v0.d_2.C(composer), composer) else scopeHolder
                    ) as v0.w_2
                val scope = coroutineScope.a
                var measureCountHolder = composer.K()
                if (stateChanged || measureCountHolder === empty) {
                    // A second count lambda, f0.f_2(state, 0), is cached apart from the first and
                    // feeds only the measure policy.
                    measureCountHolder = f0.f_2(state, 0)
                    composer.g0(measureCountHolder)
                }
                val measurePageCount = measureCountHolder as kotlin.jvm.functions.Function0
                val paddingBits = dirty and 0x1c00
                val shifted6 = dirty shr 6
                val shifted18 = dirty1 shl 18
                // policyFlags puts slots into one mask: state, contentPadding, reverseLayout and
                // orientation stay at 0x30, 0x180, 0xc00 and 0x6000; dirty shr 6 moves
                // beyondViewportPageCount to 0x30000, pageSpacing to 0x180000 and pageSize to
                // 0xc00000; dirty1 shl 18 moves horizontalAlignment to 0x6000000 and
                // verticalAlignment to 0x30000000.
                val policyFlags = (0xfff0 and dirty) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or
                    (shifted6 and 0x1c00000) or (shifted18 and 0xe000000) or (shifted18 and 0x70000000)
                // Each term repeats the three-way slot test, where that slot's true value (32,
                // 256, 2048, 16384 and so on) returns true directly.
                val layoutChanged =
                    ((((policyFlags and 0x70) xor 0x30) > 32 && composer.f(state)) || (policyFlags and 0x30) == 32) or
                        ((((policyFlags and 0x380) xor 0x180) > 256 && composer.f(contentPadding)) || (policyFlags and 0x180) == 256) or
                        ((((policyFlags and 0x1c00) xor 0xc00) > 2048 && composer.g(reverseLayout)) || (policyFlags and 0xc00) == 2048) or
                        ((((0xe000 and policyFlags) xor 0x6000) > 16384 && composer.f(orientation)) || (policyFlags and 0x6000) == 16384)
                val alignmentChanged =
                    ((((0xe000000 and policyFlags) xor 0x6000000) > 67108864 && composer.f(horizontalAlignment)) ||
                        (policyFlags and 0x6000000) == 67108864) or layoutChanged or
                        ((((0x70000000 and policyFlags) xor 0x30000000) > 536870912 && composer.f(verticalAlignment)) ||
                            (policyFlags and 0x30000000) == 536870912) or
                        ((((policyFlags and 0x380000) xor 0x180000) > 1048576 && composer.c(pageSpacing)) ||
                            (policyFlags and 0x180000) == 1048576)
                // snapPosition is read from shiftedDirty1, where its slot sits at bits 1-2, and
                // measurePageCount is always compared through composer.f.
                val sizeChanged =
                    ((((0x1c00000 and policyFlags) xor 0xc00000) > 8388608 && composer.f(pageSize)) ||
                        (policyFlags and 0xc00000) == 8388608) or alignmentChanged or
                        ((((shiftedDirty1 and 0xe) xor 6) > 4 && composer.f(snapPosition)) || (shiftedDirty1 and 6) == 4) or
                        composer.f(measurePageCount)
                // Written as a negation: true when the beyond-count slot equals 131072, or when
                // slot xor 0x30000 exceeds 131072 and composer.d reports a change.
                val beyondCountChanged = !(
                    ((((policyFlags and 0x70000) xor 0x30000) <= 131072 || !composer.d(beyondViewportPageCount)) &&
                        (policyFlags and 0x30000) != 131072)
                    )
                // The measure policy captures ten inputs plus the coroutine scope; any change
                // among them, or a new scope, rebuilds it, and otherwise the cached Function2 is
                // reused.
                val measureChanged = sizeChanged or beyondCountChanged or composer.f(scope)
                var measureHolder = composer.K()
                if (measureChanged || measureHolder === empty) {
                    measureHolder = f0.x_2(
                        state, contentPadding, reverseLayout, pageSpacing, pageSize, itemProvider, measurePageCount,
                        verticalAlignment, beyondViewportPageCount, snapPosition, scope
                    )
                    composer.g0(measureHolder)
                }
                val measurePolicy = measureHolder as kotlin.jvm.functions.Function2
                // composer.g(false) compares a constant, so apart from the first pass the
                // semantics object follows only the state slot.
                val semanticsChanged =
                    (((stateBits xor 6) > 4 && composer.f(state)) || (stateFlags and 6) == 4) or composer.g(false)
                var semanticsHolder = composer.K()
                if (semanticsChanged || semanticsHolder === empty) {
                    semanticsHolder = f0.j_2(state, false)
                    composer.g0(semanticsHolder)
                }
                val semanticState = semanticsHolder as app.terminal.scroll.K_2
                // 0x70000 masks the flingBehavior slot and 131072 is its true value, so the fling
                // wrapper follows both state and flingBehavior.
                val flingChanged = stateChanged or ((dirty and 0x70000) == 131072)
                var flingHolder = composer.K()
                if (flingChanged || flingHolder === empty) {
                    flingHolder = N_2(flingBehavior, state)
                    composer.g0(flingHolder)
                }
                val pagerFling = flingHolder as N_2
                val bringIntoView = composer.k(Z.g_2.a) as Z.d_2
                // The value composer.k returns for Z.g_2.a is compared along with state; either
                // one changing rebuilds f0.n_2.
                val bringChanged = stateChanged or composer.f(bringIntoView)
                var bringHolder = composer.K()
                if (bringChanged || bringHolder === empty) {
                    bringHolder = f0.n_2(state, bringIntoView)
                    composer.g0(bringHolder)
                }
                val pagerBringIntoView = bringHolder as f0.n_2
                // The chain starts from modifier combined with state.x and state.v, then adds
                // lazy-layout semantics from the item provider, semantic state, orientation,
                // scroll flag and reverseLayout.
                val baseModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.d(state.x).d(state.v), itemProvider, semanticState, orientation, userScrollEnabled, reverseLayout
                )
                val none = Modifier.Companion
                // With userScrollEnabled false the branch passes Modifier.Companion instead, so no
                // scroll-specific element is added.
                val withSemantics = if (userScrollEnabled) {
                    baseModifier.d(m1.j_2.a(none, false, s_2(false, state, scope)))
                } else {
                    baseModifier.d(none)
                }
                // beyondFlags holds state at 0xe and the beyondViewportPageCount slot, dirty bits
                // 22-23 shifted down by 18, at 0x30; the beyond-bounds object is rebuilt when
                // either changes.
                val beyondFlags = stateBits or ((dirty shr 18) and 0x70)
                val beyondChanged =
                    ((((beyondFlags and 0xe) xor 6) > 4 && composer.f(state)) || (beyondFlags and 6) == 4) or
                        !(((((beyondFlags and 0x70) xor 0x30) <= 32 || !composer.d(beyondViewportPageCount)) &&
                            (beyondFlags and 0x30) != 32))
                var beyondHolder = composer.K()
                if (beyondChanged || beyondHolder === empty) {
                    beyondHolder = f0.m_2(state, beyondViewportPageCount)
                    composer.g0(beyondHolder)
                }
                val beyondBounds = beyondHolder as f0.m_2
                val layoutDirection = composer.k(g1.j0_2.l) as A1.l_2
                // The final call receives the item provider, the full modifier (beyond bounds,
                // scroll and fling handling, the Z0.x_2 element for state, then
                // nestedScrollConnection), state.t and the measure policy.
                u3.a_2.I(
                    itemProvider,
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        u3.a_2.n0(
                            K3.b_2.H(
                                withSemantics, beyondBounds, state.u, reverseLayout, layoutDirection, orientation,
                                userScrollEnabled, composer,
                                0x200 or paddingBits or ((dirty shl 3) and 0x70000) or (dirty and 0x380000)
                            ),
                            state, orientation, userScrollEnabled, reverseLayout, pagerFling, state.q, pagerBringIntoView,
                            composer, 0
                        ).d(Z0.x_2.b(none, state, f0.i_2(state, null))),
                        nestedScrollConnection, null
                    ),
                    state.t, measurePolicy, composer, 0
                )
            }
            // The stored f0.e_2 captures every parameter and the original changed and changed1
            // masks, not the computed dirty values.
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = f0.e_2(
                    modifier, state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
                    beyondViewportPageCount, pageSpacing, pageSize, nestedScrollConnection, key, verticalAlignment,
                    snapPosition, pageContent, changed, changed1
                )
            }
        }

        /**
         * Settings block with two clickable rows that run onVaultReenter and onVaultReset, plus
         * two option labels that open dialogs through f5.d_2.q; the second label appears only
         * while cloud vault metadata exists and is not active.
         */
        @JvmStatic
        fun VaultOptions(onVaultReenter: kotlin.jvm.functions.Function0, onVaultReset: kotlin.jvm.functions.Function0, composer: Composer, changed: Int) {
            composer.Y(2033047705)
            // Same slot layout as ExploreSheet: onVaultReenter in bits 1-2 (4 or 2) and
            // onVaultReset in bits 4-5 (32 or 16).
            val dirtyFirst = if ((changed and 6) == 0) (if (composer.h(onVaultReenter)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) dirtyFirst or (if (composer.h(onVaultReset)) 32 else 16) else dirtyFirst
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.P()
            } else {
                val colors = composer.k(LocalAppColors) as AppColors
                // The application Context must be an App; any other type makes this cast throw
                // ClassCastException.
                val app = (composer.k(AndroidCompositionLocals_androidKt.b) as Context).applicationContext as App
                // X0.c_2.b receives app.vaultState() on every run of the body, and its result is
                // not used here.
                X0.c_2.b(app.vaultState(), composer, 0)
                composer.W(-1084178406)
                var reenterHolder = composer.K()
                val empty = androidx.compose.runtime.Composer.Empty
                val policy = P_2.f
                // Each dialog flag is created with false under policy P_2.f only while its slot
                // holds Composer.Empty, so it survives later runs of the body.
                if (reenterHolder === empty) {
                    reenterHolder = v0.d_2.Q(false, policy)
                    composer.g0(reenterHolder)
                }
                val showReenter = reenterHolder as V_2
                composer.p(false)
                composer.W(-1084176290)
                // The re-enter dialog is composed only while showReenter holds true, and
                // controller.value is read at that moment.
                val reenterVisible = showReenter.value as Boolean
                val controller = app.vaultController
                if (reenterVisible) {
                    val value = controller.value
                    composer.W(-1084173289)
                    var hideReenterHolder = composer.K()
                    // Actions built from DialogStateAction capture only the remembered flag, so
                    // they are stored once and never rebuilt.
                    if (hideReenterHolder === empty) {
                        hideReenterHolder = DialogStateAction(0, showReenter)
                        composer.g0(hideReenterHolder)
                    }
                    val onHideReenter = hideReenterHolder as kotlin.jvm.functions.Function0
                    composer.p(false)
                    // The second argument is false here and true for the reset dialog; both calls
                    // share controller.value and pass their own flag-bound action.
                    f5.d_2.q(value, false, onHideReenter, composer, 384, 2)
                }
                composer.p(false)
                val reenterLabel = k1.c_2.u(2131690303, composer)
                val none = Modifier.Companion
                val labelRow = androidx.compose.foundation.layout.c_2.e(none, 1.0f)
                composer.W(-1084168778)
                var openReenterHolder = composer.K()
                if (openReenterHolder === empty) {
                    openReenterHolder = DialogStateAction(1, showReenter)
                    composer.g0(openReenterHolder)
                }
                val onOpenReenter = openReenterHolder as kotlin.jvm.functions.Function0
                composer.p(false)
                val clickableLabel = androidx.compose.foundation.a_2.f(labelRow, false, null, onOpenReenter, 7)
                val labelPadding = 16f
                // The clickable label fills the width and gets b_2.k padding with arguments 0 and
                // 16.
                TextKt.b(
                    reenterLabel, androidx.compose.foundation.layout.b_2.k(clickableLabel, 0.0f, labelPadding, 1),
                    colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131064
                )
                composer.W(-1084162726)
                var resetHolder = composer.K()
                if (resetHolder === empty) {
                    resetHolder = v0.d_2.Q(false, policy)
                    composer.g0(resetHolder)
                }
                val showReset = resetHolder as V_2
                composer.p(false)
                composer.W(-1084160596)
                if (showReset.value as Boolean) {
                    val value = controller.value
                    composer.W(-1084157130)
                    var hideResetHolder = composer.K()
                    if (hideResetHolder === empty) {
                        hideResetHolder = DialogStateAction(2, showReset)
                        composer.g0(hideResetHolder)
                    }
                    val onHideReset = hideResetHolder as kotlin.jvm.functions.Function0
                    composer.p(false)
                    f5.d_2.q(value, true, onHideReset, composer, 432, 0)
                }
                composer.p(false)
                composer.W(-1084155821)
                // meta is read on each run; when it is null or active the reset label disappears,
                // yet an already opened reset dialog stays shown while showReset is true, since
                // that check is separate.
                val meta: CloudVaultMeta? = app.cloudVault().currentMeta()
                if (meta != null && !meta.isActive()) {
                    val resetLabel = k1.c_2.u(2131690324, composer)
                    val resetLabelRow = androidx.compose.foundation.layout.c_2.e(none, 1.0f)
                    composer.W(-1084150859)
                    var openResetHolder = composer.K()
                    if (openResetHolder === empty) {
                        openResetHolder = DialogStateAction(3, showReset)
                        composer.g0(openResetHolder)
                    }
                    val onOpenReset = openResetHolder as kotlin.jvm.functions.Function0
                    composer.p(false)
                    TextKt.b(
                        resetLabel,
                        androidx.compose.foundation.layout.b_2.k(
                            androidx.compose.foundation.a_2.f(resetLabelRow, false, null, onOpenReset, 7), 0.0f,
                            labelPadding, 1
                        ),
                        colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131064
                    )
                }
                composer.p(false)
                val reenterRow = androidx.compose.foundation.layout.c_2.e(none, 1.0f)
                composer.W(-1084145293)
                // 4 in the low slot means composer.h returned true for onVaultReenter, so a new
                // CallbackAction with variant 0 is stored.
                val reenterChanged = (dirty and 0xe) == 4
                var reenterActionHolder = composer.K()
                if (reenterChanged || reenterActionHolder === empty) {
                    reenterActionHolder = CallbackAction(onVaultReenter, 0)
                    composer.g0(reenterActionHolder)
                }
                val onReenter = reenterActionHolder as kotlin.jvm.functions.Function0
                composer.p(false)
                val reenterClickable = androidx.compose.foundation.a_2.f(reenterRow, false, null, onReenter, 7)
                // Both action rows are padded by 8 and separated by a 12 spacer; each title and
                // its hint are 2 apart.
                val itemPadding = 8f
                val reenterPadded = androidx.compose.foundation.layout.b_2.k(reenterClickable, 0.0f, itemPadding, 1)
                val arrangement = androidx.compose.foundation.layout.Arrangement.c
                val alignment = androidx.compose.ui.Alignment.Companion.n
                val reenterPolicy = androidx.compose.foundation.layout.ColumnKt.a(arrangement, alignment, composer, 0)
                val reenterKey = composer.P
                val reenterLocals = composer.m()
                val reenterMaterialized = H0.a_2.d(reenterPadded, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setPolicy = f1.j_2.f
                v0.d_2.Z(reenterPolicy, setPolicy, composer)
                val setLocals = f1.j_2.e
                v0.d_2.Z(reenterLocals, setLocals, composer)
                val setHash = f1.j_2.g
                if (composer.O || composer.K() != reenterKey) {
                    org.bouncycastle.math.ec.a_2.t(reenterKey, composer, reenterKey, setHash)
                }
                val setModifier = f1.j_2.d
                v0.d_2.Z(reenterMaterialized, setModifier, composer)
                val reenterTitle = k1.c_2.u(2131689988, composer)
                val reenterTitleSize = a.a_2.Y(14)
                val titleWeight = x_2.f
                // Titles use size 14 with weight x_2.f; the re-enter title is textPrimary and the
                // reset title below uses colors.danger.
                TextKt.b(
                    reenterTitle, null, colors.textPrimary, reenterTitleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 131026
                )
                val gap = 2f
                c0.c_2.b(androidx.compose.foundation.layout.c_2.g(none, gap), composer)
                val reenterHint = k1.c_2.u(2131689987, composer)
                val reenterHintSize = a.a_2.Y(12)
                TextKt.b(
                    reenterHint, null, colors.textSecondary, reenterHintSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 3072, 0, 131058
                )
                composer.p(true)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.g(none, 12f), composer)
                val resetRow = androidx.compose.foundation.layout.c_2.e(none, 1.0f)
                composer.W(-1084125903)
                // 32 marks a changed onVaultReset, rebuilding CallbackAction with variant 1.
                val resetChanged = (dirty and 0x70) == 32
                var resetActionHolder = composer.K()
                if (resetChanged || resetActionHolder === empty) {
                    resetActionHolder = CallbackAction(onVaultReset, 1)
                    composer.g0(resetActionHolder)
                }
                val onReset = resetActionHolder as kotlin.jvm.functions.Function0
                composer.p(false)
                val resetPadded = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.a_2.f(resetRow, false, null, onReset, 7), 0.0f, itemPadding, 1
                )
                val resetPolicy = androidx.compose.foundation.layout.ColumnKt.a(arrangement, alignment, composer, 0)
                val resetKey = composer.P
                val resetLocals = composer.m()
                val resetMaterialized = H0.a_2.d(resetPadded, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(resetPolicy, setPolicy, composer)
                v0.d_2.Z(resetLocals, setLocals, composer)
                if (composer.O || composer.K() != resetKey) {
                    org.bouncycastle.math.ec.a_2.t(resetKey, composer, resetKey, setHash)
                }
                v0.d_2.Z(resetMaterialized, setModifier, composer)
                val resetTitle = k1.c_2.u(2131689990, composer)
                val resetTitleSize = a.a_2.Y(14)
                TextKt.b(
                    resetTitle, null, colors.danger, resetTitleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.g(none, gap), composer)
                val resetHint = k1.c_2.u(2131689989, composer)
                val resetHintSize = a.a_2.Y(12)
                TextKt.b(
                    resetHint, null, colors.textSecondary, resetHintSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131058
                )
                composer.p(true)
            }
            // Stores CallbackPairRestart with variant 1, which distinguishes it from the one
            // ExploreSheet stores.
            val scope = composer.t()
            if (scope != null) {
                scope.d = CallbackPairRestart(onVaultReenter, onVaultReset, changed, 1)
            }
        }

        /** Waits for the next press or release event in which every change is an unconsumed, pressed pointer. */
        @JvmStatic
        suspend fun awaitFirstPress(scope: B_2): Any? {
            // Loops until an event qualifies, suspending in scope.b for each Main-pass event;
            // events with neither bit of 0x42 set are skipped without looking at their changes.
            while (true) {
                val event = scope.b(Z0.j_2.Main) as Z0.i_2
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var allPressed = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as Z0.s_2
                        // One change is enough to reject the event: b() true, h true or d false.
                        if (change.b() || change.h || !change.d) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        // Returns the first change of the list, not the event itself.
                        return changes[0]
                    }
                }
            }
        }

        /** Whether [position] lies within the attached node's bounds in root coordinates. */
        @JvmStatic
        fun isInsideNode(node: K0.e_2, position: Long): Boolean {
            // When a_3.n is false the node is reported outside with no layout query.
            val attached = (node as H0.p_2).a_3.n
            var inside = false
            if (attached) {
                val coordinator = f1.f_2.v(node).z.c as t_2
                if (coordinator.N.n) {
                    val size = coordinator.c_3
                    // topLeft comes from a0(0L) on the coordinator; size carries the x extent in
                    // its high 32 bits and the y extent in its low 32 bits, as the shifts show.
                    val topLeft = coordinator.a0(0L)
                    val left = androidx.compose.ui.geometry.Offset.d(topLeft)
                    val top = androidx.compose.ui.geometry.Offset.e(topLeft)
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = androidx.compose.ui.geometry.Offset.d(position)
                    // Both edges are inclusive. Example: origin (10, 20) with extents 100 and 50
                    // accepts x in 10..110 and y in 20..70.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = androidx.compose.ui.geometry.Offset.e(position)
                        if (top <= y && y <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        /** Feeds a pointer change into the velocity tracker, resetting on press and on a late release. */
        @JvmStatic
        fun addPointerInputChange(tracker: a1.c_2, change: Z0.s_2) {
            // On a press both axis trackers are cleared (d filled with null, e zeroed) and
            // tracker.c reset, so nothing recorded before the press is combined with it.
            val pressed = Z0.q_2.a(change)
            val yTracker = tracker.b
            val xTracker = tracker.a
            if (pressed) {
                xTracker.d.fill(null)
                xTracker.e = 0
                yTracker.d.fill(null)
                yTracker.e = 0
                tracker.c = 0L
            }
            val released = Z0.q_2.c(change)
            val uptime = change.b
            // For changes that are not releases, each historical sample in change.k is added with
            // its own time before the current position l at uptime b; a null history counts as
            // empty.
            if (!released) {
                val history: List<*> = change.k ?: emptyList<Any>()
                for (index in 0 until history.size) {
                    val sample = history[index] as Z0.d_2
                    val sampleTime = sample.a
                    val samplePosition = sample.c
                    xTracker.a(androidx.compose.ui.geometry.Offset.d(samplePosition), sampleTime)
                    yTracker.a(androidx.compose.ui.geometry.Offset.e(samplePosition), sampleTime)
                }
                val position = change.l
                xTracker.a(androidx.compose.ui.geometry.Offset.d(position), uptime)
                yTracker.a(androidx.compose.ui.geometry.Offset.e(position), uptime)
            }
            // A release more than 40 ms after the previous event time in tracker.c clears both
            // trackers; for example a last event at 1000 with a release at 1041 clears, while 1040
            // does not.
            if (Z0.q_2.c(change) && uptime - tracker.c > 40L) {
                xTracker.d.fill(null)
                xTracker.e = 0
                yTracker.d.fill(null)
                yTracker.e = 0
                tracker.c = 0L
            }
            // tracker.c always ends up as this change's uptime, even right after a clear, and that
            // is the time the next 40 ms test measures from.
            tracker.c = uptime
        }

        @JvmStatic
        fun cancelConsumed(channel: I4.u_2, cause: Throwable?) {
            // A CancellationException cause is passed to channel.a as it is; any other cause,
            // including null, is wrapped by G4.F_2.a with the consumer-failed message and the
            // original cause.
            val cancellation = cause as? CancellationException
            channel.a(cancellation ?: G4.F_2.a("Channel was consumed, consumer had failed", cause))
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive; 16 passes, while 1 or 37 throw
            // IllegalArgumentException.
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /** Deletes the stored file or content entry of a finished download. */
        @JvmStatic
        fun deleteDownloadArtifact(context: Context, artifact: DownloadArtifact) {
            val download = ArtifactKind.Download
            // Artifacts of any other kind are left untouched, and a null location also returns
            // with nothing done.
            if (artifact.kind != download) {
                return
            }
            val location = artifact.location ?: return
            // runCatching captures any Throwable from either branch, so a failed cleanup never
            // reaches the caller; only thrown failures are logged, so File.delete returning false
            // or the resolver deleting zero rows passes silently.
            val failure = runCatching {
                if (location.startsWith("content://")) {
                    context.contentResolver.delete(Uri.parse(location), null, null)
                } else {
                    File(location).delete()
                }
            }.exceptionOrNull()
            if (failure != null) {
                val message = failure.message
                Log.w("Terminal.Downloads", "Cleanup artifact failed id:" + artifact.id + " location:" + location + " error:" + message)
            }
        }

        @JvmStatic
        fun coerceAtLeast(value: Float, minimum: Float): Float {
            // A NaN value fails the comparison and is returned unchanged; coerceAtMost below
            // follows the same rule against its maximum.
            return if (value < minimum) minimum else value
        }

        @JvmStatic
        fun coerceAtMost(value: Float, maximum: Float): Float {
            return if (value > maximum) maximum else value
        }

        @JvmStatic
        fun coerceIn(value: Double, minimum: Double, maximum: Double): Double {
            // The bounds are checked before the value, so even an in-range value throws when
            // minimum > maximum. Example: coerceIn(15.0, 0.0, 10.0) is 10.0 and coerceIn(-2.0,
            // 0.0, 10.0) is 0.0.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Float, minimum: Float, maximum: Float): Float {
            // Same order as the Double overload; a NaN value fails both comparisons and comes back
            // as NaN.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Int, minimum: Int, maximum: Int): Int {
            // Example: coerceIn(5, 10, 0) throws, while coerceIn(5, 0, 10) returns 5.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Long, minimum: Long, maximum: Long): Long {
            // With equal bounds every value returns that bound.
            if (minimum > maximum) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum."
                )
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun <T : Comparable<T>> coerceIn(value: T, range: ClosedFloatingPointRange<T>): T {
            // Uses the range's own lessThanOrEquals instead of compareTo, so the range defines the
            // ordering; a value is replaced only when it lies strictly below start or strictly
            // above end under that ordering, and one equal to a bound is returned as given.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            var result = value
            val start = range.start
            if (range.lessThanOrEquals(result, start) && !range.lessThanOrEquals(start, result)) {
                result = start
            } else {
                val end = range.endInclusive
                if (range.lessThanOrEquals(end, result) && !range.lessThanOrEquals(result, end)) {
                    result = end
                }
            }
            return result
        }

        /** Creates a handler whose messages are asynchronous, falling back to a plain handler. */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // API 28 and newer delegate to H1.e_2.a; older releases go through reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return H1.e_2.a(looper)
            }
            try {
                // Looks up the Handler(Looper, Callback, boolean) constructor and passes a null
                // callback and true for the boolean.
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // A missing or inaccessible constructor falls back to a plain Handler(looper) and
                // logs under the HandlerCompat tag.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception raised inside the constructor is unwrapped: a RuntimeException or
                // Error is rethrown as it is, and anything else is wrapped in a new
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        /** Recreates the paths and nested groups of [source] inside [group]. */
        @JvmStatic
        fun buildGroup(group: U0.b_2, source: z_2) {
            // Walks source.k by index and inserts each converted child into group at that same
            // index, so the output keeps the input order.
            val size = source.k.size
            for (index in 0 until size) {
                val child = source.k.get(index) as U0.B_2
                // D_2 children become U0.g_2 components; each copied field is followed by a c()
                // call, and the o and p flags are set alongside the fields that need them.
                if (child is D_2) {
                    val component = U0.g_2()
                    component.d = child.b
                    component.n = true
                    component.c()
                    component.s.h(child.c_3)
                    component.c()
                    component.c()
                    component.b = child.d
                    component.c()
                    component.c = child.e
                    component.c()
                    component.g = child.f
                    component.c()
                    component.e = child.g
                    component.c()
                    component.f = child.h
                    component.o = true
                    component.c()
                    component.h = child.j
                    component.o = true
                    component.c()
                    component.i = child.k
                    component.o = true
                    component.c()
                    component.j = child.l
                    component.o = true
                    component.c()
                    component.k = child.m
                    component.p = true
                    component.c()
                    component.l = child.n
                    component.p = true
                    component.c()
                    component.m = child.p
                    component.p = true
                    component.c()
                    group.e(index, component)
                } else if (child is z_2) {
                    // z_2 children become U0.b_2 groups with their fields copied and s set; the
                    // recursive call fills the nested group before it is inserted, so it is
                    // complete when added.
                    val nested = U0.b_2()
                    nested.k = child.a
                    nested.c()
                    nested.l = child.b
                    nested.s = true
                    nested.c()
                    nested.o = child.e
                    nested.s = true
                    nested.c()
                    nested.p = child.f
                    nested.s = true
                    nested.c()
                    nested.q = child.g
                    nested.s = true
                    nested.c()
                    nested.r = child.h
                    nested.s = true
                    nested.c()
                    nested.m = child.c_3
                    nested.s = true
                    nested.c()
                    nested.n = child.d
                    nested.s = true
                    nested.c()
                    nested.f = child.j
                    nested.g = true
                    nested.c()
                    buildGroup(nested, child)
                    group.e(index, nested)
                }
            }
        }

        /** Index of the first date (or, with [invert], non-date) character in [start] until [end]. */
        @JvmStatic
        fun dateCharacterOffset(input: String, start: Int, end: Int, invert: Boolean): Int {
            // Date characters are control characters other than tab, DEL and everything above it,
            // ASCII digits and letters, and ':'; anything else, such as space, comma or '-', is a
            // delimiter.
            for (index in start until end) {
                val c = input[index]
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' || (c in '0'..'9') ||
                    (c in 'a'..'z') || (c in 'A'..'Z') || c == ':'
                // invert false returns the first date character and invert true the first
                // delimiter; for "Wed, 09" scanned from 0 with invert true the result is 3, the
                // comma.
                if (dateCharacter == !invert) {
                    return index
                }
            }
            // When nothing matches, end is returned, and parseExpires treats that as having
            // reached its limit.
            return end
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Odd lengths are rejected before any digit is parsed.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val offset = index * 2
                // Character.digit accepts both letter cases. Example: "0aFF" gives 10 and 255, the
                // latter stored as byte -1.
                val high = Character.digit(hex[offset], 16)
                val low = Character.digit(hex[offset + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[index] = (high * 16 + low).toByte()
            }
            return bytes
        }

        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            // Length comes from first; second must be at least as long or indexing throws.
            // Example: [1, 2] with [3, 4] gives 11.
            val length = first.size
            var sum = 0.0f
            for (index in 0 until length) {
                sum += first[index] * second[index]
            }
            return sum
        }

        @JvmStatic
        fun serializeOpenTabs(tabs: OpenTabs): String {
            // LinkedHashMap keeps record_ids ahead of updated_at in the output, and the ids keep
            // the order of tabs.recordIds.
            val map = LinkedHashMap<String, U4.m_2>()
            val ids = ArrayList<U4.m_2>()
            for (id in tabs.recordIds) {
                ids.add(kotlinx.serialization.json.JsonElementKt.c(id))
            }
            map.put("record_ids", U4.e_2(ids))
            map.put("updated_at", kotlinx.serialization.json.JsonElementKt.b(tabs.updatedAt))
            return y(map).toString()
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            // Each byte becomes two lowercase digits after masking with 0xff, so byte -1 becomes
            // 255 and "ff", and 15 becomes "0f".
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Comparing the uppercase forms and then the lowercase forms of those covers
            // characters whose case mapping does not round-trip through uppercase alone; 'a' and
            // 'A' match only with ignoreCase set.
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /** Finds the current index of the item with [key], keeping [index] when it still matches or is not found. */
        @JvmStatic
        fun findIndexByKey(index: Int, provider: e0.A_2, key: Any?): Int {
            // A null key or an empty provider returns index unchanged.
            if (key != null && provider.a() != 0) {
                // Fast path for an item that has not moved. Example: a key that moved from 5 to 2
                // fails this test, provider.b(key) returns 2 and that is returned; if b returns
                // -1, the old index 5 is kept.
                if (index < provider.a() && key == provider.c(index)) {
                    return index
                }
                val found = provider.b(key)
                if (found != -1) {
                    return found
                }
            }
            return index
        }

        @JvmStatic
        fun findPolymorphicDeserializer(serializer: P4.c_2, decoder: CompositeDecoder, className: String?): KSerializer<*> {
            // Looks up className, which may be null, in serializer.e; when nothing is found there,
            // the result of M_2.f(className, baseClass) is returned instead.
            val found = serializer.e.get(className) as KSerializer<*>?
            val baseClass = serializer.a
            if (found == null) {
                decoder.serializersModule
            }
            return found ?: M_2.f(className, baseClass)
        }

        @JvmStatic
        fun findPolymorphicSerializer(serializer: P4.c_2, encoder: Encoder, value: Any): KSerializer<*> {
            val valueClass = value::class
            // Lookup uses the exact runtime class in serializer.d, so a subclass of a registered
            // class finds no entry.
            val found = serializer.d.get(valueClass) as KSerializer<*>?
            val baseClass = serializer.a
            if (found == null) {
                encoder.serializersModule
                baseClass.isInstance(value)
            }
            if (found == null) {
                val actualClass = value::class
                // simpleName is null for anonymous classes, so the KClass's toString is used as
                // the name then.
                val name = actualClass.simpleName
                M_2.f(name ?: actualClass.toString(), baseClass)
            }
            return found
        }

        /** Column index by name, retrying with the name in backticks. */
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            // A negative result means the plain name is absent; the quoted retry uses
            // getColumnIndexOrThrow, so a column missing under both names ends in
            // IllegalArgumentException rather than -1.
            val columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            return cursor.getColumnIndexOrThrow("`$name`")
        }

        @JvmStatic
        fun horizontalScroll(modifier: androidx.compose.ui.Modifier, state: G0_2): androidx.compose.ui.Modifier {
            return H0.a_2.b(modifier, androidx.compose.foundation.f_2(state, false, null, true, false))
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // isSpaceChar adds no-break spaces such as U+00A0, which Character.isWhitespace
            // excludes, while isWhitespace adds tab and newline, which isSpaceChar excludes.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Rewrites a settings JSON object without "vault_meta", replacing "open_tmux_tabs" with [tabs] when
         * [includeTabs] is set, or else with [rawTabs]. Returns null when [existing] is not a JSON object.
         */
        @JvmStatic
        fun mergeSettingsJson(existing: String?, tabs: OpenTabs?, includeTabs: Boolean, rawTabs: String?): String? {
            val source: Map<String, U4.m_2>
            // Null or blank text starts from an empty object; non-blank text that does not parse
            // to an object makes the whole merge return null.
            if (existing != null && !existing.isBlank()) {
                source = parseJsonObject(existing) ?: return null
            } else {
                source = emptyMap()
            }
            // toMutableMap keeps the source key order, and put on an existing key keeps its
            // position, so open_tmux_tabs stays where it already was.
            val merged = source.toMutableMap()
            merged.remove("vault_meta")
            if (includeTabs && tabs != null) {
                // When the previous open_tmux_tabs value is a y object its other keys survive,
                // while record_ids and updated_at are dropped and rewritten from tabs; a previous
                // value of any other type is discarded.
                val previous = source.get("open_tmux_tabs") as? y
                val tabsMap = LinkedHashMap<String, U4.m_2>()
                if (previous != null) {
                    for ((key, value) in previous.a.entries) {
                        if (key != "record_ids" && key != "updated_at") {
                            tabsMap.put(key, value)
                        }
                    }
                }
                val ids = ArrayList<U4.m_2>()
                for (id in tabs.recordIds) {
                    ids.add(kotlinx.serialization.json.JsonElementKt.c(id))
                }
                tabsMap.put("record_ids", U4.e_2(ids))
                tabsMap.put("updated_at", kotlinx.serialization.json.JsonElementKt.b(tabs.updatedAt))
                merged.put("open_tmux_tabs", y(tabsMap))
            } else if (rawTabs != null) {
                // Reached when includeTabs is false or tabs is null; rawTabs is parsed and stored.
                // When rawTabs is also null, the existing open_tmux_tabs entry is kept as it was.
                merged.put("open_tmux_tabs", U4.c_2.d.e(rawTabs))
            }
            // The object text is assembled by hand: entries joined with commas inside braces, each
            // key passed through JsonElementKt.c and toString, and each value added through its
            // toString.
            return merged.entries.joinToString(",", "{", "}") { (key, value) -> kotlinx.serialization.json.JsonElementKt.c(key).toString() + ":" + value }
        }

        @JvmStatic
        fun parseJsonObject(text: String?): y? {
            var result: y? = null
            // Null input returns null at once; text that U4.c_2.d.e rejects with
            // IllegalArgumentException, or that parses to something other than y, also yields
            // null.
            if (text == null) {
                return null
            }
            try {
                val element = U4.c_2.d.e(text)
                if (element is y) {
                    result = element
                }
            } catch (e: IllegalArgumentException) {
            }
            return result
        }

        /** Drops candidates without either value and sorts the rest. */
        @JvmStatic
        fun sortCandidates(candidates: List<Candidate>): List<Candidate> {
            val filtered = ArrayList<Candidate>()
            for (candidate in candidates) {
                // Only candidates with both label and detail null are dropped; one of the two is
                // enough to keep it.
                if (candidate.label == null && candidate.detail == null) {
                    continue
                }
                filtered.add(candidate)
            }
            // The final comparator wraps another CandidateComparator built on CandidateKey(1);
            // sortedWith is stable, so equal candidates keep their input order.
            val key = CandidateKey(1)
            val byKey = CandidateComparator(key, 1)
            return filtered.sortedWith(CandidateComparator(byKey, 0))
        }

        @JvmStatic
        fun parseOpenTabs(text: String?): OpenTabs? {
            val obj = parseJsonObject(text) ?: return null
            var result: OpenTabs? = null
            // A missing or differently typed record_ids or updated_at entry returns null.
            val ids = obj.get("record_ids") as? U4.e_2 ?: return null
            val updated = obj.get("updated_at") as? U4.D_2 ?: return null
            // updated_at is rejected when h() is true, whereas every record id below must have h()
            // true, so the two fields need opposite results.
            if (updated.h()) {
                return null
            }
            val number = updated.c().toDoubleOrNull()
            if (number != null) {
                // Accepted timestamps are finite, non-negative whole numbers no greater than
                // 9.007199254740991E15; "42" and "42.0" both give 42, while "12.5" or "-1" leave
                // result null.
                if (!number.isInfinite() && !number.isNaN() && !(number < 0.0) &&
                    !(number > 9.007199254740991E15) && number % 1.0 == 0.0
                ) {
                    val list = ArrayList<String>()
                    for (element in ids.a) {
                        // A single bad id, whether not a U4.D_2, failing h() or empty, makes the
                        // whole result null instead of being skipped.
                        val primitive = element as? U4.D_2 ?: return null
                        if (primitive.h() && primitive.c().length != 0) {
                            list.add(primitive.c())
                            continue
                        }
                        return null
                    }
                    // toSet().toList() drops duplicate ids and keeps first occurrences in order,
                    // so [a, b, a] becomes [a, b].
                    result = OpenTabs(number.toLong(), list.toSet().toList())
                }
            }
            return result
        }

        /** Parses a cookie expiry date in the first [limit] characters of [input] to epoch milliseconds. */
        @JvmStatic
        fun parseExpires(limit: Int, input: String): Long {
            // Scanning alternates between skipping delimiters to a token start and finding the
            // token end; each token is tried against the time, day-of-month, month and year
            // patterns in that order, each pattern only until it has matched once, and tokens
            // matching none are ignored.
            var pos = dateCharacterOffset(input, 0, limit, false)
            val matcher = X4.i_2.m.matcher(input)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1
            while (pos < limit) {
                val end = dateCharacterOffset(input, pos + 1, limit, true)
                matcher.region(pos, end)
                if (hour == -1 && matcher.usePattern(X4.i_2.m).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(X4.i_2.l).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(X4.i_2.k).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    val monthPattern = X4.i_2.k.pattern()
                    // month is the position of the match inside the month pattern's own text,
                    // divided by 4.
                    month = monthPattern.indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(X4.i_2.j).matches()) {
                    year = matcher.group(1).toInt()
                }
                pos = dateCharacterOffset(input, end + 1, limit, false)
            }
            // Two-digit years map 70..99 to 1970..1999 and 0..69 to 2000..2069; 95 gives 1995 and
            // 25 gives 2025.
            if (year in 70..99) {
                year += 1900
            }
            if (year in 0..69) {
                year += 2000
            }
            // require throws IllegalArgumentException for any missing or out-of-range field, so no
            // partial date is ever returned.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)
            // With lenient off, timeInMillis rejects impossible combinations such as day 31 in a
            // 30-day month instead of rolling them over.
            val calendar: Calendar = GregorianCalendar(Y4.b_2.e)
            calendar.isLenient = false
            // Field numbers 1, 2, 5, 11, 12, 13 and 14 are Calendar.YEAR, MONTH, DAY_OF_MONTH,
            // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing milliseconds gives a
            // whole-second result.
            calendar.set(1, year)
            calendar.set(2, month - 1)
            calendar.set(5, dayOfMonth)
            calendar.set(11, hour)
            calendar.set(12, minute)
            calendar.set(13, second)
            calendar.set(14, 0)
            return calendar.timeInMillis
        }

        /** Least-squares fit of a polynomial of degree at most 2 through the first [sampleCount] points. */
        @JvmStatic
        fun polyFitLeastSquares(xs: FloatArray, ys: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // An empty sample set goes to K3.b_2.R with a message before any array is built.
            if (sampleCount == 0) {
                K3.b_2.R("At least one point must be provided")
            }
            var degree = 2
            // Degree is at most 2 and at most sampleCount - 1: one point fits a constant, two a
            // line, three or more a parabola.
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val termCount = degree + 1
            // basis[i][h] holds xs[h] to the power i, built by repeated multiplication; x = 3
            // gives 1, 3, 9.
            val basis = Array(termCount) { FloatArray(sampleCount) }
            for (h in 0 until sampleCount) {
                basis[0][h] = 1.0f
                for (i in 1 until termCount) {
                    basis[i][h] = basis[i - 1][h] * xs[h]
                }
            }
            val q = Array(termCount) { FloatArray(sampleCount) }
            val r = Array(termCount) { FloatArray(termCount) }
            // Gram-Schmidt: each basis row is copied into q, has its projections onto the earlier
            // q rows subtracted, then is scaled to unit length; r[j][i] is q[j] dot basis[i] for i
            // >= j and zero below, so r is upper triangular.
            for (j in 0 until termCount) {
                val qRow = q[j]
                basis[j].copyInto(qRow, 0, 0, sampleCount)
                for (i in 0 until j) {
                    val previous = q[i]
                    val projection = dot(qRow, previous)
                    for (h in 0 until sampleCount) {
                        qRow[h] -= previous[h] * projection
                    }
                }
                var norm = sqrt(dot(qRow, qRow))
                // Clamping the norm to 1e-6 avoids dividing by zero when a row is dependent, for
                // example when every x is equal, which makes the constant and linear rows
                // parallel.
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverse = 1.0f / norm
                for (h in 0 until sampleCount) {
                    qRow[h] *= inverse
                }
                val rRow = r[j]
                for (i in 0 until termCount) {
                    rRow[i] = if (i < j) 0.0f else dot(qRow, basis[i])
                }
            }
            // Back-substitution from the highest term: coefficients[j] = (q[j] dot ys minus
            // r[j][i] times coefficients[i] for each i > j) / r[j][j]. coefficients needs degree +
            // 1 slots, with the constant at index 0; points (0, 1) and (1, 3) yield [1, 2].
            for (j in degree downTo 0) {
                var value = dot(q[j], ys)
                val rRow = r[j]
                val next = j + 1
                if (next <= degree) {
                    var i = degree
                    while (true) {
                        value -= rRow[i] * coefficients[i]
                        if (i == next) {
                            break
                        }
                        i--
                    }
                }
                coefficients[j] = value / rRow[j]
            }
        }
    }

    /**
     * String, float, double, boolean and char reads all end in throwUnsupported unless a subclass
     * overrides them, while long, int, byte and short are abstract instead.
     */
    override fun decodeString(): String {
        throwUnsupported()
    }

    /**
     * setNext, setThread and the three cas methods are abstract and not called in this class;
     * subclasses give them their meaning.
     */
    abstract fun setNext(node: F1.f_2?, next: F1.f_2?)

    override fun decodeFloat(): Float {
        throwUnsupported()
    }

    abstract fun setThread(node: F1.f_2?, thread: Thread?)

    /**
     * Element reads ignore descriptor and index and call the matching plain read, so overriding
     * decodeFloat also changes decodeFloatElement; the other element reads follow the same
     * pattern.
     */
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeDouble(): Double {
        throwUnsupported()
    }

    abstract fun casListener(owner: F1.g_2?, expected: F1.c_2?, update: F1.c_2?): Boolean

    abstract fun casValue(owner: F1.g_2?, expected: Any?, update: Any?): Boolean

    abstract fun casNode(owner: F1.g_2?, expected: F1.f_2?, update: F1.f_2?): Boolean

    /**
     * Structures are read through the same object: beginStructure returns this and endStructure
     * does nothing, so any nesting state has to live in the subclass.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    abstract override fun decodeLong(): Long

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    /**
     * The deserializer is driven with this decoder, so its reads land in the methods of this class
     * and its subclass.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    override fun decodeBoolean(): Boolean {
        throwUnsupported()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    /** Fails for every read that this decoder does not support. */
    open fun throwUnsupported(): Nothing {
        // The message includes the runtime class, and P4.d_2 is thrown for every read that reaches
        // here.
        throw P4.d_2("${this::class} can't retrieve untyped values")
    }

    /**
     * Always true here, which leaves the null branch of decodeNullableSerializableElement
     * reachable only through an override.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeChar(): Char {
        throwUnsupported()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // With a nullable descriptor the not-null mark is never consulted and the value is decoded
        // directly; previousValue is ignored either way.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)
    }

    /**
     * Inline values are read through this same decoder rather than a separate one.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, so every element is decoded fresh rather than merged into an
        // earlier value.
        return decodeSerializableValue(deserializer)
    }

    abstract override fun decodeInt(): Int

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    abstract override fun decodeByte(): Byte

    /**
     * Takes the element's own descriptor and passes it to decodeInline, which here returns this.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    abstract override fun decodeShort(): Short
}

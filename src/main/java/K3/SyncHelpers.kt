/*
 * Holds static helpers in three groups: merging and syncing the embedded entries attached to
 * commands, parsing text (media types, hosts, IPv6 literals, unsigned numbers), and Compose
 * functions driven by an explicit Composer. Embedded entries flow from createEmbeddedIds, which
 * derives repeatable ids from host, command, position and text, through filterNewEmbedded into
 * mergeEmbedded, toStoredEmbedded and syncEmbeddedTabs, which writes differences through the
 * repository. canonicalHost relies on parseInetAddress for colon-containing input. Each function
 * that opens with composer.Y folds the caller's changed bits into dirty flags, keeps values in
 * composer slots keyed on its inputs, and ends by storing an object built from its arguments in
 * scope.d.
 */
package K3

import A1.l_2
import B.O_2
import B.Y_2
import C.B1_2
import C.C1
import C.K1_2
import C.L1_2
import C.R1_2
import C.V2_2
import C.Y2_2
import C.Z1_2
import C.v0_2
import C.x2_2
import C.y
import C.y2_2
import C.z0_2
import F0.F_2
import androidx.compose.ui.Modifier
import J4.N_2
import O0.K_2
import T.A_2
import T4.V_2
import W.l0_2
import W.o0
import X4.r_2
import Z.c0_2
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.Window
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.foundation.layout.RowKt
import c0.n0_2
import c0.w0_2
import app.terminal.scroll.Q_2
import app.terminal.scroll.S_2
import app.terminal.scroll.T_2
import g4.s_2
import app.sync.n_2
import app.sync.p_2
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.descriptors.SerialDescriptor
import app.mesh.U_2
import app.mesh.W_2
import ui.widgets.F0_2
import ui.widgets.F1_2
import androidx.compose.material3.TextKt
import v0.D_2
import v0.P_2

abstract class SyncHelpers {

    abstract fun encode(text: String, buffer: ByteArray, offset: Int, length: Int): Int

    abstract fun validate(state: Int, offset: Int, bytes: ByteArray): Int

    abstract fun decode(offset: Int, length: Int, bytes: ByteArray): String

    companion object {
        /**
         * Starts null and is a plain mutable static field with no synchronization, so every reader
         * has to handle null, and writes from different threads need their own ordering.
         */
        @JvmField
        var sharedInstance: f_2? = null

        /**
         * Returns the command's own list when nothing is stored; otherwise keeps every stored
         * entry in stored order, appends the command entries whose derived id is not stored yet,
         * and maps each one to y(d, e). For an id present on both sides the stored entry wins,
         * because filterNewEmbedded drops the command's copy.
         */
        @JvmStatic
        fun mergeEmbedded(
            hostId: String,
            commandId: String,
            embeddedContent: List<j.a_2>,
            commandEmbedded: List<y>,
        ): List<y> {
            // With no stored entries every command entry would pass filterNewEmbedded anyway, so
            // returning commandEmbedded itself avoids hashing and hands back the same list object
            // rather than a rebuilt one.
            if (embeddedContent.isEmpty()) return commandEmbedded
            val newEmbedded = filterNewEmbedded(hostId, commandId, embeddedContent, commandEmbedded)
            val merged = embeddedContent + newEmbedded
            // Stored entries come first, then new ones in command order; each y keeps only the d
            // and e fields, so ids, order keys and versions are not carried into the result.
            return merged.map { y(it.d, it.e) }
        }

        /**
         * Produces a copy of command whose embedded list merges the stored entries for this host
         * and command with the command's non-blank entries. The same command object comes back
         * when nothing is stored at all or nothing matches this host and command, so an identity
         * check shows whether a copy was made.
         */
        @JvmStatic
        fun updateCommandEmbedded(
            embeddedContent: List<j.a_2>,
            host: CloudHost,
            command: V2_2,
        ): V2_2 {
            if (embeddedContent.isEmpty()) return command
            val commandId = command.a
            // j.b_2.b narrows all stored content down to the entries for this host and command id;
            // only those take part in the merge.
            val contentForHost = j.b_2.b(embeddedContent, host, commandId)
            if (contentForHost.isEmpty()) return command
            // Entries with a blank a field are dropped before merging, so they get no derived id
            // and do not reach the merged list.
            val existingEmbedded = command.h.filterNot { it.a.isBlank() }
            // The host id used for deriving ids is j.b_2.e(host, contentForHost), the same value
            // syncEmbeddedTabs uses, so ids derived here and there agree for the same command
            // entries.
            return V2_2.a(
                command, null, null, null, null, null, null,
                mergeEmbedded(j.b_2.e(host, contentForHost), commandId, contentForHost, existingEmbedded),
                null, null, null, 1919,
            )
        }

        /**
         * Renders every byte of input as printable text: named escapes for newline, carriage
         * return, tab, both quotes and backslash, escapes for the four control bytes listed, the
         * character itself for printable ASCII, and a backslash with three octal digits for
         * anything else. The builder is presized to input.size(), the exact length when no byte
         * needs escaping.
         */
        @JvmStatic
        fun escapeBytes(input: androidx.glance.appwidget.protobuf.f_2): String {
            val builder = StringBuilder(input.size())
            for (index in 0 until input.size()) {
                val b = input.c(index)
                when (b) {
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\t'.code.toByte() -> builder.append("\\t")
                    '\"'.code.toByte() -> builder.append("\\\"")
                    '\''.code.toByte() -> builder.append("\\'")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    7.toByte() -> builder.append("\\a") // bell
                    8.toByte() -> builder.append("\\b") // backspace
                    12.toByte() -> builder.append("\\f") // form feed
                    11.toByte() -> builder.append("\\v") // vertical tab
                    else -> {
                        // Bytes are signed, so values 0x80 and above arrive negative and fail this
                        // range test; they fall through to the octal form together with the
                        // remaining control bytes.
                        if (b >= 0x20 && b <= 0x7e) {
                            // printable ascii
                            builder.append(b.toInt().toChar())
                        } else {
                            // non-printable: three-digit octal escape
                            builder.append('\\')
                            // The digits come from bits 6-7, 3-5 and 0-2 of the byte; the 0x3 and
                            // 0x7 masks discard the sign-extension bits toInt() adds. Example:
                            // 0x80 (-128) gives 2, 0, 0 and is written as \200; 0x1b gives 0, 3, 3
                            // and is written as \033.
                            builder.append(((b.toInt() ushr 6) and 0x3).toChar() + '0'.code)
                            builder.append(((b.toInt() ushr 3) and 0x7).toChar() + '0'.code)
                            builder.append((b.toInt().and(0x7)).toChar() + '0'.code)
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Parses `mediaType` into a media type; throws [IllegalArgumentException] if it is not well-formed.
         */
        @JvmStatic
        fun parseMediaType(mediaType: String): r_2 {
            // Parsing is anchored: the type/subtype match must start at index 0, and each
            // parameter match must start exactly where the previous match ended, so the whole
            // string has to be consumed by successive matches. Names and values are collected
            // alternately into one flat list.
            val typeSubtypeMatcher = r_2.c.matcher(mediaType)
            // lookingAt requires a match at the start but not over the whole input, which leaves
            // any parameters after the subtype for the loop below.
            if (!typeSubtypeMatcher.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$mediaType\"")
            }
            val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
            val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)

            val parameterNamesAndValues = mutableListOf<String?>()
            val parameterMatcher = r_2.d.matcher(mediaType)
            var s = typeSubtypeMatcher.end()
            while (s < mediaType.length) {
                // region limits the next lookingAt to the text from s onward, so characters that
                // no parameter match covers fail the whole parse with the unparsed tail in the
                // message rather than being skipped.
                parameterMatcher.region(s, mediaType.length)
                if (!parameterMatcher.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"${mediaType.substring(s)}\" for: \"$mediaType\""
                    )
                }

                val name = parameterMatcher.group(1)
                // A match without a name group still moves s to its end and adds nothing to the
                // list, so such a segment consumes input without producing a parameter.
                if (name == null) {
                    s = parameterMatcher.end()
                    continue
                }
                var token = parameterMatcher.group(2)
                // Values come from group 2, or from group 3 when group 2 is absent. A group-2
                // value wrapped in single quotes with at least one character inside loses the
                // quotes: 'utf-8' becomes utf-8, while a bare pair of quotes, length 2, is kept as
                // is.
                token = if (token == null) {
                    // Value is "double-quoted". That's valid and our regex group already strips the quotes.
                    parameterMatcher.group(3)
                } else if (token.startsWith("'") && token.endsWith("'") && token.length > 2) {
                    // If the token is 'single-quoted' it's invalid! But we're lenient and strip the quotes.
                    token.substring(1, token.length - 1)
                } else {
                    token
                }

                // Each name is immediately followed by its value, so the list length is always
                // even; names are stored as matched, without lowercasing, and repeated names are
                // all kept in order.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(token)
                s = parameterMatcher.end()
            }

            // The original mediaType string is passed through unchanged together with the
            // name/value array.
            return r_2(mediaType, parameterNamesAndValues.toTypedArray())
        }

        /**
         * Follows nested V_2 wrappers through their a field; any descriptor that is not a V_2
         * yields null.
         */
        @JvmStatic
        fun SerialDescriptor.unwrapDescriptor(): B4.b_2? = when (this) {
            is V_2 -> a.unwrapDescriptor()
            else -> null
        }

        /**
         * True for any n_2 and for an i.o_2 whose g flag is set; every other value, including
         * other p_2 types, gives false.
         */
        @JvmStatic
        fun p_2.isRefreshing(): Boolean =
            this is n_2 || (this is i.o_2 && this.g)

        /**
         * Returns modifier unchanged when isActive is false; otherwise applies result.d with an
         * e0.q_2 built from the five inputs and kept in a composer slot, rebuilt only when an
         * input is flagged or the slot still holds Composer.Empty. Each branch pairs its own
         * composer.W key with one composer.p(false), and edits to a branch need to keep that
         * pairing.
         */
        @JvmStatic
        fun rememberWeightedModifier(
            modifier: Modifier,
            state: e0.r_2,
            layout: Z0.h_2,
            enabled: Boolean,
            transformBefore: l_2,
            manager: c0_2,
            isActive: Boolean,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ): Modifier {
            var result = modifier
            if (!isActive) {
                composer.W(-1890658823)
                composer.p(false)
            } else {
                composer.W(-1890632411)
                // Each term reads one parameter's three-bit slot of changed: state 0x70, layout
                // 0x380, enabled 0x1c00, transformBefore 0xe000, manager 0x70000. For state, slot
                // bits 0x20 make the term true without asking the composer; 0x10 makes it false,
                // since 0x10 xor 0x30 is 32, not above 32; 0 gives 48 and defers to
                // composer.f(state). The non-short-circuit or evaluates all five terms.
                val invalid =
                    (((changed and 0x70) xor 0x30) > 32 && composer.f(state) || (changed and 0x30) == 32) or
                        (((changed and 0x380) xor 0x180) > 256 && composer.f(layout) || (changed and 0x180) == 256) or
                        (((changed and 0x1c00) xor 0xc00) > 2048 && composer.g(enabled) || (changed and 0xc00) == 2048) or
                        (((changed and 0xe000) xor 0x6000) > 16384 && composer.f(transformBefore) ||
                            (changed and 0x6000) == 16384) or
                        (((changed and 0x70000) xor 0x30000) > 131072 && composer.f(manager) ||
                            (changed and 0x30000) == 131072)
                var cached = composer.K()
                // The slot holds Composer.Empty on the first pass through this branch, so the
                // object is built at least once even when no input is flagged.
                if (invalid || cached === androidx.compose.runtime.Composer.Empty) {
                    cached = e0.q_2(state, layout, enabled, transformBefore, manager)
                    composer.g0(cached)
                }
                // The cast holds because this slot is only ever written with an e0.q_2 in this
                // branch.
                result = result.d(cached as e0.q_2)
                composer.p(false)
            }
            return result
        }

        /**
         * Turns each command entry into a j.a_2 whose id depends only on hostId, commandId, the
         * entry's position and its a text, so running it again on the same input yields the same
         * ids; filterNewEmbedded relies on this to recognise entries already stored. Results keep
         * embedded's order and each gets the chain key at its own position.
         */
        @JvmStatic
        fun createEmbeddedIds(
            hostId: String,
            commandId: String,
            embedded: List<y>,
        ): ArrayList<j.a_2> {
            val size = embedded.size
            val formattedIds = ArrayList<String>(size)
            var previous: String? = null
            // The chain starts from j.b_2.f(null, null) and feeds each key into the next call with
            // a null second argument; !! turns a null key into a NullPointerException. An empty
            // embedded list yields no keys and an empty result.
            for (index in 0 until size) {
                previous = j.b_2.f(previous, null)!!
                formattedIds.add(previous)
            }
            val result = ArrayList<j.a_2>(embedded.size)
            for ((index, element) in embedded.withIndex()) {
                val text = element.a
                // Because the index is part of the name, moving an entry or editing its text
                // changes its id, and two entries with equal text at different positions still get
                // distinct ids.
                val input = "$hostId:$commandId:$index:$text"
                // Name-based (version 5) UUID: SHA-1 over the namespace bytes followed by the name bytes.
                val namespace = UUID.fromString("8b708abf-621b-57c5-adf8-26010dc251fa")
                val nameBytes = input.toByteArray(Charsets.UTF_8)
                val buffer = ByteArray(nameBytes.size + 16)
                var mostSignificantBits = namespace.mostSignificantBits
                var leastSignificantBits = namespace.leastSignificantBits
                // Writes the namespace's two longs big-endian into bytes 0-15: each pass stores
                // the lowest remaining byte at the highest unfilled position and shifts it away,
                // so byte 0 receives the top byte of mostSignificantBits and byte 8 the top byte
                // of leastSignificantBits.
                for (position in 7 downTo 0) {
                    buffer[position] = (mostSignificantBits and 0xffL).toInt().toByte()
                    mostSignificantBits = mostSignificantBits ushr 8
                    buffer[position + 8] = (leastSignificantBits and 0xffL).toInt().toByte()
                    leastSignificantBits = leastSignificantBits ushr 8
                }
                val copiedBytes = input.toByteArray(Charsets.UTF_8)
                copiedBytes.copyInto(buffer, 16)
                // SHA-1 yields 20 bytes; copyOf(16) keeps only the first 16 for the UUID.
                val digest = MessageDigest.getInstance("SHA-1").digest(buffer)!!
                val hash = digest.copyOf(16)
                // Byte 6 keeps its low nibble and gets high nibble 5 for version 5; byte 8 keeps
                // its low six bits and gets top bits 10 for the variant. Example: a digest byte
                // 0xff becomes 0x5f at position 6 and 0xbf at position 8.
                hash[6] = ((hash[6].toInt() and 0xf) or 0x50).toByte()
                hash[8] = ((hash[8].toInt() and 0x3f) or 0x80).toByte()
                var high = 0L
                // Reassembles the two longs in the same big-endian order the namespace was written
                // in; and 0xffL keeps a negative byte from sign-extending into the higher bits.
                for (position in 0 until 8) {
                    high = (high shl 8) or (hash[position].toLong() and 0xffL)
                }
                var low = 0L
                for (position in 8 until 16) {
                    low = (low shl 8) or (hash[position].toLong() and 0xffL)
                }
                val id = UUID(high, low).toString()
                // The last two constructor arguments are fixed at 0L and null for every derived
                // entry, whatever the source entry held.
                result.add(j.a_2(id, hostId, commandId, element.a, element.b, formattedIds[index], 0L, null))
            }
            return result
        }

        /**
         * Derives ids for commandEmbedded and keeps those not already among embeddedContent's a
         * values, preserving command order. Kept entries carry order keys from a chain restarted
         * at the first position, independent of the keys already stored, and repeated ids in
         * embeddedContent collapse into one set entry.
         */
        @JvmStatic
        fun filterNewEmbedded(
            hostId: String,
            commandId: String,
            embeddedContent: List<j.a_2>,
            commandEmbedded: List<y>,
        ): List<j.a_2> {
            // An empty command list returns before any hashing, even when embeddedContent is
            // non-empty.
            if (commandEmbedded.isEmpty()) return emptyList()
            val existingIds = embeddedContent.mapTo(HashSet()) { it.a }
            val embeddedWithId = createEmbeddedIds(hostId, commandId, commandEmbedded)
            return embeddedWithId.filterNot { it.a in existingIds }
        }

        /**
         * Returns an M.i_2 created once around an M.a_2 holder and kept in a composer slot, so the
         * same launcher object comes back on every later call. The E1.j_2 registration is rebuilt
         * when holder, registry, key, contract or the current onResult value is flagged, and the
         * D_2 wrapping it when registry, key or contract is, so the launcher stays fixed while the
         * objects around its holder are replaced.
         */
        @JvmStatic
        fun rememberActivityLauncher(contract: X0.c_2, onResult: kotlin.jvm.functions.Function1, composer: androidx.compose.runtime.Composer): M.i_2 {
            composer.X(-1408504823)
            v0.d_2.V(contract, composer)
            val currentOnResult = v0.d_2.V(onResult, composer)
            // The key comes from f5.l_2.B0 with no inputs and the M.b_2.c initializer and is cast
            // to String; it is one of the inputs that rebuild the registration.
            val key = f5.l_2.B0(arrayOfNulls<Any>(0), null, M.b_2.c, composer, 3072, 6) as String
            composer.X(1418020823)
            var registryOwner = composer.k(M.g_2.a) as O.h_2?
            if (registryOwner == null) {
                // Without an owner from the composition local, the search falls back to the
                // Context local and unwraps ContextWrapper layers one at a time through
                // baseContext.
                var context: Context? = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                // Walk the ContextWrapper chain looking for a registry owner.
                while (true) {
                    // A wrapper that is an O.h_2 ends the walk with that wrapper; reaching
                    // anything that is not a ContextWrapper, null included, ends it with null, so
                    // only ContextWrapper layers can be chosen.
                    if (context is ContextWrapper) {
                        if (context !is O.h_2) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    break
                }
                registryOwner = context as O.h_2?
            }
            composer.p(false)
            // Both lookups found nothing, and a registry is needed for everything below, so the
            // call throws instead of returning a launcher.
            if (registryOwner == null) {
                throw IllegalStateException(
                    "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
                )
            }
            val registry = registryOwner.c()
            composer.X(-1672765924)
            var holderValue = composer.K()
            val empty = androidx.compose.runtime.Composer.Empty
            if (holderValue === empty) {
                holderValue = M.a_2()
                composer.g0(holderValue)
            }
            val holder = holderValue as M.a_2
            composer.p(false)
            composer.X(-1672765850)
            var launcherValue = composer.K()
            if (launcherValue === empty) {
                launcherValue = M.i_2(holder)
                composer.g0(launcherValue)
            }
            val launcher = launcherValue as M.i_2
            composer.p(false)
            composer.X(-1672765582)
            val registrationChanged = composer.f(holder) or composer.f(registry) or composer.f(key) or
                composer.f(contract) or composer.f(currentOnResult)
            var registrationValue = composer.K()
            if (registrationChanged || registrationValue === empty) {
                val registration = E1.j_2(holder, registry, key, contract, currentOnResult)
                composer.g0(registration)
                registrationValue = registration
            }
            val effect = registrationValue as kotlin.jvm.functions.Function1
            composer.p(false)
            // The flags accumulate, so a registry change alone also sets keyChanged and
            // contractChanged; the last flag covers all three inputs when deciding whether to
            // rebuild the D_2.
            val registryChanged = composer.f(registry)
            val keyChanged = composer.f(key) or registryChanged
            val contractChanged = composer.f(contract) or keyChanged
            var disposableValue = composer.K()
            if (contractChanged || disposableValue === empty) {
                disposableValue = D_2(effect)
                composer.g0(disposableValue)
            }
            composer.p(false)
            return launcher
        }

        /**
         * Requests update information for the package of manager.b and suspends until the
         * resulting I3.i_2 completes, returning its f() value on success or throwing its e()
         * exception otherwise. Without a connection no request is sent: a fresh I3.i_2 receives
         * M3.a_2(-9) through o(), after an ERROR-level line under the PlayCore tag when that tag
         * allows it.
         */
        @JvmStatic
        suspend fun requestAppUpdateInfo(manager: e_2): Any {
            val packageName = manager.b.packageName
            val logger = i_2.e
            val service = manager.a
            val connection = service.a
            val appUpdateInfo: I3.i_2
            if (connection == null) {
                val args = arrayOf<Any>(-9)
                // Level 6 is Log.ERROR; the check gates the message formatting as well as the
                // output.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", L3.i_2.f(logger.a, "onError(%d)", args))
                }
                val error = M3.a_2(-9)
                appUpdateInfo = I3.i_2()
                appUpdateInfo.o(error)
            } else {
                logger.c("requestUpdateInfo(%s)", packageName)
                val source = I3.d_2()
                // The same I3.d_2 goes into both g_2 objects; the first is built with the service
                // and the package name, the second with the connection, and only the second is
                // posted, so the task taken from source.a may still be incomplete when the block
                // below first checks it.
                val request = g_2(service, source, packageName, source)
                val dispatch = g_2(connection, source, source, request)
                connection.a().post(dispatch)
                appUpdateInfo = source.a
            }
            val onCanceled = O3.b_2.b
            // The cancellation handler is installed before completion is checked, so it is in
            // place for the whole time the coroutine is suspended.
            return suspendCancellableCoroutine<Any> { continuation ->
                continuation.invokeOnCancellation(O3.c_2(onCanceled, 0))
                // Completion is read while holding appUpdateInfo.b. A finished task resumes the
                // continuation immediately; otherwise the continuation is handed to the two
                // callbacks attached through b and a.
                val complete = synchronized(appUpdateInfo.b) { appUpdateInfo.a }
                if (complete) {
                    if (appUpdateInfo.h()) {
                        continuation.resumeWith(Result.success(appUpdateInfo.f()))
                    } else {
                        // A finished task that did not report success through h() is expected to
                        // carry an exception; !! turns a missing one into a NullPointerException
                        // rather than resuming with null.
                        val exception = appUpdateInfo.e()!!
                        continuation.resumeWith(Result.failure(exception))
                    }
                } else {
                    appUpdateInfo.b(k3.i_2(7, continuation))
                    appUpdateInfo.a(O3.d_2(continuation))
                }
            }
        }

        /**
         * Rounds each float field with Math.round, which rounds halves upward: 2.5 becomes 3 and
         * -2.5 becomes -2, so a rect and its mirror across zero can round to different sizes.
         */
        @JvmStatic
        fun N0.d_2.toRect(): A1.j_2 = A1.j_2(
            Math.round(a),
            Math.round(b),
            Math.round(c),
            Math.round(d),
        )

        /**
         * Reconciles the edited tab list with the embedded entries known for this host and command
         * and writes the outcome through repo. Tabs with a blank b are ignored. Writes run in a
         * fixed order: unclaimed command-derived entries through repo.K with true, then deletions
         * through repo.i, then the tab entries through repo.K with false, and last, when the
         * command had non-blank embedded entries, a C.z_2 change through c_2.N.
         */
        @JvmStatic
        fun syncEmbeddedTabs(
            repo: ai.mainfunc.terminal.data.sync.c_2,
            host: CloudHost,
            command: V2_2,
            tabs: ArrayList<K1_2>,
            deletedPlaceHolderIds: List<String>,
        ) {
            // Stored entries come from the current value of repo.j_3.a; any state other than i.o_2
            // counts as having none, so only ids derived from the command itself can then match
            // tabs.
            val currentState = (repo.j_3.a as N_2).value
            val embeddedContent: List<j.a_2> = (currentState as? i.o_2)?.e ?: emptyList()
            val commandId = command.a
            val contentForHost = j.b_2.b(embeddedContent, host, commandId)
            // replacedHostId is used both to derive command ids and to own new entities, so ids
            // here match those updateCommandEmbedded derives for the same inputs.
            val replacedHostId = j.b_2.e(host, contentForHost)
            val existingEmbedded = command.h.filterNot { it.a.isBlank() }
            // sourceEmbedded holds the command's entries whose derived id is not stored yet; they
            // count as existing when matching tabs, and those no tab or deletion claims are
            // written below with the true flag.
            val sourceEmbedded = filterNewEmbedded(replacedHostId, commandId, contentForHost, existingEmbedded)
            // associateBy keeps the last entry for a repeated id; filterNewEmbedded has already
            // removed stored ids from sourceEmbedded, so repeats can only come from within one of
            // the two lists.
            val finalContentById = (contentForHost + sourceEmbedded).associateBy { it.a }
            val namedTabs = tabs.filter { !it.b.isBlank() }
            // Deletions are deduplicated and limited to ids known here; an unknown id is dropped
            // without error and never reaches repo.i.
            val realDeletedIds = deletedPlaceHolderIds.distinct().filter { finalContentById.containsKey(it) }
            // existingOrder[i] is the stored order key of the i-th named tab, or null for a tab
            // without an id or with an id that matches nothing.
            val existingOrder = namedTabs.map { tab ->
                val id = tab.a
                val existing = if (id != null) finalContentById[id] else null
                existing?.f
            }
            // Keep an existing order key while keys stay ascending, otherwise generate one before the next usable key.
            val orderKeys = ArrayList<String>(namedTabs.size)
            var previous: String? = null
            for (index in 0 until namedTabs.size) {
                val current = existingOrder[index]
                // A stored key is kept only when strictly above the previous output key (String
                // order); a null key or one breaking ascending order is replaced by
                // j.b_2.f(previous, next), where next is the first later stored key above
                // previous, or null. Example with stored keys b, a, d: b is kept; a is not above
                // b, the lookahead picks d, and j.b_2.f(b, d) replaces a; d is kept only if above
                // that generated key.
                if (current == null || previous != null && current <= previous) {
                    var next: String? = null
                    for (ahead in index + 1 until namedTabs.size) {
                        val candidate = existingOrder[ahead]
                        if (candidate != null && (previous == null || candidate > previous)) {
                            next = candidate
                            break
                        }
                    }
                    previous = j.b_2.f(previous, next)!!
                    orderKeys.add(previous)
                } else {
                    orderKeys.add(current)
                    previous = current
                }
            }
            val builtPlaceholders = ArrayList<Z1_2>()
            for ((index, content) in namedTabs.withIndex()) {
                val id = content.a
                val existing = if (id != null) finalContentById[id] else null
                if (existing != null) {
                    val synced = content.d
                    // The change test compares the tab's b and c with its d snapshot when present,
                    // which toStoredEmbedded fills with the values stored at load time; without a
                    // snapshot it compares against the stored entry's d and e. Either a content
                    // change or a different order key produces a patch.
                    val unchanged = if (synced != null) {
                        synced.a == content.b && synced.b == content.c
                    } else {
                        existing.d == content.b && existing.e == content.c
                    }
                    if (!unchanged || existing.f != orderKeys[index]) {
                        // The patch carries the tab's b and c and the new order key onto the
                        // stored entry.
                        val patch = j.a_2.a(existing, null, content.b, content.c, orderKeys[index], 0L, 199)
                        // The version sent is the snapshot's c when present, else the stored g, so
                        // it is the version the tab was loaded with rather than any newer stored
                        // one.
                        val version = if (synced != null) synced.c else existing.g
                        builtPlaceholders.add(Z1_2(patch, version))
                    }
                } else {
                    // A tab matching no known id becomes a new entity under replacedHostId and
                    // commandId with version 0L; a tab that already has an id keeps it, and only
                    // an id-less tab gets a random UUID, which createEmbeddedIds cannot reproduce.
                    val entity = j.a_2(
                        content.a ?: UUID.randomUUID().toString(),
                        replacedHostId,
                        commandId,
                        content.b,
                        content.c,
                        orderKeys[index],
                        0L,
                        null,
                    )
                    builtPlaceholders.add(Z1_2(entity, 0L))
                }
            }
            val placeholderIds = HashSet<String>()
            for (placeholder in builtPlaceholders) {
                placeholderIds.add(placeholder.a.a)
            }
            // keptIds lists every id written below as a tab entry or deleted; command-derived
            // entries outside this set are the ones no named tab claims.
            val keptIds = placeholderIds + realDeletedIds
            // Unclaimed command entries go to repo.K with version 0L and the flag true, before any
            // deletion or tab write.
            sourceEmbedded
                .filter { !keptIds.contains(it.a) }
                .forEach { missing ->
                    repo.K(missing, 0L, true)
                }
            // Built from the same two lists as finalContentById, and realDeletedIds was filtered
            // against those keys, so every deleted id finds its entry here.
            val finalDecisionById = (contentForHost + sourceEmbedded).associateBy { it.a }
            realDeletedIds
                .forEach { id ->
                    val content = finalDecisionById[id]
                    repo.i(id, content?.g ?: 0L)
                }
            // Tab entries are the last entity writes, each with the version chosen above and the
            // flag false.
            builtPlaceholders.forEach { repo.K(it.a, it.b, false) }
            // A command whose embedded list was empty or all blank sends no C.z_2 change;
            // otherwise one change for host.a goes through c_2.N after all entity writes.
            if (existingEmbedded.isNotEmpty()) {
                val change = C.z_2(0, command)
                ai.mainfunc.terminal.data.sync.c_2.N(repo, host.a, change, null, 12)
            }
        }

        /**
         * Builds the editable K1_2 rows for a command: each row gets the entry's a, d and e plus
         * an L1_2 snapshot of d, e and g taken at the same moment. syncEmbeddedTabs compares
         * edited b and c against that snapshot and sends the snapshot's version with any patch, so
         * a freshly built row counts as unchanged until edited.
         */
        @JvmStatic
        fun toStoredEmbedded(
            hostId: String,
            commandId: String,
            embeddedContent: List<j.a_2>,
            commandEmbedded: List<y>,
        ): ArrayList<K1_2> {
            // With nothing stored but command entries present, every command entry is converted
            // with derived ids; otherwise stored entries come first, followed by command entries
            // whose derived id is not stored. Both lists empty yield an empty result.
            val useExisting = embeddedContent.isEmpty() && commandEmbedded.isNotEmpty()
            val resolved = if (useExisting) {
                createEmbeddedIds(hostId, commandId, commandEmbedded)
            } else {
                embeddedContent + filterNewEmbedded(hostId, commandId, embeddedContent, commandEmbedded)
            }
            val result = ArrayList<K1_2>(resolved.size)
            for (content in resolved) {
                val synced = L1_2(content.d, content.e, content.g)
                result.add(K1_2(content.a, content.d, content.e, synced))
            }
            return result
        }

        /**
         * Chooses the mechanism by SDK level: 35 and above calls M1.a_2.f, 30 to 34 calls
         * M1.a_2.e, and older levels edit the decor view's systemUiVisibility directly. On that
         * oldest path true clears the 0x700 bits and false sets them, leaving every other
         * visibility bit as it was.
         */
        @JvmStatic
        fun setLightStatusBar(window: Window, isLight: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                M1.a_2.f(window, isLight)
            } else if (sdk >= 30) {
                M1.a_2.e(window, isLight)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                decorView.systemUiVisibility =
                    if (isLight) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        /**
         * Returns Nothing, so a call can stand where any value is expected, as in an elvis or a
         * when branch, and the compiler treats the code after it as unreachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        /**
         * Same Nothing return type as throwIllegalArgument, for IllegalStateException.
         */
        @JvmStatic
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

        /**
         * Behaves exactly like throwIllegalState: it throws IllegalStateException with the message
         * unchanged.
         */
        @JvmStatic
        fun throwIllegalStateMessage(message: String): Nothing = throw IllegalStateException(message)

        /**
         * Returns a normalized host, or null when input cannot be one. Colon-containing input goes
         * through parseInetAddress and is rebuilt from its bytes via k5.i_2; anything else goes
         * through IDN.toASCII, is lowercased with Locale.US, and is rejected when empty or
         * containing a control character, a non-ASCII character, a space or one of #%/:?@[\]. An
         * IllegalArgumentException from IDN also yields null.
         */
        @JvmStatic
        fun canonicalHost(input: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            if (':' in input) {
                val inetAddress =
                    when {
                        // Brackets are stripped only when a leading [ and a trailing ] are both
                        // present; a lone bracket stays in the range handed to parseInetAddress,
                        // which then rejects it.
                        input.startsWith("[") && input.endsWith("]") -> parseInetAddress(1, input.length - 1, input)
                        else -> parseInetAddress(0, input.length, input)
                    } ?: return null
                val address = inetAddress.address
                // A 16-byte address goes through the zero-run compression below; a 4-byte one
                // arises when getByAddress turns an IPv4-mapped address into an IPv4 address, and
                // its hostAddress is returned in dotted form.
                if (address.size == 16) {
                    // Find the longest run of zero groups (at least two groups) to compress as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var runStart = 0
                    // Runs are measured in bytes and walked one two-byte group at a time; after
                    // each run the walk jumps past the group that ended it. The strict > keeps the
                    // first of equally long runs. Example: groups 2001, db8, 0, 0, 1, 0, 0, 1 have
                    // zero runs at byte offsets 4 and 10, both 4 bytes long, so offset 4 is
                    // chosen.
                    while (runStart < address.size) {
                        var runEnd = runStart
                        while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLength = runEnd - runStart
                        // runLength of at least 4 bytes means two or more zero groups, so a lone
                        // zero group is never compressed.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        runStart = runEnd + 2
                    }
                    val result = k5.i_2()
                    var index = 0
                    // At the chosen offset x(58) is called once and the run skipped; a run
                    // reaching byte 16 gets a second x(58) here, while a run in the middle gets
                    // its second from the next group. Other groups call x(58) first unless they
                    // are the first group, then z with their value. Example: the all-zero address
                    // yields exactly two x(58) calls.
                    while (index < address.size) {
                        if (index == longestRunOffset) {
                            result.x(58)
                            index += longestRunLength
                            if (index == 16) result.x(58)
                        } else {
                            if (index > 0) result.x(58)
                            // Each group is the big-endian pair at index and index + 1; and 0xff
                            // keeps a negative byte from sign-extending before the shift.
                            val group = ((address[index].toInt() and 0xff) shl 8) or
                                (address[index + 1].toInt() and 0xff)
                            result.z(group.toLong())
                            index += 2
                        }
                    }
                    return result.n()
                }
                if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
                throw AssertionError("Invalid IPv6 address: '$input'")
            }

            try {
                // Lowercasing with Locale.US keeps the result the same whatever the device locale
                // is.
                val result = IDN.toASCII(input).lowercase(Locale.US)
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // A single disallowed character rejects the whole host; nothing is stripped or
                    // replaced.
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) return null
                }
                return result
            } catch (_: IllegalArgumentException) {
                return null
            }
        }

        /**
         * Parses s as an unsigned 32-bit decimal and wraps the bits in s_2, returning null for
         * empty input, a lone sign, any sign other than a leading +, a non-digit, or a value above
         * 4294967295. The value accumulates in a signed Int and every comparison uses
         * Integer.compareUnsigned, so values from 2147483648 up are held as negative Int bit
         * patterns.
         */
        @JvmStatic
        fun parseUnsignedInt(s: String): s_2? {
            val length = s.length
            if (length == 0) return null
            var result = 0
            val first = s[0]
            var start: Int
            // Any first character below '0' is treated as a sign: only + followed by at least one
            // more character is accepted, so -5 and a bare + both give null.
            if (first < '0') {
                start = 1
                if (length == 1 || first != '+') return null
            } else {
                start = 0
            }
            var limitBeforeMultiply = 119304647
            while (start < length) {
                // Character.digit accepts any Unicode decimal digit, not just ASCII 0-9, so such
                // digits parse as their numeric values.
                val digit = Character.digit(s[start].code, 10)
                if (digit < 0) return null
                // When result exceeds the current limit, the first time the limit is replaced by
                // Integer.divideUnsigned(-1, 10), which is 429496729, and checked again; exceeding
                // it, or exceeding a limit that was already replaced, returns null.
                if (Integer.compareUnsigned(result, limitBeforeMultiply) > 0) {
                    if (limitBeforeMultiply != 119304647) return null
                    limitBeforeMultiply = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(result, limitBeforeMultiply) > 0) return null
                }
                // After the limit check, multiplying by 10 cannot overflow, but adding the digit
                // can wrap, which shows as a sum unsigned-below scaled. Example: 4294967295
                // passes, since 429496729 times 10 plus 5 fits; for 4294967296 the 6 wraps the sum
                // to 0, below scaled, so null is returned.
                val scaled = result * 10
                result = digit + scaled
                if (Integer.compareUnsigned(result, scaled) < 0) return null
                start++
            }
            return s_2(result)
        }

        /**
         * Same scheme in 64 bits: after the first excess the limit becomes
         * Long.divideUnsigned(-1L, 10), and a wrapped sum returns null, so the largest accepted
         * input is 18446744073709551615, held as the bit pattern of -1L.
         */
        @JvmStatic
        fun parseUnsignedLong(s: String): g4.u_2? {
            val length = s.length
            if (length == 0) return null
            var start = 0
            val first = s[0]
            if (first < '0') {
                start = 1
                if (length == 1 || first != '+') return null
            }
            val radix = 10L
            var result = 0L
            var limitBeforeMultiply = 512409557603043100L
            while (start < length) {
                val digit = Character.digit(s[start].code, 10)
                if (digit < 0) return null
                if (java.lang.Long.compareUnsigned(result, limitBeforeMultiply) > 0) {
                    if (limitBeforeMultiply != 512409557603043100L) return null
                    limitBeforeMultiply = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(result, limitBeforeMultiply) > 0) return null
                }
                val scaled = result * radix
                // digit is non-negative here, so the 0xffffffffL mask leaves its value unchanged
                // when widened.
                result = (digit.toLong() and 0xffffffffL) + scaled
                if (java.lang.Long.compareUnsigned(result, scaled) < 0) return null
                start++
            }
            return g4.u_2(result)
        }

        /**
         * Returns a new z0_2 whose command list has each command passed through
         * updateCommandEmbedded, with the other six fields copied as they are; with no stored
         * content or no commands, hostCommands itself comes back. Commands with nothing to merge
         * appear in the new list as the same objects.
         */
        @JvmStatic
        fun withResolvedCommands(
            hostCommands: z0_2,
            embeddedContent: List<j.a_2>,
        ): z0_2 {
            if (!embeddedContent.isEmpty()) {
                val commands = hostCommands.f
                if (!commands.isEmpty()) {
                    val host = hostCommands.a
                    val resolved = commands.map { updateCommandEmbedded(embeddedContent, host, it) }
                    return z0_2(
                        host,
                        hostCommands.b,
                        hostCommands.c_3,
                        hostCommands.d,
                        hostCommands.e,
                        resolved,
                        hostCommands.g,
                    )
                }
            }
            return hostCommands
        }

        /**
         * Keeps a state seeded from themeAlias[tab.a] and recreated when tab.a changes, passes
         * tab.a and a G.f_2 built from tab, themeAlias, context and that state to v0.d_2.h, and
         * branches on the state's value: a non-null O0.g_2 goes to f5.l_2.g with a 32f-sized
         * modifier, otherwise a 32f box with an 8f rounded shape and theme.f is emitted.
         */
        @JvmStatic
        fun ThemedTitle(
            tab: G.d_2,
            themeAlias: Map<String, *>,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(1917122317)
            // A parameter's slot in changed left at 0 means the caller supplied nothing for it, so
            // the composer is asked and 4 or 2 is written there. Example: changed 0 with
            // composer.f(tab) false gives a tab slot of 2.
            var dirty = if ((changed and 6) == 0) (if (composer.f(tab)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(themeAlias)) 32 else 16)
            }
            // 0x13 tests bit 0 and the low bit of both slots; 18 means bit 0 is clear, tab's slot
            // holds 2 and themeAlias's holds 16. Only then, and when composer.B() is true, does
            // composer.P() replace the whole body.
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.W(1819699701)
                val key = tab.a
                val keyChanged = composer.f(key)
                var iconValue = composer.K()
                val empty = androidx.compose.runtime.Composer.Empty
                if (keyChanged || iconValue === empty) {
                    // A key missing from themeAlias seeds the state with null, and the fallback
                    // box is emitted while the state stays null.
                    iconValue = v0.d_2.Q(themeAlias[key], P_2.f)
                    composer.g0(iconValue)
                }
                val iconState = iconValue as v0.V_2
                composer.p(false)
                composer.W(1819703472)
                // (dirty and 0xe) == 4 holds when tab's slot is 4, from composer.f(tab) or from
                // the caller; with the h and f results it decides whether a new G.f_2 replaces the
                // remembered one.
                val loaderChanged = ((dirty and 0xe) == 4) or composer.h(themeAlias) or composer.h(context) or
                    composer.f(iconState)
                var loaderValue = composer.K()
                if (loaderChanged || loaderValue === empty) {
                    val loader = G.f_2(tab, themeAlias, context, iconState, null)
                    composer.g0(loader)
                    loaderValue = loader
                }
                val loader = loaderValue as kotlin.jvm.functions.Function2
                composer.p(false)
                v0.d_2.h(key, loader, composer)
                val painter = iconState.value as O0.g_2?
                val base = androidx.compose.ui.Modifier.Companion
                if (painter != null) {
                    composer.W(576563556)
                    f5.l_2.g(painter, null, androidx.compose.foundation.layout.c_2.m(base, 32f), null, null, composer, 432, 248)
                    composer.p(false)
                } else {
                    composer.W(576714588)
                    androidx.compose.foundation.layout.BoxKt.a(
                        androidx.compose.foundation.a_2.b(
                            X0.c_2.C(androidx.compose.foundation.layout.c_2.m(base, 32f), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(8f)),
                            theme.f,
                            K_2.a_3,
                        ),
                        composer,
                        0,
                    )
                    composer.p(false)
                }
            }
            // Whether or not the body ran, an O_2 built from changed, 10, tab and themeAlias goes
            // into scope.d whenever composer.t() returns a scope.
            val scope = composer.t()
            if (scope != null) {
                scope.d = O_2(changed, 10, tab, themeAlias)
            }
        }

        /**
         * Keeps, across calls, a list of shown state values and a map from each to a content
         * lambda, and emits one keyed child per listed value inside a node measured by the BoxKt.e
         * policy. A target missing from the map is added to the list and the map is refilled with
         * a V.p_2 lambda per listed value; when current and target agree and the list is not
         * exactly [target], the list is pruned with a predicate built from state.
         */
        @JvmStatic
        fun TabCrossfade(
            state: l0_2,
            modifier: Modifier,
            animationSpec: W.C_2,
            contentKey: kotlin.jvm.functions.Function1?,
            content: D0.d_2,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(679005231)
            // Slots: state 0xe, modifier 0x70, animationSpec 0x380, contentKey 0x1c00, content
            // 0xe000. contentKey's slot is forced to 0xc00 without asking the composer. The skip
            // test (dirty2 and 0x2493) == 9362 needs bit 0 clear and each of the five slots
            // holding its low value: 2, 16, 128, 1024, 8192.
            var dirty = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.h(animationSpec)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.h(content)) 16384 else 8192)
            }
            val resolvedKey: kotlin.jvm.functions.Function1?
            if ((dirty2 and 0x2493) != 9362 || !composer.B()) {
                resolvedKey = V.g_2.f
                var visibleValue = composer.K()
                val empty = androidx.compose.runtime.Composer.Empty
                // The list is created once, seeded with state.c(), and this code never replaces
                // it; later changes only mutate it in place.
                if (visibleValue === empty) {
                    val created = F0.x_2()
                    visibleValue = created
                    created.add(state.c())
                    composer.g0(visibleValue)
                }
                val currentlyVisible = visibleValue as F0.x_2
                var mapValue = composer.K()
                if (mapValue === empty) {
                    mapValue = A_2()
                    composer.g0(mapValue)
                }
                val contentMap = mapValue as A_2
                val currentState = state.c()
                val targetState = state.d
                // When current equals target and the list holds more than just the target,
                // h4.s_2.t0 runs on it with a V.n_2 predicate remembered per state, then
                // contentMap.a() is called; when the list is exactly [target], nothing changes.
                if (currentState == targetState.value) {
                    composer.W(860660313)
                    if (currentlyVisible.size == 1 && currentlyVisible[0] == targetState.value) {
                        composer.W(860984945)
                        composer.p(false)
                    } else {
                        composer.W(860794667)
                        val stateChanged = (dirty2 and 0xe) == 4
                        var predicate = composer.K()
                        if (stateChanged || predicate === empty) {
                            predicate = V.n_2(state, 0)
                            composer.g0(predicate)
                        }
                        h4.s_2.t0(currentlyVisible, predicate as kotlin.jvm.functions.Function1)
                        contentMap.a()
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.W(860990897)
                    composer.p(false)
                }
                val target = targetState.value
                val hashCode = target?.hashCode() ?: 0
                // Open-addressing lookup of the target state in the content map.
                val scrambled = hashCode * -862048943
                val spread = scrambled xor (scrambled shl 16)
                val lowBits = spread and 0x7f
                val mask = contentMap.d
                var probeOffset = (spread ushr 7) and mask
                var probeStep = 0
                var foundIndex: Int
                search@ while (true) {
                    val metadata = contentMap.a
                    val slot = probeOffset shr 3
                    val shift = (probeOffset and 7) shl 3
                    // Eight metadata bytes starting at probeOffset are assembled from two adjacent
                    // longs. When shift is 0, Long shl (64 - 0) shifts by 0 and would OR in the
                    // whole second long, so the mask built from -shift shr 63 is zero in that case
                    // and removes it.
                    val group = (metadata[slot] ushr shift) or
                        ((metadata[slot + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))
                    val seed = (lowBits * 72340172838076673L) xor group
                    // Each byte the seed arithmetic leaves flagged in matches is a candidate;
                    // candidates are taken lowest first through numberOfTrailingZeros, and each is
                    // confirmed by comparing contentMap.b at that index with target, while matches
                    // and (matches - 1) drops the one just tried.
                    var matches = (seed - 72340172838076673L) and seed.inv() and -0x7f7f7f7f7f7f7f80L
                    while (matches != 0L) {
                        val index = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeOffset) and mask
                        if (contentMap.b[index] == target) {
                            foundIndex = index
                            break@search
                        }
                        matches = matches and (matches - 1L)
                    }
                    // Once a group passes this test the target is absent and the result is -1;
                    // otherwise probeStep grows by 8 each round and is added to the offset, giving
                    // p, p+8, p+24, p+48 and so on, all wrapped by mask.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                        foundIndex = -1
                        break
                    }
                    probeStep += 8
                    probeOffset = (probeOffset + probeStep) and mask
                }
                // A missing target is appended to the list, or written over the first equal entry;
                // contentMap.a() is then called and every listed value gets a freshly built
                // lambda, so lambdas reflect the current animationSpec and content only after a
                // new target arrives.
                if (foundIndex < 0) {
                    composer.W(861052122)
                    val iterator = currentlyVisible.listIterator() as F_2
                    var position = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1
                            break
                        }
                        if (iterator.next() == targetState.value) {
                            break
                        }
                        position++
                    }
                    if (position == -1) {
                        currentlyVisible.add(targetState.value)
                    } else {
                        currentlyVisible[position] = targetState.value
                    }
                    contentMap.a()
                    val count = currentlyVisible.size
                    for (index in 0 until count) {
                        val stateKey = currentlyVisible[index]
                        contentMap.i(stateKey, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1426421288, V.p_2(state, animationSpec, stateKey, content), composer))
                    }
                    composer.p(false)
                } else {
                    composer.W(861812273)
                    composer.p(false)
                }
                val measurePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = H0.a_2.d(modifier, composer)
                val factory = f1.j_2.b
                // composer.O selects between composer.l(factory) and composer.j0(); the Z calls
                // then set the measure policy, the locals and the modifier, and the composite-key
                // setter runs only when composer.O is true or the slot differs from compositeKey.
                // The same sequence recurs for every node in this file.
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(measurePolicy, f1.j_2.f, composer)
                v0.d_2.Z(localMap, f1.j_2.e, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                composer.W(-187482432)
                val visibleCount = currentlyVisible.size
                // Children are emitted in list order, each inside composer.T keyed by its state
                // value; a value without a lambda in the map still gets its T, W and two p(false)
                // calls but emits nothing.
                for (index in 0 until visibleCount) {
                    val stateKey = currentlyVisible[index]
                    composer.T(-1081873445, stateKey)
                    val stateContent = contentMap.e(stateKey) as kotlin.jvm.functions.Function2?
                    if (stateContent == null) {
                        composer.W(821713034)
                    } else {
                        composer.W(-1081871785)
                        stateContent.e(composer, 0)
                    }
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(false)
                composer.p(true)
            } else {
                // In the skip path resolvedKey is the caller's contentKey, in the running path
                // V.g_2.f; either way it goes into the D1.p_2 stored in scope.d.
                composer.P()
                resolvedKey = contentKey
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = D1.p_2(state, modifier, animationSpec, resolvedKey, content, changed)
            }
        }

        /**
         * Wraps targetState in an l0_2 from o0.c labelled "Crossfade" and forwards to TabCrossfade
         * with Modifier.Companion and a null contentKey, passing animationSpec and content
         * through.
         */
        @JvmStatic
        fun CrossfadeBoolean(
            targetState: Boolean?,
            modifier: Modifier,
            animationSpec: W.C_2,
            label: String?,
            content: D0.d_2,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(-310686752)
            // Bit 8 of changed switches the targetState query from composer.f to composer.h; a
            // slot the caller already filled skips both, and modifier's slot is forced to 0x30.
            val dirty = (if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(targetState) else composer.h(targetState)) 4 else 2) or changed
            } else {
                changed
            }) or 0x30
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.h(animationSpec)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.h(content)) 16384 else 8192)
            }
            val resolvedModifier: Modifier
            val resolvedLabel: String?
            if ((dirty2 and 0x2493) == 9362 && composer.B()) {
                composer.P()
                resolvedModifier = modifier
                resolvedLabel = label
            } else {
                val base = androidx.compose.ui.Modifier.Companion
                // (dirty2 and 0xe) or ((dirty2 shr 6) and 0x70) keeps targetState in slot 0 and
                // moves label's 0x1c00 slot into slot 1, so the forced 0xc00 becomes 0x30. dirty2
                // and 0xe3f0 then keeps the modifier, animationSpec and content slots for
                // TabCrossfade while clearing bit 0, the state slot and the contentKey slot.
                TabCrossfade(
                    o0.c(targetState, "Crossfade", composer, (dirty2 and 0xe) or ((dirty2 shr 6) and 0x70), 0),
                    base,
                    animationSpec,
                    null,
                    content,
                    composer,
                    dirty2 and 0xe3f0,
                )
                resolvedModifier = base
                resolvedLabel = "Crossfade"
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = D1.p_2(targetState, resolvedModifier, animationSpec, resolvedLabel, content, changed, 1)
            }
        }

        /**
         * Emits one node whose modifier chain ends in a_2.f carrying onClick, holding a single
         * TextKt.b label from resource 2131689530 in theme.r. The 12f radius serves both the
         * background shape and the shape given to X0.c_2.w, so both share the same corners.
         */
        @JvmStatic
        fun ClickableIcon(
            onClick: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(132025504)
            // (... and 3) == 2 needs bit 0 clear and onClick's slot at 2, that is,
            // composer.h(onClick) false or the caller passing 2.
            if (((if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed) and 3) == 2 &&
                composer.B()
            ) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val sized = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.b_2.m(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13,
                    ),
                    48f,
                )
                val radius = 12f
                val background = androidx.compose.foundation.a_2.b(X0.c_2.C(sized, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), theme.b, K_2.a_3)
                val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)
                val clickable = androidx.compose.foundation.a_2.f(X0.c_2.w(background, 1f, theme.u, shape), false, null, onClick, 7)
                val measurePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = H0.a_2.d(clickable, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(measurePolicy, f1.j_2.f, composer)
                v0.d_2.Z(localMap, f1.j_2.e, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                val label = k1.c_2.u(2131689530, composer)
                val weight = t1.x_2.g
                val fontSize = a.a_2.Y(15)
                TextKt.b(
                    label, null, theme.r, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026,
                )
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = y2_2(changed, 0, onClick)
            }
        }

        /**
         * Edits a v0_2 draft in a column made of a header row and form sections. Three values are
         * kept per draftId: the saved copy of initialDraft, a state holding the working draft, and
         * a Boolean state for the confirmation dialog; a change of initialDraft.a resets all
         * three, while a new initialDraft with the same id leaves them as they were.
         */
        @JvmStatic
        fun EditConnectionScreen(
            initialDraft: v0_2,
            isFirstSetup: Boolean,
            onBack: kotlin.jvm.functions.Function0,
            onSave: kotlin.jvm.functions.Function2,
            onDelete: kotlin.jvm.functions.Function0,
            onConnect: kotlin.jvm.functions.Function0,
            onBrowseProxy: kotlin.jvm.functions.Function3,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(-1459938439)
            // Seven slots fill bits 1 to 21; the skip test (dirty and 0x92493) == 599186 needs bit
            // 0 clear and each slot at its low value 2, 16, 128, 1024, 8192, 65536 or 524288.
            var dirty = if ((changed and 6) == 0) (if (composer.h(initialDraft)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(isFirstSetup)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onBack)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onSave)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onDelete)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(onConnect)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onBrowseProxy)) 1048576 else 524288)
            }
            if ((dirty and 0x92493) == 599186 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                composer.W(-773127626)
                val draftId = initialDraft.a
                val savedChanged = composer.f(draftId)
                var savedValue = composer.K()
                val empty = androidx.compose.runtime.Composer.Empty
                // saved becomes initialDraft only on an id change, so it keeps the draft as first
                // seen for that id, not later initialDraft objects with the same id.
                if (savedChanged || savedValue === empty) {
                    composer.g0(initialDraft)
                    savedValue = initialDraft
                }
                val saved = savedValue as v0_2
                composer.p(false)
                composer.W(-773126010)
                val draftChanged = composer.f(draftId)
                var draftValue = composer.K()
                val policy = P_2.f
                if (draftChanged || draftValue === empty) {
                    draftValue = v0.d_2.Q(initialDraft, policy)
                    composer.g0(draftValue)
                }
                val draftState = draftValue as v0.V_2
                composer.p(false)
                composer.W(-773123676)
                val dialogChanged = composer.f(draftId)
                var dialogValue = composer.K()
                if (dialogChanged || dialogValue === empty) {
                    dialogValue = v0.d_2.Q(false, policy)
                    composer.g0(dialogValue)
                }
                val showOverwriteConfirm = dialogValue as v0.V_2
                composer.p(false)
                val draft = draftState.value as v0_2
                // Both sides pass through v0_2.a with Y2_2.h applied to their o field before
                // equals, so drafts differing only in o count as equal when Y2_2.h maps both o
                // values alike. unchanged picks the header button; hasUnsavedChanges goes to the
                // back handler.
                val unchanged = v0_2.a(
                    draft, null, null, null, null, null, null, null, null, null, Y2_2.h(draft.o), null, null, 1032191,
                ) == v0_2.a(
                    saved, null, null, null, null, null, null, null, null, null, Y2_2.h(saved.o), null, null, 1032191,
                )
                val hasUnsavedChanges = !unchanged
                val base = androidx.compose.ui.Modifier.Companion
                val fill = androidx.compose.foundation.layout.c_2.c
                val rectangle = K_2.a_3
                val screen = androidx.compose.foundation.a_2.b(fill, theme.a, rectangle)
                val insetsPadded = w0_2.a(screen, c0.b_2.e(composer).g)
                val verticalArrangement = androidx.compose.foundation.layout.Arrangement.c
                val startAlignment = androidx.compose.ui.Alignment.Companion.n
                val columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(verticalArrangement, startAlignment, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = H0.a_2.d(insetsPadded, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = f1.j_2.f
                v0.d_2.Z(columnPolicy, setMeasurePolicy, composer)
                val setLocals = f1.j_2.e
                v0.d_2.Z(columnLocals, setLocals, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != columnKey) {
                    org.bouncycastle.math.ec.a_2.t(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = f1.j_2.d
                v0.d_2.Z(columnModifier, setModifier, composer)
                val headerBackground = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0f), theme.a, rectangle,
                )
                val headerPadding = 4f
                val header = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.b_2.j(headerBackground, headerPadding, headerPadding), 56f,
                )
                val centerVertically = androidx.compose.ui.Alignment.Companion.l
                val rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = H0.a_2.d(header, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(rowPolicy, setMeasurePolicy, composer)
                v0.d_2.Z(rowLocals, setLocals, composer)
                if (composer.O || composer.K() != rowKey) {
                    org.bouncycastle.math.ec.a_2.t(rowKey, composer, rowKey, setCompositeKey)
                }
                v0.d_2.Z(rowModifier, setModifier, composer)
                val rowScope = n0_2.a
                composer.W(-1189598104)
                val onSaveFlags = dirty and 0x1c00
                // The back handler is rebuilt when hasUnsavedChanges, draftState or saved is
                // flagged, or when the dirty bits mark onSave (2048) or onBack (256); those two
                // callbacks are read from their slots instead of asking the composer.
                val backChanged = composer.g(hasUnsavedChanges) or (onSaveFlags == 2048) or composer.f(draftState) or
                    composer.h(saved) or ((dirty and 0x380) == 256)
                var backValue = composer.K()
                if (backChanged || backValue === empty) {
                    val backHandler = C.K_2(hasUnsavedChanges, onSave, saved, onBack, draftState)
                    composer.g0(backHandler)
                    backValue = backHandler
                }
                val backAction = backValue as kotlin.jvm.functions.Function0
                composer.p(false)
                F0_2.c(backAction, null, false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(1503068208, B.s_2(theme, 18), composer), composer, 196608, 30)
                val defaultTitle = k1.c_2.u(2131689696, composer)
                val label = (draftState.value as v0_2).b
                val title = if (label.isBlank()) defaultTitle else label
                val titleModifier = rowScope.a(base, true)
                val bold = t1.x_2.g
                val titleSize = a.a_2.Y(18)
                TextKt.b(
                    title, titleModifier, theme.l, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 199680, 0, 131024,
                )
                if (!unchanged) {
                    composer.W(1777843714)
                    val gap = 8f
                    val saveBackground = androidx.compose.foundation.a_2.a(
                        X0.c_2.C(
                            androidx.compose.foundation.layout.b_2.m(base, 0.0f, 0.0f, gap, 0.0f, 11),
                            androidx.compose.foundation.shape.RoundedCornerShapeKt.a(10f),
                        ),
                        theme.a(),
                    )
                    composer.W(-1189568497)
                    // The save action C.l_2 captures onSave, saved and draftState and is rebuilt
                    // under the back handler's test minus the hasUnsavedChanges and onBack terms.
                    val saveFlagSet = onSaveFlags == 2048
                    val saveChanged = saveFlagSet or composer.f(draftState) or composer.h(saved)
                    var saveValue = composer.K()
                    if (saveChanged || saveValue === empty) {
                        saveValue = C.l_2(onSave, saved, draftState, 4)
                        composer.g0(saveValue)
                    }
                    val saveAction = saveValue as kotlin.jvm.functions.Function0
                    composer.p(false)
                    val saveButton = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.a_2.f(saveBackground, false, null, saveAction, 7), 14f, gap,
                    )
                    val boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = H0.a_2.d(saveButton, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.Z(boxPolicy, setMeasurePolicy, composer)
                    v0.d_2.Z(boxLocals, setLocals, composer)
                    if (composer.O || composer.K() != boxKey) {
                        org.bouncycastle.math.ec.a_2.t(boxKey, composer, boxKey, setCompositeKey)
                    }
                    v0.d_2.Z(boxModifier, setModifier, composer)
                    val saveLabel = k1.c_2.u(2131689687, composer)
                    val saveSize = a.a_2.Y(13)
                    TextKt.b(
                        saveLabel, null, theme.A, saveSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199680, 0, 131026,
                    )
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(1778517127)
                    // ((dirty shr 15) and 0xe) moves onConnect's slot from 0x70000 down to slot 0,
                    // the slot of F0_2.c's first argument.
                    F0_2.c(
                        onConnect, null, false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1865731628, B.s_2(theme, 19), composer), composer,
                        ((dirty shr 15) and 0xe) or 0x30000, 30,
                    )
                    composer.p(false)
                }
                composer.p(true)
                val form = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.b_2.k(q5.h_2.G0(base, q5.h_2.D0(composer)), 12f, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, 24f, 7,
                )
                val formPolicy = androidx.compose.foundation.layout.ColumnKt.a(verticalArrangement, startAlignment, composer, 0)
                val formKey = composer.P
                val formLocals = composer.m()
                val formModifier = H0.a_2.d(form, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(formPolicy, setMeasurePolicy, composer)
                v0.d_2.Z(formLocals, setLocals, composer)
                if (composer.O || composer.K() != formKey) {
                    org.bouncycastle.math.ec.a_2.t(formKey, composer, formKey, setCompositeKey)
                }
                v0.d_2.Z(formModifier, setModifier, composer)
                // placeholder, from resource 2131689695, goes into the first section's lambda
                // along with showOverwriteConfirm and draftState; ClickableOutlinedRow uses the
                // same resource for a blank value.
                val placeholder = k1.c_2.u(2131689695, composer)
                // Each section is an f5.d_2.m heading followed by a SectionFooter whose lambda
                // captures draftState, except the last, which captures onDelete; the third also
                // captures onBrowseProxy, isFirstSetup and saved.
                f5.d_2.m(k1.c_2.u(2131689691, composer), composer, 0)
                SectionFooter(androidx.compose.runtime.internal.ComposableLambdaKt.c(1958340438, B.f0_2(showOverwriteConfirm, draftState, placeholder, 3), composer), composer, 6)
                f5.d_2.m(k1.c_2.u(2131689689, composer), composer, 0)
                SectionFooter(androidx.compose.runtime.internal.ComposableLambdaKt.c(622782349, B.A_2(17, draftState), composer), composer, 6)
                f5.d_2.m(k1.c_2.u(2131689692, composer), composer, 0)
                SectionFooter(
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-1241434482, C1(theme, draftState, onBrowseProxy, isFirstSetup, saved), composer),
                    composer,
                    6,
                )
                f5.d_2.m(k1.c_2.u(2131689688, composer), composer, 0)
                SectionFooter(androidx.compose.runtime.internal.ComposableLambdaKt.c(1189315983, B.A_2(18, draftState), composer), composer, 6)
                c0.c_2.b(androidx.compose.foundation.layout.c_2.g(base, 18f), composer)
                f5.d_2.m(k1.c_2.u(2131689690, composer), composer, 0)
                SectionFooter(androidx.compose.runtime.internal.ComposableLambdaKt.c(-674900848, B.z_2(onDelete, 2, theme), composer), composer, 6)
                composer.p(true)
                composer.p(true)
                // The confirmation is shown while showOverwriteConfirm holds true, with the
                // draft's current b as its text; the rename callback captures showOverwriteConfirm
                // and draftState, the dismiss callback only showOverwriteConfirm.
                if (showOverwriteConfirm.value as Boolean) {
                    val currentLabel = (draftState.value as v0_2).b
                    composer.W(-772871029)
                    val renameChanged = composer.f(showOverwriteConfirm) or composer.f(draftState)
                    var renameValue = composer.K()
                    if (renameChanged || renameValue === empty) {
                        renameValue = B1_2(showOverwriteConfirm, draftState, 0)
                        composer.g0(renameValue)
                    }
                    val onRename = renameValue as kotlin.jvm.functions.Function1
                    composer.p(false)
                    composer.W(-772866546)
                    val dismissChanged = composer.f(showOverwriteConfirm)
                    var dismissValue = composer.K()
                    if (dismissChanged || dismissValue === empty) {
                        dismissValue = B.i_2(20, showOverwriteConfirm)
                        composer.g0(dismissValue)
                    }
                    val onDismiss = dismissValue as kotlin.jvm.functions.Function0
                    composer.p(false)
                    ActionDialog(currentLabel, onRename, onDismiss, composer, 0)
                }
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = B.P_2(initialDraft, isFirstSetup, onBack, onSave, onDelete, onConnect, onBrowseProxy, changed)
            }
        }

        /**
         * Places number in the high 32 bits and zero in the low 32; sign extension of a negative
         * number is pushed out by the shift. Example: 3 gives 0x0000000300000000 and -1 gives
         * 0xFFFFFFFF00000000.
         */
        @JvmStatic
        fun horizontalOffset(number: Int): Long {
            return (number.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Shows F0_2.a with onDismiss and three lambdas: one from onConfirm and the text state,
         * one from onDismiss, and one from the text state alone.
         */
        @JvmStatic
        fun ActionDialog(
            message: String,
            onConfirm: kotlin.jvm.functions.Function1,
            onDismiss: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(-1822492270)
            var dirty = if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onConfirm)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composer.h(onDismiss)) 256 else 128) else dirty
            if ((dirty2 and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                composer.W(-1676212816)
                // The text state is filled from message only while its slot holds Composer.Empty,
                // so a later call with a different message keeps the earlier value.
                var textValue = composer.K()
                if (textValue === androidx.compose.runtime.Composer.Empty) {
                    textValue = v0.d_2.Q(message, P_2.f)
                    composer.g0(textValue)
                }
                val text = textValue as v0.V_2
                composer.p(false)
                // ((dirty2 shr 6) and 0xe) moves onDismiss's 0x380 slot into slot 0, matching its
                // position as F0_2.a's first argument.
                F0_2.a(
                    onDismiss,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(781711434, B.c0_2(onConfirm, text, 1), composer),
                    null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-835729016, Y_2(onDismiss, 5), composer),
                    null,
                    C.F_2.c,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-1114406043, B.A_2(19, text), composer),
                    null, 0L, 0L, 0L, 0L, 0.0f, null, composer,
                    ((dirty2 shr 6) and 0xe) or 0x1b0c30, 0, 16276,
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = C.g_2(message, onConfirm, onDismiss, changed, 1)
            }
        }

        @JvmStatic
        fun LocalDeviceMessage(
            content: D0.d_2,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(674185128)
            if (((if ((changed and 6) == 0) (if (composer.h(content)) 4 else 2) or changed else changed) and 3) == 2 &&
                composer.B()
            ) {
                composer.P()
            } else {
                // Reads an optional E0.l_2 from the E0.o_2.a local and gets an S_2 holder from
                // f5.l_2.B0, with the registry as its only input, a saver from Q_2.b and
                // P_2(registry, 1), and an E0.c_2 initializer rebuilt when the registry changes.
                // registryLocal.a(holder) is then passed to v0.d_2.a with an E1.q_2 lambda
                // wrapping content.
                val inputs = arrayOfNulls<Any>(1)
                val registryLocal = E0.o_2.a
                val registry = composer.k(registryLocal) as E0.l_2?
                inputs[0] = registry
                val save = Q_2.b
                val restore = app.terminal.scroll.P_2(registry, 1)
                val saver = l0.u_2(save, 1, restore)
                val registryChanged = composer.h(registry)
                var initValue = composer.K()
                if (registryChanged || initValue === androidx.compose.runtime.Composer.Empty) {
                    initValue = E0.c_2(15, registry)
                    composer.g0(initValue)
                }
                val holder = f5.l_2.B0(inputs, saver, initValue as kotlin.jvm.functions.Function0, composer, 0, 4) as S_2
                v0.d_2.a(registryLocal.a(holder), androidx.compose.runtime.internal.ComposableLambdaKt.c(1863926504, E1.q_2(holder, 7, content), composer), composer, 56)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = T_2(content, changed, 0)
            }
        }

        /**
         * Lays out a title, a state-specific message and optional actions in a column, beside a
         * material3 control whose checked value is true for o.T_2, U_2 and o.V_2. Messages come
         * from resources for o.Q_2, U_2 and o.V_2, from a resource formatted with the T_2's a, or
         * from the S_2's own a; any other state type throws G4.v_2.
         */
        @JvmStatic
        fun ConnectionStateCard(
            state: W_2,
            onEnable: kotlin.jvm.functions.Function0,
            onDisable: kotlin.jvm.functions.Function0,
            modifier: Modifier,
            hasAdditionalAction: String,
            onOpenAction: kotlin.jvm.functions.Function0,
            onConfirm: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(-177840556)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(state) else composer.h(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onEnable)) 32 else 16)
            }
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.h(onDisable)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                // hasAdditionalAction is a String; its slot is filled from composer.f, and its
                // length alone decides whether the extra texts and button appear.
                dirty2 = dirty2 or (if (composer.f(hasAdditionalAction)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.h(onOpenAction)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.h(onConfirm)) 1048576 else 524288)
            }
            val resolvedModifier: Modifier
            // Same skip test as EditConnectionScreen, with modifier's slot forced to 0xc00.
            if ((0x92493 and dirty2) == 599186 && composer.B()) {
                composer.P()
                resolvedModifier = modifier
            } else {
                val base = androidx.compose.ui.Modifier.Companion
                val empty = androidx.compose.runtime.Composer.Empty
                val theme = composer.k(D.c_2.a) as D.b_2
                val disconnected = state is o.T_2
                val checked = disconnected || state is U_2 || state is o.V_2
                val rowContainer = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0f), 0.0f, 8f, 1,
                )
                val centerVertically = androidx.compose.ui.Alignment.Companion.l
                val rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = H0.a_2.d(rowContainer, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = f1.j_2.f
                v0.d_2.Z(rowPolicy, setMeasurePolicy, composer)
                val setLocals = f1.j_2.e
                v0.d_2.Z(rowLocals, setLocals, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != rowKey) {
                    org.bouncycastle.math.ec.a_2.t(rowKey, composer, rowKey, setCompositeKey)
                }
                val setModifier = f1.j_2.d
                v0.d_2.Z(rowModifier, setModifier, composer)
                val columnContainer = n0_2.a.a(base, true)
                val columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = H0.a_2.d(columnContainer, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(columnPolicy, setMeasurePolicy, composer)
                v0.d_2.Z(columnLocals, setLocals, composer)
                if (composer.O || composer.K() != columnKey) {
                    org.bouncycastle.math.ec.a_2.t(columnKey, composer, columnKey, setCompositeKey)
                }
                v0.d_2.Z(columnModifier, setModifier, composer)
                TextKt.b(
                    k1.c_2.u(2131689802, composer), null, theme.l, a.a_2.Y(14), null, t1.x_2.f, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.m(base, 2f), composer)
                composer.W(-757232652)
                val message: String
                if (state is o.Q_2) {
                    message = z.d_2.b(composer, 1159623558, 2131689798, composer, false)
                } else if (state is U_2) {
                    message = z.d_2.b(composer, 1159626150, 2131689800, composer, false)
                } else if (disconnected) {
                    composer.W(1159628726)
                    message = k1.c_2.v(2131689799, arrayOf<Any?>((state as o.T_2).a), composer)
                    composer.p(false)
                } else if (state is o.S_2) {
                    composer.W(1159631897)
                    composer.p(false)
                    message = state.a
                } else {
                    if (state !is o.V_2) {
                        composer.W(1159622560)
                        composer.p(false)
                        throw G4.v_2()
                    }
                    message = z.d_2.b(composer, 1159635082, 2131689801, composer, false)
                }
                composer.p(false)
                // Message colour: theme.r for S_2, theme.q for V_2, theme.n for every other state.
                val color = if (state is o.S_2) {
                    theme.r
                } else if (state is o.V_2) {
                    theme.q
                } else {
                    theme.n
                }
                TextKt.b(
                    message, null, color, a.a_2.Y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131058,
                )
                composer.W(938640471)
                if (state is o.V_2) {
                    // ((dirty2 shr 18) and 0xe) moves onConfirm's 0x380000 slot to slot 0, the
                    // first argument of F0_2.e; the button appears only for o.V_2.
                    F0_2.e(
                        onConfirm, null, false, null, null, null, null, null, null, A.b_2.a, composer,
                        ((dirty2 shr 18) and 0xe) or 0x30000000, 510,
                    )
                }
                composer.p(false)
                composer.W(938648135)
                if (hasAdditionalAction.length > 0) {
                    TextKt.b(
                        k1.c_2.u(2131689803, composer), null, theme.l, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131066,
                    )
                    val detailSize = a.a_2.Y(12)
                    // (dirty2 shr 12) and 0xe moves hasAdditionalAction's 0xe000 slot to slot 0
                    // for this text; the button below shifts onOpenAction's 0x70000 slot by 15 to
                    // the same place.
                    TextKt.b(
                        hasAdditionalAction, null, theme.l, detailSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, ((dirty2 shr 12) and 0xe) or 0xc00, 0, 131058,
                    )
                    F0_2.e(
                        onOpenAction, null, false, null, null, null, null, null, null, A.b_2.b, composer,
                        ((dirty2 shr 15) and 0xe) or 0x30000000, 510,
                    )
                }
                composer.p(false)
                composer.p(true)
                val switchColors = F0_2.f(theme.A, theme.h, theme.n, theme.f, composer)
                composer.W(-271536308)
                // A.c_2(onEnable, onDisable, 0) is rebuilt only when the dirty bits mark onDisable
                // (256) or onEnable (32); a new state alone keeps the old lambda, which does not
                // capture state.
                val toggleChanged = ((dirty2 and 0x380) == 256) or ((dirty2 and 0x70) == 32)
                var toggleValue = composer.K()
                if (toggleChanged || toggleValue === empty) {
                    toggleValue = A.c_2(onEnable, onDisable, 0)
                    composer.g0(toggleValue)
                }
                val onToggle = toggleValue as kotlin.jvm.functions.Function1
                composer.p(false)
                androidx.compose.material3.a_2.a(checked, onToggle, null, null, true, switchColors, null, composer, 24576, 76)
                composer.p(true)
                resolvedModifier = base
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = A.d_2(state, onEnable, onDisable, resolvedModifier, hasAdditionalAction, onOpenAction, onConfirm, changed)
            }
        }

        /**
         * left and top come from Offset.d and Offset.e of offset; right adds N0.f_2.d(size) to
         * left, bottom adds N0.f_2.b(size) to top. Example: 10 and 20 from offset with 5 and 7
         * from size give (10, 20, 15, 27).
         */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): N0.d_2 {
            val left = androidx.compose.ui.geometry.Offset.d(offset)
            val top = androidx.compose.ui.geometry.Offset.e(offset)
            val startX = androidx.compose.ui.geometry.Offset.d(offset)
            val right = N0.f_2.d(size) + startX
            val startY = androidx.compose.ui.geometry.Offset.e(offset)
            val bottom = N0.f_2.b(size) + startY
            return N0.d_2(left, top, right, bottom)
        }

        /**
         * Header x4.a_2.a always runs with host, owner and author; when host is false a prompt, a
         * section title, SyncStatusRow and two x4.a_2.v rows for encryptForSync and
         * syncOpenTmuxTabs follow. A node carrying onSignOut always follows, its label and colour
         * chosen by host, and when host is false and onConfirm is non-null a ClickableIcon for
         * onConfirm comes last.
         */
        @JvmStatic
        fun syncSettingsCard(
            host: Boolean,
            owner: String,
            author: String,
            syncState: p_2,
            encryptForSync: Boolean,
            onEncryptForSyncChange: kotlin.jvm.functions.Function1,
            syncOpenTmuxTabs: Boolean,
            onSyncOpenTmuxTabsChange: kotlin.jvm.functions.Function1,
            onManualSync: kotlin.jvm.functions.Function0,
            onSignOut: kotlin.jvm.functions.Function0,
            onConfirm: kotlin.jvm.functions.Function0?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            changed1: Int,
        ) {
            composer.Y(-1900407720)
            var dirty = if ((changed and 6) == 0) (if (composer.g(host)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(owner)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(author)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.f(syncState) else composer.h(syncState)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(encryptForSync)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onEncryptForSyncChange)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(syncOpenTmuxTabs)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(onSyncOpenTmuxTabsChange)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onManualSync)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.h(onSignOut)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(onConfirm)) 4 else 2) else changed1
            // Eleven parameter slots plus bit 0 do not fit one Int, so changed covers ten slots
            // and changed1 carries onConfirm in its slot 0. Skipping needs both words at their low
            // values and composer.B() true.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                // dirty and 0x3fe keeps the host, owner and author slots (0xe, 0x70, 0x380) in
                // place for x4.a_2.a, whose first three parameters they are.
                x4.a_2.a(host, owner, author, null, null, composer, dirty and 0x3fe, 24)
                composer.W(-778927612)
                val base = androidx.compose.ui.Modifier.Companion
                if (!host) {
                    val prompt = k1.c_2.u(2131689898, composer)
                    val promptSize = a.a_2.Y(12)
                    TextKt.b(
                        prompt, androidx.compose.foundation.layout.b_2.m(base, 4f, 0.0f, 0.0f, 0.0f, 14), theme.n,
                        promptSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0,
                        131056,
                    )
                    x4.a_2.q(k1.c_2.u(2131689948, composer), composer, 0)
                    // syncState's 0x1c00 slot shifted by 9 becomes slot 0, and onManualSync's
                    // 0xe000000 slot shifted by 21 becomes slot 1 (0x70), matching SyncStatusRow's
                    // parameter order.
                    SyncStatusRow(syncState, onManualSync, composer, ((dirty shr 9) and 0xe) or ((dirty shr 21) and 0x70))
                    // (dirty shr 6) and 0x1f80 moves encryptForSync's 0xe000 and its callback's
                    // 0x70000 slots to 0x380 and 0x1c00, the third and fourth slots of x4.a_2.v;
                    // the second row shifts syncOpenTmuxTabs's 0x380000 and 0x1c00000 slots by 12
                    // to the same places.
                    x4.a_2.v(
                        k1.c_2.u(2131689908, composer),
                        k1.c_2.u(if (encryptForSync) 2131689907 else 2131689906, composer),
                        encryptForSync,
                        onEncryptForSyncChange,
                        composer,
                        (dirty shr 6) and 0x1f80,
                    )
                    x4.a_2.v(
                        k1.c_2.u(2131689962, composer),
                        k1.c_2.u(2131689961, composer),
                        syncOpenTmuxTabs,
                        onSyncOpenTmuxTabsChange,
                        composer,
                        (dirty shr 12) and 0x1f80,
                    )
                }
                composer.p(false)
                val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val radius = 12f
                val background = androidx.compose.foundation.a_2.b(
                    X0.c_2.C(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.b_2.m(fullWidth, 0.0f, radius, 0.0f, 0.0f, 13), 48f,
                        ),
                        androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius),
                    ),
                    theme.b,
                    K_2.a_3,
                )
                val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)
                val button = androidx.compose.foundation.a_2.f(X0.c_2.w(background, 1f, theme.u, shape), false, null, onSignOut, 7)
                val measurePolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = H0.a_2.d(button, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(measurePolicy, f1.j_2.f, composer)
                v0.d_2.Z(localMap, f1.j_2.e, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                // host picks both the label resource and the colour: theme.m when true, theme.r
                // when false.
                val buttonLabel = k1.c_2.u(if (host) 2131689656 else 2131689657, composer)
                val buttonColor = if (host) theme.m else theme.r
                val bold = t1.x_2.g
                TextKt.b(
                    buttonLabel, null, buttonColor, a.a_2.Y(15), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 131026,
                )
                composer.p(true)
                // onConfirm's slot comes from dirty1, not dirty, because it lives in the second
                // changed word.
                if (!host && onConfirm != null) {
                    ClickableIcon(onConfirm, composer, dirty1 and 0xe)
                }
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = x2_2(
                    host, owner, author, syncState, encryptForSync, onEncryptForSyncChange, syncOpenTmuxTabs,
                    onSyncOpenTmuxTabsChange, onManualSync, onSignOut, onConfirm, changed, changed1,
                )
            }
        }

        /**
         * Builds one column node from a modifier chain with 8f padding, a 14f rounded theme.b
         * background and X0.c_2.w with 1f, theme.t and the same 14f shape, then passes text and
         * its slot bits to A1.a_2.s for the column's content.
         */
        @JvmStatic
        fun SectionFooter(
            text: D0.d_2,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(682131291)
            val dirty = if ((changed and 6) == 0) (if (composer.h(text)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val padded = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0f), 0.0f, 0.0f, 0.0f, 8f, 7,
                )
                val radius = 14f
                val background = androidx.compose.foundation.a_2.b(X0.c_2.C(padded, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)), theme.b, K_2.a_3)
                val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)
                val bordered = X0.c_2.w(background, 1f, theme.t, shape)
                val columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = H0.a_2.d(bordered, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(columnPolicy, f1.j_2.f, composer)
                v0.d_2.Z(localMap, f1.j_2.e, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                A1.a_2.s(dirty and 0xe, text, composer, true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = C.f_2(text, changed, 1)
            }
        }

        /**
         * Emits a row with the text, the value in t1.m_2.c, a 6f element and a chevron icon, then
         * a 1f-high theme.t node below it; the row's modifier chain starts with a_2.f carrying
         * onClick.
         */
        @JvmStatic
        fun ClickableOutlinedRow(
            text: String,
            value: String,
            onClick: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(1382420303)
            var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(value)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val base = androidx.compose.ui.Modifier.Companion
                val clickable = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0f), false, null, onClick, 7,
                )
                val padding = 14f
                val padded = androidx.compose.foundation.layout.b_2.j(clickable, padding, padding)
                val centerVertically = androidx.compose.ui.Alignment.Companion.l
                val rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = H0.a_2.d(padded, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(rowPolicy, f1.j_2.f, composer)
                v0.d_2.Z(localMap, f1.j_2.e, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != compositeKey) {
                    org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey)
                }
                v0.d_2.Z(materialized, f1.j_2.d, composer)
                val rowScope = n0_2.a
                TextKt.b(
                    text, rowScope.a(base, true), theme.l, a.a_2.Y(14), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, (dirty and 0xe) or 0xc00, 0, 131056,
                )
                val fallback = k1.c_2.u(2131689695, composer)
                // A blank value, whitespace-only included, is replaced by the text of resource
                // 2131689695.
                val shown = if (!value.isBlank()) value else fallback
                val valueSize = a.a_2.Y(13)
                val monospace = t1.m_2.c
                TextKt.b(
                    shown, null, theme.n, valueSize, null, null, monospace, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 130994,
                )
                c0.c_2.b(androidx.compose.foundation.layout.c_2.m(base, 6f), composer)
                // The icon is built on first use and cached in the static k2.p_2.b, so every later
                // call, in any composition, reuses that same object instead of rebuilding the
                // path.
                var chevron = k2.p_2.b
                if (chevron == null) {
                    val builder = U0.d_2("Outlined.ChevronRight", false)
                    val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b)
                    val path = ArrayList<Any?>(32)
                    path.add(U0.l_2(10.0f, 6.0f))
                    path.add(U0.k_2(8.59f, 7.41f))
                    path.add(U0.k_2(13.17f, 12.0f))
                    path.add(U0.q_2(-4.58f, 4.59f))
                    path.add(U0.k_2(10.0f, 18.0f))
                    path.add(U0.q_2(6.0f, -6.0f))
                    path.add(U0.q_2(-6.0f, -6.0f))
                    path.add(U0.h_2.b)
                    U0.d_2.a(builder, path, fill)
                    chevron = builder.b()
                    k2.p_2.b = chevron
                }
                r0.j0_2.a(chevron, null, androidx.compose.foundation.layout.c_2.m(base, 18f), theme.o, composer, 432, 0)
                composer.p(true)
                val divider = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(base, 1.0f), 1f)
                androidx.compose.foundation.layout.BoxKt.a(androidx.compose.foundation.a_2.b(divider, theme.t, K_2.a_3), composer, 0)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = B.S_2(text, value, onClick, changed, 6)
            }
        }

        /**
         * Maps syncStatus to a label and colour, shows a fixed title over that label, and beside
         * them a clickable node whose a_2.f call gets !isRefreshing and onStatusLongClick. i.m_2.a
         * gives theme.n, n_2.a theme.q, an i.o_2 a count of its a list in theme.q when g is set or
         * theme.p otherwise, and an i.l_2 its a formatted into a resource in theme.r; any other
         * value throws G4.v_2.
         */
        @JvmStatic
        fun SyncStatusRow(
            syncStatus: p_2,
            onStatusLongClick: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(308176056)
            val dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(syncStatus) else composer.h(syncStatus)) 4 else 2) or changed
            } else {
                changed
            }
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.h(onStatusLongClick)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.B()
            ) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val status: kotlin.Pair
                // i.m_2.a and n_2.a are matched with ==, while the later cases use is, so only
                // those exact values take the first two branches.
                if (syncStatus == i.m_2.a) {
                    composer.W(1860022565)
                    val label = k1.c_2.u(2131689964, composer)
                    status = A1.a_2.e(label, androidx.compose.ui.graphics.Color(theme.n), composer, false)
                } else if (syncStatus == n_2.a) {
                    composer.W(1860026477)
                    val label = k1.c_2.u(2131689965, composer)
                    status = A1.a_2.e(label, androidx.compose.ui.graphics.Color(theme.q), composer, false)
                } else if (syncStatus is i.o_2) {
                    composer.W(1826371057)
                    val pending = syncStatus.g
                    val items = syncStatus.a
                    if (pending) {
                        composer.W(1826403328)
                        val label = k1.c_2.v(2131689966, arrayOf<Any?>(items.size), composer)
                        status = A1.a_2.e(label, androidx.compose.ui.graphics.Color(theme.q), composer, false)
                    } else {
                        composer.W(1826537961)
                        val label = k1.c_2.v(2131689967, arrayOf<Any?>(items.size), composer)
                        status = A1.a_2.e(label, androidx.compose.ui.graphics.Color(theme.p), composer, false)
                    }
                    composer.p(false)
                } else {
                    if (syncStatus !is i.l_2) {
                        composer.W(1860021206)
                        composer.p(false)
                        throw G4.v_2()
                    }
                    composer.W(1860041815)
                    val label = k1.c_2.v(2131689963, arrayOf<Any?>(syncStatus.a), composer)
                    status = A1.a_2.e(label, androidx.compose.ui.graphics.Color(theme.r), composer, false)
                }
                val detail = status.a as String
                val detailColor = (status.b as androidx.compose.ui.graphics.Color).a
                val base = androidx.compose.ui.Modifier.Companion
                val rowContainer = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.e(base, 1.0f), 0.0f, 4f, 1,
                )
                val centerVertically = androidx.compose.ui.Alignment.Companion.l
                val rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = H0.a_2.d(rowContainer, composer)
                val factory = f1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = f1.j_2.f
                v0.d_2.Z(rowPolicy, setMeasurePolicy, composer)
                val setLocals = f1.j_2.e
                v0.d_2.Z(rowLocals, setLocals, composer)
                val setCompositeKey = f1.j_2.g
                if (composer.O || composer.K() != rowKey) {
                    org.bouncycastle.math.ec.a_2.t(rowKey, composer, rowKey, setCompositeKey)
                }
                val setModifier = f1.j_2.d
                v0.d_2.Z(rowModifier, setModifier, composer)
                val columnContainer = n0_2.a.a(base, true)
                val columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = H0.a_2.d(columnContainer, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(columnPolicy, setMeasurePolicy, composer)
                v0.d_2.Z(columnLocals, setLocals, composer)
                if (composer.O || composer.K() != columnKey) {
                    org.bouncycastle.math.ec.a_2.t(columnKey, composer, columnKey, setCompositeKey)
                }
                v0.d_2.Z(columnModifier, setModifier, composer)
                val title = k1.c_2.u(2131689968, composer)
                val titleSize = a.a_2.Y(14)
                val medium = t1.x_2.f
                TextKt.b(
                    title, null, theme.l, titleSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026,
                )
                TextKt.b(
                    detail, null, detailColor, a.a_2.Y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 131058,
                )
                composer.p(true)
                // An i.o_2 with g set gets the pending label above and also counts as refreshing
                // here, so its button shows the progress row on theme.f.
                val isRefreshing = syncStatus.isRefreshing()
                val buttonHeight = androidx.compose.foundation.layout.c_2.g(base, 36f)
                val radius = 10f
                val background = androidx.compose.foundation.a_2.b(
                    X0.c_2.C(buttonHeight, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)),
                    if (isRefreshing) theme.f else theme.b,
                    K_2.a_3,
                )
                val shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius)
                val clickable = androidx.compose.foundation.a_2.f(
                    X0.c_2.w(background, 1f, theme.u, shape), !isRefreshing, null, onStatusLongClick, 6,
                )
                val horizontalPadding = 14f
                val padded = androidx.compose.foundation.layout.b_2.k(clickable, horizontalPadding, 0.0f, 2)
                val boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.e, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = H0.a_2.d(padded, composer)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.Z(boxPolicy, setMeasurePolicy, composer)
                v0.d_2.Z(boxLocals, setLocals, composer)
                if (composer.O || composer.K() != boxKey) {
                    org.bouncycastle.math.ec.a_2.t(boxKey, composer, boxKey, setCompositeKey)
                }
                v0.d_2.Z(boxModifier, setModifier, composer)
                if (isRefreshing) {
                    composer.W(1073007265)
                    val spacedPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(6f), centerVertically, composer, 54)
                    val spacedKey = composer.P
                    val spacedLocals = composer.m()
                    val spacedModifier = H0.a_2.d(base, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.Z(spacedPolicy, setMeasurePolicy, composer)
                    v0.d_2.Z(spacedLocals, setLocals, composer)
                    if (composer.O || composer.K() != spacedKey) {
                        org.bouncycastle.math.ec.a_2.t(spacedKey, composer, spacedKey, setCompositeKey)
                    }
                    v0.d_2.Z(spacedModifier, setModifier, composer)
                    // indicatorSize is built from horizontalPadding, so changing the padding
                    // changes the indicator's size as well.
                    val indicatorSize = androidx.compose.foundation.layout.c_2.m(base, horizontalPadding)
                    F1_2.b(1.5f, 0, 390, 24, theme.h, 0L, indicatorSize, composer)
                    val refreshingLabel = k1.c_2.u(2131689957, composer)
                    val labelSize = a.a_2.Y(13)
                    TextKt.b(
                        refreshingLabel, null, theme.n, labelSize, null, medium, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 199680, 0, 131026,
                    )
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(1073700642)
                    val idleLabel = k1.c_2.u(2131689956, composer)
                    val labelSize = a.a_2.Y(13)
                    TextKt.b(
                        idleLabel, null, theme.m, labelSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026,
                    )
                    composer.p(false)
                }
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = O_2(changed, 7, syncStatus, onStatusLongClick)
            }
        }

        /**
         * Hosts u3.a_2.F with onDismiss and a content lambda built from theme, selected,
         * onSelectionChange, a cache map, onDismiss, a query state and the items that v0.d_2.S
         * produces from a G.k_2 loader.
         */
        @JvmStatic
        fun SelectionDialog(
            selected: Set<*>,
            onSelectionChange: kotlin.jvm.functions.Function1,
            onDismiss: kotlin.jvm.functions.Function0,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            composer.Y(-1272599240)
            var dirty = if ((changed and 6) == 0) (if (composer.h(selected)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSelectionChange)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composer.h(onDismiss)) 256 else 128) else dirty
            if ((dirty2 and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                val theme = composer.k(D.c_2.a) as D.b_2
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.W(-1478511729)
                var queryValue = composer.K()
                val empty = androidx.compose.runtime.Composer.Empty
                // The query state starts empty and is created once per composition slot; later
                // calls keep whatever value it holds.
                if (queryValue === empty) {
                    queryValue = v0.d_2.Q("", P_2.f)
                    composer.g0(queryValue)
                }
                val query = queryValue as v0.V_2
                composer.p(false)
                composer.W(-1478498912)
                val contextChanged = composer.h(context)
                var loaderValue = composer.K()
                // The loader is the only remembered value keyed on an input: a new Context
                // rebuilds it, while the query and the cache survive.
                if (contextChanged || loaderValue === empty) {
                    loaderValue = G.k_2(context, null)
                    composer.g0(loaderValue)
                }
                val loader = loaderValue as kotlin.jvm.functions.Function2
                composer.p(false)
                val items = v0.d_2.S(null, loader, composer)
                composer.W(-1478465119)
                var cacheValue = composer.K()
                // The cache is created once and typed as a read-only Map here, so any filling
                // happens inside the R1_2 content.
                if (cacheValue === empty) {
                    cacheValue = LinkedHashMap<Any?, Any?>()
                    composer.g0(cacheValue)
                }
                val cache = cacheValue as Map<*, *>
                composer.p(false)
                // ((dirty2 shr 6) and 0xe) moves onDismiss's 0x380 slot into slot 0 for u3.a_2.F's
                // first argument.
                u3.a_2.F(
                    onDismiss,
                    E1.A_2(3),
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(2018548609, R1_2(theme, selected, onSelectionChange, cache, onDismiss, query, items), composer),
                    composer,
                    ((dirty2 shr 6) and 0xe) or 0x1b0,
                    0,
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = B.S_2(selected, onSelectionChange, onDismiss, changed, 11)
            }
        }

        /**
         * Exactly 1.0f leaves modifier untouched, so the common opaque case adds nothing to the
         * chain; any other value, NaN included, goes through graphics a_2.b with alpha as its
         * second argument.
         */
        @JvmStatic
        fun withAlpha(modifier: Modifier, alpha: Float): Modifier {
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, alpha, 0.0f, null, true, 126971)
            } else {
                modifier
            }
        }

        /**
         * Fewer than two entries return true. Otherwise the per-step absolute differences of
         * Offset.d and Offset.e between consecutive entries' e().a() values are combined through
         * Offset.h, and the result is whether the combined Offset.e part is below the Offset.d
         * part; equal parts give false. Two or more entries always give at least one step, so the
         * reduce below has input.
         */
        @JvmStatic
        fun isTouchClustered(history: ArrayList<m1.m_2>): Boolean {
            if (history.size < 2) return true
            val deltas: List<androidx.compose.ui.geometry.Offset>
            if (history.size != 0 && history.size != 1) {
                val collected = ArrayList<androidx.compose.ui.geometry.Offset>()
                deltas = collected
                var previous = history[0]
                val lastIndex = history.lastIndex
                var index = 0
                while (index < lastIndex) {
                    index++
                    val current = history[index]
                    // Each step contributes its absolute difference, so a step back and a step
                    // forth do not cancel before being combined.
                    val delta = x4.a_2.o(
                        Math.abs(androidx.compose.ui.geometry.Offset.d(previous.e().a()) - androidx.compose.ui.geometry.Offset.d(current.e().a())),
                        Math.abs(androidx.compose.ui.geometry.Offset.e(previous.e().a()) - androidx.compose.ui.geometry.Offset.e(current.e().a())),
                    )
                    collected.add(androidx.compose.ui.geometry.Offset(delta))
                    previous = current
                }
            } else {
                deltas = emptyList()
            }
            val total: Long
            if (deltas.size == 1) {
                // A single step is used directly; longer lists fold left to right starting from
                // the first step.
                total = deltas.first().a
            } else {
                if (deltas.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var accumulated = deltas.first()
                val lastIndex = deltas.lastIndex
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        val next = deltas[index].a
                        accumulated = androidx.compose.ui.geometry.Offset(androidx.compose.ui.geometry.Offset.h(accumulated.a, next))
                        if (index == lastIndex) break
                        index++
                    }
                }
                total = accumulated.a
            }
            val horizontal = androidx.compose.ui.geometry.Offset.d(total)
            return androidx.compose.ui.geometry.Offset.e(total) < horizontal
        }

        @JvmStatic
        fun checkIndex(
            index: Int,
            size: Int,
        ) {
            // Valid indices run from 0 to size - 1: with size 3, 2 passes while 3 and -1 throw.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(
            index: Int,
            size: Int,
        ) {
            // Unlike checkIndex, index equal to size passes: with size 3, 3 passes and 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeBounds(
            startIndex: Int,
            endIndex: Int,
            size: Int,
        ) {
            when {
                // Bounds are checked before order: (-1, 2, 5) and (3, 6, 5) throw
                // IndexOutOfBoundsException, (4, 2, 5) throws IllegalArgumentException, and the
                // empty range (2, 2, 5) passes. A start above size, such as (6, 2, 5), is caught
                // only by the order check.
                startIndex < 0 || endIndex > size ->
                    throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")

                startIndex > endIndex ->
                    throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
            }
        }

        /**
         * Multiplies by the number of target units in one source unit when that is positive; when
         * convert yields 0 for a coarser target, it divides by the number of source units in one
         * target unit instead. Example with a target a thousand times finer: 2.5 becomes 2500, and
         * converting back divides 2500 by 1000 to give 2.5.
         */
        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: E4.c_2, targetUnit: E4.c_2): Double {
            val targetTimeUnit = targetUnit.a
            val sourceTimeUnit = sourceUnit.a
            val factor = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (factor > 0L) {
                return value * factor
            }
            return value / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        /**
         * Unlike convertDurationUnit there is no division fallback; the whole result comes from
         * one convert call on the value.
         */
        @JvmStatic
        fun convertDurationUnitLong(value: Long, sourceUnit: E4.c_2, targetUnit: E4.c_2): Long =
            targetUnit.a.convert(value, sourceUnit.a)

        /**
         * Uses the application context's filesDir, not the receiver's, so an Activity and a
         * Service get the same location; the relative path comes from Intrinsics.j applied to
         * fileName and the datastore/ text.
         */
        @JvmStatic
        fun Context.getDatastoreFile(fileName: String): File {
            return File(applicationContext.filesDir, kotlin.jvm.internal.Intrinsics.j(fileName, "datastore/"))
        }

        /**
         * Parses input from start to end as an IPv6 literal into 16 bytes, returning null for more
         * than eight groups, two :: delimiters, a wrong delimiter, a group of zero or more than
         * four characters, a bad dotted tail, or too few groups without ::. b counts bytes written
         * and compress marks where :: fell. Example: 1::2 writes 0,1, skips two bytes, writes 0,2
         * at bytes 4-5, and the final move puts 0,2 at bytes 14-15.
         */
        @JvmStatic
        fun parseInetAddress(start: Int, end: Int, input: String): InetAddress? {
            var pos = start
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1

            while (pos < end) {
                // Reaching 16 bytes with input still left means more than eight groups, so the
                // literal is rejected.
                if (b == address.size) return null // Too many groups.

                // Read a delimiter.
                val afterCompression = pos + 2
                // A :: advances b by two without writing, so it stands for at least one zero
                // group; at the very end of the input compress marks the end and the loop stops,
                // so 1:2:3:4:5:6:7:: fills all sixteen bytes with the last group zero.
                if (afterCompression <= end && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its end.
                    if (compress != -1) return null // Multiple "::" delimiters.
                    b += 2
                    if (afterCompression == end) {
                        compress = b
                        break
                    }
                    compress = b
                    groupOffset = afterCompression
                } else {
                    // At b == 0 no delimiter is expected and the first group starts at pos; every
                    // later group needs a single colon before it unless a dot starts a dotted
                    // tail.
                    if (b != 0) {
                        // Group separator ":" delimiter.
                        if (!input.startsWith(":", pos)) {
                            if (input.startsWith(".", pos)) {
                                // If we see a '.', rewind to the beginning of the previous group and parse as IPv4.
                                val ipv4Start = b - 2
                                var addressOffset = ipv4Start
                                var digitsStart = groupOffset
                                while (digitsStart < end) {
                                    if (addressOffset == 16) return null
                                    if (addressOffset != ipv4Start) {
                                        if (input[digitsStart] != '.') return null
                                        digitsStart++
                                    }
                                    var value = 0
                                    var digitsEnd = digitsStart
                                    while (digitsEnd < end) {
                                        val c = input[digitsEnd]
                                        if (c < '0' || c > '9') break
                                        // value 0 with digits already read means the part began
                                        // with 0 and continues, so 01 is rejected while a single 0
                                        // is accepted; a part above 255 is rejected as soon as it
                                        // exceeds that.
                                        if (value == 0 && digitsStart != digitsEnd) return null // Leading zero.
                                        value = value * 10 + c.code - 48
                                        if (value > 255) return null
                                        digitsEnd++
                                    }
                                    if (digitsEnd - digitsStart == 0) return null
                                    address[addressOffset] = value.toByte()
                                    addressOffset++
                                    digitsStart = digitsEnd
                                }
                                // addressOffset equals b + 2 only after exactly four parts; three
                                // parts, or a fifth part, fall through to return null.
                                if (addressOffset == b + 2) {
                                    b += 2 // We rewound two bytes and then added four.
                                    break
                                }
                            }
                            return null // Wrong delimiter.
                        }
                        pos++
                    }
                    groupOffset = pos
                }
                pos = groupOffset

                // Read a group, one to four hex digits.
                var group = 0
                // A group ends at the first character Y4.b_2.r maps to -1; its length is checked
                // only afterwards, so a run of five or more such characters is read fully before
                // rejection.
                while (pos < end) {
                    val hexDigit = Y4.b_2.r(input[pos])
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // We've successfully read a group. Assign its value to our byte array.
                address[b] = ((group ushr 8) and 0xff).toByte()
                address[b + 1] = (group and 0xff).toByte()
                b += 2
            }

            // If compression happened, move the bytes after the "::" to the end of the address.
            if (b != address.size) {
                // Fewer than sixteen bytes without :: is an error; with ::, the b - compress bytes
                // written after it are copied to the tail and the vacated 16 - b bytes starting at
                // compress are zeroed. arraycopy copies overlapping ranges correctly.
                if (compress == -1) return null // Address didn't have compression or enough groups.
                System.arraycopy(
                    address,
                    compress,
                    address,
                    address.size - (b - compress),
                    b - compress,
                )
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // getByAddress performs no lookup; an IPv4-mapped address comes back as a 4-byte
            // address, which canonicalHost turns into dotted text.
            return InetAddress.getByAddress(address)
        }

        /**
         * Loads bytes into a fresh Parcel, rewinds it and hands it to reader, returning reader's
         * result.
         */
        @JvmStatic
        fun unmarshallParcelable(
            bytes: ByteArray,
            reader: kotlin.jvm.functions.Function1,
        ): Any? {
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the position at the end of the data, so without this rewind
                // reader would start reading past everything just loaded.
                parcel.setDataPosition(0)
                return reader.f(parcel)
            } finally {
                // Runs even when reader throws, so reader must not keep the Parcel, or anything
                // that reads from it later, beyond this call.
                parcel.recycle()
            }
        }
    }
}

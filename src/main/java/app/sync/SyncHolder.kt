/*
 * Holds two untyped slots, first and second, whose contents are fixed by the constructor that
 * built the holder and tagged by kind; each method casts them to the types its own variant needs.
 * One group of methods reports a status to pending results and completion sources kept in two
 * synchronized weak maps. Another lazily wraps text in a spannable and adds spans to it, and four
 * methods step across BreakIterator boundaries while skipping whitespace. Others apply edit
 * command batches to a buffer and store the resulting state, collect name=value pairs for
 * toString, keep a bounded tail of streamed bytes, report font load failures on the main thread,
 * and forward dispatch calls up an owner's parent chain.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseIntArray
import app.session.VaultSessionStore
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import g1.Q_2
import java.io.InputStream
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SyncHolder : k2.q_2, I3.a_2<Any?>, q1.e_2 {

    /**
     * first and second hold whatever the chosen constructor put there; every method casts them to
     * the type its variant needs, so calling a method on a holder built by another constructor
     * fails at that cast.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Variant 3: subject goes in first and body in second.
     */
    constructor(subject: String, body: k5.b_2, recipients: d4.j_2) {
        this.kind = 3
        this.first = subject
        this.second = body
    }

    /**
     * Variant 4, the layout the dispatch methods use: first is an empty CopyOnWriteArrayList,
     * whose iterators work on a snapshot, and second is the owner whose parent chain those methods
     * walk.
     */
    constructor(owner: n2.z_2) {
        this.kind = 4
        this.first = CopyOnWriteArrayList<Any?>()
        this.second = owner
    }

    /**
     * Variant 13 builds first from the same source it stores in second, so both slots refer to one
     * source.
     */
    constructor(source: s0.p_2) {
        this.kind = 13
        this.second = source
        this.first = s0.o_2(source)
    }

    /**
     * Stores kind and both slots as given with no per-kind setup; note that second comes before
     * first in the argument order.
     */
    constructor(kind: Int, second: Any?, first: Any?, marker: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Variant 8: second is the object named by toString and first collects the strings added by
     * appendParameter.
     */
    constructor(target: Any?) {
        this.kind = 8
        this.second = target
        this.first = ArrayList<Any?>()
    }

    /**
     * Same as the four-argument constructor, but with first given before kind and second.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Sets up the holders for the variant selected by kind.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 9 pairs an empty SparseIntArray with the shared l3.d_2.c_3 instance.
            9 -> {
                val instance = l3.d_2.c_3
                first = SparseIntArray()
                second = instance
            }
            // Kind 10: first is a plain object used only as the lock in readStreamIntoBuffer, and
            // second is the byte buffer that method fills.
            10 -> {
                first = Any()
                second = h4.k_2<Byte>()
            }
            // Kind 11 uses LinkedHashMaps, which iterate in insertion order.
            11 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            15 -> {
                first = d4.j_2(24)
                second = e5.c_2(16)
            }
            // Kind 16 leaves both slots null, so any method that casts them to a non-null type
            // fails until they are assigned.
            16 -> {}
            else -> {
                first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    /**
     * Set by every constructor; toString is the only shown method that branches on it.
     */
    val kind: Int

    /**
     * Each map is copied while its own lock is held and then walked outside it, so callbacks run
     * without that lock and concurrent changes do not disturb the loop. With z true every key is
     * notified; with z false only keys whose value is true are. For example, entries {A=true,
     * B=false} notify both A and B when z is true, but only A when z is false. All pending results
     * are handled before any completion source, and every value must be a Boolean.
     */
    fun notifyPendingResults(z: Boolean, status: Status) {
        val pendingResults = synchronized(first as Map<*, *>) { HashMap<Any?, Any?>(first as Map<*, *>) }
        val completionSources = synchronized(second as Map<*, *>) { HashMap<Any?, Any?>(second as Map<*, *>) }
        for ((key, value) in pendingResults) {
            if (!z && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).x(status)
        }
        for ((key2, value2) in completionSources) {
            if (!z && !(value2 as Boolean)) {
                continue
            }
            (key2 as I3.d_2<*>).b(m3.d_2(status))
        }
    }

    /**
     * Returns the spannable built by b, or null if b has not yet added a span.
     */
    override fun a(): Any? {
        val spannable = first as app.support.A_2?
        return spannable
    }

    /**
     * Bit 4 of x.c makes the call a no-op that still reports success: c = 5 gives 5 and 4 = 4, so
     * no span is added, while c = 3 gives 0 and a span is set. The wrapper is made only on the
     * first span, and later calls add spans to that same wrapper even if sequence differs.
     * Spannable input is passed to A_2 as is; other text is first copied into a SpannableString.
     */
    override fun b(sequence: CharSequence, start: Int, end: Int, x: k2.x_2): Boolean {
        if ((x.c and 4) > 0) {
            return true
        }
        if (first as app.support.A_2? == null) {
            first = app.support.A_2(
                if (sequence is Spannable) sequence else SpannableString(sequence)
            )
        }
        (first as app.support.A_2).setSpan(
            k2.y(x),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Always true, whether or not a span was added.
        return true
    }

    /**
     * Steps back through the boundaries of the iterator in second until the character at the
     * boundary is not whitespace, and returns -1 when no boundary precedes. With first = "ab  cd"
     * and boundaries 0, 2, 4 and 6, c(6) stops at 4 ('c'), while c(4) passes 2 (a space) and
     * returns 0.
     */
    override fun c(index: Int): Int {
        var i = index
        do {
            val x = second as X4.x_2
            x.a(i)
            i = (x.e as BreakIterator).preceding(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i]))
        return i
    }

    /**
     * Steps forward until the character just before the boundary is not whitespace, so a run of
     * spaces is skipped; returns -1 past the last boundary. With the same text and boundaries,
     * d(0) is 2, while d(2) skips 4, whose preceding character is a space, and returns 6.
     */
    override fun d(index: Int): Int {
        var i = index
        do {
            val x = second as X4.x_2
            x.a(i)
            i = (x.e as BreakIterator).following(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * Removes the entry keyed by first from the map held in the other holder's second; the task
     * argument is not read.
     */
    override fun e(task: I3.i_2<Any?>) {
        ((second as SyncHolder).second as MutableMap<Any?, Any?>)
            .remove(first)
    }

    /**
     * Finds the next boundary whose own character is not whitespace; reaching the end of the text
     * counts as not found. With "ab  cd", f(0) skips 2 (a space) and returns 4, while f(4) reaches
     * 6, the length, and gives -1.
     */
    override fun f(index: Int): Int {
        var i = index
        while (true) {
            val x = second as X4.x_2
            x.a(i)
            i = (x.e as BreakIterator).following(i)
            if (i == -1) {
                return -1
            }
            val charSequence = first as CharSequence
            if (i == charSequence.length) {
                return -1
            }
            if (!Character.isWhitespace(charSequence[i])) {
                return i
            }
        }
    }

    /**
     * Backward counterpart of d: returns the previous boundary whose preceding character is not
     * whitespace, or -1 on reaching 0 or running out. With "ab  cd", g(6) skips 4 and returns 2,
     * while g(2) reaches 0 and gives -1.
     */
    override fun g(index: Int): Int {
        var i = index
        do {
            val x = second as X4.x_2
            x.a(i)
            i = (x.e as BreakIterator).preceding(i)
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * Needs the variant-8 layout. A null value is written as "null", so appendParameter(null,
     * "id") adds "id=null".
     */
    fun appendParameter(o: Any?, s: String) {
        val s2 = s + "=" + o.toString()
        (first as ArrayList<String>).add(s2)
    }

    /**
     * Applies the commands in list order to the buffer in second. Commands applied before a
     * failure stay applied, and the failure is rethrown as a RuntimeException whose message
     * records the buffer's length, composition and selection, plus a rendering of the list made by
     * h4.m_2.D0. On success it snapshots text, selection and composition into a new u1.z_2, stores
     * it in first and returns it, so first must already hold a u1.z_2.
     */
    fun applyEditBatch(list: List<*>): u1.z_2 {
        var keptSelection: o1.I_2? = null
        var command: u1.i_2? = null
        try {
            val size = list.size
            for (index in 0 until size) {
                // command keeps the last command reached, which the error path hands to Q_2.
                command = list[index] as u1.i_2
                command.a(second as u1.j_2)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = (second as u1.j_2).a.b()
            val composition = (second as u1.j_2).c().toString()
            val buffer = second as u1.j_2
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" +
                        length +
                        ", composition=" +
                        composition +
                        ", selection=" +
                        o1.I_2.g(k.x_2.b(buffer.b, buffer.c_3)) +
                        "):"
            )
            builder.append('\n')
            h4.m_2.D0(list, builder, Q_2(command, 24, this), 60)
            throw RuntimeException(builder.toString(), e)
        }

        val text = o1.f_2((second as u1.j_2).a.toString(), null, 6)
        val buffer = second as u1.j_2
        val selection = k.x_2.b(buffer.b, buffer.c_3)
        val selectionRange = o1.I_2(selection)
        // The previous state's b decides which selection is used. If o1.I_2.f returns false for
        // it, the new range is kept as read; otherwise the selection is rebuilt from its o1.I_2.d
        // and o1.I_2.e values.
        if (!o1.I_2.f((first as u1.z_2).b)) {
            keptSelection = selectionRange
        }
        val packedSelection = if (keptSelection != null) keptSelection.a else k.x_2.b(o1.I_2.d(selection), o1.I_2.e(selection))
        val composition = (second as u1.j_2).c()
        val value = u1.z_2(text, packedSelection, composition)
        // Storing the result makes it the previous state that the next batch compares against.
        first = value
        return value
    }

    /**
     * Each call creates a Handler on the main looper, so onFontLoadFailed runs later on the main
     * thread rather than on the caller's thread.
     */
    fun postOnMainThread(reason: Int) {
        Handler(Looper.getMainLooper()).post { onFontLoadFailed(reason) }
    }

    /**
     * First asks the owner's parent, if there is one, to run the same dispatch with true, so the
     * call climbs the whole parent chain and the topmost ancestor is handled before this level.
     */
    fun dispatchL(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchL(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same parent-first order as dispatchL.
     */
    fun dispatchM(z: Boolean) {
        val owner = second as n2.z_2
        val host = owner.t.n
        val parent = owner.v
        if (parent != null) {
            parent.n().l.dispatchM(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same shape as dispatchL, forwarding dispatchN to the parent first.
     */
    fun dispatchN(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchN(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchO(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchO(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchP(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchP(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same shape as dispatchL, forwarding dispatchQ to the parent first.
     */
    fun dispatchQ(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchQ(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same parent-first order as dispatchL.
     */
    fun dispatchR(z: Boolean) {
        val owner = second as n2.z_2
        val host = owner.t.n
        val parent = owner.v
        if (parent != null) {
            parent.n().l.dispatchR(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchS(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchS(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchT(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchT(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * For kind 8, prints the target's simple class name followed by the appendParameter entries in
     * order. For example, entries "a=1" and "b=2" on a Foo give Foo{a=1, b=2}, and no entries give
     * Foo{}. Other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val sb = StringBuilder(100)
                sb.append(second!!.javaClass.simpleName)
                sb.append('{')
                val entries = first as ArrayList<String>
                val size = entries.size
                var i = 0
                while (true) {
                    if (i < size) {
                        sb.append(entries[i])
                        if (i < size - 1) {
                            sb.append(", ")
                        }
                        i++
                    } else {
                        sb.append('}')
                        val string: String = sb.toString()
                        return string
                    }
                }
            }
            else -> return super.toString()
        }
    }

    /**
     * Same shape as dispatchL, forwarding dispatchU to the parent first.
     */
    fun dispatchU(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchU(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchV(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchV(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchW(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchW(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same shape as dispatchL, forwarding dispatchX to the parent first.
     */
    fun dispatchX(z: Boolean) {
        val parent = (second as n2.z_2).v
        if (parent != null) {
            parent.n().l.dispatchX(true)
        }
        val iterator = (first as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (z) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    // Keeps only the most recent 2048 bytes read from the stream.
    fun readStreamIntoBuffer(stream: InputStream) {
        // runCatching swallows any exception from read, so an I/O error ends the loop silently,
        // just like end of stream. Because read blocks, the call returns only then.
        runCatching {
            val bArr = ByteArray(4096)
            while (true) {
                val read = stream.read(bArr)
                if (read < 0) {
                    break
                } else {
                    // The lock on first is held for a whole chunk, so another thread locking the
                    // same object never sees a chunk half added.
                    synchronized(first!!) {
                        var index = 0
                        while (index < read) {
                            (second as h4.k_2<Byte>)
                                .addLast(bArr[index])
                            val buffer = second as h4.k_2<*>
                            // After each append, the oldest byte is dropped once the buffer's c
                            // passes 2048.
                            if (buffer.c > 2048) {
                                buffer.removeFirst()
                            }
                            index += 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an IllegalStateException naming the font in second and the reason, so reason 3 ends
     * the message with "(reason=3)", then hands it to first's n. postOnMainThread calls this on
     * the main thread.
     */
    fun onFontLoadFailed(reason: Int) {
        val e = IllegalStateException(
            "Unable to load font " + (second as app.fonts.D_2) + " (reason=" + reason + ")"
        )
        (first as G4.m_2<*>).n(e)
    }

}

/*
 * One FlowCollector class whose emit behaviour is chosen by the kind number given at construction,
 * with target and extra cast to whatever that kind expects. Kinds 0 and 3 ignore the emitted value
 * and refresh a service from App state. Kinds 1 and 2 adapt other flows: kind 1 skips the first
 * value and kind 2 captures a matching value and stops collection. The remaining kinds keep shared
 * interaction state, held in the Ref or list objects passed in, up to date across calls. The
 * file-level suppression is what allows it to use AbortFlowException from kotlinx.coroutines
 * internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vpn2

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.KeepaliveService
import ai.mainfunc.terminal.vpn.TerminalVpnService
import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The types of target and extra are fixed only by kind; a mismatch surfaces as a
 * ClassCastException inside emit, not at construction.
 */
class ServiceStateCollector(
    val target: Any,
    val kind: Int,
    val extra: Any,
) : FlowCollector<Any?> {

    // Collector that stores the first value matching the predicate and aborts the flow.
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 2, result)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind other than 0 to 8, negatives included, falls through to the else branch.
        when (kind) {
            0 -> {
                val service = target as TerminalVpnService
                service.onHostsUpdated()
                // The VPN state is read fresh from the App on each emission, so the emitted value
                // itself is never used.
                service.tunnel.applyState((extra as App).vpnRepository.state.value)
            }
            1 -> {
                val skipped = target as Ref.IntRef
                // With the IntRef starting at 0 and emissions A then B, A only raises the count to
                // 1 and B is forwarded to the downstream collector.
                if (skipped.element >= 1) {
                    (extra as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element++
                }
            }
            2 -> {
                val predicate = target as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (extra as Ref.ObjectRef<Any?>).element = value
                    // The match is stored before the throw, and the exception carries this
                    // collector as its owner so the abort can be matched to this collection.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                val service = target as KeepaliveService
                service.onSessionsChanged()
                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The id is fixed at 1001, so each emission replaces the earlier notification with
                // the current session count.
                notificationManager.notify(1001, service.buildNotification((extra as App).sessionRepository.sessions.value.size))
            }
            4 -> {
                val interactions = target as ArrayList<Any?>
                if (value is b0.d_2) {
                    interactions.add(value)
                } else if (value is b0.e_2) {
                    // remove drops the first equal entry and does nothing if it is absent; the
                    // flag below is true while any entry remains.
                    interactions.remove(value.a)
                }
                (extra as v0.V_2).value = !interactions.isEmpty()
            }
            5 -> {
                val interactions = target as T.y
                if (value is b0.g_2 || value is b0.d_2 || value is b0.l_2) {
                    interactions.a(value)
                } else if (value is b0.h_2) {
                    interactions.c(value.a)
                } else if (value is b0.e_2) {
                    interactions.c(value.a)
                } else if (value is b0.m_2) {
                    interactions.c(value.a)
                } else if (value is b0.k_2) {
                    interactions.c(value.a)
                }
                val content = interactions.a
                val size = interactions.b
                var flags = 0
                val node = extra as j0.b0_2
                var index = 0
                // Only the first size slots of content are read, and flags becomes an OR mask; one
                // g_2 and one l_2 in the list give 2 or 4, which is 6.
                while (index < size) {
                    val interaction = content[index] as b0.i_2
                    if (interaction is b0.g_2) {
                        flags = flags or 2
                    } else if (interaction is b0.d_2) {
                        flags = flags or 1
                    } else if (interaction is b0.l_2) {
                        flags = flags or 4
                    }
                    index++
                }
                node.a.g(flags)
            }
            6 -> {
                val offset = (value as androidx.compose.ui.geometry.Offset).a
                val animatable = target as W.d_2
                // A new coroutine in the scope handles the change only when both offsets pass a0
                // and their e values differ; otherwise the new offset is applied directly.
                if (x4.a_2.a0((animatable.d() as androidx.compose.ui.geometry.Offset).a) && x4.a_2.a0(offset) &&
                    androidx.compose.ui.geometry.Offset.e((animatable.d() as androidx.compose.ui.geometry.Offset).a) != androidx.compose.ui.geometry.Offset.e(offset)
                ) {
                    (extra as CoroutineScope).launch(block = n0.B_2(animatable, offset, null))
                } else {
                    animatable.e(androidx.compose.ui.geometry.Offset(offset))
                }
            }
            7 -> {
                val node = target as q0.a_2
                if (value is b0.l_2) {
                    var container = node.h
                    // The container is created once and cached in node.h.
                    if (container == null) {
                        container = q0.A_2.a(node.g)
                        node.h = container
                    }
                    val ripple = container.a(node)
                    ripple.b(value, node.c, node.l, node.m, (node.e.value as androidx.compose.ui.graphics.Color).a, (node.f.value as q0.h_2).d, node.n)
                    // It is kept in node.j so that later m_2 or k_2 values call d on the same
                    // object; if none was stored, they do nothing.
                    node.j.value = ripple
                } else if (value is b0.m_2) {
                    (node.j.value as q0.t_2?)?.d()
                } else if (value is b0.k_2) {
                    (node.j.value as q0.t_2?)?.d()
                } else {
                    node.b.g(value, extra as CoroutineScope)
                }
            }
            8 -> {
                val node = target as q0.w_2
                if (value is b0.n_2) {
                    if (node.y) {
                        node.M0(value)
                    } else {
                        node.z.a(value)
                    }
                } else {
                    var stateLayer = node.v
                    // Created once and cached in node.v, and f1.f_2.n is called only at that time.
                    if (stateLayer == null) {
                        stateLayer = I3.i_2(node.t, node.q)
                        f1.f_2.n(node)
                        node.v = stateLayer
                    }
                    stateLayer.g(value, extra as CoroutineScope)
                }
            }
            else -> {
                // After two l_2 values and one m_2, the count is 1 and pressed stays true; node.r
                // is written, and f1.f_2.o called, only when the value changes.
                val pressCount = target as Ref.IntRef
                if (value is b0.l_2) {
                    pressCount.element++
                } else if (value is b0.m_2) {
                    pressCount.element--
                } else if (value is b0.k_2) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = extra as r0.q2_2
                if (node.r != pressed) {
                    node.r = pressed
                    f1.f_2.o(node)
                }
            }
        }
    }
}

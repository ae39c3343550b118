/*
 * Runs one of many unrelated suspend blocks in a single resumable class, and caseId picks the
 * block. f copies the block through o, using the caller's completion and receiver, and then starts
 * the copy with q. On its first entry, each branch of q runs until its inner suspending call.
 * Before that call it sets resumed and saves in its fields whatever it needs later. If the call
 * returns cs, the branch returns cs too. The next q call sees resumed, passes result through s70.Q
 * and carries on after the call. Some branches build further CoroutineBlock instances or pass this
 * block as the continuation to other suspend functions.
 */
package unnamed

import android.content.Context
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

/** Several suspend blocks merged into one class; [caseId] selects the block that runs. */
class CoroutineBlock : cq3, x81 {
    /**
     * Set to true just before each suspending call, so the next q call takes the resume path
     * instead of starting the block again. Nothing ever sets it back to false.
     */
    @JvmField var resumed: Boolean = false
    /**
     * Selects the branch in both q and o. o keeps it for the copy when it is 0 to 24 and turns any
     * other value into 25.
     */
    @JvmField val caseId: Byte
    /**
     * Holds the receiver given to the block. Branches that keep state across a suspension write it
     * here, and several set it to null before suspending because their resume path no longer reads
     * it.
     */
    @JvmField var receiver: Any? = null
    /**
     * First captured argument. Case 10 and the fallback branch also use it to hold loop state
     * across suspensions.
     */
    @JvmField var firstArg: Any? = null
    /**
     * Second captured argument, fixed at construction. It is nullable in the branches that cast it
     * to a nullable type.
     */
    @JvmField val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, completion: pa0?, caseId: Byte) : super(2, completion) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Used for case 10 and the fallback case, where receiver and firstArg start empty and q fills
     * them in.
     */
    constructor(secondArg: Any?, completion: pa0?, caseId: Byte) : super(2, completion) {
        this.caseId = caseId
        this.secondArg = secondArg
    }

    /**
     * Used by o for the cases that carry this.receiver over into the copy.
     */
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, completion: pa0?, caseId: Byte) : super(2, completion) {
        this.caseId = caseId
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Starts a fresh copy: p2 becomes the completion and p1 the receiver, and q is entered with
     * w24.a as the first result.
     */
    override fun f(p1: Any?, p2: Any?): Any? = (o(p2 as pa0, p1) as CoroutineBlock).q(w24.a)

    /**
     * The cases differ in where the copy's receiver comes from. For example, caseId 13 keeps
     * firstArg and secondArg and takes the receiver parameter, while caseId 0 ignores that
     * parameter and copies this.receiver.
     */
    override fun o(completion: pa0?, receiver: Any?): pa0 = when (caseId.toInt()) {
        0, 2, 5, 7, 8, 9, 11, 12, 24 -> CoroutineBlock(this.receiver, firstArg, secondArg, completion, caseId)
        10 -> CoroutineBlock(secondArg, completion, caseId)
        1, 3, 4, 6, in 13..23 -> CoroutineBlock(firstArg, secondArg, completion, caseId).also { it.receiver = receiver }
        else -> CoroutineBlock(secondArg, completion, 25.toByte())
    }

    /**
     * Most branches end with w24.a. Case 15 returns the inner call's own value, and case 16 always
     * returns cs on its first entry.
     */
    override fun q(result: Any?): Any? {
        val cs = bc0.COROUTINE_SUSPENDED
        return when (caseId.toInt()) {
            // Awaits s.a(t) and only afterwards disposes the bp0 in secondArg, if there is one.
            0 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as nd2
                    val t = firstArg as oy2
                    resumed = true
                    if (s.a(t, this) == cs) return cs
                }
                (secondArg as bp0?)?.dispose()
                w24.a
            }
            // Builds an observed value from t through ServiceLocator and waits on nw.b with a yd
            // that carries s, t and the me2 from secondArg.
            1 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val t = firstArg as f04
                    val s = receiver as zy2
                    val nw = ServiceLocator.observe(xd(t, 1.toByte()))
                    val yd1 = yd(s, t, secondArg as me2, 0.toByte())
                    resumed = true
                    if (nw.b(yd1, this) == cs) return cs
                }
                w24.a
            }
            2 -> {
                val a = w24.a
                val s = receiver as ct
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val t = s.A
                    val at1 = at(s, firstArg as dj2, secondArg as l6)
                    resumed = true
                    val g = at1.a() as g33?
                    val o2: Any?
                    if (g != null && !t90.T0(t, g, 0L, 0L, 3)) {
                        val ay1 = ay(1, s70.C(this))
                        ay1.u()
                        val q1 = q90(at1, ay1)
                        val vs1 = t.F
                        val a1 = vs1.a
                        val g1 = at1.a() as g33?
                        if (g1 == null) {
                            ay1.g(a)
                        } else {
                            ay1.w(h(vs1, q1, 11.toByte()))
                            // Queue the request, cancelling queued requests that do not overlap it.
                            val vn = r70.w0(0, a1.o)
                            val m = vn.m
                            var n = vn.n
                            // Scans entries from n down to m, newest first. If g1.e(g2) gives back
                            // g1, q1 goes right after that entry and the scan stops. If no entry
                            // stops the scan, q1 goes to index 0. For example, with m 0 and n 2,
                            // where entry 1 yields g1, q1 is inserted at index 2.
                            run enqueue@{
                                if (m <= n) {
                                    while (true) {
                                        // Entries whose a.a() yields null are passed over without
                                        // inserting or cancelling anything.
                                        val g2 = (a1.m[n] as q90).a.a() as g33?
                                        if (g2 != null) {
                                            val g3 = g1.e(g2)
                                            if (g3 == g1) {
                                                a1.a(n + 1, q1)
                                                return@enqueue
                                            }
                                            // When the combined value differs from both requests,
                                            // this entry and the ones queued after it are cancelled
                                            // with this exception, newest first.
                                            if (g3 != g2) {
                                                val e1 = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                // Example: with n 1 and a1.o 3, entry 2 and then
                                                // entry 1 get e1, and the scan goes on to index 0.
                                                var i1 = a1.o - 1
                                                if (n <= i1) {
                                                    while (true) {
                                                        (a1.m[i1] as q90).b.l(e1)
                                                        if (i1 == n) break
                                                        i1--
                                                    }
                                                }
                                            }
                                        }
                                        if (n == m) break
                                        n--
                                    }
                                }
                                a1.a(0, q1)
                            }
                            // t.U0(0L) runs only while t.I is false, and only after q1 has been
                            // queued.
                            if (!t.I) t.U0(0L)
                        }
                        // A cs from ay1.t() is passed up as a suspension. Any other value is
                        // replaced by w24.a.
                        val suspended = ay1.t()
                        o2 = if (suspended != cs) a else suspended
                    } else {
                        o2 = a
                    }
                    if (o2 == cs) return cs
                }
                a
            }
            // Sends a hangup through CallManager and ignores any failure of the send or of its
            // resumption. Either way, the active call is then cleared, the manager is reconfigured
            // from the six CallSetup values, and the y81 in secondArg is called with the current
            // state and two xv values.
            3 -> {
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                    }
                } else {
                    s70.Q(result)
                    try {
                        val a = CallManager.INSTANCE
                        receiver = null
                        resumed = true
                        if (CallManager.send(a, "hangup", null, null, null, null, null, this, 62) == cs) return cs
                    } catch (e: Throwable) {
                    }
                }
                CallManager.setActive(null)
                val t = firstArg as CallSetup
                CallManager.configure(t.first, t.second, t.third, t.fourth, t.fifth, t.sixth)
                (secondArg as y81).e(CallManager.state(), xv(20.toByte()), xv(21.toByte()))
                w24.a
            }
            4 -> {
                val a = w24.a
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as ac0
                    val t = firstArg as x31
                    val u = secondArg as gz
                    val m = u.m
                    val n = u.n
                    // An n of -3 is passed on as -2. Any other n is used unchanged, so 5 stays 5.
                    val i1 = if (n == -3) -2 else n
                    val o2 = u.o
                    val dc1 = dc0.ATOMIC
                    val i2 = i(u, null, 10.toByte())
                    val ut1 = lj.e(i1, 4, o2)
                    val rb = v70.H(s, m)
                    val az = az2(rb, ut1)
                    az.j0(dc1, az, i2)
                    // The receiver is released before suspending because the resume path reads
                    // only result.
                    receiver = null
                    resumed = true
                    val o3 = y60.v(t, az, true, this)
                    if ((if (o3 != cs) a else o3) == cs) return cs
                }
                a
            }
            // Keeps s.b(true) in force while t.b runs. It is set before the first call, and
            // s.b(false) resets it on normal completion and whenever a throwable escapes.
            5 -> {
                val s = receiver as j81
                val started = resumed
                if (!started) {
                    s70.Q(result)
                    s.b(true)
                }
                // An Exception from t.b, on first run or on resume, is reported to the secondArg
                // j81 as b40.n(e) and then treated as completion. Other throwables, and failures
                // of that report, reach the outer catch and are rethrown.
                try {
                    try {
                        if (started) {
                            s70.Q(result)
                        } else {
                            val t = firstArg as j81
                            resumed = true
                            if (t.b(this) == cs) return cs
                        }
                    } catch (e: Exception) {
                        (secondArg as j81).b(b40.n(e))
                    }
                } catch (e: Throwable) {
                    s.b(false)
                    throw e
                }
                s.b(false)
                w24.a
            }
            // Keeps the d holder of firstArg at true while the x81 in secondArg runs with receiver
            // s. d goes back to false on completion or failure, and a failure is rethrown after
            // the reset.
            6 -> {
                val d = (firstArg as yj0).d
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                        d.setValue(false)
                        throw e
                    }
                } else {
                    s70.Q(result)
                    val s = receiver as kb3
                    d.setValue(true)
                    try {
                        val u = secondArg as x81
                        resumed = true
                        if (u.f(s, this) == cs) return cs
                    } catch (e: Throwable) {
                        d.setValue(false)
                        throw e
                    }
                }
                d.setValue(false)
                w24.a
            }
            7 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as yj0
                    val c = s.c
                    val b = s.b
                    val t = firstArg as re2
                    // Builds a case-6 block over s and the x81 for xe2. That block's receiver is
                    // supplied later by whatever invokes it through f or o.
                    val k = CoroutineBlock(s, secondArg as x81, null, 6.toByte())
                    resumed = true
                    if (z90.j(xe2(t, c, k, b, null), this) == cs) return cs
                }
                w24.a
            }
            // Same flow as case 0, with an eo1 in place of the oy2.
            9 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as nd2
                    val t = firstArg as eo1
                    resumed = true
                    if (s.a(t, this) == cs) return cs
                }
                (secondArg as bp0?)?.dispose()
                w24.a
            }
            10 -> {
                // Drains the channel; advances the global snapshot whenever it has pending changes.
                val started = resumed
                val s: ut
                lateinit var t: tt
                // On resume, the ut and tt saved before the last suspension are read back from
                // receiver and firstArg. On first entry, only secondArg holds the ut.
                if (started) {
                    t = firstArg as tt
                    s = receiver as ut
                } else {
                    s70.Q(result)
                    s = secondArg as ut
                }
                try {
                    var o2: Any?
                    if (started) {
                        s70.Q(result)
                        o2 = result
                    } else {
                        t = tt(s)
                        receiver = s
                        firstArg = t
                        resumed = true
                        o2 = t.b(this)
                        if (o2 == cs) return cs
                    }
                    // Loops while t.b reports true. On resume, result is the Boolean that t.b
                    // suspended on.
                    while (o2 as Boolean) {
                        t.c()
                        ab1.b.set(false)
                        // The pending check reads oj3.j.h under the oj3.c lock, while oj3.c()
                        // itself is called after leaving the lock.
                        val pending = synchronized(oj3.c) {
                            val h1 = oj3.j.h
                            h1 != null && h1.h()
                        }
                        if (pending) oj3.c()
                        // receiver and firstArg are written again before every suspension so the
                        // resume path finds s and t.
                        receiver = s
                        firstArg = t
                        resumed = true
                        o2 = t.b(this)
                        if (o2 == cs) return cs
                    }
                } catch (e: Throwable) {
                    // Any failure passes to s.c a CancellationException, either the thrown one or
                    // a new one with it as cause, and is then rethrown. A normal end calls
                    // s.c(null).
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                    s.c(cause)
                    throw e
                }
                s.c(null)
                w24.a
            }
            // Calls MediaActions.perform with the context, the MediaItem and a y22 that wraps the
            // me2.
            11 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as Context
                    val t = firstArg as MediaItem
                    val u = secondArg as me2
                    val y = y22(u, 10.toByte())
                    resumed = true
                    if (MediaActions.perform(s, t, y, this) == cs) return cs
                }
                w24.a
            }
            // Both holders are reset only after keys.process finishes without throwing.
            12 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val keys = ServiceLocator.instance().keyManager()
                    val s = receiver as KeySetup
                    resumed = true
                    if (keys.process(s, this) == cs) return cs
                }
                (firstArg as me2).setValue(null)
                (secondArg as me2).setValue(false)
                w24.a
            }
            // Asks the API to toggle following for the page id taken from the JSONObject. optLong
            // yields 0 when id is missing, so the map then carries "0". BusyState.finish runs
            // after success and after any failure, and the failure is swallowed.
            13 -> {
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                        (firstArg as BusyState).finish()
                        return w24.a
                    }
                } else {
                    s70.Q(result)
                    val u = secondArg as JSONObject
                    try {
                        val api = ServiceLocator.instance().api()
                        val map = Collections.singletonMap("pageId", u.optLong("id").toString())
                        receiver = null
                        resumed = true
                        if (ApiClient.call(api, "togglePageFollow", map, null, null, this, 12) == cs) return cs
                    } catch (e: Throwable) {
                        (firstArg as BusyState).finish()
                        return w24.a
                    }
                }
                (firstArg as BusyState).finish()
                w24.a
            }
            // Any failure of deletePost is caught and wrapped in a73. h81.a runs only when the
            // result is not an a73 and secondArg is not null.
            14 -> {
                val o2: Any? = if (resumed) {
                    try {
                        s70.Q(result)
                        result
                    } catch (e: Throwable) {
                        a73(e)
                    }
                } else {
                    s70.Q(result)
                    val t = firstArg as Post
                    try {
                        val api = ServiceLocator.instance().api()
                        val map = Collections.singletonMap("postId", t.id.toString())
                        receiver = null
                        resumed = true
                        val response = ApiClient.call(api, "deletePost", map, null, null, this, 12)
                        if (response == cs) return cs
                        response
                    } catch (e: Throwable) {
                        a73(e)
                    }
                }
                val u = secondArg as h81?
                if (o2 !is a73) u?.a()
                w24.a
            }
            // On first entry, returns whatever wl.E returns, which may be cs. On resume, returns
            // result itself rather than w24.a.
            15 -> {
                val u = secondArg as tj1
                val t = firstArg as i23
                if (resumed) {
                    s70.Q(result)
                    result
                } else {
                    s70.Q(result)
                    val s = receiver as ac0
                    val wl = s70.z(u, t14.C(s, t.a.c.getValue() as rb0, g23(t, u, null, 1.toByte()))).e()
                    receiver = null
                    resumed = true
                    wl.E(this)
                }
            }
            // Returns cs after t.e whatever t.e returns, so the block completes only when it is
            // later resumed through q, which then yields w24.a.
            16 -> {
                if (resumed) {
                    s70.Q(result)
                    w24.a
                } else {
                    s70.Q(result)
                    val s = receiver as ac0
                    val t = firstArg as z23
                    val u = secondArg as dc
                    resumed = true
                    t.e(s, u, this)
                    cs
                }
            }
            // Awaits t14.u0 on s12.a.r with a g9 built from the ex1, the receiver and the a40.
            17 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as ac0
                    val r1 = s12.a.r
                    val g = g9(firstArg as ex1, s, secondArg as a40, null, 10.toByte())
                    resumed = true
                    if (t14.u0(r1, g, this) == cs) return cs
                }
                w24.a
            }
            // Awaits h9.f with a bg2 that combines s and u.
            18 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as cc3
                    val t = firstArg as h9
                    val u = secondArg as ec3
                    val bg = bg2(s, u, 14.toByte())
                    resumed = true
                    if (t.f(bg, this) == cs) return cs
                }
                w24.a
            }
            // Stores the receiver into t.k before the x81 starts with t.l.
            19 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as kb3
                    val t = firstArg as ec3
                    t.k = s
                    val u = secondArg as x81
                    val l = t.l
                    resumed = true
                    if (u.f(l, this) == cs) return cs
                }
                w24.a
            }
            // Observes an sj2 over t and waits on it with a gp0 that holds the zc and s.
            20 -> {
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as ac0
                    val t = firstArg as um3
                    val nw = ServiceLocator.observe(sj2(t, 13.toByte()))
                    val gp = gp0(secondArg as zc, s, 6.toByte())
                    resumed = true
                    if (nw.b(gp, this) == cs) return cs
                }
                w24.a
            }
            // Sends cancelChange with kind password. firstArg and secondArg are set to the same
            // values after success and after any failure, which is swallowed.
            21 -> {
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                        (firstArg as me2).setValue(1)
                        (secondArg as me2).setValue("")
                        return w24.a
                    }
                } else {
                    s70.Q(result)
                    try {
                        val api = ServiceLocator.instance().api()
                        val map = Collections.singletonMap("kind", "password")
                        receiver = null
                        resumed = true
                        if (ApiClient.call(api, "cancelChange", map, null, null, this, 12) == cs) return cs
                    } catch (e: Throwable) {
                        (firstArg as me2).setValue(1)
                        (secondArg as me2).setValue("")
                        return w24.a
                    }
                }
                (firstArg as me2).setValue(1)
                (secondArg as me2).setValue("")
                w24.a
            }
            // Same pattern as case 13, here signing out the device for the Session id.
            22 -> {
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                        (firstArg as BusyState).finish()
                        return w24.a
                    }
                } else {
                    s70.Q(result)
                    val u = secondArg as Session
                    try {
                        val api = ServiceLocator.instance().api()
                        val map = Collections.singletonMap("sessionId", u.id.toString())
                        receiver = null
                        resumed = true
                        if (ApiClient.call(api, "signOutDevice", map, null, null, this, 12) == cs) return cs
                    } catch (e: Throwable) {
                        (firstArg as BusyState).finish()
                        return w24.a
                    }
                }
                (firstArg as BusyState).finish()
                w24.a
            }
            // Forgets the saved login through LoginStore and ignores failures. The me2 in
            // secondArg is set to null whether or not the call succeeds.
            23 -> {
                if (resumed) {
                    try {
                        s70.Q(result)
                    } catch (e: Throwable) {
                    }
                } else {
                    s70.Q(result)
                    val t = firstArg as SavedLogin
                    try {
                        val a = LoginStore.INSTANCE
                        val id = t.id
                        receiver = null
                        resumed = true
                        if (a.forget(id, this) == cs) return cs
                    } catch (e: Throwable) {
                    }
                }
                (secondArg as me2).setValue(null)
                w24.a
            }
            // Builds a new cu3 from t, u and v of s, with this as its continuation. It sets r to
            // the ny2 and s to the zw2's c, then runs its q directly with w24.a.
            24 -> {
                val a = w24.a
                if (resumed) s70.Q(result) else {
                    s70.Q(result)
                    val s = receiver as cu3
                    val t = firstArg as ny2
                    val c = (secondArg as zw2).c
                    resumed = true
                    val cu = cu3(s.t, s.u, s.v, this)
                    cu.r = t
                    cu.s = c
                    if (cu.q(a) == cs) return cs
                }
                a
            }
            else -> {
                // Fallback for caseId 25 and any id without its own branch. Before suspending on
                // s.e it calls h1.d if h1 is present and saves s and u for the resume path.
                // Afterwards it copies the current b value into d, hands it to j if set and clears
                // j, and s.g(null) runs even if that update throws.
                var u = secondArg as ro
                val s: bf2
                if (resumed) {
                    u = firstArg as ro
                    s = receiver as bf2
                    s70.Q(result)
                } else {
                    s70.Q(result)
                    val xc = u as xc3
                    val h1 = xc.h
                    if (h1 != null) h1.d(xc, q80.b0, xc.g)
                    s = xc.k
                    receiver = s
                    firstArg = u
                    resumed = true
                    if (s.e(this) == cs) return cs
                }
                try {
                    val xc = u as xc3
                    xc.d = xc.b.getValue()
                    val j = xc.j
                    j?.g(xc.b.getValue())
                    xc.j = null
                } finally {
                    s.g(null)
                }
                w24.a
            }
        }
    }
}

/*
 * Runs one of many single-argument actions on a boxed value, picked by the mode fixed at
 * construction and dispatched in f. Modes 0 to 15 change a UserSettings value: each writes through
 * prefs.edit().apply(), hands the value to the matching state field and logs under
 * Terminal.Settings, and most first compare with the current value and skip all three when nothing
 * changed. Modes 16 to 27 work on the object in b, covering focus moves, a throwable handoff,
 * transport-dead reports, host lookup, socket protection, session lookup, tmux pulls and a
 * function handoff to w0. Every other mode turns a KeyEvent into text or an editing command. Every
 * throwable raised in f, checked ones included, passes out through rethrow.
 */
package app.terminal.ui;

import android.graphics.Rect;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vpn2.DnsResolver;
import app.vpn2.EgressTransport;
import app.vpn2.SplitTunnelMode;
import app.vpn2.SplitTunnelModeParser;
import app.vpn2.VpnController2;
import tmux.TmuxRepository;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Several single-argument callbacks (settings setters and UI handlers) sharing one class;
 * {@link #mode} selects which one runs.
 */
public final class TerminalSettingSetter extends v4.h_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Set once at construction and read only by f: 0 to 15 update a UserSettings value, 16 to 27
     * serve the objects cast in those cases, and every other value takes the key-event default
     * branch.
     */
    public final int mode;

    /**
     * Passes its arguments to the superclass in the order arity, flags, owner, receiver, name,
     * signature, which differs from this constructor's own parameter order, so callers must follow
     * this constructor's list.
     */
    public TerminalSettingSetter(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, flags, owner, receiver, name, signature);
        this.mode = mode;
    }

    /**
     * Fixes arity 1, flags 0 and UserSettings as owner, and derives name and signature from i; for
     * example i = 5 yields setTerminalFontSize with descriptor (I)V, matching case 5 of f, which
     * reads a Number.
     */
    public TerminalSettingSetter(UserSettings userSettings, int i) {
        super(1, 0, UserSettings.class, userSettings, mode(i), signature(i));
        this.mode = i;
    }

    /**
     * Maps i from 1 to 15 to setter names; every other i, 0 included, falls to
     * setSyncOpenTmuxTabs, which is the setter that case 0 of f performs.
     */
    private static String mode(int i) {
        switch (i) {
            case 1: {
                return "setComposerRecallScope";
            }
            case 2: {
                return "setAutoInsertUploadedPath";
            }
            case 3: {
                return "setRecentRowsRich";
            }
            case 4: {
                return "setTabTitleHostNameOnly";
            }
            case 5: {
                return "setTerminalFontSize";
            }
            case 6: {
                return "setTerminalHorizontalMargin";
            }
            case 7: {
                return "setFunctionBarKeyOrder";
            }
            case 8: {
                return "setVpnEgressHostId";
            }
            case 9: {
                return "setVpnTunDnsMode";
            }
            case 10: {
                return "setVpnTunDnsServer";
            }
            case 11: {
                return "setVpnTunMaxSessions";
            }
            case 12: {
                return "setVpnAutostart";
            }
            case 13: {
                return "setVpnSplitTunnelMode";
            }
            case 14: {
                return "setVpnSplitTunnelPackages";
            }
            case 15: {
                return "setVpnRuleUrl";
            }
            default: {
                return "setSyncOpenTmuxTabs";
            }
        }
    }

    private static String signature(int i) {
        switch (i) {
            case 1: {
                return "setComposerRecallScope(Ljava/lang/String;)V";
            }
            case 2: {
                return "setAutoInsertUploadedPath(Z)V";
            }
            case 3: {
                return "setRecentRowsRich(Z)V";
            }
            case 4: {
                return "setTabTitleHostNameOnly(Z)V";
            }
            case 5: {
                return "setTerminalFontSize(I)V";
            }
            case 6: {
                return "setTerminalHorizontalMargin(I)V";
            }
            case 7: {
                return "setFunctionBarKeyOrder(Ljava/util/List;)V";
            }
            case 8: {
                return "setVpnEgressHostId(Ljava/lang/String;)V";
            }
            case 9: {
                return "setVpnTunDnsMode(Ljava/lang/String;)V";
            }
            case 10: {
                return "setVpnTunDnsServer(Ljava/lang/String;)V";
            }
            case 11: {
                return "setVpnTunMaxSessions(I)V";
            }
            case 12: {
                return "setVpnAutostart(Z)V";
            }
            case 13: {
                return "setVpnSplitTunnelMode(Ljava/lang/String;)V";
            }
            case 14: {
                return "setVpnSplitTunnelPackages(Ljava/util/Set;)V";
            }
            case 15: {
                return "setVpnRuleUrl(Ljava/lang/String;)V";
            }
            default: {
                return "setSyncOpenTmuxTabs(Z)V";
            }
        }
    }

    /**
     * Casts value to the type the mode expects, so a wrong type raises ClassCastException; returns
     * Unit for the setters, an M0.o_2 for 16 and 17, a String for 21, the protect result for 22, a
     * session for 23, and a Boolean for 27 and the key branch.
     */
    @Override
    public final Object f(Object value) {
        try {
            switch (this.mode) {
                case 0: {
                    boolean it = (Boolean) value;
                    UserSettings userSettings = (UserSettings) this.b;
                    // Cases 0 and 2 write, publish and log on every call, even when the value
                    // equals the current one, unlike the compare-first cases.
                    userSettings.prefs.edit().putBoolean("sync_open_tmux_tabs", it).apply();
                    J4.N_2 mutableFlow = userSettings.syncTmuxTabsState;
                    mutableFlow.getClass();
                    // k receives the original boxed value, the same Boolean that was just stored.
                    mutableFlow.k(null, value);
                    Log.i("Terminal.Settings", "Open tmux tabs sync changed enabled:" + (Object)it);
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    String value2 = (String)((Object)value);
                    // A null scope is rejected with the p0 name before the scope check, so it
                    // throws rather than being ignored.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value2, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    // Values outside UserSettings.scopes are dropped silently, with nothing
                    // stored, published or logged.
                    if (UserSettings.scopes.contains(value2)) {
                        J4.N_2 mutableFlow = userSettings.composerRecallScopeState;
                        // An unchanged scope causes no write and no log entry.
                        if (!value2.equals(mutableFlow.getValue())) {
                            userSettings.prefs.edit().putString("composer_recall_scope", value2).apply();
                            mutableFlow.k(null, value2);
                            Log.i("Terminal.Settings", "composer_recall_scope set to:" + (Object)value2);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 2: {
                    Boolean bl = (Boolean)value;
                    boolean it = bl.booleanValue();
                    UserSettings userSettings = (UserSettings)((Object)this.b);
                    userSettings.prefs.edit().putBoolean("auto_insert_uploaded_path", it).apply();
                    J4.N_2 mutableFlow = userSettings.autoInsertUploadedPathState;
                    mutableFlow.getClass();
                    mutableFlow.k(null, value);
                    Log.i("Terminal.Settings", "auto_insert_uploaded_path set to:" + (Object)bl);
                    return kotlin.Unit.INSTANCE;
                }
                case 3: {
                    Boolean it = (Boolean)value;
                    boolean value4 = it.booleanValue();
                    UserSettings userSettings = (UserSettings)((Object)this.b);
                    J4.N_2 mutableFlow = userSettings.recentRowsRichState;
                    // The current value is unboxed as Boolean, and the write only happens when the
                    // new flag differs from it.
                    if (value4 != ((Boolean)mutableFlow.getValue()).booleanValue()) {
                        userSettings.prefs.edit().putBoolean("recent_rows_rich", value4).apply();
                        mutableFlow.k(null, it);
                        Log.i("Terminal.Settings", "recent_rows_rich set to:" + (Object)it);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 4: {
                    Boolean bl = (Boolean)value;
                    Boolean bl3 = bl;
                    boolean it = bl.booleanValue();
                    UserSettings userSettings = (UserSettings)((Object)this.b);
                    J4.N_2 mutableFlow = userSettings.tabTitleHostNameOnlyState;
                    if (it != ((Boolean)mutableFlow.getValue()).booleanValue()) {
                        userSettings.prefs.edit().putBoolean("tab_title_host_name_only", it).apply();
                        mutableFlow.k(null, bl3);
                        Log.i("Terminal.Settings", "tab_title_host_name_only set to:" + (Object)bl3);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 5: {
                    int value5 = ((Number)value).intValue();
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    UserSettings.Companion.getClass();
                    // Only the result of q5.h_2.Y with 10 and 24 is compared, stored and
                    // published, never the raw input.
                    int clamped = q5.h_2.Y(value5, 10, 24);
                    J4.N_2 mutableFlow = userSettings.terminalFontSizeState;
                    if (clamped != ((Number)mutableFlow.getValue()).intValue()) {
                        userSettings.prefs.edit().putInt("terminal_font_size", clamped).apply();
                        mutableFlow.k(null, clamped);
                        Log.i("Terminal.Settings", "terminal_font_size set to:" + clamped);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 6: {
                    int value6 = ((Number)value).intValue();
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    UserSettings.Companion.getClass();
                    // Same pattern as the font size, with 0 and 32 as the Y arguments.
                    int clamped = q5.h_2.Y(value6, 0, 32);
                    J4.N_2 mutableFlow = userSettings.horizontalMarginState;
                    if (clamped != ((Number)mutableFlow.getValue()).intValue()) {
                        userSettings.prefs.edit().putInt("terminal_horizontal_margin", clamped).apply();
                        mutableFlow.k(null, clamped);
                        Log.i("Terminal.Settings", "terminal_horizontal_margin set to:" + clamped);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 7: {
                    List list = (List)value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    // Persists the list as the single string h4.m_2.E0 builds from it with a
                    // newline separator, and writes even when the list is unchanged.
                    userSettings.prefs.edit().putString("function_bar_key_order", h4.m_2.E0(list, "\n", null, null, null, 62)).apply();
                    J4.N_2 mutableFlow = userSettings.functionBarKeyOrderState;
                    mutableFlow.getClass();
                    mutableFlow.k(null, list);
                    // Logs only the element count, not the keys themselves.
                    A1.a_2.t(list.size(), "function_bar_key_order set count:", "Terminal.Settings");
                    return kotlin.Unit.INSTANCE;
                }
                case 8: {
                    String string = (String)value;
                    UserSettings userSettings = (UserSettings)this.b;
                    J4.N_2 mutableFlow = userSettings.vpnEgressHostIdState;
                    // No null check here; areEqual compares a null id safely, and putString with a
                    // null value makes Android remove the key.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(string, mutableFlow.getValue())) {
                        userSettings.prefs.edit().putString("vpn_egress_host_id", string).apply();
                        mutableFlow.j(string);
                        Log.i("Terminal.Settings", "vpn_egress_host_id set to:" + (Object)string);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 9: {
                    String value7 = (String)((Object)value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value7, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    J4.N_2 mutableFlow = userSettings.tunnelModeState;
                    if (!value7.equals(mutableFlow.getValue())) {
                        userSettings.prefs.edit().putString("vpn_tun_dns_mode", value7).apply();
                        mutableFlow.k(null, value7);
                        Log.i("Terminal.Settings", "vpn_tun_dns_mode set to:" + (Object)value7);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    String value8 = (String)((Object)value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value8, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    J4.N_2 mutableFlow = userSettings.vpnTunDnsServerState;
                    if (!value8.equals(mutableFlow.getValue())) {
                        userSettings.prefs.edit().putString("vpn_tun_dns_server", value8).apply();
                        mutableFlow.k(null, value8);
                        Log.i("Terminal.Settings", "vpn_tun_dns_server set to:" + (Object)value8);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 11: {
                    int value9 = ((Number)value).intValue();
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    UserSettings.Companion.getClass();
                    // Same pattern with 100 and 0xFFFF as the Y arguments.
                    int clamped = q5.h_2.Y(value9, 100, 0xFFFF);
                    J4.N_2 mutableFlow = userSettings.vpnTunMaxSessionsState;
                    if (clamped != ((Number)mutableFlow.getValue()).intValue()) {
                        userSettings.prefs.edit().putInt("vpn_tun_max_sessions", clamped).apply();
                        mutableFlow.k(null, clamped);
                        Log.i("Terminal.Settings", "vpn_tun_max_sessions set to:" + clamped);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 12: {
                    boolean value10 = ((Boolean)value).booleanValue();
                    UserSettings userSettings = (UserSettings)this.b;
                    J4.N_2 mutableFlow = userSettings.vpnAutostartState;
                    if (value10 != ((Boolean)mutableFlow.getValue()).booleanValue()) {
                        userSettings.prefs.edit().putBoolean("vpn_autostart", value10).apply();
                        mutableFlow.k(null, value);
                        Log.i("Terminal.Settings", "vpn_autostart set to:" + value10);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 13: {
                    String value11 = (String)((Object)value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value11, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    SplitTunnelMode.Companion.getClass();
                    // The raw text goes through parseSplitTunnelMode first, and only its result is
                    // compared, stored and logged.
                    String string2 = SplitTunnelModeParser.parseSplitTunnelMode(value11);
                    J4.N_2 mutableFlow = userSettings.vpnSplitTunnelModeState;
                    if (!string2.equals(mutableFlow.getValue())) {
                        userSettings.prefs.edit().putString("vpn_split_tunnel_mode", string2).apply();
                        mutableFlow.k(null, string2);
                        Log.i("Terminal.Settings", "vpn_split_tunnel_mode set to:" + (Object)string2);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 14: {
                    Set set = (Set)value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    Iterable iterable = set;
                    ArrayList collection = new ArrayList();
                    // Drops each package name for which D4.o_2.R0 is true, so the stored set can
                    // be smaller than the input.
                    for (Object element : iterable) {
                        String it = (String)element;
                        if (D4.o_2.R0(it)) continue;
                        collection.add(element);
                    }
                    Set set2 = h4.m_2.X0(collection);
                    J4.N_2 mutableFlow = userSettings.vpnSplitTunnelPackagesState;
                    // Set.equals compares by membership, so a reordered input with the same names
                    // writes nothing.
                    if (!set2.equals(mutableFlow.getValue())) {
                        // Stored as one string: M0 applied to the set, then joined with a newline
                        // by E0.
                        userSettings.prefs.edit().putString("vpn_split_tunnel_packages", h4.m_2.E0(h4.m_2.M0((Iterable)set2), "\n", null, null, null, 62)).apply();
                        mutableFlow.k(null, set2);
                        A1.a_2.t(set2.size(), "vpn_split_tunnel_packages set count:", "Terminal.Settings");
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 15: {
                    String value12 = (String)((Object)value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value12, "p0");
                    UserSettings userSettings = (UserSettings)this.b;
                    userSettings.getClass();
                    // The value is passed through D4.o_2.l1 and only that text is compared, stored
                    // and logged.
                    String string3 = D4.o_2.l1(value12).toString();
                    J4.N_2 mutableFlow = userSettings.vpnRuleUrlState;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(string3, mutableFlow.getValue())) {
                        userSettings.prefs.edit().putString("vpn_rule_url", string3).apply();
                        mutableFlow.j(string3);
                        // The log carries only presence and length, never the URL itself: a
                        // 20-character result logs present:true length:20, an empty one
                        // present:false length:0.
                        StringBuilder stringBuilder = new StringBuilder("vpn_rule_url set present:");
                        boolean bl = string3.length() > 0;
                        stringBuilder.append(bl).append(" length:").append(string3.length());
                        Log.i("Terminal.Settings", ((Object)stringBuilder).toString());
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 16: {
                    int n = ((M0.b_2)value).a;
                    D1.r_2 focusHost = (D1.r_2)this.b;
                    focusHost.getClass();
                    View view = D1.n_2.c(focusHost);
                    // Result is M0.o_2.b when the view already is or contains the focus, or when
                    // M0.d_2.E accepts direction J(n) with the rect D1.n_2.b computes; otherwise
                    // M0.o_2.c.
                    M0.o_2 moveFocusState = view.isFocused() || view.hasFocus() ? M0.o_2.b : (M0.d_2.E(view, M0.d_2.J(n), D1.n_2.b(((g1.t_2)f1.f_2.w(focusHost)).getFocusOwner(), (View)f1.f_2.w(focusHost), view)) ? M0.o_2.b : M0.o_2.c);
                    return (Object)moveFocusState;
                }
                case 17: {
                    int n = ((M0.b_2)value).a;
                    D1.r_2 focusHost = (D1.r_2)this.b;
                    focusHost.getClass();
                    View view = D1.n_2.c(focusHost);
                    M0.o_2 moveFocusState;
                    // When the view holds no focus, nothing is searched or requested and the
                    // result is M0.o_2.b.
                    if (!view.hasFocus()) {
                        moveFocusState = M0.o_2.b;
                    } else {
                        M0.g_2 focusOwner = ((g1.t_2)f1.f_2.w(focusHost)).getFocusOwner();
                        View hostView = (View)f1.f_2.w(focusHost);
                        // A view that is not a ViewGroup has no children to search, so focus goes
                        // straight back to the host view; if the host refuses,
                        // IllegalStateException is thrown.
                        if (!(view instanceof ViewGroup)) {
                            if (!hostView.requestFocus()) {
                                throw new IllegalStateException("host view did not take focus");
                            }
                            moveFocusState = M0.o_2.b;
                        } else {
                            Rect focusedRect = D1.n_2.b(focusOwner, hostView, view);
                            Integer direction = M0.d_2.J(n);
                            // fall back to View.FOCUS_DOWN when the direction has no Android equivalent
                            int androidDirection = direction != null ? direction : 130;
                            FocusFinder focusFinder = FocusFinder.getInstance();
                            View focusedChild = focusHost.p;
                            View next;
                            // FocusFinder searches within the host view, starting from the child
                            // held in focusHost.p when set, otherwise from the focused rect.
                            if (focusedChild != null) {
                                next = focusFinder.findNextFocus((ViewGroup)hostView, focusedChild, androidDirection);
                            } else {
                                next = focusFinder.findNextFocusFromRect((ViewGroup)hostView, focusedRect, androidDirection);
                            }
                            // A candidate counts only if D1.n_2.a accepts it against the view; it
                            // then gets focus with the same direction and rect and the result is
                            // M0.o_2.c, otherwise focus returns to the host as in the
                            // non-ViewGroup path.
                            if (next != null && D1.n_2.a(view, next)) {
                                next.requestFocus(androidDirection, focusedRect);
                                moveFocusState = M0.o_2.c;
                            } else {
                                if (!hostView.requestFocus()) {
                                    throw new IllegalStateException("host view did not take focus");
                                }
                                moveFocusState = M0.o_2.b;
                            }
                        }
                    }
                    return (Object)moveFocusState;
                }
                case 18: {
                    Throwable throwable = (Throwable)value;
                    ((G4.j0_2)this.b).l(throwable);
                    return kotlin.Unit.INSTANCE;
                }
                case 19: {
                    String string = (String)value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "p0");
                    // Cases 19 and 20 make the same call, so either mode gives the same effect for
                    // a given string.
                    EgressTransport.onTransportDead((EgressTransport)this.b, string);
                    return kotlin.Unit.INSTANCE;
                }
                case 20: {
                    String string = (String)value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "p0");
                    EgressTransport.onTransportDead((EgressTransport)this.b, string);
                    return kotlin.Unit.INSTANCE;
                }
                case 21: {
                    String value13 = (String)((Object)value);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value13, "p0");
                    ((DnsResolver)this.b).getClass();
                    // getAllByName throws UnknownHostException for a name it cannot resolve; that
                    // checked exception leaves f through rethrow.
                    InetAddress[] inetAddressArray = InetAddress.getAllByName(value13);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(inetAddressArray);
                    InetAddress inetAddress = null;
                    // Takes the first IPv4 address in order, so a result of one IPv6 address
                    // followed by one IPv4 address yields the IPv4 text; with no IPv4 entry, the
                    // address h4.l_2.K0 picks from the whole array is used.
                    for (InetAddress inetAddress2 : inetAddressArray) {
                        if (!(inetAddress2 instanceof Inet4Address)) continue;
                        inetAddress = inetAddress2;
                        break;
                    }
                    String string4 = (inetAddress != null ? inetAddress : (InetAddress)h4.l_2.K0(inetAddressArray)).getHostAddress();
                    // A null host address becomes an IllegalArgumentException instead of a null
                    // result.
                    if (string4 == null) {
                        throw new IllegalArgumentException("unresolvable host");
                    }
                    return string4;
                }
                case 22: {
                    Socket socket = (Socket)value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socket, "p0");
                    VpnController2 vpnController2 = (VpnController2)this.b;
                    vpnController2.getClass();
                    // Returns the value service.protect gives for the socket, boxed as the result
                    // of f.
                    return vpnController2.service.protect(socket);
                }
                case 23: {
                    long l = ((Number)value).longValue();
                    // The Number is widened to long before the lookup, so an Integer id works as
                    // well as a Long.
                    return ((TerminalSessionManager)this.b).getSession(l);
                }
                case 24: {
                    String string = (String)value;
                    ((TmuxRepository)this.b).schedulePull(string);
                    return kotlin.Unit.INSTANCE;
                }
                case 25: {
                    String string = (String)value;
                    ((TmuxRepository)this.b).schedulePull(string);
                    return kotlin.Unit.INSTANCE;
                }
                case 26: {
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0)value;
                    x0.d_2 actionSet = ((g1.t_2)((Object)this.b)).w0;
                    // c is called only when i reports false for the same function, so a function
                    // for which i already reports true is not passed to c again.
                    if (!actionSet.i(function0)) {
                        actionSet.c(function0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 27: {
                    int n = ((M0.b_2)value).a;
                    g1.t_2 composeOwner = (g1.t_2)this.b;
                    composeOwner.getClass();
                    // For the values 7 and 8, as tested by M0.b_2.a, no search runs and the result
                    // is false.
                    boolean skipFocusSearch = M0.b_2.a(n, 7) || M0.b_2.a(n, 8);
                    if (skipFocusSearch) {
                        return false;
                    }
                    Integer computedDirection = M0.d_2.J(n);
                    // Any other value that J cannot map is an error rather than a false result.
                    if (computedDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int computedDir = computedDirection;
                    N0.d_2 focusNode = composeOwner.w();
                    // With a focus node, the search starts from the rect O0.K_2.B gives for it;
                    // without one, it starts from the view findFocus returns.
                    Rect focusedRect = focusNode != null ? O0.K_2.B(focusNode) : null;
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View candidate = focusedRect == null ? focusFinder.findNextFocus(composeOwner, (View)composeOwner.findFocus(), computedDir) : focusFinder.findNextFocusFromRect(composeOwner, focusedRect, computedDir);
                    // True only when a candidate exists and M0.d_2.E accepts it with the same
                    // direction and rect.
                    boolean nextFound = candidate != null && M0.d_2.E(candidate, computedDir, focusedRect);
                    return nextFound;
                }
                default: {
                    KeyEvent keyEvent = ((X0.b_2)value).a;
                    j0.r0_2 keyEventHandler = (j0.r0_2)this.b;
                    keyEventHandler.getClass();
                    u1.a_2 resolvedChar = null;
                    // Only a key press (action 0, ACTION_DOWN) with a non-control Unicode
                    // character can yield text; releases and control characters go on to the
                    // command path below.
                    if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                        j0.M_2 deadKeyState = keyEventHandler.i;
                        deadKeyState.getClass();
                        int unicodeChar = keyEvent.getUnicodeChar();
                        Integer n;
                        // getUnicodeChar sets the high bit, KeyCharacterMap.COMBINING_ACCENT, on
                        // dead keys; masking with Integer.MAX_VALUE clears it, so 0x80000301
                        // stores 0x301.
                        if ((0x80000000 & unicodeChar) != 0) {
                            // dead key: remember its accent and wait for the next key
                            deadKeyState.a = unicodeChar & Integer.MAX_VALUE;
                            n = null;
                        } else if (deadKeyState.a != null) {
                            int pendingDeadKey = deadKeyState.a;
                            deadKeyState.a = null;
                            // The stored accent is cleared first so it applies to one key only;
                            // getDeadChar returns 0 when the pair does not combine, and then the
                            // plain character is used.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar);
                            n = deadChar != 0 ? deadChar : unicodeChar;
                        } else {
                            n = unicodeChar;
                        }
                        // The code point becomes a String through appendCodePoint, so a
                        // supplementary character becomes a surrogate pair.
                        resolvedChar = n == null ? null : new u1.a_2(new StringBuilder().appendCodePoint(((Integer)n).intValue()).toString(), 1);
                    }
                    n0.Q_2 pendingInput = keyEventHandler.f;
                    boolean enableRepeat = keyEventHandler.d;
                    // A printable character returns true only when the field d is set, after it is
                    // passed to a and pendingInput.a is cleared; with d unset the result is false
                    // and the command path is not tried.
                    if (resolvedChar != null) {
                        boolean handled;
                        if (enableRepeat) {
                            keyEventHandler.a(f5.d_2.U(resolvedChar));
                            pendingInput.a = null;
                            handled = true;
                        } else {
                            handled = false;
                        }
                        return handled;
                    }
                    // Otherwise the event must pass x4.a_2.T on X0.c_2.L of it with 2, and then
                    // j.r maps it to a command code, where 0 means no command and the result is
                    // false.
                    if (x4.a_2.T(X0.c_2.L(keyEvent), 2)) {
                        int extraKeys = keyEventHandler.j.r(keyEvent);
                        int n = extraKeys;
                        if (extraKeys != 0) {
                            int allowRepeat = n;
                            // Codes 18 to 25 and 44 to 48 are flagged and 1 to 17 and 26 to 43 are
                            // not, while any other nonzero code raises a NullPointerException; a
                            // flagged code runs only when d is set.
                            boolean hasRepeat = allowRepeat != 0 && switch (allowRepeat) {
                                case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43 -> false;
                                case 18, 19, 20, 21, 22, 23, 24, 25, 44, 45, 46, 47, 48 -> true;
                                default -> throw null;
                            };
                            if (!hasRepeat || enableRepeat) {
                                v4.r_2 handledRef = new v4.r_2();
                                handledRef.a = true;
                                // handledRef starts true and is shared with the action, which may
                                // change it while running; its final value is the result.
                                X.H0_2 keyAction = new X.H0_2(n, keyEventHandler, handledRef);
                                j0.D0_2 keyboardState = keyEventHandler.a.d();
                                u1.z_2 copy = keyEventHandler.c;
                                u1.s_2 editorHost = keyEventHandler.g;
                                // The action runs against a context built from the current value
                                // c, the editor g, the keyboard state and pendingInput.
                                n0.H_2 editContext = new n0.H_2(copy, editorHost, keyboardState, pendingInput);
                                keyAction.f(editContext);
                                // Only when the context's f differs from c.b under o1.I_2.a, or
                                // its g differs from c.a, is a new value built from c with g and f
                                // and handed to k.f; an unchanged edit sends nothing.
                                if (!o1.I_2.a(editContext.f, copy.b) || !kotlin.jvm.internal.Intrinsics.areEqual(editContext.g, copy.a)) {
                                    long selection = editContext.f;
                                    u1.z_2 textFieldValue = u1.z_2.a(copy, editContext.g, selection, 4);
                                    keyEventHandler.k.f(textFieldValue);
                                }
                                j0.K0_2 keyRepeatState = keyEventHandler.h;
                                // h may be null; when present, its f flag is set after every
                                // command that ran, whether or not the text changed.
                                if (keyRepeatState != null) {
                                    keyRepeatState.f = true;
                                }
                                boolean bl = handledRef.a;
                                return bl;
                            }
                        }
                    }
                    return (Object)false;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable from a case, checked or not, leaves f as it is; rethrow never returns
            // normally, so this throw is never reached with a value.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (e.g. from InetAddress.getAllByName) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // with its own type.
        throw (T) thrown;
    }
}

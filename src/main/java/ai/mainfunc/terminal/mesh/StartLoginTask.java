/*
 * Runs as a coroutine body that starts the mesh client's userspace instance with a login server
 * and hostname and then, unless startOnly is set, asks it to begin interactive login. Each step
 * encodes a body to UTF-8 JSON and POSTs it through MeshClient.callLocalApi: first StartOptions
 * wrapping MaskedPrefs to /localapi/v0/start, then the default StartLoginInteractive to
 * /localapi/v0/login-interactive. The steps run in order, so a login request is sent only after
 * the start call has returned. invoke builds a fresh copy bound to the given continuation through
 * create and runs invokeSuspend on it.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.coroutines.CoroutineScope;

import U4.Json;

import android.util.Log;

import kotlin.Unit;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;

import alronex.UserspaceApplication;

import app.mesh.MeshClient;
import app.mesh.NotStartedException;

import n4.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class StartLoginTask extends SuspendLambda implements Function2 {
    public final MeshClient $client;
    public final String $hostname;
    public final String $loginServer;
    public final boolean $startOnly;

    public StartLoginTask(MeshClient meshClient, String loginServer, String hostname, boolean startOnly, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope plus the continuation.
        super(2, continuation);
        this.$client = meshClient;
        this.$loginServer = loginServer;
        this.$hostname = hostname;
        this.$startOnly = startOnly;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartLoginTask(this.$client, this.$loginServer, this.$hostname, this.$startOnly, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartLoginTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        g4.a_2.throwOnFailure(value);
        UserspaceApplication application = this.$client.getUserspace();
        // A client with no userspace instance fails with the shared NOT_STARTED exception before
        // any request is made.
        if (application == null) {
            throw NotStartedException.NOT_STARTED;
        }
        Json json = Json.Default;
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] startBody = json.encodeToString(StartOptions.Companion.serializer(), new StartOptions(new MaskedPrefs(this.$loginServer, this.$hostname))).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(startBody, "getBytes(...)");
        MeshClient.callLocalApi(this.$client, application, "POST", "/localapi/v0/start", startBody);
        // With startOnly set, the task ends after the start request, and no login request is sent
        // or logged.
        if (this.$startOnly) {
            return Unit.INSTANCE;
        }
        byte[] loginBody = json.encodeToString(StartLoginInteractive.Companion.serializer(), new StartLoginInteractive()).getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(loginBody, "getBytes(...)");
        MeshClient.callLocalApi(this.$client, application, "POST", "/localapi/v0/login-interactive", loginBody);
        Log.i("Terminal.Mesh.Client", "login submitted login_server:" + this.$loginServer + " hostname:" + this.$hostname);
        return Unit.INSTANCE;
    }
}

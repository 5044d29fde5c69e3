/*
 * Coroutine body that fetches the daemon status over the local API and returns it as a summary. It
 * takes the userspace application from the MeshClient and sends GET /localapi/v0/status through
 * MeshClient.Companion.callLocalApi. It reads the body as UTF-8 text, decodes it with the shared
 * JSON instance into RawIpnStatus, and returns toSummary(). Decode and shape errors are rethrown
 * as MeshFailureException, with the cause message passed through StringsKt.j1 with 200.
 */
package app.mesh;

import ai.mainfunc.terminal.mesh.RawIpnStatus;

import D4.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import g4.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import n4.SuspendLambda;

import P4.SerializationException;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import alronex.UserspaceApplication;

public final class FetchStatusAction extends SuspendLambda implements Function2 {
    public final MeshClient service;

    public FetchStatusAction(MeshClient meshClient, Continuation continuation) {
        super(2, continuation);
        this.service = meshClient;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh copy bound to the given continuation and runs it at once.
        return ((FetchStatusAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchStatusAction(this.service, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MeshClient client = this.service;
        UserspaceApplication application = client.getUserspace();
        if (application == null) {
            // Throws one shared instance, so every such failure carries the same stack trace, the
            // one captured when NOT_STARTED was created.
            throw NotStartedException.NOT_STARTED;
        }
        byte[] body = MeshClient.Companion.callLocalApi(client, application, "GET", "/localapi/v0/status", null).bodyBytes();
        Intrinsics.checkNotNullExpressionValue(body, "bodyBytes(...)");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String text = new String(body, charset);
        try {
            return ((RawIpnStatus) MeshClient.Companion.getJson().b(text, RawIpnStatus.Companion.serializer())).toSummary();
        } catch (SerializationException e) {
            String message = e.getMessage();
            // A null exception message appears as the literal text "null" in the detail.
            throw new MeshFailureException("status decode failed: " + (message != null ? StringsKt.j1(200, message) : null));
        } catch (IllegalArgumentException e) {
            String message = e.getMessage();
            throw new MeshFailureException("status shape invalid: " + (message != null ? StringsKt.j1(200, message) : null));
        }
    }
}

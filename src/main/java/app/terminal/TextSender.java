/*
 * Sends text to the remote side. The text goes through two replaceAll passes and then through
 * screen.l's m method. When screen.m(1024) is true, that call is wrapped by two more m calls. All
 * of this happens while the adapter's buffer points at a fresh stream, and the collected bytes
 * then go to the channel in one write. The constructor takes the text before the adapter, and m
 * keeps that order.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.io.ByteArrayOutputStream;

public final class TextSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ String $text;
    public final /* synthetic */ TerminalAdapter Z$0;

    public TextSender(String text, TerminalAdapter terminalAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$text = text;
        this.Z$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        // Empty text returns before the adapter's buffer is touched, so nothing is sent.
        if (this.$text.length() == 0) {
            return Unit.INSTANCE;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        TerminalAdapter terminalAdapter = this.Z$0;
        terminalAdapter.buffer = stream;
        try {
            f4.f_2 screenBuffer = terminalAdapter.screen;
            String text = this.$text;
            String cleaned = text.replaceAll("", "").replaceAll("", "\r");
            boolean bracketed = screenBuffer.m(1024);
            B3.f_2 output = screenBuffer.l;
            if (bracketed) {
                output.m("");
            }
            output.m(cleaned);
            if (bracketed) {
                output.m("");
            }
        } finally {
            // Runs even when writing throws. The exception then propagates and nothing is sent.
            this.Z$0.buffer = null;
        }
        // Skips the channel when no bytes were collected.
        if (stream.size() > 0) {
            this.Z$0.channel.f(stream.toByteArray());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TextSender(this.$text, this.Z$0, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((TextSender) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}

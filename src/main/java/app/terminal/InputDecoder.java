/*
 * Handles one chunk of bytes from the remote side. When a handler is armed, it first scans the
 * chunk for OSC strings and keeps the last complete payload in label. It then feeds every byte to
 * the screen, bumps snapshotTime and passes the result of buildSnapshot to renderScope.k. Scan
 * state lives in handler.state and handler.buffer on the adapter rather than in locals, so a
 * sequence split across two chunks is still followed. With handler null, as before ImageFlush or
 * after ResetBufferState, the scan is skipped and the bytes still reach the screen.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.io.ByteArrayOutputStream;

public final class InputDecoder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ byte[] $bytes;
    public final /* synthetic */ TerminalAdapter Z$0;

    public InputDecoder(TerminalAdapter terminalAdapter, byte[] bytes, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$bytes = bytes;
    }

    @Override
    public final Object p(Object obj) {
        ByteArrayOutputStream stream;
        g4.a_2.e(obj);
        TerminalAdapter terminalAdapter = this.Z$0;
        byte[] data = this.$bytes;
        // Follow OSC sequences (ESC ] ... BEL or ESC \) and keep the last complete payload as the label.
        if (terminalAdapter.handler != null) {
            String title = null;
            for (byte b : data) {
                int value = b & 0xFF;
                // States are 0 waiting for ESC, 1 just saw ESC, 2 inside a payload, 3 saw ESC
                // inside a payload, 4 skipping an oversized payload, and 5 saw ESC while skipping.
                int state = terminalAdapter.handler.state;
                switch (state) {
                    case 0:
                        if (value != 27) {
                            break;
                        } else {
                            terminalAdapter.handler.state = 1;
                            break;
                        }
                    case 1:
                        stream = (ByteArrayOutputStream) terminalAdapter.handler.buffer;
                        // Entering state 1 empties the payload buffer, so leftovers from an
                        // abandoned sequence never prefix the next one. A second ESC stays in
                        // state 1, and a following ']' still starts a payload.
                        stream.reset();
                        if (value != 27) {
                            if (value != 93) {
                                terminalAdapter.handler.state = 0;
                                break;
                            } else {
                                terminalAdapter.handler.state = 2;
                                break;
                            }
                        } else {
                            terminalAdapter.handler.state = 1;
                            break;
                        }
                    case 2:
                        stream = (ByteArrayOutputStream) terminalAdapter.handler.buffer;
                        if (value != 7) {
                            if (value != 27) {
                                // Payloads are capped at 1,400,000 bytes. The byte that would
                                // exceed the cap is dropped and the buffer emptied. The rest of
                                // that sequence is then skipped in state 4 up to BEL or ESC '\',
                                // and no title is set.
                                if (stream.size() < 1400000) {
                                    stream.write(value);
                                    break;
                                } else {
                                    terminalAdapter.handler.state = 4;
                                    stream.reset();
                                    break;
                                }
                            } else {
                                terminalAdapter.handler.state = 3;
                                break;
                            }
                        } else {
                            // The BEL path does not reset the buffer here, but the next payload
                            // still starts empty because reaching state 2 always passes through
                            // state 1.
                            String taken = terminalAdapter.handler.takeString();
                            if (taken != null) {
                                // Only a non-null result replaces title, and a later terminator
                                // overwrites an earlier one. Two complete sequences in one chunk
                                // therefore leave the second payload.
                                title = taken;
                            }
                            terminalAdapter.handler.state = 0;
                            break;
                        }
                    case 3:
                        stream = (ByteArrayOutputStream) terminalAdapter.handler.buffer;
                        // Only ESC followed by '\' completes the payload. Any other byte after ESC
                        // abandons it, and another ESC goes to state 1 as the start of a new
                        // escape.
                        if (value == 92) {
                            String taken = terminalAdapter.handler.takeString();
                            if (taken != null) {
                                title = taken;
                            }
                        }
                        stream.reset();
                        terminalAdapter.handler.state = value == 27 ? 1 : 0;
                        break;
                    case 4:
                        if (value != 7) {
                            if (value != 27) {
                                break;
                            } else {
                                terminalAdapter.handler.state = 5;
                                break;
                            }
                        } else {
                            terminalAdapter.handler.state = 0;
                            break;
                        }
                    case 5:
                        // While skipping, BEL or '\' ends the skip, a repeated ESC stays in state
                        // 5, and any other byte returns to state 4.
                        if (value != 92 && value != 7) {
                            if (value != 27) {
                                terminalAdapter.handler.state = 4;
                                break;
                            } else {
                                break;
                            }
                        } else {
                            terminalAdapter.handler.state = 0;
                            break;
                        }
                }
            }
            // label keeps its previous value when this chunk completed no payload.
            if (title != null) {
                terminalAdapter.label = title;
            }
        }
        int length = data.length;
        f4.f_2 screenBuffer = terminalAdapter.screen;
        // The scan only observes the bytes, and every byte, OSC ones included, still reaches the
        // screen.
        for (int i = 0; i < length; i++) {
            screenBuffer.r(data[i]);
        }
        this.Z$0.snapshotTime++;
        TerminalSnapshot snapshot = terminalAdapter.buildSnapshot();
        J4.N_2 renderScope = this.Z$0.renderScope;
        renderScope.k(null, snapshot);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy keeps the same adapter and byte array. The first argument is not used.
        return new InputDecoder(this.Z$0, this.$bytes, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws. The receiver itself is
        // never run, only the fresh copy made by m.
        return ((InputDecoder) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}

/*
 * The byte array for the BundleResult's file is first sized from the file's length. That length
 * snapshot fixes the first buffer. A short read trims the buffer, and bytes found past the
 * expected end are appended. The stream is closed on both paths, and any throwable, checked or
 * not, propagates unchanged.
 */
package app.diagnostics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/** Reads the whole bundle file into memory. */
public final class ReadFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef bundleResult;

    public ReadFileJob(Ref.ObjectRef ref, Continuation completion) {
        super(2, completion);
        this.bundleResult = ref;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // bundleResult.element must already hold a BundleResult; this job only reads it.
            BundleResult bundleResultValue = (BundleResult) this.bundleResult.element;
            File file = bundleResultValue.file;
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer;
            try {
                long countLong = file.length();
                int requested;
                // Java arrays are indexed by int, so a length above 2,147,483,647 is refused up
                // front with OutOfMemoryError.
                if (countLong > 2147483647L) {
                    throw new OutOfMemoryError("File " + file + " is too big (" + countLong + " bytes) to fit in memory.");
                }
                requested = (int) countLong;
                buffer = new byte[requested];
                int remaining = requested;
                int offset = 0;
                // read may return fewer bytes than requested; the loop advances offset until the
                // buffer is full or read returns -1 at the end of the stream.
                while (remaining > 0) {
                    int read = inputStream.read(buffer, offset, remaining);
                    if (read < 0) break;
                    remaining -= read;
                    offset += read;
                }
                // Unfilled space means the file shrank: e.g. a length of 100 with end of stream
                // after 60 bytes yields a 60-byte copy.
                if (remaining > 0) {
                    buffer = Arrays.copyOf(buffer, offset);
                    Intrinsics.checkNotNullExpressionValue(buffer, "copyOf(...)");
                } else {
                    // The file grew after its length was read; append the rest.
                    int probe = inputStream.read();
                    if (probe != -1) {
                        // Capacity 8193 leaves room for the probe byte plus one 8192-byte copy
                        // chunk.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(8193);
                        baos.write(probe);
                        ByteStreamsKt.copyTo(inputStream, baos, 8192);
                        // Example: requested 100 plus 30 extra bytes gives 130. A sum beyond
                        // Int.MAX_VALUE wraps negative and is rejected here.
                        int totalSize = baos.size() + requested;
                        if (totalSize < 0) {
                            throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                        }
                        byte[] tail = baos.toByteArray();
                        byte[] newBuf = Arrays.copyOf(buffer, totalSize);
                        Intrinsics.checkNotNullExpressionValue(newBuf, "copyOf(...)");
                        // The extra bytes are placed at indices requested through totalSize-1,
                        // after the original content.
                        ArraysKt.copyInto(tail, newBuf, requested, 0, baos.size());
                        buffer = newBuf;
                    }
                }
            } catch (Throwable t) {
                // The stream is closed with the failure attached and the throwable rethrown, so
                // the close below runs only on success.
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(inputStream, t);
                }
            }
            CloseableKt.closeFinally(inputStream, null);
            return buffer;
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException pass through without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the shared Ref carries over; the scope argument is dropped.
        return new ReadFileJob(this.bundleResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((ReadFileJob) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}

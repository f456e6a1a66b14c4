/*
 * An OkHttp request body whose payload depends on kind: 0 streams a File, 1 reads a FileDescriptor
 * in full, and any other kind writes an in-memory ByteString. contentLength, isOneShot and writeTo
 * all branch on the same kind, so the content object must match it or the casts throw. writeTo's
 * checked IO failures leave through rethrow unchanged, because the override declares no
 * exceptions.
 */
package com.selneza.calender;

import java.io.IOException;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public final class FileRequestBody extends RequestBody {
    public final int kind;

    public final MediaType contentTypeValue;
    public final Object content;

    public FileRequestBody(MediaType mediaType, Object obj, int i) {
        super();
        this.kind = i;
        this.contentTypeValue = mediaType;
        this.content = obj;
    }

    @Override
    public long contentLength() throws IOException {
        switch (this.kind) {
            case 0:
                // File.length gives 0 for a file that does not exist, so a missing file reports an
                // empty body here and fails only when writeTo opens it.
                return ((File) this.content).length();
            case 2:
                return ((ByteString) this.content).size();
            default:
                // Kind 1 falls back to RequestBody's default of -1, which marks the length as
                // unknown, because a descriptor's size is not known in advance.
                return super.contentLength();
        }
    }

    @Override
    public final MediaType contentType() {
        return this.contentTypeValue;
    }

    @Override
    public boolean isOneShot() {
        switch (this.kind) {
            case 1:
                // A descriptor stream can be read only once, so OkHttp must not retry the request
                // by calling writeTo a second time.
                return true;
            default:
                return super.isOneShot();
        }
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    File file = (File) this.content;
                    Intrinsics.checkNotNullParameter(file, "<this>");
                    FileInputStream fileInputStream = new FileInputStream(file);
                    Source source = Okio.source(fileInputStream);
                    try {
                        sink.writeAll(source);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            // closeFinally closes the source and attaches any close failure to th
                            // as a suppressed exception, so the original error is the one thrown.
                            CloseableKt.closeFinally(source, th);
                        }
                    }
                    // Reached only on success; on failure the finally above has already closed the
                    // source.
                    CloseableKt.closeFinally(source, null);
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    FileInputStream descriptorStream = new FileInputStream((FileDescriptor) this.content);
                    try {
                        // The descriptor is read completely into one byte array before writing, so
                        // memory use grows with the size of the input.
                        sink.buffer().write(ByteStreamsKt.readBytes(descriptorStream));
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseableKt.closeFinally(descriptorStream, th2);
                        }
                    }
                    CloseableKt.closeFinally(descriptorStream, null);
                    return;
                default:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    // A ByteString can be written any number of times, which is why this kind is
                    // not one-shot.
                    sink.write((ByteString) this.content);
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked throwable escape unwrapped; the return type
        // only lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}

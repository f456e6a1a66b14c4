package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.logging.Logger;

/**
 * kind fixes the content type: 0 is a File, 1 is a FileDescriptor, and any other value is a
 * ByteSequence. If content doesn't match kind, the casts throw ClassCastException.
 */
public final class FileRequestBody extends HttpRequestBody {
    public final int kind;

    public final HttpMediaType contentTypeValue;
    public final java.lang.Object content;

    public FileRequestBody(HttpMediaType mediaType, java.lang.Object obj, int i) {
        super();
        this.kind = i;
        this.contentTypeValue = mediaType;
        this.content = obj;
    }

    @Override
    public long contentLength() {
        // A descriptor's size isn't read, so kind 1 falls back to the base length.
        switch (this.kind) {
            case 0:
                return ((File) this.content).length();
            case 2:
                return ((ByteSequence) this.content).size();
            default:
                return super.contentLength();
        }
    }

    @Override
    public final HttpMediaType contentType() {
        switch (this.kind) {
            case 0:
                return this.contentTypeValue;
            case 1:
                return this.contentTypeValue;
            default:
                return this.contentTypeValue;
        }
    }

    @Override
    public boolean isOneShot() {
        // A descriptor stream is consumed by reading it, so a kind 1 body can't be replayed.
        switch (this.kind) {
            case 1:
                return true;
            default:
                return super.isOneShot();
        }
    }

    @Override
    public final void writeTo(BufferedDataSink sink) {
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    Logger logger = StreamLogging.logger;
                    File file = (File) this.content;
                    Intrinsics.checkNotNullParameter(file, "<this>");
                    // A new stream is opened on every write, so a file body can be sent more than
                    // once.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    StreamSource source = new StreamSource(fileInputStream, IoTimeout.NONE);
                    try {
                        sink.writeAll(source);
                    } catch (Throwable th) {
                        // The source is closed before the original failure propagates, so a close
                        // error can't replace it.
                        try {
                            throw th;
                        } finally {
                            CloseableUtils.closeFinally(source, th);
                        }
                    }
                    CloseableUtils.closeFinally(source, null);
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    FileInputStream fileInputStream2 = new FileInputStream((FileDescriptor) this.content);
                    try {
                        // The whole descriptor is read into memory before anything reaches the
                        // sink.
                        sink.buffer().writeBytes(StreamUtils.readBytes(fileInputStream2));
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseableUtils.closeFinally(fileInputStream2, th2);
                        }
                    }
                    CloseableUtils.closeFinally(fileInputStream2, null);
                    return;
                default:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    sink.writeByteString((ByteSequence) this.content);
                    return;
            }
        } catch (Throwable th) {
            // Lets checked IO failures escape writeTo without declaring them.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * An OkHttp request body that streams one FsPath from a VirtualFileSystem. contentLength queries
 * the file's metadata each time it is called. writeTo opens a new source on each call and closes
 * it once the copy ends.
 */
package com.selneza.calender;

import kotlin.io.CloseableKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Source;
import kotlin.jvm.internal.Intrinsics;
import java.io.FileNotFoundException;

public final class FileSystemRequestBody extends RequestBody {
    public final MediaType contentTypeValue;
    public final VirtualFileSystem fileSystem;

    public final FsPath path;

    public FileSystemRequestBody(FsPath path, VirtualFileSystem fileSystem, MediaType mediaType) {
        this.contentTypeValue = mediaType;
        this.fileSystem = fileSystem;
        this.path = path;
    }

    @Override
    public final long contentLength() {
        try {
            // A missing file throws FileNotFoundException, unchecked through rethrow, rather than
            // reporting some length.
            FileMetadata metadata = this.fileSystem.metadataOrNull(this.path);
            if (metadata == null) {
                throw new FileNotFoundException("no such file: " + this.path);
            }
            Long l = metadata.size;
            if (l != null) {
                return l.longValue();
            }
            // When the metadata has no size, -1 is returned, which OkHttp treats as an unknown
            // length.
            return -1L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final MediaType contentType() {
        return this.contentTypeValue;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Source source = this.fileSystem.source(this.path);
        try {
            sink.writeAll(source);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the source is closed with any close error added to th; on success the
                // call after the catch block closes it.
                CloseableKt.closeFinally(source, th);
            }
        }
        CloseableKt.closeFinally(source, null);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

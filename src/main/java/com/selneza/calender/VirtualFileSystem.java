package com.selneza.calender;

import okio.Source;
import java.io.IOException;

/** A file system that request bodies read files from, addressed by {@link FsPath}. */
public abstract class VirtualFileSystem {
    /** The metadata of path, or null when nothing is there. */
    public abstract FileMetadata metadataOrNull(FsPath path) throws IOException;

    public abstract Source source(FsPath path) throws IOException;
}

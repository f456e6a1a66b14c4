package com.selneza.calender;

/** What a {@link VirtualFileSystem} knows of a file; size is null when unknown. */
public final class FileMetadata {
    public final Long size;

    public FileMetadata(Long size) {
        this.size = size;
    }
}

package com.selneza.calender;

/** A path in a {@link VirtualFileSystem}. */
public final class FsPath {
    public final String path;

    public FsPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}

package com.selneza.calender;

import android.graphics.Path;
import java.util.ArrayList;
import java.util.List;

/** The trim paths that apply to one path, applied in order. */
public final class CompoundTrimPathContent {
    public final List<TrimPathContent> contents = new ArrayList<>();

    public CompoundTrimPathContent(int initialCount) {
    }

    public void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            contents.get(i).apply(path);
        }
    }
}

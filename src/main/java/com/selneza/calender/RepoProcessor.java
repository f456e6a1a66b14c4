package com.selneza.calender;

import java.util.Set;

/** Processes text against a {@link MetadataRepo}, skipping the excluded code points. */
public class RepoProcessor {
    public final MetadataRepo repo;
    public final Object spanFactory;
    public final Object glyphChecker;
    public final Set<int[]> exclusions;

    public RepoProcessor(MetadataRepo repo, Object spanFactory, Object glyphChecker, Set<int[]> exclusions) {
        this.repo = repo;
        this.spanFactory = spanFactory;
        this.glyphChecker = glyphChecker;
        this.exclusions = exclusions;
    }
}

package com.selneza.calender;

/** Holds the loaded {@link MetadataRepo}, its {@link RepoProcessor} and the {@link LoadCoordinator}. */
public class LoaderHost {
    public MetadataRepo metadataRepo;
    public RepoProcessor processor;
    public LoadCoordinator coordinator;
}

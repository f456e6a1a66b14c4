package com.selneza.calender;

public final class ViewModelCleaner extends ViewModel {

    public final DataSink viewModelHolder;
    public final CreationExtrasHolder closeables;

    public ViewModelCleaner(
            final DataSink viewModelHolder, final CreationExtrasHolder extrasHolder) {
        this.viewModelHolder = viewModelHolder;
        this.closeables = extrasHolder;
    }

    /**
     * The registry to clear is fetched through the holder's entry point at clear time. It is not
     * taken from the extras holder stored in closeables.
     */
    @Override
    public final void onCleared() {
        ((ClosableRegistry) ((DataSink) ContextOps.getEntryPoint(
                ViewModelEntryPoint.class, viewModelHolder))
                .closeablesProvider.get())
                .clear();
    }
}

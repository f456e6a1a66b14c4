package com.selneza.calender;

public final class ContractCallbackPair {

    public final ResultCallback callback;
    public final DataSource contract;

    /**
     * Both arguments go through NullChecks before any field is assigned, callback first.
     */
    public ContractCallbackPair(DataSource contract, ResultCallback callback) {
        NullChecks.checkNotNull(callback, "callback");
        NullChecks.checkNotNull(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}

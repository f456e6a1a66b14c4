package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
public final class ContractCallbackPair {

    public final ResultCallback callback;
    public final DataSource contract;

    /**
     * Both arguments go through NullChecks before any field is assigned, callback first.
     */
    public ContractCallbackPair(DataSource contract, ResultCallback callback) {
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}

/*
 * Pairs an ActivityResultContract with the ResultCallback that receives its result. Both are held
 * in final public fields, so a caller reads them together and neither can be swapped after
 * construction.
 */
package com.selneza.calender;

import androidx.activity.result.contract.ActivityResultContract;
import kotlin.jvm.internal.Intrinsics;
public final class ContractCallbackPair {

    public final ResultCallback callback;
    public final ActivityResultContract contract;

    /**
     * Both arguments go through Intrinsics.checkNotNull before any field is assigned, callback first.
     */
    public ContractCallbackPair(ActivityResultContract contract, ResultCallback callback) {
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}

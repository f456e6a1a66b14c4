package com.selneza.calender;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;

/**
 * kind picks the action on a database statement: kind 1 delegates to the shared supplier, kind 4
 * steps once, and any other kind collects integers.
 */
public final class StatementStepFunction implements Function1 {
    public final int kind;

    public StatementStepFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1:
                return ValueSupplier.INSTANCE.invoke();
            case 4:
                SqlStatement statement = (SqlStatement) obj;
                // True when the step produced a row.
                return Boolean.valueOf(statement.step());
            default:
                SqlStatement statement2 = (SqlStatement) obj;
                ListBuilder listBuilder = new ListBuilder();
                // Reads column 0 of every remaining row. The cast to int keeps only the low 32
                // bits. No rows gives an empty list.
                while (statement2.step()) {
                    listBuilder.add(Integer.valueOf((int) statement2.getLong(0)));
                }
                return CollectionsKt.build(listBuilder);
        }
    }
}

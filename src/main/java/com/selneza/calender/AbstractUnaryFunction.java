/*
 * An empty abstract base that implements Kotlin's Function1 and FunctionBase together.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;

public abstract class AbstractUnaryFunction implements Function1, FunctionBase {
}

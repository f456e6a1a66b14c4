package com.selneza.calender;

public abstract class AbstractUnaryFunction implements UnaryFunction, DelegatingFunction {
}

package com.selneza.calender;

/** Contract of the views built on {@link BaseConstraintView}; it adds no members. */
public interface ViewContract {
}

package com.selneza.calender;

/** An enum whose constants carry a stable wire number. */
public interface NumberedEnum {
    int getNumber();
}

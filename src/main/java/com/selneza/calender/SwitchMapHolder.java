/*
 * A table built once at class initialisation. It maps each of nine array positions to a case
 * number from 1 to 9, and other code can index it by an ordinal to choose a switch branch.
 */
package com.selneza.calender;

public abstract class SwitchMapHolder {
    public static final int[] ordinalMap;

    // Maps enum ordinals to switch case labels.
    static {
        // Positions 0 and 1 get 1 and 2, position 6 gets 3, positions 2 to 5 get 4 to 7, and
        // positions 7 and 8 get 8 and 9.
        int[] iArr = new int[9];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[6] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[4] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[5] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[7] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[8] = 9;
        } catch (NoSuchFieldError e9) {
        }
        ordinalMap = iArr;
    }
}

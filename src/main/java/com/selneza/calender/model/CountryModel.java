/*
 * Serializable country entry with an ISO code, a display name, a flag string and a mutable
 * selection flag that starts false. Identity is the ISO code alone: equals and hashCode ignore
 * name, flag and selection. A hash set or a list lookup therefore treats two entries with the same
 * code as one, even when only one of them is selected. Changing the code on an object already held
 * in a hash collection leaves it unfindable there.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public final class CountryModel implements Serializable {

    private boolean isSelect;
    private String strCountryName;
    private String strFlag;
    private String strISOCode;

    public CountryModel(String strISOCode, String strCountryName, String strFlag) {
        Intrinsics.checkNotNullParameter(strISOCode, "strISOCode");
        this.isSelect = false;
        this.strISOCode = strISOCode;
        this.strCountryName = strCountryName;
        this.strFlag = strFlag;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof CountryModel) {
                // Compares only strISOCode. A null argument fails the instanceof test and returns
                // false.
                return Intrinsics.areEqual(((CountryModel) obj).strISOCode, this.strISOCode);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final String getStrCountryName() {
        return this.strCountryName;
    }

    public final String getStrFlag() {
        return this.strFlag;
    }

    public final String getStrISOCode() {
        return this.strISOCode;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two methods consistent.
        return Objects.hash(this.strISOCode);
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setStrCountryName(String strCountryName) {
        this.strCountryName = strCountryName;
    }

    public final void setStrFlag(String strFlag) {
        this.strFlag = strFlag;
    }

    public final void setStrISOCode(String strISOCode) {
        Intrinsics.checkNotNullParameter(strISOCode, "<set-?>");
        this.strISOCode = strISOCode;
    }

    @Override
    public String toString() {
        return "CountryModel{strISOCode='" + this.strISOCode + "', strCountryName='" + this.strCountryName + "', strFlag='" + this.strFlag + "'}";
    }

}

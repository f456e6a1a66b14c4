/*
 * Holds one repeat option: a RepeatRuleType, a display name and a rules string. The type is
 * checked non-null only in the constructor. repeatType and repeatRules are public fields, so later
 * writes can set them to anything, including null.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatModel {

    public AppEnum.RepeatRuleType repeatType;
    private String repeatName;
    public String repeatRules;

    public RepeatModel(AppEnum.RepeatRuleType repeatRuleType, String repeatName, String repeatRules) {
        Intrinsics.checkNotNullParameter(repeatRuleType, "repeatType");
        this.repeatType = repeatRuleType;
        this.repeatName = repeatName;
        this.repeatRules = repeatRules;
    }

    public final String getRepeatName() { return this.repeatName; }
    
    public final void setRepeatName(String repeatName) { this.repeatName = repeatName; }
    
}

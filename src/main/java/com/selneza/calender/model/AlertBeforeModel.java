/*
 * Holds one alert-before choice: an enum type, a display title and a minute count. The type is
 * checked non-null in both the constructor and the setter, and those checks throw on null. The
 * title may be null, and alertMinutes is a public field with no range check.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;

public final class AlertBeforeModel {

    private AppEnum.AlertBeforeType alertBeforeType;
    private String alertTitle;
    public int alertMinutes;

    public AlertBeforeModel(AppEnum.AlertBeforeType alertBeforeType, String alertTitle, int alertMinutes) {
        Intrinsics.checkNotNullParameter(alertBeforeType, "alertBeforeType");
        this.alertBeforeType = alertBeforeType;
        this.alertTitle = alertTitle;
        this.alertMinutes = alertMinutes;
    }

    public final AppEnum.AlertBeforeType getAlertBeforeType() {
        return this.alertBeforeType;
    }

    public final String getAlertTitle() {
        return this.alertTitle;
    }

    public final void setAlertBeforeType(AppEnum.AlertBeforeType alertBeforeType) {
        Intrinsics.checkNotNullParameter(alertBeforeType, "<set-?>");
        this.alertBeforeType = alertBeforeType;
    }

    public final void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

}

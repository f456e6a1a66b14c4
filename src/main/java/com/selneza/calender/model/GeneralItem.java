/*
 * List row of type 1 that carries one EventDetailModel alongside the date string inherited from
 * ListItem. Equality depends on the attached detail, not the date. Two items are equal only when
 * both have details with the same idEvent, startPointTime, eventName and strCountryISOCode, and
 * hashCode is built from those same four fields. An item whose detail was never set equals only
 * itself, and its hashCode is 0.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class GeneralItem extends ListItem {

    private EventDetailModel eventColorModel;

    public GeneralItem(String currentDate) {
        super(currentDate);
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeneralItem)) {
            return false;
        }
        try {
            EventDetailModel otherDetail = ((GeneralItem) obj).eventColorModel;
            EventDetailModel ownDetail = this.eventColorModel;
            // If either side has no detail, control falls through to false, so two detail-less
            // items are unequal unless they are the same object.
            if (ownDetail != null && otherDetail != null) {
                Intrinsics.checkNotNull(ownDetail);
                // Checks run in order: id, start time, name, country code. The first mismatch ends
                // the comparison with false.
                if (ownDetail.idEvent == otherDetail.idEvent) {
                    EventDetailModel startDetail = this.eventColorModel;
                    Intrinsics.checkNotNull(startDetail);
                    if (startDetail.startPointTime == otherDetail.startPointTime) {
                        EventDetailModel nameDetail = this.eventColorModel;
                        Intrinsics.checkNotNull(nameDetail);
                        if (Intrinsics.areEqual(nameDetail.eventName, otherDetail.eventName)) {
                            EventDetailModel countryDetail = this.eventColorModel;
                            Intrinsics.checkNotNull(countryDetail);
                            if (Intrinsics.areEqual(countryDetail.strCountryISOCode, otherDetail.strCountryISOCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final EventDetailModel getEventDetail() {
        return this.eventColorModel;
    }

    @Override
    public int getType() {
        // Matches ListItem.TYPE_GENERAL.
        return 1;
    }

    @Override
    public int hashCode() {
        // Returns 0 when no detail has been set. Built from the fields equals compares.
        EventDetailModel eventDetailModel = this.eventColorModel;
        if (eventDetailModel != null) {
            return Objects.hash(eventDetailModel.idEvent, eventDetailModel.startPointTime, eventDetailModel.eventName, eventDetailModel.strCountryISOCode);
        }
        return 0;
    }

    /**
     * Rejects null, so once set the detail can be replaced but not cleared.
     */
    public final void setEventDetail(EventDetailModel eventDetailModel) {
        Intrinsics.checkNotNullParameter(eventDetailModel, "event");
        this.eventColorModel = eventDetailModel;
    }
}

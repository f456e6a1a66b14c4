/*
 * Handles the popup menu on the event-info screen. Delete removes the loaded event by its id, and
 * edit opens the edit screen with that event. Both items do nothing when no event is loaded, yet
 * still report the click as handled.
 */
package com.selneza.calender;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.model.AppEnum;
import com.selneza.calender.model.EventDetailModel;

public final class EventMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int menuType;
    public final EventInfoActivity activity;

    public EventMenuClickListener(EventInfoActivity eventInfoActivity, int i) {
        this.menuType = i;
        this.activity = eventInfoActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EventInfoActivity eventInfoActivity = this.activity;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menuDelete) {
            EventDetailModel eventDetailModel = eventInfoActivity.eventDetailModel;
            if (eventDetailModel != null) {
                try {
                    // The id is passed as a string. Any exception is printed and swallowed, so the
                    // click still returns true.
                    eventInfoActivity.deleteEvent(String.valueOf(eventDetailModel.idEvent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (itemId == R.id.menuEdit) {
            if (eventInfoActivity.eventDetailModel != null) {
                try {
                    Intent intent = new Intent(eventInfoActivity, EditEventActivity.class);
                    // The whole model travels as the extra, and the page type tells the edit
                    // screen where it was opened from.
                    intent.putExtra("Event", eventInfoActivity.eventDetailModel);
                    intent.putExtra("EVENT_EDIT_PAGE_TYPE", AppEnum.EditPageFromType.EVENT_DETAIL_PAGE);
                    // Request code 3006 marks this edit when the result comes back to the
                    // activity.
                    eventInfoActivity.startActivityForResult(intent, 3006);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            // Item ids other than delete and edit return false, leaving them unhandled here.
            return false;
        }
        return true;
    }
}

package com.selneza.calender;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.model.AppEnum;
import com.selneza.calender.model.EventDetailModel;

/**
 * Handles the edit and delete items of the event popup menu; all menuType values behave the same.
 */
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
        // Every branch below is identical, so menuType does not change which action runs.
        switch (this.menuType) {
            case 0:
                int i = EventInfoActivity.counter;
                int itemId = menuItem.getItemId();
                // Delete is skipped when no event is loaded. The item still counts as handled.
                if (itemId == R.id.menuDelete) {
                    EventDetailModel eventDetailModel = eventInfoActivity.eventDetailModel;
                    if (eventDetailModel != null) {
                        try {
                            // The event id is passed as its decimal string form; a failure is only
                            // printed, and the menu still reports the click as handled.
                            eventInfoActivity.deleteEvent(String.valueOf(eventDetailModel.idEvent));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (itemId == R.id.menuEdit) {
                    // Edit needs a loaded event to send to the edit screen. With none, the click
                    // is still reported as handled.
                    if (eventInfoActivity.eventDetailModel != null) {
                        try {
                            Intent intent = new Intent(eventInfoActivity, EditEventActivity.class);
                            // These extra keys must match the ones EditEventActivity reads. The
                            // model must be Parcelable or Serializable for putExtra to accept it.
                            intent.putExtra("Event", eventInfoActivity.eventDetailModel);
                            intent.putExtra("EVENT_EDIT_PAGE_TYPE", AppEnum.EditPageFromType.EVENT_DETAIL_PAGE);
                            // The edit result comes back under request code 3006, so whatever
                            // reads activity results must check for that number.
                            eventInfoActivity.startActivityForResult(intent, 3006);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    // Unknown items return false so other menu handlers may still process them.
                    return false;
                }
                return true;
            case 1:
                int i2 = EventInfoActivity.counter;
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.menuDelete) {
                    EventDetailModel eventDetailModel2 = eventInfoActivity.eventDetailModel;
                    if (eventDetailModel2 != null) {
                        try {
                            eventInfoActivity.deleteEvent(String.valueOf(eventDetailModel2.idEvent));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } else if (itemId2 == R.id.menuEdit) {
                    if (eventInfoActivity.eventDetailModel != null) {
                        try {
                            Intent intent2 = new Intent(eventInfoActivity, EditEventActivity.class);
                            intent2.putExtra("Event", eventInfoActivity.eventDetailModel);
                            intent2.putExtra("EVENT_EDIT_PAGE_TYPE", AppEnum.EditPageFromType.EVENT_DETAIL_PAGE);
                            eventInfoActivity.startActivityForResult(intent2, 3006);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                } else {
                    return false;
                }
                return true;
            case 2:
                int i3 = EventInfoActivity.counter;
                int itemId3 = menuItem.getItemId();
                if (itemId3 == R.id.menuDelete) {
                    EventDetailModel eventDetailModel3 = eventInfoActivity.eventDetailModel;
                    if (eventDetailModel3 != null) {
                        try {
                            eventInfoActivity.deleteEvent(String.valueOf(eventDetailModel3.idEvent));
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                } else if (itemId3 == R.id.menuEdit) {
                    if (eventInfoActivity.eventDetailModel != null) {
                        try {
                            Intent intent3 = new Intent(eventInfoActivity, EditEventActivity.class);
                            intent3.putExtra("Event", eventInfoActivity.eventDetailModel);
                            intent3.putExtra("EVENT_EDIT_PAGE_TYPE", AppEnum.EditPageFromType.EVENT_DETAIL_PAGE);
                            eventInfoActivity.startActivityForResult(intent3, 3006);
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                    }
                } else {
                    return false;
                }
                return true;
            default:
                int i4 = EventInfoActivity.counter;
                int itemId4 = menuItem.getItemId();
                if (itemId4 == R.id.menuDelete) {
                    EventDetailModel eventDetailModel4 = eventInfoActivity.eventDetailModel;
                    if (eventDetailModel4 != null) {
                        try {
                            eventInfoActivity.deleteEvent(String.valueOf(eventDetailModel4.idEvent));
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                } else if (itemId4 == R.id.menuEdit) {
                    if (eventInfoActivity.eventDetailModel != null) {
                        try {
                            Intent intent4 = new Intent(eventInfoActivity, EditEventActivity.class);
                            intent4.putExtra("Event", eventInfoActivity.eventDetailModel);
                            intent4.putExtra("EVENT_EDIT_PAGE_TYPE", AppEnum.EditPageFromType.EVENT_DETAIL_PAGE);
                            eventInfoActivity.startActivityForResult(intent4, 3006);
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                    }
                } else {
                    return false;
                }
                return true;
        }
    }
}

/*
 * Shows one calendar event read-only and offers edit and delete through a popup menu. onCreate
 * takes the event model and two ready-made time strings from the intent and hands them to
 * showEvent, which fills every view. When the edit screen returns RESULT_OK for request 3006,
 * onActivityResult reloads the event by id and redraws it, or closes the screen if the event is
 * gone. The static helpers showMoreAppsBanner and openAppLink are also called from the other
 * screens for the more-apps banner.
 */
package com.selneza.calender.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.selneza.calender.ActivityBackPressedCallback;
import com.selneza.calender.ActivityClickListener;
import com.selneza.calender.DateTimeUtils;
import com.selneza.calender.EventDetailsBinding;
import com.selneza.calender.EventMenuClickListener;
import com.selneza.calender.EventRepository;
import com.selneza.calender.HostActivity;
import com.selneza.calender.EventInfoMoreAdsClickListener;
import com.selneza.calender.NativeAdListener;
import com.selneza.calender.R;
import com.selneza.calender.calads.model.moredata.MoreAdsDetailModel;
import com.selneza.calender.calads.utils.AdsIDClass;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.RefreshModel;

/**
 * Shows the event passed as extra "Event"; its menu edits it (EditEventActivity, request 3006) or
 * deletes it from the calendar store.
 */
public class EventInfoActivity extends HostActivity {
    public static int counter;

    public EventDetailsBinding binding;
    public EventDetailModel eventDetailModel;
    public Dialog deleteDialog;
    public RefreshModel refreshMessage = new RefreshModel();
    /**
     * False unless the opener put IS_FROM_NOTIFICATION_INTENT as true.
     */
    public boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_info);
        binding = EventDetailsBinding.bind(findViewById(R.id.llEventDetails));
        fromNotification = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION_INTENT", false);
        eventDetailModel = (EventDetailModel) getIntent().getSerializableExtra("Event");
        // The time texts come ready-formatted from the caller; these extras share the model's
        // field names but hold text, not millis.
        showEvent(getIntent().getStringExtra("startPointTime"), getIntent().getStringExtra("stopPointTime"));

        // The back arrow goes through the dispatcher, so the callback added below handles it the
        // same as the system back key.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.ivMore).setOnClickListener(v -> {
            // The menu is built anew on each tap, anchored to the tapped view.
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_event_info, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new EventMenuClickListener(this, 0));
            popupMenu.show();
        });
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 3));

        // Only the exact value yes loads the ad; any other value hides the ad container.
        if ("yes".equals(AdsIDClass.INSTANCE.getShow60DpNativeBannerEventInfo())) {
            loadNativeAd(this, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_EVENT_INFO_ACT(), findViewById(R.id.tvAdText), binding.nativeBannerFrame);
        } else {
            findViewById(R.id.clAdView).setVisibility(View.GONE);
        }
    }

    /** Fills the screen from eventDetailModel; the time texts are those of the event lists. */
    public void showEvent(String startTime, String stopTime) {
        EventDetailModel event = eventDetailModel;
        binding.eventNameText.setText(DateTimeUtils.trimTitleSafely(String.valueOf(event.eventName)));
        binding.eventThemeCard.setCardBackgroundColor(event.eventColor);
        binding.dayText.setText(DateTimeUtils.formatDateLong(event.startPointTime));
        binding.time1TopText.setText(startTime);
        binding.time2TopText.setText(stopTime);
        // All-day events hide the time row; the day rows still show.
        binding.timeTopLayout.setVisibility(event.isSetAllday ? View.GONE : View.VISIBLE);
        // The store's end of an all-day event is the day after its last.
        long lastTime = event.isSetAllday ? event.stopPointTime - DateUtils.DAY_IN_MILLIS : event.stopPointTime;
        // Formatted date strings are compared rather than millis, so any two times on the same
        // calendar day count as the same day.
        boolean sameDay = DateTimeUtils.formatDateLong(event.startPointTime).equals(DateTimeUtils.formatDateLong(lastTime));
        binding.endDayText.setText(DateTimeUtils.formatDateLong(lastTime));
        binding.endDayLayout.setVisibility(sameDay ? View.GONE : View.VISIBLE);
        // Same reminder lookup as the edit form: hasAlarm 0 passes -1 instead of querying the
        // reminders.
        int minutes = event.hasAlarm == 0 ? -1 : DateTimeUtils.getReminderMinutes(this, event.idEvent);
        binding.reminderText.setText(DateTimeUtils.findAlertModelByMinutes(minutes, DateTimeUtils.getAlertBeforeList(this)).getAlertTitle());
        binding.accountNameText.setText(event.strAccountname);
        binding.notesDescriptionText.setText(event.strDescription);
        // The text is always set, but a blank description hides the whole notes block.
        binding.notesDescriptionLayout.setVisibility(DateTimeUtils.isBlank(event.strDescription) ? View.GONE : View.VISIBLE);
    }

    /** After a saved edit the event is read again from the calendar store. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3006 && resultCode == RESULT_OK) {
            // The stored row has changed, so the model taken from the intent is stale and is read
            // again by id.
            EventDetailModel event = EventRepository.getEventById(this, eventDetailModel.idEvent);
            // No row found for the id, so there is nothing left to show and the screen closes.
            if (event == null) {
                finish();
                return;
            }
            eventDetailModel = event;
            // The intent's time texts describe the old times, so new ones are formatted from the
            // reloaded millis.
            Pair<String, String> times = DateTimeUtils.formatTimeRange(event.startPointTime, event.stopPointTime);
            showEvent(times.first, times.second);
        }
    }

    /** Asks before the event with this id is deleted. */
    public void deleteEvent(String id) {
        deleteDialog = new Dialog(this);
        deleteDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_delete_event, null));
        AddEventActivity.showDialogWindow(deleteDialog);
        deleteDialog.findViewById(R.id.btnNO).setOnClickListener(v -> deleteDialog.dismiss());
        // No only dismisses; Yes hands this activity and the event id to ActivityClickListener
        // with code 4.
        deleteDialog.findViewById(R.id.btnYes).setOnClickListener(new ActivityClickListener(4, this, id));
    }

    public static void openAppLink(Activity activity, String link) {
        // Any failure, such as no installed app handling the link, is logged and dropped, so a tap
        // never crashes the screen.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadNativeAd(EventInfoActivity activity, String adID, TextView loadingView, FrameLayout adLayout) {
        AdLoader adLoader = new AdLoader.Builder(activity, adID)
                .forNativeAd(nativeAd -> AddEventActivity.showNativeAd(activity, nativeAd, adLayout))
                .withAdListener(new NativeAdListener(activity, this, adLayout, loadingView, adID, 2)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showMoreAppsAd(EventInfoActivity activity, FrameLayout adLayout) {
        showMoreAppsBanner(activity, adLayout);
        // The listener is given the counter value as it stands after showMoreAppsBanner has moved
        // it.
        adLayout.setOnClickListener(new EventInfoMoreAdsClickListener(this, activity, AdsIDClass.INSTANCE.getMAdCounter(), 0));
    }

    /**
     * Puts the next more-apps entry, as a banner, into adLayout (the counter wraps as on the main
     * screen) and returns its link.
     */
    public static String showMoreAppsBanner(Activity activity, FrameLayout adLayout) {
        View view = activity.getLayoutInflater().inflate(R.layout.google_banner_more_ads_60, adLayout, false);
        AdsIDClass ads = AdsIDClass.INSTANCE;
        // The counter is advanced before it is read and wraps to 0 at the list size: with three
        // entries and the counter at 2, it becomes 3, 3 is not below 3, so entry 0 is shown. The
        // list must not be empty.
        ads.setMAdCounter(ads.getMAdCounter() + 1);
        if (ads.getMoreAdsArrayList().size() <= ads.getMAdCounter()) {
            ads.setMAdCounter(0);
        }
        MoreAdsDetailModel model = ads.getMoreAdsArrayList().get(ads.getMAdCounter());
        // Glide is bound to the application context, so the icon load is not tied to this
        // activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load(model.getAppIcon()).into((ImageView) view.findViewById(R.id.adIconClone));
        ((TextView) view.findViewById(R.id.adNameClone)).setText(model.getAppAdsName());
        ((TextView) view.findViewById(R.id.adBodyClone)).setText(model.getAppAdsDescription());
        ((TextView) view.findViewById(R.id.adCallToActionClone)).setText(activity.getString(R.string.msg_install));
        // The frame's earlier content, such as a loading text or an older banner, is replaced.
        adLayout.removeAllViews();
        adLayout.addView(view);
        // String.valueOf turns a null link into text, so callers always get a non-null String.
        return String.valueOf(model.getAdsAppLink());
    }
}

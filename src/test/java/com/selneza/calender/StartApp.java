package com.selneza.calender;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.android.providers.calendar.CalendarStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. Registers the stand-ins, launches the
 * launcher alias's activity, follows every activity the app starts, taps through the first-launch
 * screens as a user would, then launches the app a second time; a PNG of each screen goes to
 * target/start/ and its path is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * The one application object for this test; the resolver, package manager and shadow calls all
     * go through it, so whatever the first launch stores is still there for the second.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of pictures saved so far; `save` increments it before formatting, so the first file
     * is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Must come before the first launch, because the providers, calendar rows, permissions and
        // network have to exist when the first activity is created.
        registerStandIns();

        System.out.println("First launch");
        Activity screen = launch();
        // `advance` returns the next activity, or null once a screen starts nothing new, which
        // ends this launch.
        while (screen != null) {
            screen = advance(screen);
        }

        // The second launch runs in the same process, after the first has gone through onboarding.
        System.out.println("Second launch");
        screen = launch();
        while (screen != null) {
            screen = advance(screen);
        }
    }

    private void registerStandIns() throws Exception {
        MoreAppsServer.start();
        // the platform starts the manifest's providers with the process; Robolectric starts those registered
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Registering the provider under the calendar authority makes every resolver call on
        // calendar URIs reach it, including the inserts in `StandInStore`.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "My calendar");
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.IS_PRIMARY, 1);
        // `parseId` reads the trailing id segment of the returned row URI; both events below
        // belong to this calendar.
        long calendarId = ContentUris.parseId(
                app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, calendar));
        // two events of the user's, today and in three days, 10:00 to 11:00
        String[] titles = {"Team meeting", "Dentist"};
        for (int i = 0; i < titles.length; i++) {
            Calendar start = Calendar.getInstance();
            // The day offset is 3 × i, so i = 0 gives today and i = 1 gives three days later.
            start.add(Calendar.DAY_OF_MONTH, 3 * i);
            start.set(Calendar.HOUR_OF_DAY, 10);
            // Seconds and milliseconds are left as they are, so a run at 14:23:45.678 gives events
            // starting at 10:00:45.678 that end 3,600,000 ms (one hour) later.
            start.set(Calendar.MINUTE, 0);
            StandInStore.insert(app, StandInStore.event(calendarId, titles[i], start.getTimeInMillis(), start.getTimeInMillis() + 3_600_000L));
        }
        // Granted on the shadow application, so the app's permission checks pass without any
        // system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.POST_NOTIFICATIONS);
        // a device on Wi-Fi
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Sets the capabilities for whatever network is active, so queries on the active network
        // report a Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** Starts what the launcher starts: the enabled launcher alias's target activity. */
    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match in this package; if there is none, `get(0)` throws and
        // the test fails.
        ResolveInfo alias = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // An activity-alias carries its real class in `targetActivity`; for a plain activity that
        // field is null, so the entry's own name is used.
        String target = alias.activityInfo.targetActivity != null ? alias.activityInfo.targetActivity : alias.activityInfo.name;
        System.out.println("launcher entry " + alias.activityInfo.name + " -> " + target);
        // The intent names the alias component, as the launcher would, while the class that gets
        // built is the target.
        launcher.setClassName(app.getPackageName(), alias.activityInfo.name);
        return start(Class.forName(target).asSubclass(Activity.class), launcher);
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        // `setup()` takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(200);
        return activity;
    }

    /** Runs the app for up to ~12 s of its time, until it starts another activity. */
    private Activity advance(Activity screen) throws Exception {
        // The simple class name picks the taps in `tapOn` and begins every file name for this
        // screen.
        String name = screen.getClass().getSimpleName();
        boolean tapped = false;
        // 60 steps at 200 ms of looper time each allow about 12 s.
        for (int step = 0; step < 60; step++) {
            // Started intents come off a queue one per call; the current screen is captured just
            // before it is left.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                save(screen, name);
                // Only an explicit intent carries a component, so only explicit starts can be
                // followed here.
                return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // `getLatestDialog` can return a dialog that is already closed, hence the `isShowing`
            // check; dismissing the ad keeps it from being captured again on the next step.
            if (dialog != null && dialog.isShowing() && isStandInAd(dialog)) {
                // a full-screen ad on top: the user looks, then closes it
                save(dialog.getWindow().getDecorView(), name + "_ad");
                dialog.dismiss();
            }
            // Taps come at step 6, after about 1.4 s of looper time on the screen (200 ms in
            // `start` plus six settles).
            if (!tapped && step == 6) {
                tapped = tapOn(screen, name);
            }
            // A finishing screen is given more than ten steps, so a start it posts late can still
            // be picked up before the loop gives up.
            if (screen.isFinishing() && step > 10) {
                break;
            }
            settle(200);
        }
        save(screen, name);
        return null;
    }

    /** What a user taps on each first-launch screen to go on. */
    private boolean tapOn(Activity screen, String name) {
        switch (name) {
            case "CallPermissionActivity":
                // Three clicks on the same button step through the onboarding pages; the middle
                // page is captured after the first click, and `advance` picks up the start caused
                // by the third.
                for (int page = 0; page < 3; page++) {
                    if (page == 1) {
                        save(screen, name + "_page2");
                    }
                    screen.findViewById(R.id.txtStart).performClick();
                    settle(100);
                }
                return true;
            case "StartActivity":
                // No settle is needed here, because the next step of `advance` picks up the
                // started activity.
                screen.findViewById(R.id.txtStart).performClick();
                return true;
            case "LanguageActivity":
                RecyclerView list = screen.findViewById(R.id.listLanguages);
                // The list is measured 720 px wide, which is 360 dp at xhdpi, and at most 1280 px
                // high; layout binds only the rows that fit, so position 0 gets a holder.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 720, list.getMeasuredHeight());
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
                // If the first row was not bound, the screen goes on without a language being
                // chosen.
                if (row != null) {
                    ((LanguageViewHolder) row).itemLayout.performClick();
                }
                settle(100);
                save(screen, name + "_chosen");
                screen.findViewById(R.id.ivNext).performClick();
                return true;
            default:
                return false;
        }
    }

    /** The stand-in full-screen ads are a dialog holding one text that says so. */
    static boolean isStandInAd(Dialog dialog) {
        // `android.R.id.content` is the frame holding the dialog's content; child 0 is the view
        // given to it.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The pattern binds `text` only when that child is a TextView; a null child or any other
        // view fails `instanceof`, so the dialog is not treated as an ad.
        return content instanceof TextView text && text.getText().toString().startsWith("Stand-in");
    }

    private void settle(long millis) {
        // Each pass gives 10 ms of real time and 50 ms of looper time, so `settle(200)` runs four
        // passes, 40 ms real and 200 ms simulated; a millis value that is not a multiple of 50
        // rounds up.
        for (long t = 0; t < millis; t += 50) {
            try {
                // The sleep gives real time to other threads, while the looper call below only
                // advances simulated time.
                Thread.sleep(10); // lets the stand-in server and the config fetch answer
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void save(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), name);
    }

    private void save(View view, String name) {
        try {
            // A view that was never laid out, such as a fresh dialog decor, has zero size and
            // `createBitmap` would reject it, so it is laid out at 720×1280 px, the configured
            // 360×640 dp at 2× density.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 720, 1280);
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // The NATIVE graphics mode set on the class makes `draw` produce real pixels in the
            // bitmap.
            view.draw(new Canvas(bitmap));
            // For example, the third capture, of the chosen language, is written as
            // target/start/03_LanguageActivity_chosen.png; past 99 the numbers widen to three
            // digits.
            File out = new File(String.format("target/start/%02d_%s.png", ++shot, name));
            // Creates target/start relative to the working directory on first use.
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screen " + out.getPath());
        } catch (Exception e) {
            // Any I/O or drawing failure becomes unchecked, so the test stops at the capture that
            // failed.
            throw new RuntimeException(e);
        }
    }
}

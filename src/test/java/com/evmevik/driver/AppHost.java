/*
 * Keeps its own back stack of ActivityController objects and makes the lifecycle calls Android
 * would make on them. A test starts the app with launch, then calls settle, which idles the main
 * looper in rounds and runs step after each one. step builds every service the app asked for and
 * answers the top screen's permission request. It opens the next started activity or records it as
 * outside, then destroys finishing activities so the one below resumes with their result. tap,
 * texts, dialog and screenshot read the view tree of whatever is on top.
 */
package com.evmevik.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Plays Android's part for the app under Robolectric: launches the manifest's launcher activity,
 * creates each activity and service the app starts, grants the permissions the manifest asks for,
 * gives the device a GPS fix and runs the main looper while the app's network calls come back.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered bottom to top. Entries leave only when start or step destroys them, so finishing
     * activities can sit here until the next step.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Every service step has built, in start order; tests find them here by type.
     */
    public final List<Service> services = new ArrayList<>();
    /** The intents for screens outside the app (system settings, dialer ...). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The request last answered, compared by identity so that later steps do not answer the same
     * request again.
     */
    private Object answeredPermissions;

    /** The device has an id (the app sends it with the login). */
    public AppHost() {
        Settings.System.putString(app.getContentResolver(), "android_id", "robolectric-device");
    }

    public AppHost grantManifestPermissions() throws Exception {
        // GET_PERMISSIONS fills requestedPermissions from the merged manifest. Granting them all
        // up front is what makes answerPermissions report every request as granted.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Settings.canDrawOverlays reads its own flag rather than the runtime grants, so it is
        // switched on separately.
        ShadowSettings.setCanDrawOverlays(true);
        return this;
    }

    public AppHost gpsFix(double lat, double lng) {
        // Stamped with the wall clock, so the fix has no age.
        return gpsFix(lat, lng, System.currentTimeMillis());
    }

    /** A fix taken at {@code time} (ms). */
    public AppHost gpsFix(double lat, double lng, long time) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5f);
        l.setTime(time);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        return this;
    }

    /** Starts the launcher activity the way the home screen does. */
    public Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity that the manifest
        // declares.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(main);
    }

    public Activity start(Intent intent) throws Exception {
        // The intent must name a component whose class is on the test class path; an intent
        // without a component throws a NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> old = running(type);
        // An existing instance comes forward only when the manifest says singleTask or the intent
        // carries FLAG_ACTIVITY_CLEAR_TOP. Every other launch mode or flag builds a new instance
        // further down.
        boolean singleTask = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        if (old != null && (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            // the running instance comes to the top: those above it finish, it gets onNewIntent
            boolean top = stack.get(stack.size() - 1) == old;
            while (stack.get(stack.size() - 1) != old) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                c.get().finish();
                // finish runs first, so isFinishing is already true while pause, stop and destroy
                // run.
                c.pause().stop().destroy();
            }
            if (top) old.pause().newIntent(intent).resume();
            else old.newIntent(intent).restart().resume();
            return old.get();
        }
        // Unless every activity on the stack is finishing, the top entry is paused and stopped
        // before the new activity is created.
        if (!stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        stack.add(c);
        // setup runs create, start, postCreate, resume and visible, so the new activity is resumed
        // and on top when start returns.
        c.setup();
        return c.get();
    }

    private ActivityController<? extends Activity> running(Class<?> type) {
        // Searched from the bottom, so the oldest live instance is brought forward. The class must
        // match exactly; subclasses do not count.
        for (ActivityController<? extends Activity> c : stack) if (c.get().getClass() == type && !c.get().isFinishing()) return c;
        return null;
    }

    /** The activity on top that is not finishing. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) return stack.get(i).get();
        }
        // When every activity is finishing, the top one is still returned, so null comes back only
        // for an empty stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper for about {@code millis} of real time (network replies arrive on other
     * threads), advancing the looper's clock with it, creating each started activity and service.
     */
    public AppHost settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis, last = System.currentTimeMillis();
        // Each round idles the looper, runs step and sleeps. With rounds of about 25 ms,
        // settle(2500) makes some 100 rounds that move the looper clock 50 ms each, so messages
        // delayed up to about five seconds get their turn.
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            // on a busy machine the looper's clock keeps up with the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(50, now - last)));
            last = now;
            step();
            // The sleep gives network threads time to post their replies, which the next idle then
            // runs.
            Thread.sleep(20);
        }
        // A final idle runs whatever the last round posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void step() throws Exception {
        Intent service;
        // Drains every queued start, so all services asked for in one round exist before
        // activities are handled.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Robolectric lists bindService intents here too; a running service gets no second instance.
            if (services.stream().anyMatch(type::isInstance)) continue;
            // The service gets onCreate and then one onStartCommand with flags 0 and start id 1,
            // as on a first start.
            services.add(Robolectric.buildService(type, service).create().startCommand(0, 1).get());
        }
        answerPermissions();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The activities finished here are destroyed by the loop below in this same step, after
        // the new activity has been built.
        if (next != null && isOurs(next) && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish(); // the new task replaces the old
        }
        // Only one started activity is taken per step; any further one waits for the next round.
        if (next != null && isOurs(next)) start(next);
        else if (next != null) outside(next);
        // Walks from the top down, so removing index i leaves the lower indexes in place.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
                stack.remove(i);
                // i equals the new size only when the removed entry was the top. Only then does
                // the one below come back; a finishing activity in the middle is dropped without
                // resuming anything.
                if (i == stack.size() && !stack.isEmpty()) {
                    Activity caller = stack.get(stack.size() - 1).get();
                    try { // an activity started for a result hands it back to its caller
                        // A NullPointerException from receiveResult is taken to mean that no
                        // result was asked for. The caller is restarted either way.
                        shadowOf(caller).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    } catch (NullPointerException notForResult) { }
                    // The uncovered activity was stopped when the finished one opened over it, so
                    // it gets restart as well as resume.
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** Android answers the top screen's newest permission request with what the app holds. */
    private void answerPermissions() {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        // Only the top screen's newest request is seen; a request replaced by a newer one before
        // this step is never answered.
        if (r == null || r == answeredPermissions) return;
        answeredPermissions = r;
        int[] grants = new int[r.requestedPermissions.length];
        // Each answer is what the app holds now. After grantManifestPermissions every manifest
        // permission comes back granted; without it, each comes back denied.
        for (int i = 0; i < grants.length; i++) grants[i] = a.checkSelfPermission(r.requestedPermissions[i]);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, grants);
    }

    private boolean isOurs(Intent intent) {
        // Only explicit intents for this package count as ours; implicit intents and intents for
        // other packages go to outside.
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    /**
     * A screen of the system or another app: the person allows what it asks (battery optimisation)
     * and comes back.
     */
    private void outside(Intent intent) {
        outside.add(intent);
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(intent.getAction())) {
            shadowOf((PowerManager) app.getSystemService(android.content.Context.POWER_SERVICE))
                    .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        }
        if (stack.isEmpty()) return;
        // The whole trip away and back happens within this step, so the app sees onResume again
        // before the next round.
        stack.get(stack.size() - 1).pause().stop().restart().resume();
    }

    /** The dialog on top of the screen, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs(); // the newest still showing (a progress shown later may be gone)
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Taps the visible view that shows {@code text}, in the dialog on top or else on the screen. */
    public AppHost tap(String text) {
        // A showing dialog receives the tap, as it covers the screen. Otherwise current() is used,
        // which needs launch to have run.
        View root = dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
        View v = find(root, text);
        // The failure message lists the visible texts, to show what was on screen instead.
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts());
        // performClick runs the listener on the test thread; anything it posts needs a settle to
        // run.
        v.performClick();
        return this;
    }

    private static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree, so only what the person could see can
        // be tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so "OK" does not match "OK!". The first match in
        // depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views of the current screen, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        // The dialog's texts follow the screen's, so they come at the end of the list.
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and styled text is turned into plain strings.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public File screenshot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        // A view that has not been laid out has zero size, and createBitmap rejects zero, so each
        // side is at least one pixel.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and reusing a name overwrites the earlier
        // picture.
        File f = new File("target/screenshots/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The quality argument has no effect on PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}

/*
 * Runs the app's screens in a test JVM by acting as the Android system. Each step idles the main
 * looper, answers the latest permission request, pushes intents for the app's own classes as new
 * screens, records other intents for answer, creates started services, and unwinds finished
 * screens, passing results to their callers. settle repeats steps until nothing changed, no OkHttp
 * call runs and the looper is idle, so each action method (click, type, back, answer ...) ends
 * with it. The stack's last entry is the current screen; view lookups search its window plus a
 * showing dialog and popup. start and endProcess reset the XlController singleton.
 */
package com.melnelin.skin.xlskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melnelin.skin.xlskin.widgets.TitleBar;
import com.solmemex.xlbluesdk.control.XlController;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as Android and a user would: it starts the activities the app
 * starts (passing results back when they finish), starts the services it starts, answers permission
 * requests, and runs the main looper until the backend stand-in has answered. When the app ends its own
 * process (Process.killProcess), the work it queued is dropped and the run goes on with the screen it started.
 */
public class AppDriver {
    /**
     * Real-time limit in milliseconds that each settle and each waitFor gets; it counts wall time,
     * not the looper's clock.
     */
    private static final long TIMEOUT_MS = 20000;

    /** Whether permission requests are granted (as a user tapping "allow") or denied. */
    public boolean grantPermissions = true;
    /** Intents for other apps (camera, gallery, crop ...): answer them with {@link #answer}. */
    public final List<External> externalIntents = new ArrayList<>();
    /** The screens opened so far, by simple class name, in order. */
    public final List<String> history = new ArrayList<>();
    /** Whether the app has ended its own process (Process.killProcess). */
    public boolean processEnded;

    /**
     * Open screens, oldest first; the last entry is what current() returns, and open,
     * closeFinished and destroy keep the lifecycle calls in step with this order.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Services created from started intents; the size before each add becomes that service's start
     * id, 0 for the first.
     */
    private final List<Service> services = new ArrayList<>();

    /**
     * An intent sent outside the app's package, with the request code it used (-1 when no result
     * was asked for) and the screen that gets the answer.
     */
    public static class External {
        public final Intent intent;
        final int requestCode;
        final Activity from;

        External(Intent intent, int requestCode, Activity from) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.from = from;
        }
    }

    /**
     * One stack entry: its activity controller, the request code it was opened for (-1 for none)
     * and the screen on top when it opened, which gets its result only if still directly below it.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode = -1;
        Screen caller;
    }

    /** Starts the backend stand-in (once per JVM) and the given screen. */
    public static AppDriver start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static AppDriver start(Intent intent) {
        // Backend.start declares IOException; it is rethrown unchecked so callers of start need no
        // throws clause.
        try {
            backend.Backend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The device controller is a singleton that outlives a test: start each test with none.
        XlController.getInstance().release();
        XlController.getInstance().clearListeners();
        AppDriver driver = new AppDriver();
        // The first screen has no caller and request code -1, so its result is never delivered;
        // settle then runs its startup until quiet.
        driver.open(intent, -1, null);
        driver.settle();
        return driver;
    }

    public Activity current() {
        // Fails with an index exception when no screen is open, such as after the last one
        // finished.
        return stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("on screen: " + activity.getClass().getSimpleName() + ", expected " + type.getSimpleName());
        }
        return (T) activity;
    }

    public List<Activity> activities() {
        // A separate list built per call, so changing it leaves the stack as it is.
        List<Activity> list = new ArrayList<>();
        for (Screen screen : stack) {
            list.add(screen.controller.get());
        }
        return list;
    }

    /** Runs the app until nothing more happens now: looper idle, no request in flight. */
    public AppDriver settle() {
        // Each round sleeps 5 ms of real time, so an app that keeps changing or a request that
        // never returns fails after about 20 s instead of hanging the test.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            boolean changed = step();
            // Calls still on OkHttp's threads; their callbacks reach the main looper later, so
            // settling while one runs would miss its response.
            int running = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
            // All three must hold in the same round, since step may just have queued looper work
            // or started a request.
            if (!changed && running == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                // With no screen open there is nothing to clean, and roots() would fail on
                // current().
                for (View root : stack.isEmpty() ? new ArrayList<View>() : roots()) {
                    // Done only once quiet, so exit animations that have just ended leave the tree
                    // before the caller inspects views.
                    dropEndedExits(root);
                }
                return this;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not settle");
            }
            pause(5);
        }
    }

    /** Advances the app's clock (timers, delayed posts, animations) and settles. */
    public AppDriver advance(long millis) {
        // Slices of 100 ms with a settle after each let responses and new screens act inside the
        // span, not after one jump; advance(250) idles 100, 100, then 50 ms, and millis of 0 or
        // less does nothing.
        long step = 100;
        for (long done = 0; done < millis; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis - done)));
            settle();
        }
        return this;
    }

    /** Settles until the condition holds. */
    public AppDriver waitFor(BooleanSupplier condition) {
        // Each try settles first so the condition sees a quiet app; 20 ms of real time pass
        // between tries for network threads.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!settle().holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached; screen shows: " + texts());
            }
            pause(20);
        }
        return this;
    }

    private boolean holds(BooleanSupplier condition) {
        return condition.getAsBoolean();
    }

    public View view(int id) {
        // Window first, then a showing dialog, then a showing popup; a hidden view with the id is
        // passed over, so the same id shown in another root is still found.
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + name(id) + " on screen");
    }

    public View view(String idName) {
        return view(id(idName));
    }

    public AppDriver click(int id) {
        view(id).performClick();
        return settle();
    }

    public AppDriver click(String idName) {
        return click(id(idName));
    }

    /** Clicks the first shown view whose text is exactly this. */
    public AppDriver clickText(String text) {
        // findText searches the newest root first, so a popup or dialog wins over the window
        // beneath it.
        View view = findText(text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts());
        }
        View item = view;
        // Climbs to the child of the nearest AdapterView ancestor, because list rows take clicks
        // through the AdapterView's item listener rather than their own.
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int position = list.getPositionForView(item);
            // Clicks the row with its position and item id, as a tap on a list or grid row does.
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else if (!view.performClick() && view.getParent() instanceof View) {
            ((View) view.getParent()).performClick();
        }
        return settle();
    }

    public AppDriver type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return settle();
    }

    public AppDriver type(String idName, String text) {
        return type(id(idName), text);
    }

    /** Presses a button of the dialog shown last (DialogInterface.BUTTON_POSITIVE = -1 ...). */
    public AppDriver dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an android.app.AlertDialog still showing counts; any other dialog class or a
        // dismissed one fails.
        if (!(dialog instanceof android.app.AlertDialog) || !dialog.isShowing()) {
            throw new AssertionError("no alert dialog shown");
        }
        ((android.app.AlertDialog) dialog).getButton(which).performClick();
        return settle();
    }

    /** Clicks the left icon of the screen's title bar (back, or the side menu on the main screen). */
    public AppDriver clickTitleLeft() {
        // The first shown TitleBar in the current window, depth first; the clicked view is the
        // first child of its first child, so this follows TitleBar's child order.
        ViewGroup titleBar = (ViewGroup) findType(current().getWindow().getDecorView(), TitleBar.class);
        ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0).performClick();
        return settle();
    }

    private static View findType(View view, Class<?> type) {
        // Parents before children; a hidden match is skipped, and its children cannot match
        // either, since isShown checks ancestors.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppDriver back() {
        Activity activity = current();
        // Both halves of the key press are sent: Activity acts on back in the up event, after
        // tracking the down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** Answers the oldest intent sent to another app, as that app would. */
    public AppDriver answer(int resultCode, Intent data) {
        // Oldest first, and remove(0) throws when nothing waits; the result goes straight to the
        // sender's onActivityResult whether or not it is still on top.
        External external = externalIntents.remove(0);
        shadowOf(external.from).callOnActivityResult(external.requestCode, resultCode, data);
        return settle();
    }

    public String toast() {
        // The latest toast shown during the test, not necessarily one visible now.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the window, and a dialog or popup over it, show, one per line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        // Window, then dialog, then popup, each depth first; only shown views with non-empty text
        // are listed.
        for (View root : roots()) {
            collect(root, out);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** Draws the window (and a dialog over it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        file.getParentFile().mkdirs();
        View decor = current().getWindow().getDecorView();
        // At least 1×1 because createBitmap rejects a zero width or height, as for a window not
        // yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots()) {
            int[] at = new int[2];
            // Each root is drawn at its own screen offset so a dialog lands where it sits; save
            // and restore keep one root's shift from moving the next.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public int id(String idName) {
        // Names are looked up in the app package; getIdentifier gives 0 for an unknown name, which
        // becomes a test failure here.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.melnelin.skin.xlskin");
        if (id == 0) {
            throw new AssertionError("no id " + idName);
        }
        return id;
    }

    private String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the most recent dialog and popup are considered, each only while showing.
        roots.add(current().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            // getRootView reaches the popup's top view above its content, so the whole popup
            // window is searched and drawn.
            roots.add(popup.getContentView().getRootView());
        }
        return roots;
    }

    private View findText(String text) {
        List<View> roots = roots();
        // Newest root first, so text in a popup or dialog wins over the same text in the window
        // under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findText(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // A hidden view ends the search of its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // Exact match on the full text, case and spaces included; EditText and Button are
        // TextViews too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees add nothing; shown text is appended depth first, parents before
        // children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Removes the views that left a layout once their exit animation has ended, as Android's next frame
     * does: Robolectric runs view animations to their end without drawing, which leaves them drawn.
     */
    private static void dropEndedExits(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Private ViewGroup field read by reflection; it can be null when no child has left with
        // an animation.
        List<View> leaving = ReflectionHelpers.getField(group, "mDisappearingChildren");
        // Cleared only when every leaving child's animation is gone or ended, so a single running
        // one keeps the whole list.
        if (leaving != null && leaving.stream().allMatch(child -> child.getAnimation() == null || child.getAnimation().hasEnded())) {
            group.clearDisappearingChildren();
        }
        // Disappearing children are no longer in the child list, so only the remaining ones are
        // searched.
        for (int i = 0; i < group.getChildCount(); i++) {
            dropEndedExits(group.getChildAt(i));
        }
    }

    /**
     * The app's process has ended: its Bluetooth links close, and the work it queued on the main thread
     * goes with it (the display's frames stay). The device controller outlives it here, so it starts empty.
     */
    private void endProcess() {
        // The kill record is cleared first so the next step does not end the process again.
        ShadowProcess.clearKilledProcesses();
        processEnded = true;
        XlController.getInstance().clearListeners();
        XlController.getInstance().release();
        // One handler can own several queued messages; the set removes each handler's work once.
        Set<Handler> handlers = new LinkedHashSet<>();
        // Walks the main queue's private linked list of pending messages, head mMessages and link
        // next, by reflection.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            // Choreographer's handlers are kept so display frames still run; messages with no
            // target (sync barriers) are skipped.
            if (message.getTarget() != null && !message.getTarget().getClass().getName().startsWith("android.view.Choreographer")) {
                handlers.add(message.getTarget());
            }
        }
        for (Handler handler : handlers) {
            // A null token removes every pending callback and message of that handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** One round: looper, permission answers, started and finished screens, started services. */
    private boolean step() {
        // Checked first, so nothing the ended process queued runs in this round's idle.
        if (ShadowProcess.wasKilled(Process.myPid())) {
            endProcess();
        }
        // Runs only what is due now; delayed posts wait for advance.
        shadowOf(Looper.getMainLooper()).idle();
        // Answered before new screens open, so the answer reaches the screen that asked while it
        // is still on top.
        boolean changed = answerPermissions();
        // Finished screens close before new intents are read, so a screen that finishes and starts
        // another is gone before its successor takes it as caller.
        changed |= closeFinished();
        // Robolectric hands the started intents back newest first: take them all, oldest first.
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
        // startActivityForResult calls are recorded here too, with their request codes; the loop
        // below pairs them with the started intents.
        for (ShadowActivity.IntentForResult forResult; (forResult = shadow.getNextStartedActivityForResult()) != null; ) {
            forResults.add(0, forResult);
        }
        for (Intent intent : started) {
            int requestCode = -1;
            for (ShadowActivity.IntentForResult forResult : forResults) {
                // Same object, or same action, data, type, class, package and categories
                // (filterEquals ignores extras); the match is removed so two identical requests
                // pair with two intents in order.
                if (forResult.intent == intent || forResult.intent.filterEquals(intent)) {
                    requestCode = forResult.requestCode;
                    forResults.remove(forResult);
                    break;
                }
            }
            // The intent requestPermissions sends; answerPermissions handles it, so no screen
            // opens.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                continue;
            }
            // Only an explicit class in the app's own package opens on the stack, with the top
            // screen as caller; the rest wait in externalIntents.
            if (isOurs(intent)) {
                open(intent, requestCode, stack.isEmpty() ? null : stack.get(stack.size() - 1));
            } else {
                externalIntents.add(new External(intent, requestCode, current()));
            }
            changed = true;
        }
        // Again, for screens that finished while opening, for example in onCreate.
        changed |= closeFinished();
        List<Intent> services = new ArrayList<>();
        for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
            services.add(0, intent);
        }
        for (Intent intent : services) {
            // Each started intent builds and creates a new service object, even for a class
            // already created.
            startService(intent);
            changed = true;
        }
        return changed;
    }

    private boolean answerPermissions() {
        // Only the top screen's requests are answered.
        Activity activity = stack.isEmpty() ? null : current();
        if (activity == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The same request stays the last requested until another is made, so answered keeps each
        // one from being answered twice.
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grantPermissions) {
                // Granting also records the permission with the application, so later permission
                // checks see it; a denial records nothing.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Requests already answered; it only grows during a driver's life.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    /**
     * An intent without a component, even one the app itself could handle, is treated as external.
     */
    private static boolean isOurs(Intent intent) {
        return intent.getComponent() != null
                && RuntimeEnvironment.getApplication().getPackageName().equals(intent.getComponent().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode, Screen caller) {
        // Destroys every open screen first, iterating a copy because destroy removes from stack,
        // so the new screen starts a fresh stack.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen screen : new ArrayList<>(stack)) {
                destroy(screen);
            }
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The previous top is paused before the new screen is created and stopped only after the
        // new one has resumed, as Android orders it.
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        screen.caller = caller;
        // The screen receives a parcelled copy of the intent, not the sender's object.
        screen.controller = Robolectric.buildActivity(type, copied(intent));
        // Recorded before setup, so a screen that finishes while opening still appears.
        history.add(type.getSimpleName());
        stack.add(screen);
        // setup runs create, start, postCreate and resume, and makes the window visible.
        screen.controller.setup();
        if (stack.size() > 1) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    /** An intent as the receiving screen gets it: Android parcels intents between activities. */
    private static Intent copied(Intent intent) {
        // A screen that finished without result data has a null result intent.
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            // Writing and reading back gives a separate Intent whose extras went through
            // parceling, so the receiver holds copies of the sender's objects.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Extras are unparcelled later with this loader, which sees the app's and the test's
            // classes.
            copy.setExtrasClassLoader(AppDriver.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private boolean closeFinished() {
        boolean changed = false;
        // Walks from the top down so removing index i leaves lower indexes valid; several finished
        // screens close in one call.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.controller.get().isFinishing()) {
                continue;
            }
            // Only a finishing top screen hands control back; a finishing screen lower down is
            // just destroyed.
            boolean top = i == stack.size() - 1;
            if (top) {
                screen.controller.pause();
            }
            stack.remove(i);
            if (top && !stack.isEmpty()) {
                Screen below = stack.get(stack.size() - 1);
                // As Android does since 9: onRestart, onStart, then the result, then onResume.
                below.controller.restart().start();
                // Only the screen that asked for a result gets it, and only if now directly below;
                // A starts B with code 7 and B finishes, so A gets 7 with B's result code and a
                // copy of B's data.
                if (screen.requestCode >= 0 && screen.caller == below) {
                    ShadowActivity finished = shadowOf(screen.controller.get());
                    shadowOf(below.controller.get()).callOnActivityResult(screen.requestCode,
                            finished.getResultCode(), copied(finished.getResultIntent()));
                }
                // Resume comes after the result, so the screen sees the result before it resumes.
                below.controller.resume();
            }
            // Destroyed only after the screen below has resumed, as on a device.
            destroy(screen);
            changed = true;
        }
        return changed;
    }

    private void destroy(Screen screen) {
        // Removing is a no-op if closeFinished already did it; an activity already destroyed is
        // not run through stop and destroy again.
        stack.remove(screen);
        Activity activity = screen.controller.get();
        if (!activity.isDestroyed()) {
            screen.controller.stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // create, then onStartCommand with flags 0 and the start id; get() keeps the service
            // object.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size()).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause(long millis) {
        try {
            // Real-time sleep so OkHttp's threads can progress; an interrupt is restored on the
            // thread for the caller to see.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

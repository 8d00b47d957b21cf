package com.talrivan.education.niuwa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inspector.WindowInspector;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.draralia.module.common.system_application_module.defer.APPUIProcessor;
import com.draralia.module.common.system_application_module.defer.AppModuleFactory;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.progress.dialog.ProgressDialog;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/**
 * Runs the app as the host and its user would, for Start and the job tests: an activity is
 * created and resumed, the main looper runs (its clock too) until the stand-in server has answered
 * what the screen asked, each activity it starts is started the same way and put on a stack, and
 * one finishing hands its result back to the one below. A step is done as the user does it: the
 * text a view shows is tapped, "@name" taps the shown view with that id ("@name#N" the N-th one),
 * "@name=text" types into it, "drawable/name" taps the shown image of that drawable (an icon
 * without text), "long:text" presses the view showing the text long, "span:N" taps the N-th
 * clickable span of the shown text (a word inside a passage), "tab:N" selects a tab of the tab
 * screen, "wait:N" waits N seconds, "back" presses the back key.
 * Every test runs with the shadows below (robolectric.properties), so the main tabs show as the
 * system shows them, on a zh-CN phone whose device id stays the same for the run of its test.
 */
public class AppWalker {

    // Robolectric's own shadows of these keep the tabs but show none of them (and switch a
    // ViewAnimator's children without showing the switch); these empty ones let the framework's
    // classes run instead.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /** What the system does for a tab's intent: its activity runs, and its window is put in the tab. */
    @Implements(LocalActivityManager.class)
    public static class TabContentActivities {
        private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        private ActivityController<? extends Activity> current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            ActivityController<? extends Activity> controller = started.get(id);
            if (controller == null || !controller.get().getIntent().filterEquals(intent)) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
                started.put(id, controller);
            }
            current = controller;
            return controller.get().getWindow();
        }

        /** The group's activity resumed or paused: so is the tab's shown activity. */
        @Implementation
        protected void dispatchResume() {
            if (current != null && !current.get().isFinishing()) {
                current.resume();
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            if (current != null) {
                current.pause();
            }
        }
    }

    /**
     * The phone's microphone: from start to stop it hears silence, which the recorder writes to its
     * file; the phone's media reader then tells that recording's length.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceMicrophone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[1024]);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(Math.max(1, System.currentTimeMillis() - started)));
        }
    }

    /**
     * The phone's player: it plays a sound file for its length (at 128 kbit/s, the rate of the
     * stand-in's sounds) and then tells that it has come to its end.
     */
    @Implements(MediaPlayer.class)
    public static class DeviceSpeaker extends ShadowMediaPlayer {
        @Implementation
        protected void setDataSource(String path) throws java.io.IOException {
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) (new File(path).length() * 8 / 128), 0));
            super.setDataSource(path);
        }
    }

    /**
     * The phone's storage (mounted) and photo album, which the app reads through the media store:
     * two pictures the camera took (a plain red and a plain blue one), in the phone's picture folder.
     */
    public static class DeviceAlbum extends ContentProvider {
        static void install() throws Exception {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
            folder.mkdirs();
            for (String name : new String[]{"red", "blue"}) {
                File file = new File(folder, name + ".jpg");
                if (!file.exists()) {
                    Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                    picture.eraseColor(name.equals("red") ? 0xFFD32F2F : 0xFF1976D2);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            }
            Robolectric.setupContentProvider(DeviceAlbum.class, MediaStore.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            File folder = new File(getContext().getExternalFilesDir(null), "DCIM");
            cursor.addRow(new Object[]{new File(folder, "red.jpg").getPath()});
            cursor.addRow(new Object[]{new File(folder, "blue.jpg").getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The client's parts as the application sets them up, for tests that use them without starting the app. */
    public static void setUpClient() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setClock(new APPUIProcessor());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
        ClientHolder.setClient(new AppModuleFactory());
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
    }

    /** The phones of this JVM: each test's is a new one (Robolectric wipes its settings and data). */
    private static int phones;

    /** The stand-in server this run uses; the setting serverUrl points the app at it unless -DserverUrl is given. */
    public static StandInServer useStandIn() throws Exception {
        StandInServer server = StandInServer.shared();
        // a device login that an earlier test of this JVM left unanswered (its main looper is
        // gone) would hold every request of this one: the client waits on it no more
        Field waiting = EducationHttpProtocolPacket.class.getDeclaredField("loginDispatcher");
        waiting.setAccessible(true);
        waiting.set(null, null);
        if (System.getProperty("serverUrl") == null) {
            ServerConfig.serverUrl = server.url();
        }
        // the phone's Android id, which stays the same all through the run of its test
        if (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("5f2c8e1a9b7d%04x", ++phones));
        }
        // the host's native file calls set themselves up on their first call, which must be on
        // this thread (one from another thread aborts the JVM, several at once lock it); pictures
        // are read from files on the image loader's threads
        File empty = File.createTempFile("picture", ".png");
        BitmapFactory.decodeFile(empty.getPath());
        empty.delete();
        return server;
    }

    /** At rest: this long, and this many turns of the looper, with nothing happening (a loaded machine turns slower). */
    private static final long QUIET_MILLIS = 600;
    private static final int QUIET_TURNS = 25;

    /** The walk that started last in this JVM. */
    private static AppWalker last;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = new java.util.HashSet<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private int toasts = ShadowToast.shownToastCount();
    private Dialog shownDialog;
    /** What the last step showed: the new toast's text and the dialog's texts, or null. */
    public String toast;
    public String dialog;

    /** The activity on top. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts the intent's activity and follows what it starts. */
    public AppWalker start(Intent intent) throws Exception {
        DeviceAlbum.install();
        // the screens an earlier walk of this JVM left open go, as they do before a new start: their
        // listeners (the app's event buses are static) would answer this walk's events
        if (last != null) {
            for (ActivityController<? extends Activity> screen : last.stack) {
                try {
                    screen.destroy();
                } catch (RuntimeException e) {
                    // a screen the earlier test broke stays as it is
                }
            }
            last.stack.clear();
            // nor does the plan tab keep the choice that walk made there (it lives in the user data)
            UserDataManager.getInstance().getTipShown().setLastSelectIndexInPlanHome(null);
            UserDataManager.getInstance().saveTipShown();
        }
        last = this;
        push(intent, -1);
        settle();
        return this;
    }

    /** Does one step (see the class comment) and follows what it leads to. */
    public AppWalker step(String step) throws Exception {
        Dialog dialog = topDialog();
        boolean dialogShown = onTop(dialog);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = popup != null && popup.isShowing() ? popup.getContentView()
                : dialogShown ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
        if (step.equals("back")) {
            // the key goes down and up through the window on top, its key listener first, as a phone sends it
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0);
                if (dialogShown) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    activity().dispatchKeyEvent(key);
                }
            }
        } else if (step.startsWith("span:")) {
            // a finger on a word of a passage: the N-th clickable span of the shown texts
            int[] nth = {Integer.parseInt(step.substring(5))};
            if (!tapSpan(root, nth)) {
                throw new AssertionError("no shown text has " + step.substring(5) + " clickable spans");
            }
        } else if (step.startsWith("wait:")) {
            // the user waits that many seconds: the screen runs on (the app reads the real time)
            long until = System.currentTimeMillis() + 1000 * Long.parseLong(step.substring(5));
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
        } else if (step.startsWith("tab:")) {
            Activity tabs = activity();
            ((TabActivity) tabs).getTabHost().setCurrentTab(Integer.parseInt(step.substring(4)));
        } else if (step.startsWith("long:")) {
            // a long press lands on the first view holding the text that takes long presses
            View target = find(root, step.substring(5));
            while (target != null && !target.isLongClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target == null) {
                throw new AssertionError("no view shows \"" + step.substring(5) + "\"");
            }
            target.performLongClick();
        } else if (step.startsWith("@")) {
            int equals = step.indexOf('=');
            String name = step.substring(1, equals < 0 ? step.length() : equals);
            // "@name#N": the N-th shown view with that id (rows repeat their ids)
            int hash = name.indexOf('#');
            int nth = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
            name = hash < 0 ? name : name.substring(0, hash);
            int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
            View view = id == 0 ? null : findShown(root, id, new int[]{nth});
            if (view == null && root != activity().getWindow().getDecorView()) {
                view = findShown(activity().getWindow().getDecorView(), id, new int[]{nth});
            }
            if (view == null) {
                throw new AssertionError("no shown view with id " + name);
            }
            if (equals < 0) {
                tap(view);
            } else {
                ((TextView) view).setText(step.substring(equals + 1));
            }
        } else {
            View target = step.startsWith("drawable/") ? findImage(root, activity().getResources()
                    .getIdentifier(step.substring(9), "drawable", activity().getPackageName())) : find(root, step);
            // a text that comes round in turn (the home's marquee) is waited for, as the user waits:
            // the screen's clock runs on, up to 20 seconds
            for (int waited = 0; target == null && !step.startsWith("drawable/") && waited < 200; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                target = find(root, step);
            }
            if (target == null) {
                throw new AssertionError("no view shows \"" + step + "\"");
            }
            tap(target);
        }
        settle();
        return this;
    }

    /** Taps the nth[0]-th clickable span of the shown texts under the view, in their order; false if there are fewer. */
    private static boolean tapSpan(View view, int[] nth) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
            if (nth[0] <= spans.length) {
                spans[nth[0] - 1].onClick(view);
                return true;
            }
            nth[0] -= spans.length;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapSpan(((ViewGroup) view).getChildAt(i), nth)) {
                return true;
            }
        }
        return false;
    }

    /** A tap lands on the view, or on the first clickable view that holds it, as a touch does. */
    private static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
    }

    /** Runs the main looper until the screen is at rest: no request of the stand-in's left unanswered, nothing new started. */
    public void settle() throws Exception {
        Looper main = Looper.getMainLooper();
        long end = System.currentTimeMillis() + 60000;
        long quiet = System.currentTimeMillis();
        int turns = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(main).idleFor(Duration.ofMillis(100));
            ShadowActivity.IntentForResult next = activity() == null ? null : shadowOf(activity()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                push(next.intent, next.requestCode);
                quiet = System.currentTimeMillis();
                turns = 0;
                continue;
            }
            if (activity() != null && activity().isFinishing() && stack.size() > 1) {
                pop();
                quiet = System.currentTimeMillis();
                turns = 0;
                continue;
            }
            ShadowActivity.PermissionsRequest asked = activity() == null ? null : shadowOf(activity()).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                // the system asks the user, who allows
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                quiet = System.currentTimeMillis();
                turns = 0;
                continue;
            }
            // what a step starts may come from another thread: at rest after a quiet while with no
            // request unanswered and no progress dialog up
            Dialog shown = topDialog();
            if (StandInServer.shared().busy() || shown instanceof ProgressDialog && shown.isShowing()) {
                quiet = System.currentTimeMillis();
                turns = 0;
            } else if (++turns > QUIET_TURNS && System.currentTimeMillis() - quiet > QUIET_MILLIS) {
                break;
            }
            Thread.sleep(25);
        }
        collect();
    }

    private void push(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(controller);
        requestCodes.put(controller.get(), requestCode);
    }

    /** The finishing activity goes; the one below gets its result and is resumed. */
    private void pop() throws Exception {
        ActivityController<? extends Activity> gone = stack.pop();
        Activity finished = gone.get();
        gone.pause().stop().destroy();
        Activity below = activity();
        int requestCode = requestCodes.remove(finished);
        if (requestCode >= 0) {
            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(below, requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        stack.peek().resume();
    }

    /**
     * Whether the dialog shows over the screen on top (or over a tab of it): a dialog of a screen
     * below stays behind that screen.
     */
    private boolean onTop(Dialog dialog) {
        Activity owner = dialog == null ? null : dialog.getOwnerActivity();
        boolean stacked = false;
        for (ActivityController<? extends Activity> screen : stack) {
            stacked |= screen.get() == owner;
        }
        return dialog != null && dialog.isShowing()
                && (owner == null || owner == activity() || activity() instanceof ActivityGroup && !stacked);
    }

    /** The new toast and the shown dialog's texts, printed. */
    private void collect() {
        toast = null;
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            toast = ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + toast);
        }
        Dialog latest = topDialog();
        dialog = null;
        if (onTop(latest)) {
            StringBuilder texts = new StringBuilder();
            texts(latest.getWindow().getDecorView(), texts);
            dialog = texts.toString().trim();
            if (latest != shownDialog) {
                System.out.println("dialog: " + dialog);
            }
        }
        shownDialog = latest;
        if (activity() != null && activity().isFinishing() && stack.size() == 1) {
            System.out.println("finished: " + activity().getClass().getSimpleName());
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The dialog on top: the last one shown that still shows (one closed over another leaves that one on top), else the last one. */
    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The fragment shown on a plain activity, its views ready. */
    public static <T extends Fragment> T showFragment(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The shown view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown image that shows the drawable (an icon without text), or null. */
    private static View findImage(View view, int drawable) {
        Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (shown != null && view.isShown() && shadowOf(shown).getCreatedFromResId() == drawable) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findImage(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findShown(View view, int id, int[] nth) {
        if (view.getId() == id && view.isShown() && --nth[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id, nth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes the screen on top, with the dialog or popup it shows, to target/screens/<name>.png. */
    public void write(String name) throws Exception {
        Activity activity = activity();
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // view animations start at their first drawing and then end as on a device a moment later, their listeners in
        // the wait below
        Canvas scratch = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        for (View root : WindowInspector.getGlobalWindowViews()) {
            root.draw(scratch);
            endAnimations(root);
        }
        // a loaded picture fades in from its first drawing on: drawn once, then a moment later
        decor.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        decor.draw(canvas);
        Dialog dialog = topDialog();
        if (onTop(dialog)) {
            overlay(canvas, dialog.getWindow().getDecorView(), width, height);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null) {
            overlay(canvas, popup.getContentView().getRootView(), width, height);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }

    /**
     * Ends the view animations under the view, which stand still here as the drawing time does: views animating out
     * go, and a running animation is played on, a repeat at a time, as if started long ago, so that its next drawing
     * is its end (kept with fillAfter, or the view as before) and its listeners run as on a device.
     */
    private static void endAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && animation.isInitialized() && !animation.hasEnded()) {
            long hour = Duration.ofHours(1).toMillis();
            long time = view.getDrawingTime() - 100 * hour;
            animation.setStartTime(time);
            while (!animation.hasEnded() && (time += hour) < view.getDrawingTime()) {
                animation.getTransformation(time, new Transformation());
            }
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void overlay(Canvas canvas, View view, int width, int height) {
        canvas.save();
        canvas.translate((width - view.getWidth()) / 2f, (height - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}

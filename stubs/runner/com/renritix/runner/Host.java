package com.renritix.runner;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android, for the start runner and the tests: it starts activities as Android would
 * (each intent that the app starts becomes a running activity), runs the main looper while the app talks to
 * the server stand-in, reads the screen as text, and taps, types and presses views.
 */
public class Host {

    /** A plain activity that holds one fragment, as Android's fragment test host does. */
    public static class FragmentHostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.content + 1);
            setContentView(frame);
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        final Intent intent;
        /** Covered by an activity started above it: paused and stopped, as Android does. */
        boolean stopped;

        Running(ActivityController<? extends Activity> controller, Activity caller, int requestCode, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final List<Running> stack = new ArrayList<>();
    /** Toasts shown so far (the app shows one Toast object again and again with a new text). */
    private int toastsSeen;

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Starts an activity by class, with string extras, as `am start` would; a key "name:int" is an int extra (--ei). */
    public Activity start(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i].endsWith(":int")) {
                intent.putExtra(extras[i].substring(0, extras[i].length() - 4), Integer.parseInt(extras[i + 1]));
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        launch(intent, null, -1);
        settle();
        return current();
    }

    /** Attaches a fragment, by class, to a plain host activity; extras become its arguments. */
    public Activity startFragment(String fragmentClass, String... extras) {
        String[] all = new String[extras.length + 2];
        all[0] = "fragment";
        all[1] = fragmentClass;
        System.arraycopy(extras, 0, all, 2, extras.length);
        return start(FragmentHostActivity.class, all);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Activity caller, int requestCode) {
        try {
            ComponentName component = intent.getComponent();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).stopped) {
                Running covered = stack.get(stack.size() - 1);
                covered.controller.pause().stop();
                covered.stopped = true;
            }
            stack.add(new Running(controller, caller, requestCode, intent));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app has been quiet for a while, starting and closing activities as asked. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            boolean worked = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            for (View w : windows()) {
                computeScroll(w);
            }
            // Requests for a result are kept in one list for all activities: the top one made them.
            Activity top = current();
            ShadowActivity.IntentForResult forResult;
            while (top != null && (forResult = shadowOf(top).getNextStartedActivityForResult()) != null) {
                shadowOf(app).getNextStartedActivity();
                launch(forResult.intent, top, forResult.requestCode);
                worked = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                worked = true;
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    launch(next, null, -1);
                    worked = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Running r = stack.get(i);
                if (r.controller.get().isFinishing()) {
                    stack.remove(i);
                    finish(r);
                    worked = true;
                }
            }
            if (worked) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                return;
            }
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What each frame does before drawing: views that scroll by themselves (a pager changing page) move on. */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                computeScroll(g.getChildAt(i));
            }
        }
    }

    private void finish(Running r) {
        Activity a = r.controller.get();
        if (r.caller != null && r.requestCode >= 0) {
            shadowOf(r.caller).receiveResult(r.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        if (!r.stopped) {
            r.controller.pause().stop();
        }
        r.controller.destroy();
        if (!stack.isEmpty()) {
            Running top = stack.get(stack.size() - 1);
            if (!top.controller.get().isFinishing() && top.stopped) {
                top.controller.restart().resume();
                top.stopped = false;
            }
        }
    }

    /** Closes every activity still open, top first, so that none of their windows lives on into the next test. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            Running r = stack.remove(stack.size() - 1);
            if (!r.stopped) {
                r.controller.pause().stop();
            }
            r.controller.destroy();
        }
    }

    /** Lets the time pass, on the looper's clock and on the real one (for the app's timer threads). */
    public void waitMs(long ms) {
        long step = 100;
        for (long done = 0; done < ms; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, ms - done)));
            try {
                Thread.sleep(Math.min(step, ms - done));
            } catch (InterruptedException e) {
                return;
            }
        }
        settle();
    }

    /** The back key, to the top window: a dialog that is showing, else the activity. */
    public void back() {
        List<View> shown = screen();
        if (!shown.isEmpty()) {
            View top = shown.get(shown.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Every window on screen, the top one last: the activities', dialogs' and pop-ups'. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(instance));
            List<View> shown = new ArrayList<>();
            for (View v : all) {
                if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
                    shown.add(v);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The windows that belong to the current screen: the current activity's and those opened above it. */
    private List<View> screen() {
        List<View> all = windows();
        Activity a = current();
        if (a == null) {
            return all;
        }
        int from = all.indexOf(a.getWindow().getDecorView());
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Activity owner = activityOf(all.get(i).getContext());
            if (owner != null && owner.isDestroyed()) {
                continue; // a closed activity's leaked dialog: Android removes it with the activity
            }
            if (i >= from || owner == a) {
                shown.add(all.get(i));
            }
        }
        return shown;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public String dump() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
        for (View root : screen()) {
            dump(root, 0, sb);
        }
        if (ShadowToast.shownToastCount() != toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    /** Shown and at least partly on the screen (a pager's other pages are not). */
    private static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && (v.getWidth() == 0 || v.getGlobalVisibleRect(new Rect()));
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (!onScreen(v)) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        if (v instanceof CompoundButton) {
            text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
        }
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            text = "url: " + shadowOf((WebView) v).getLastLoadedUrl();
        }
        if (!id.isEmpty() || !text.isEmpty() || v.getTag() instanceof String) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (!id.isEmpty()) {
                sb.append(" #").append(id);
            }
            if (v.getTag() instanceof String) {
                sb.append(" tag=").append(v.getTag());
            }
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth, sb);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The shown view with this id name, text, tag or class simple name (a view with none of the others,
     * e.g. "FloatingActionButton"); the top window first. "A::B" is the view B in the
     * nearest group around the view A (e.g. "4号电磁阀::imageView", the switch in that controller's row).
     */
    public View find(String what) {
        int in = what.indexOf("::");
        if (in > 0) {
            for (View p = find(what.substring(0, in)); p != null;
                 p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                View found = find(p, what.substring(in + 2));
                if (found != null) {
                    return found;
                }
                found = find(p, what.substring(in + 2), false);
                if (found != null) {
                    // cut off at the edge of a scrolling view: scroll it into sight
                    found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idle();
                    return found;
                }
            }
            throw new IllegalArgumentException("no view shown: " + what);
        }
        List<View> roots = screen();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), what);
            if (found != null) {
                return found;
            }
        }
        // not in sight: scroll each scrolling list or page from its top down, as a user would, and look again
        List<View> scrolling = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            scrollable(roots.get(i), scrolling);
        }
        for (View s : scrolling) {
            for (int n = 0; n < 100 && s.canScrollVertically(-1); n++) {
                scroll(s, -s.getHeight());
            }
            for (int n = 0; n < 100; n++) {
                for (int i = roots.size() - 1; i >= 0; i--) {
                    View found = find(roots.get(i), what);
                    if (found != null) {
                        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                        shadowOf(Looper.getMainLooper()).idle();
                        return found;
                    }
                }
                if (!s.canScrollVertically(1)) {
                    break;
                }
                scroll(s, s.getHeight() / 2);
            }
        }
        throw new IllegalArgumentException("no view shown: " + what);
    }

    private static void scroll(View v, int dy) {
        if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(dy);
        } else {
            v.scrollBy(0, dy);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views that can scroll up or down. */
    private static void scrollable(View v, List<View> out) {
        if (!onScreen(v)) {
            return;
        }
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scrollable(g.getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String what) {
        return find(v, what, true);
    }

    /** The view with this id name, tag, text or class: shown, and in sight too when inSight is true. */
    private static View find(View v, String what, boolean inSight) {
        if (inSight ? !onScreen(v) : v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what.equals(idName(v)) || what.equals(v.getTag())
                || (v instanceof TextView && what.equals(((TextView) v).getText().toString().trim()))
                || what.equals(v.getClass().getSimpleName())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), what, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view; a row of a list view is tapped as its item. */
    public void tap(String what) {
        View v = find(what);
        View clickable = v;
        while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        ViewParent parent = clickable == null ? null : clickable.getParent();
        if (clickable != null && !clickable.isClickable() && parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(clickable);
            list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
        } else if (clickable != null && !clickable.isClickable()) {
            // Nothing clickable holds the view: the tap reaches its window as a touch at the view's
            // middle, for views that read taps from touches themselves (a paged grid).
            tapAt(v);
        } else {
            View target = clickable == null ? v : clickable;
            if (!target.isEnabled()) {
                throw new IllegalStateException("not enabled: " + what);
            }
            target.performClick();
        }
        settle();
    }

    private static void tapAt(View v) {
        touchAt(v, MotionEvent.ACTION_DOWN);
        touchAt(v, MotionEvent.ACTION_UP);
    }

    /** A finger going down or up at the middle of a view, through its window as a real touch comes. */
    private static void touchAt(View v, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    public void type(String what, String text) {
        TextView v = (TextView) find(what);
        v.requestFocus();
        v.setText(text);
        settle();
    }

    /** Swipes the list or scroll view that holds the view found one screen further on (a list then loads its next page). */
    public void scroll(String what) {
        View v = find(what);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.canScrollVertically(1)) {
                p.scrollBy(0, p.getHeight());
                break;
            }
        }
        settle();
    }

    /** Holds a finger down on a view (action true) or lifts it (false). */
    public void touch(String what, boolean down) {
        touchAt(find(what), down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
        settle();
    }

    /** Saves a picture of the current screen's windows as a PNG. */
    public void png(String file) throws java.io.IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : screen()) {
            w.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

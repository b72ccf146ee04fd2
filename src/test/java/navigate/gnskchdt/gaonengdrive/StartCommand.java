package navigate.gnskchdt.gaonengdrive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the Application from the manifest, starts the launcher activity, the
 * activity named by -Dactivity (with -Dextras=key=value,... as extras) or the page fragment named by -Dfragment (in a
 * FragmentActivity, the extras as its arguments), runs -Dactions (click:ID, click:ID#N, type:ID=text, enter:ID, back, idle:MS,
 * allow, deny; separated by ';') on the page in front, prints every visible view of the page in front (then the dialog
 * in front's, and the last toast) and writes a PNG to -Dpng. Pages that a page starts come to the front over it; when the one in
 * front finishes, the one under it gets its result (if it asked for one) and is resumed, as Android's back stack does.
 * A permission request stays pending on the page that made it until allow or deny answers it, as the system's
 * permission dialog does: the result goes back through the page's activity result (allow grants them to the app first).
 * Not a test: surefire runs it only when named with -Dtest=StartCommand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    /** The pages started so far, the one in front last; each with the request that started it. */
    private final Deque<Page> pages = new ArrayDeque<>();

    private static final class Page {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;
        /** The permission request pending on the page, or null. */
        ShadowActivity.IntentForResult asked;

        Page(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("activity", "");
        String fragment = System.getProperty("fragment", "");
        if (!fragment.isEmpty()) {
            name = FragmentActivity.class.getName();
        } else if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher activity in the manifest: name one with -Dactivity=");
            }
            name = found.get(0).activityInfo.name;
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq >= 0 && pair.length() > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        pages.push(new Page(controller, null));
        if (!fragment.isEmpty()) {
            Fragment page = (Fragment) Class.forName(fragment).getDeclaredConstructor().newInstance();
            page.setArguments(intent.getExtras());
            ((FragmentActivity) controller.get()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, page).commitNow();
            System.out.println("fragment: " + fragment);
        }
        idle(300);
        follow();
        for (String action : System.getProperty("actions", "").split(";")) {
            act(front(), action.trim());
            follow();
        }
        Activity shown = front();
        System.out.println("screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        writePng(root, dialog, System.getProperty("png", "target/screen.png"));
    }

    private void act(Activity current, String action) {
        if (action.isEmpty()) {
            return;
        }
        String[] parts = action.split(":", 2);
        switch (parts[0]) {
            case "click":
                String[] idIndex = parts[1].split("#", 2);
                tap(idIndex.length == 1 ? find(current, parts[1])
                        : shown(current, idIndex[0], Integer.parseInt(idIndex[1])));
                break;
            case "type":
                String[] idText = parts[1].split("=", 2);
                TextView field = (TextView) find(current, idText[0]);
                field.requestFocus();
                field.setText(idText[1]);
                break;
            case "enter":
                TextView input = (TextView) find(current, parts[1]);
                input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "back":
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "idle":
                idle(Long.parseLong(parts[1]));
                break;
            case "allow":
            case "deny":
                answer(parts[0].equals("allow"));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        idle(300);
    }

    /**
     * Answers the permission request pending on the page in front as the system's dialog does: every permission asked
     * granted (and granted to the app) or denied, handed back as the request's activity result.
     */
    private void answer(boolean allow) {
        Page page = pages.peek();
        if (page.asked == null) {
            throw new IllegalStateException("no permission request pending on " + front().getClass().getName());
        }
        String[] names = page.asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(front()).receiveResult(page.asked.intent, Activity.RESULT_OK, answer);
        page.asked = null;
    }

    private Activity front() {
        return pages.peek().controller.get();
    }

    /**
     * Brings the pages that were started to the front (the one under each paused), and takes finished pages off the
     * front: the one under it receives the result it asked for and is resumed. A permission request is kept on the page
     * that made it for allow/deny. Repeats until nothing changes.
     */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next = shadowOf(front()).getNextStartedActivityForResult(); next != null;
                    next = shadowOf(front()).getNextStartedActivityForResult()) {
                started.add(next);
            }
            Collections.reverse(started);   // the shadow hands back the last started first
            Page asker = pages.peek();
            for (ShadowActivity.IntentForResult next : started) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    asker.asked = next;
                    System.out.println("asks for: " + String.join(", ",
                            next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
                    continue;
                }
                if (next.intent.getComponent() == null) {
                    continue;
                }
                String name = next.intent.getComponent().getClassName();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
                    pages.peek().controller.pause();
                    pages.push(new Page(Robolectric.buildActivity(type, next.intent).setup(), next));
                    System.out.println("started: " + name);
                    changed = true;
                } catch (ClassNotFoundException e) {
                    System.out.println("started (not in the build): " + name);
                }
            }
            if (pages.size() > 1 && front().isFinishing()) {
                Page finished = pages.pop();
                Activity opener = front();
                finished.controller.pause();
                if (finished.request.requestCode >= 0) {
                    ShadowActivity result = shadowOf(finished.controller.get());
                    shadowOf(opener).receiveResult(finished.request.intent, result.getResultCode(), result.getResultIntent());
                }
                pages.peek().controller.resume();
                finished.controller.stop().destroy();
                System.out.println("finished: " + finished.controller.get().getClass().getName() + ", back to "
                        + opener.getClass().getName());
                changed = true;
            }
            idle(300);
        }
    }

    /** The dialog showing in front, or null. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A finger's tap at the view's centre, on the window it is in, after scrolling it into view. */
    private static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(300);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int touch : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, touch, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The view with that id name: in the dialog in front first, then in the page. */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 || dialog() == null ? null : dialog().getWindow().getDecorView().findViewById(id);
        if (id != 0 && view == null) {
            view = activity.getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    /** The n-th (from 1) shown view with that id name in drawing order: in the dialog in front if it has one, else in the page. */
    private static View shown(Activity activity, String idName, int n) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> views = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, views);
        }
        if (views.isEmpty()) {
            collect(activity.getWindow().getDecorView(), id, views);
        }
        if (id == 0 || n < 1 || views.size() < n) {
            throw new IllegalArgumentException("no view #" + n + " with id " + idName + " on "
                    + activity.getClass().getName() + " (" + views.size() + " shown)");
        }
        return views.get(n - 1);
    }

    private static void collect(View view, int id, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, views);
            }
        }
    }

    /** Runs the main looper for that long, in steps of 100 ms with a little real time between for background work. */
    private static void idle(long millis) {
        for (long step = 0; step < millis; step += 100) {
            try {
                Thread.sleep(10);   // real time (SystemClock.sleep only moves the looper's clock here)
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - step)));
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void writePng(View root, Dialog dialog, String path) throws Exception {
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {   // over the page, dimmed behind, placed by its window's size and gravity
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(attrs.dimAmount * 255) << 24);
            }
            View window = dialog.getWindow().getDecorView();
            window.measure(spec(attrs.width, width), spec(attrs.height, height));
            int vertical = attrs.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int left = (width - window.getMeasuredWidth()) / 2;
            int top = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? height - window.getMeasuredHeight()
                    : (height - window.getMeasuredHeight()) / 2;
            window.layout(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
            canvas.translate(left, top);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + path);
    }

    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}

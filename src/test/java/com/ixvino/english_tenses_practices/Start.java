/*
 * Replays a scripted session on the app and records each screen. run opens the first activity,
 * then for each step calls take inside SystemExit.of, switches to the next activity that step
 * started, and calls show. The fields activity and shots are the state the steps share: open
 * replaces activity with the newly set-up screen, find and take act on it, and show numbers its
 * PNG from shots. A step that calls System.exit ends the run after printing its status, and that
 * step gets no picture.
 */
package com.ixvino.english_tenses_practices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app under Robolectric, its host here. It starts the launcher activity, or
 * the one that -Dstart names, then takes the steps of -Dsteps in turn. After the start and after
 * each step it prints what the screen shows and writes a PNG of it to target/screens. Steps:
 * tap:ID (tap a view), row:ID:N (tap row N of a list), back, wait:SECONDS (the main looper's
 * clock) and call:METHOD (a public no-argument method of the activity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private Activity activity;
    /**
     * Counts the PNGs written, so the start is 00.png and step 1 is 01.png.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start", "");
        // An empty start property means the package's launcher intent; otherwise the name is a
        // class in the app package, so -Dstart=MainActivity3 opens that screen.
        open(name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(context, Class.forName(context.getPackageName() + "." + name)));
        show("start");
        // Trimming and then splitting on whitespace gives one empty string for an empty property,
        // which is skipped below; "tap:button2 back" gives two steps.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            // The step runs inside SystemExit.of, so an exit from a tap, a back or a call comes
            // back as a status instead of ending the JVM.
            Integer exit = SystemExit.of(() -> take(step.split(":")));
            if (exit != null) {
                System.out.println("== " + step + ": the process ended with System.exit(" + exit + ")");
                return;
            }
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // opened once and becomes activity before the picture is taken.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
            show(step);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
    }

    private void take(String[] step) {
        switch (step[0]) {
            case "tap":
                find(step[1]).performClick();
                break;
            case "row":
                ListView list = (ListView) find(step[1]);
                int row = Integer.parseInt(step[2]);
                // Unlike the tests, this passes a real row view from getView together with the
                // position and the adapter's id, so row:list:0 taps row 0 of the list whose id
                // name is list.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step[1])));
                break;
            case "call":
                try {
                    // getMethod finds only public methods with no parameters, inherited ones
                    // included; call:dialogs_close opens Main2Activity's close dialog.
                    activity.getClass().getMethod(step[1]).invoke(activity);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets a SystemExit thrown inside the invoked method
                    // reach SystemExit.of instead of arriving wrapped.
                    throw (RuntimeException) e.getCause();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + String.join(":", step));
        }
    }

    /** The view with that id name, in the activity or else in its open dialog. */
    private View find(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Falls back to the latest dialog only when the activity has no such view, so dialog
        // buttons such as btnn_close can be tapped.
        return view == null && dialog != null ? dialog.findViewById(id) : view;
    }

    private void show(String step) throws Exception {
        // Runs pending main-thread work first, so posted callbacks and toasts show up in the
        // capture.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("== " + step + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        View root = activity.getWindow().getDecorView();
        texts(root, out);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            out.append("dialog:\n");
            texts(window, out);
            // Centres the dialog over the screen: a 280x200 dialog on a 320x470 screen is drawn at
            // (20, 135).
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The latest toast may come from an earlier step, since nothing here clears toasts between
        // steps.
        out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        File png = new File("target/screens", String.format("%02d.png", shots++));
        png.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.print(out.append("png: ").append(png).append('\n'));
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false if this view or any ancestor is not visible, so hidden layers such as a
        // GONE list are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // Newlines become spaces, and texts over 100 characters are cut to 100 plus "...",
            // which keeps each view on one output line.
            out.append("  ").append(text.length() > 100 ? text.substring(0, 100) + "..." : text).append('\n');
        }
        if (view instanceof WebView) {
            out.append("  page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

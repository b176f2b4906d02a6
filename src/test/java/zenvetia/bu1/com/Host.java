/*
 * Test helpers shared by both test classes. start grants the three permissions and launches;
 * launch resets main's static process state so that each test is a first start, registers one back
 * camera at index 0, and builds the activity. idle advances the main looper's clock, surface plays
 * the host's part of creating the preview surface, and shown and assertIcon check visibility and
 * icon colour.
 */
package zenvetia.bu1.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import de.donmanfred.IconButtonWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;

/** The host's part: permissions, a camera, the start of main and the looper. */
public class Host {
    static main start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        return launch();
    }

    /** Starts main with the permissions as they stand. */
    static main launch() throws Exception {
        // Static fields outlive a test in the same JVM; clearing them makes main run its process
        // globals and first-start path again.
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        main.isFirst = true;
        main.afterFirstLayout = false;
        // processGlobalsRun is private, so it is reset through reflection.
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera at index 0 is what cameraexclass finds when main asks for the back camera.
        ShadowCamera.addCameraInfo(0, info);
        main m = Robolectric.buildActivity(main.class).setup().get();
        // Runs work that main posted while it was created.
        idle(500);
        return m;
    }

    static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The host creates the camera's preview surface. */
    static void surface(main m) {
        SurfaceView sv = find(m._panel3.getObject());
        // Every callback on the fake holder is called, cameraexclass's included, which then raises
        // its ready event.
        for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
            cb.surfaceCreated(sv.getHolder());
        idle(100);
    }

    static boolean shown(ViewWrapper<?> w) {
        return w.getObject().getVisibility() == View.VISIBLE;
    }

    /** The button's icon has the colour of the asset (each placeholder is one colour). */
    static void assertIcon(String asset, IconButtonWrapper b) throws Exception {
        int want = Common.LoadBitmap(File.getDirAssets(), asset).getObject().getPixel(0, 0);
        // The icon is the first compound drawable, and its pixel is compared with the asset's.
        assertEquals(asset, want, ((BitmapDrawable) b.getObject().getCompoundDrawables()[0]).getBitmap().getPixel(1, 1));
    }

    /**
     * Depth-first search that returns the first SurfaceView, or null when there is none.
     */
    private static SurfaceView find(View v) {
        if (v instanceof SurfaceView)
            return (SurfaceView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView sv = find(((ViewGroup) v).getChildAt(i));
                if (sv != null)
                    return sv;
            }
        return null;
    }
}

/*
 * Drives an android.hardware.Camera for one panel: _initialize opens a camera, puts a SurfaceView
 * into the panel and raises <event>_ready. That event carries false at once when no camera opens;
 * otherwise surfaceCreated raises it with whether the preview display could be set. Picture size
 * and rotation go into the cached params and reach the camera only through _commitparameters,
 * which _configurepreview also calls after choosing a preview size. Pictures arrive as bytes
 * through <event>_picturetaken. _release stops and frees the camera and also runs at the start of
 * every _initialize; most other methods use cam and params, so they need a camera that opened.
 */
package zenvetia.bu1.com;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

// Class module: the front or back camera, its preview in a panel, and its pictures.
public class cameraexclass {
    /**
     * A plain width and height pair, as returned by _getsupportedpicturesizes.
     */
    public static class _camerasize {
        public int Width;
        public int Height;
    }

    /**
     * Set first from the request, then from the camera that was actually opened.
     */
    public boolean _front;
    private BA ba;
    private String event;
    private Camera cam;
    /**
     * -1 when the device reports no cameras; otherwise the index passed to Camera.open.
     */
    private int camId;
    private Camera.Parameters params;
    private ViewGroup panel;
    private SurfaceView surface;
    /**
     * The last degrees given to _setorientation, 0 until then; _configurepreview uses it to match
     * the panel shape to the sensor.
     */
    private int orientation;

    // Opens the wanted camera (any camera if there is none facing that way); <event>_ready comes once the preview surface exists.
    public String _initialize(BA _ba, PanelWrapper _panel, boolean _frontcamera, Class<?> _target, String _eventname)
            throws Exception {
        ba = _ba;
        event = _eventname;
        _release();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int wanted = _frontcamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Fallback: camera 0 when no camera faces the wanted way.
        camId = Camera.getNumberOfCameras() > 0 ? 0 : -1;
        // The loop runs downward, so the lowest matching index wins: with 0 back, 1 front and 2
        // front, asking for front gives 1.
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                camId = i;
            }
        }
        _front = _frontcamera;
        if (camId >= 0) {
            try {
                // Camera.open throws a RuntimeException when the camera can't be opened; cam stays
                // null so the ready event reports false.
                cam = Camera.open(camId);
            } catch (RuntimeException e) {
                cam = null;
            }
        }
        if (cam == null) {
            ba.raiseEventFromUI(this, event + "_ready", false);
            return "";
        }
        Camera.getCameraInfo(camId, info);
        // The fallback camera may face the other way, so _front follows the camera really opened.
        _front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        params = cam.getParameters();
        panel = _panel.getObject();
        // Drops the preview surface of an earlier _initialize before the new one is added.
        panel.removeView(surface);
        surface = new SurfaceView(ba.context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                if (cam == null) {
                    return;
                }
                boolean ok = true;
                try {
                    cam.setPreviewDisplay(holder);
                } catch (IOException e) {
                    ok = false;
                }
                // Preview isn't started here; the ready handler has to call _startpreview, and ok
                // is false when setPreviewDisplay failed.
                ba.raiseEvent(cameraexclass.this, event + "_ready", ok);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        panel.addView(surface,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /**
     * info.orientation is the angle at which the sensor is mounted.
     */
    public String _getcamerainfo() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(camId, info);
        return "camera " + camId + (_front ? " front" : " back") + ", sensor at " + info.orientation + " degrees";
    }

    public _camerasize[] _getsupportedpicturesizes() throws Exception {
        // Read from the cached params, so _initialize must have opened a camera.
        List<Camera.Size> sizes = params.getSupportedPictureSizes();
        _camerasize[] result = new _camerasize[sizes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new _camerasize();
            result[i].Width = sizes.get(i).width;
            result[i].Height = sizes.get(i).height;
        }
        return result;
    }

    public String _setpicturesize(int _width, int _height) throws Exception {
        params.setPictureSize(_width, _height);
        return "";
    }

    // Turns the preview by the given degrees; pictures are turned to match.
    public String _setorientation(int _degrees) throws Exception {
        orientation = _degrees;
        cam.setDisplayOrientation(_degrees);
        // A front camera gets the mirrored angle: 90 becomes 270, and 0 stays 0 through the
        // modulo. A back camera keeps the given degrees. Nothing reaches the camera before
        // _commitparameters.
        params.setRotation(_front ? (360 - _degrees) % 360 : _degrees);
        return "";
    }

    public String _commitparameters() throws Exception {
        cam.setParameters(params);
        return "";
    }

    // Takes the preview size whose shape is nearest the panel's (as the sensor sees it) and commits it.
    public String _configurepreview() throws Exception {
        // The panel's width over its height; at 90 or 270 degrees it is inverted. A 1080x1920
        // panel at 90 gives 0.5625, which inverts to about 1.778, so 1920x1080 beats 640x480
        // (1.333). On a tie the earlier size stays, because the comparison is strict.
        double want = (double) panel.getWidth() / panel.getHeight();
        if (orientation % 180 == 90) {
            want = 1 / want;
        }
        Camera.Size best = null;
        for (Camera.Size s : params.getSupportedPreviewSizes()) {
            if (best == null || Math.abs((double) s.width / s.height - want)
                    < Math.abs((double) best.width / best.height - want)) {
                best = s;
            }
        }
        // The preview is stopped before its size changes. The commit also applies any pending
        // picture size and rotation, and _startpreview has to be called afterwards.
        cam.stopPreview();
        params.setPreviewSize(best.width, best.height);
        return _commitparameters();
    }

    public String _startpreview() throws Exception {
        cam.startPreview();
        return "";
    }

    public String _takepicture() throws Exception {
        // Only the JPEG callback is given. The Camera API stops the preview after a picture, so
        // further preview needs _startpreview.
        cam.takePicture(null, null, new Camera.PictureCallback() {
            public void onPictureTaken(byte[] data, Camera camera) {
                ba.raiseEvent(cameraexclass.this, event + "_picturetaken", data);
            }
        });
        return "";
    }

    public String _savepicturetofile(byte[] _data, String _dir, String _filename) throws Exception {
        // try-with-resources closes the stream even when the write throws; an existing file of
        // that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(_dir, _filename))) {
            out.write(_data);
        }
        return "";
    }

    public String _release() throws Exception {
        // Does nothing when no camera is open, so the call at the start of _initialize and
        // repeated calls do no harm.
        if (cam != null) {
            cam.stopPreview();
            cam.release();
            cam = null;
        }
        return "";
    }
}

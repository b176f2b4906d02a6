/*
 * Robolectric tests that drive main through the photo strip, the camera, picture-size choice, the
 * voice memo, playback, and pause and resume. Host starts the activity and plays the part of the
 * surface and the looper. Each test gets a fresh main from setUp, keeps its files in the default
 * external directory, and finds in players the shadow media players made while it ran. Every tap
 * or touch is followed by looper time, so that posted work and timers run before the checks.
 */
package zenvetia.bu1.com;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvetia.bu1.com.Host.assertIcon;
import static zenvetia.bu1.com.Host.shown;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Photo, view and delete, picture size, voice memo, play, and the camera across pause and resume. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraMemoTest {
    private main m;
    private String dir;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Registered before the activity starts, so every player main creates is recorded in
        // creation order; button3PlaysTheMemo reads the first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        m = Host.start();
        dir = File.getDirDefaultExternal();
    }

    // A microphone that gives a buffer every 5 ms, so that the recording thread doesn't flood the looper.
    private static void slowMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int offset, int length, boolean blocking) {
                try {
                    // Each read waits 5 ms of real time.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                }
                // Reports every requested byte as read, so each recorded buffer is full length.
                return length;
            }
        });
    }

    private static void tap(View v) {
        v.performClick();
        // Half a second of looper time lets the click's posted work and short timers run.
        Host.idle(500);
    }

    /**
     * Returns the i-th child of the first HorizontalScrollView's content in panel1. The loop has
     * no bound, so without a strip Get fails past the last view.
     */
    private View tile(int i) {
        BA.IterableList all = m._panel1.GetAllViewsRecursive();
        for (int k = 0; ; k++)
            if (all.Get(k) instanceof HorizontalScrollView)
                return ((ViewGroup) ((ViewGroup) all.Get(k)).getChildAt(0)).getChildAt(i);
    }

    /**
     * A 4x4 single-colour JPEG at quality 90; different colours give different bytes, so the files
     * can be told apart after renumbering.
     */
    private static byte[] jpeg(int color) {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private byte[] read(String name) throws Exception {
        return Files.readAllBytes(Paths.get(dir, name));
    }

    /** The header's sizes, checked against the file's length. */
    private ByteBuffer wav(String name) throws Exception {
        // Checks the RIFF size at 4 (length minus 8) and the data size at 40 (length minus 44),
        // which assumes the plain 44-byte header: a 204-byte file gives 196 and 160.
        byte[] data = read(name);
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(data, 0, 4, "ASCII"));
        assertEquals(data.length - 8, b.getInt(4));
        assertEquals("data", new String(data, 36, 4, "ASCII"));
        assertEquals(data.length - 44, b.getInt(40));
        return b;
    }

    @Test
    public void addTileOpensTheCameraAndButton6SavesAPhotoIntoTheStrip() throws Exception {
        // With no photos, tile 0 opens the camera panel.
        tap(tile(0));
        assertTrue(shown(m._panel2));
        Host.surface(m);
        tap(m._button6.getObject());
        assertTrue(new java.io.File(dir, "0.jpg").exists());
        assertEquals(1, main._photocount);
        // One photo plus the tile that adds photos makes two entries.
        assertEquals(2, m._hsv1._getsize());
        assertTrue(shown(m._panel1));
        assertFalse(shown(m._panel2));
    }

    @Test
    public void deletingAPhotoMovesTheLaterOnesDownAndBackKeepsThem() throws Exception {
        byte[][] photos = {jpeg(0xffff0000), jpeg(0xff00ff00), jpeg(0xff0000ff)};
        for (int i = 0; i < 3; i++)
            Files.write(Paths.get(dir, i + ".jpg"), photos[i]);
        // The count is set and the strip rebuilt as if three photos had been taken.
        main._photocount = 3;
        main._refreshphotos();
        tap(tile(0));
        assertTrue(shown(m._panel5));
        // Deleting photo 0 renames 1.jpg to 0.jpg and 2.jpg to 1.jpg. The strip then holds two
        // photos and the add tile.
        tap(m._imageview3.getObject());
        assertArrayEquals(photos[1], read("0.jpg"));
        assertArrayEquals(photos[2], read("1.jpg"));
        assertFalse(new java.io.File(dir, "2.jpg").exists());
        assertEquals(3, m._hsv1._getsize());
        tap(tile(1));
        // Leaving the viewer with imageview4 keeps the photo shown.
        tap(m._imageview4.getObject());
        assertTrue(shown(m._panel1));
        assertFalse(shown(m._panel5));
        assertTrue(new java.io.File(dir, "1.jpg").exists());
    }

    @Test
    public void cameraReadyTakesTheLastNonSquareSizeAboveTheMegapixelOption() throws Exception {
        // The test relies on Camera.open(0) here giving the parameters that main's camera reads,
        // so the size list set now is the list main chooses from.
        Camera.Parameters p = Camera.open(0).getParameters();
        p.set("picture-size-values", "2048x1536,1600x1200,1920x1920,1280x960");
        Host.surface(m);
        assertEquals(2.0, main._megapixels, 0);
        // With the default 2.0 option, 1600x1200 is expected rather than the square 1920x1920 or
        // the smaller 1280x960.
        assertEquals(1600, p.getPictureSize().width);
        assertEquals(1200, p.getPictureSize().height);
        // Host registers a back camera, so rotation equals the display angle of 90.
        assertEquals("90", p.get("rotation"));
    }

    @Test
    public void wavWriterWritesA44ByteHeaderAndOnlyBuffersWhileRecording() throws Exception {
        main._output = main._openwavwriter(dir, "test.wav", 22050, true, 16);
        main._recording = true;
        // 100 and 60 bytes arrive while recording; the later 30 are dropped, so the data is 160
        // bytes and the file 204.
        main._streamer_recordbuffer(new byte[100]);
        main._streamer_recordbuffer(new byte[60]);
        main._recording = false;
        main._streamer_recordbuffer(new byte[30]);
        main._output.Close();
        // The size fields are written only after the stream is closed and the data length is
        // known.
        main._fixwavheader(dir, "test.wav");
        ByteBuffer b = wav("test.wav");
        assertEquals(44 + 160, b.capacity());
        // fmt chunk size 16, format 1 (PCM), one channel.
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(22050, b.getInt(24));
        // Byte rate 22050 x 1 channel x 2 bytes = 44100, and block align 2.
        assertEquals(44100, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
    }

    @Test
    public void holdingButton7BeepsAndRecordsAndReleasingItShowsPlay() throws Exception {
        main._recordingfile = "memo.wav";
        List<byte[]> tones = new ArrayList<>();
        // Records each buffer written to an AudioTrack, so the first entry is the beep.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> tones.add(data));
        slowMicrophone();
        tap(m._button4.getObject());
        View button7 = m._button7.getObject();
        // The button stays down; 400 ms of looper time lets the beep play and recording start.
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.idle(400);
        // An 80 ms beep of 16-bit mono at 22050 Hz is 2 x 22050 x 80 / 1000 = 3528 bytes.
        assertEquals(2 * 22050 * 80 / 1000, tones.get(0).length);
        assertTrue(main._recording);
        // Real time passes so the recording thread can read some buffers before the release.
        Thread.sleep(200);
        Host.idle(100);
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle(500);
        // Cleared so that later tests get the default microphone.
        ShadowAudioRecord.clearSource();
        assertFalse(main._recording);
        assertEquals(0, main._recordbuttonstate);
        assertTrue(wav("memo.wav").capacity() > 44);
        assertIcon("playactiv.png", m._button3);
    }

    @Test
    public void aShortTapOnButton7RecordsNothingAndTheNextHoldRecords() throws Exception {
        main._recordingfile = "memo.wav";
        slowMicrophone();
        tap(m._button4.getObject());
        View button7 = m._button7.getObject();
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A 100 ms hold is shorter than the delay before recording begins, so nothing is recorded.
        // The next 400 ms hold shows the short tap left nothing behind that blocks recording.
        Host.idle(100);
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle(500);
        assertFalse(main._recording);
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.idle(400);
        assertTrue(main._recording);
        button7.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idle(500);
        assertFalse(main._recording);
    }

    @Test
    public void button3PlaysTheMemo() throws Exception {
        main._recordingfile = "memo.wav";
        String path = new java.io.File(dir, "memo.wav").getAbsolutePath();
        // A 44-byte file of zeros makes the path exist; the media info gives it a 1000 ms duration
        // and no preparation delay, so the player can start.
        Files.write(Paths.get(path), new byte[44]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(m._button3.getObject());
        assertEquals(DataSource.toDataSource(path), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    private Camera camera() throws Exception {
        // cam is private; reflection reads it, so a released camera shows up as null.
        Field f = cameraexclass.class.getDeclaredField("cam");
        f.setAccessible(true);
        return (Camera) f.get(m._camera);
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensItAgain() throws Exception {
        Camera first = camera();
        // Pausing has to release the camera. On resume the surface callback is played again so
        // that the new camera starts its preview.
        getInstrumentation().callActivityOnPause(m);
        assertTrue(shadowOf(first).isReleased());
        assertNull(camera());
        getInstrumentation().callActivityOnResume(m);
        Host.idle(100);
        Host.surface(m);
        assertFalse(shadowOf(camera()).isReleased());
        assertTrue(shadowOf(camera()).isPreviewing());
    }
}

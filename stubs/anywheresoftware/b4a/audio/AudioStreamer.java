// Stand-in for the runtime's audio library AudioStreamer: records from the microphone on its own thread
// and raises <event>_recordbuffer(byte[]) on the main looper for each buffer read.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

public class AudioStreamer {
    private BA ba;
    private String eventName;
    private int sampleRate, channels, encoding, bufferSize;
    private AudioRecord record;
    private Thread reader;
    private volatile boolean running;

    /**
     * volumeChannel is ignored in this stub. The runtime uses it to choose the audio stream whose
     * volume controls playback.
     */
    public void Initialize(BA ba, String eventName, int sampleRate, boolean mono, int bitsPerSample, int volumeChannel) {
        this.ba = ba;
        this.eventName = eventName;
        this.sampleRate = sampleRate;
        channels = mono ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        encoding = bitsPerSample == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, encoding);
    }

    public void StartRecording() {
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, encoding, bufferSize);
        record.startRecording();
        running = true;
        final AudioRecord r = record;
        reader = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (running) {
                int n = r.read(buffer, 0, buffer.length);
                if (n > 0)
                    ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_recordbuffer", true,
                            new Object[] {Arrays.copyOf(buffer, n)});
            }
        });
        reader.start();
    }

    public void StopRecording() throws InterruptedException {
        running = false;
        record.stop();
        reader.join();
        record.release();
        record = null;
    }
}

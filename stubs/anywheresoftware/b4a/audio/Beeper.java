// Stand-in for the runtime's audio library Beeper: a sine tone of the given length and pitch.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
    private static final int RATE = 22050;
    private int durationMs, frequency;
    private AudioTrack track;

    public void Initialize(int durationMs, int frequencyHz) {
        this.durationMs = durationMs;
        frequency = frequencyHz;
    }

    /** Plays the tone once: 16-bit mono samples, little-endian. */
    public void Beep() {
        byte[] pcm = new byte[RATE * durationMs / 1000 * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            short s = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * 0x3fff);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        if (track != null)
            track.release();
        track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.play();
    }
}

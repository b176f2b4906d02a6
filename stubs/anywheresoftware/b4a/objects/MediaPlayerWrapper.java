// Stand-in for the runtime's MediaPlayerWrapper: plays a sound file with android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper {
    private MediaPlayer player;

    public void Initialize2(BA ba, String eventName) {
        player = new MediaPlayer();
    }

    /**
     * Unlike the runtime's Load, this one cannot read File.DirAssets.
     */
    public void Load(String dir, String fileName) throws IOException {
        player.reset();
        player.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
        player.prepare();
    }

    public void Play() {
        player.start();
    }
}

// Stand-in for the runtime's CanvasWrapper; only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap bitmap;

        /** Reads the image from the assets or from a folder. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }

        /** A copy of the given size, or one that fits inside it when the ratio is kept. */
        public BitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                width = Math.max(1, Math.round(bitmap.getWidth() * r));
                height = Math.max(1, Math.round(bitmap.getHeight() * r));
            }
            BitmapWrapper b = new BitmapWrapper();
            b.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            return b;
        }

        public Bitmap getObject() {
            return bitmap;
        }
    }
}

/*
 * Renders the whole window into a bitmap the size of the decor view. It then walks the view tree
 * depth first and prints each text that is both visible and non-empty, so the screen can be
 * checked both as an image and as plain text.
 */
package zenvetia.bu1.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches main as the host would, runs past the splash, writes target/screen.png and prints the texts shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        main m = Host.start();
        Host.idle(8000);
        View root = m.getWindow().getDecorView();
        // The decor view has to be laid out with a non-zero size here, and real drawing needs the
        // NATIVE graphics mode set on the class.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
    }

    private static void print(View v) {
        // isShown is false when the view or any of its ancestors is hidden, so texts on hidden
        // panels are not printed.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
            System.out.println(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}

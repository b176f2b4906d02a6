package zenvetia.layout.com.designerscripts;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LS_2Test {

    // Every view of layout "2" as a plain panel, placed on a 1000x1000 screen, checked against
    // numbers worked by hand from LS_2's formulas.
    @Test
    public void placesEveryViewOfLayout2FromTheScreenSize() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "zenvetia.bu1.com", "zenvetia.bu1.com.main");
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get("src/main/assets/2.bal"))) {
            String[] p = line.trim().split("\\s+");
            if (p.length < 3 || p[0].startsWith("#"))
                continue;
            PanelWrapper pw = new PanelWrapper();
            pw.Initialize(ba, p[0]);
            views.put(p[0], new LayoutBuilder.ViewWrapperAndAnchor(pw));
        }
        assertEquals(68, views.size());

        LS_2.LS_general(views, 1000, 1000, 1f);

        // bottom of iv1 (0 + 240) less its own height 30
        assertEquals(210, views.get("imageview21").vw.getTop());
        // stack: each top is the previous top + height + 5
        assertEquals(245, views.get("button1").vw.getTop());
        assertEquals(360, views.get("hsv1").vw.getTop());
        assertEquals(645, views.get("button2").vw.getTop());
        assertEquals(760, views.get("button3").vw.getTop());
        assertEquals(760, views.get("button4").vw.getTop());
        assertEquals(500, views.get("button4").vw.getLeft());
        assertEquals(875, views.get("button5").vw.getTop());
        // right edge at 990
        assertEquals(890, views.get("iv2").vw.getLeft());
        // options: boxes of 210 from 110 with gaps of 10; the bottom row 100 high at 770
        assertEquals(210, views.get("panel9").vw.getHeight());
        assertEquals(550, views.get("panel11").vw.getTop());
        assertEquals(100, views.get("panel13").vw.getHeight());
        assertEquals(770, views.get("panel13").vw.getTop());
        // 10 + 320 + 12.5 = 342.5 -> 342; 342 + 320 + 12.5 -> 674
        assertEquals(674, views.get("panel13").vw.getLeft());
        // under autotextsize11: 20 + 100 + 20
        assertEquals(140, views.get("autotextsize17").vw.getTop());
    }
}

/*
 * Sizes and positions every named view of one screen layout from the screen's width and height,
 * after first calling setScaleRate(0.3) and scaleAll on the whole map. Each view gets its width,
 * height, left and top as whole numbers. Most values are fixed fractions of width or height, cast
 * to int, so fractions are truncated. Many views are placed by reading the getters of views set
 * earlier, so these views form chains: a top bar, a column of buttons, a stack of panels and rows
 * of icons inside them. Because of these reads, the order of the statements matters. Moving a view
 * above the view it reads would make it use that view's earlier values, not its final ones.
 */
package zenvetia.layout.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_2 {

    /**
     * Every key used below must be present in the map; a missing key makes get return null, and
     * the following .vw access throws a NullPointerException. The width and height arguments drive
     * all sizes, and worked numbers below assume width 1000 and height 2000.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // These two calls run before any explicit placement, so every setWidth, setHeight, setLeft
        // and setTop that follows overwrites whatever scaleAll set for those properties.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);

        // panel1 fills the screen from the origin. The (0) + (0) pattern throughout simply yields
        // 0.
        views.get("panel1").vw.setWidth(1 * width);
        views.get("panel1").vw.setHeight(1 * height);
        views.get("panel1").vw.setTop((0) + (0));
        views.get("panel1").vw.setLeft((0) + (0));

        views.get("iv1").vw.setWidth(1 * width);
        // The top image band takes 24% of the height, 480 at height 2000. Its bottom edge (top
        // plus height) anchors the button column below.
        views.get("iv1").vw.setHeight((int) (0.24 * height));
        views.get("iv1").vw.setTop((0) + (0));
        views.get("iv1").vw.setLeft((0) + (0));

        views.get("imageview21").vw.setWidth((int) (0.3 * width));
        views.get("imageview21").vw.setHeight((int) (0.03 * height));
        // The top is iv1's bottom minus this view's own height, so its bottom edge lines up with
        // iv1's bottom. Its height must be set first. At 2000 high: 480 - 60 = 420.
        views.get("imageview21").vw.setTop(views.get("iv1").vw.getTop() + views.get("iv1").vw.getHeight() - views.get("imageview21").vw.getHeight());
        views.get("imageview21").vw.setLeft((int) ((0.4 * width) + (0)));

        // Both sides come from height, so the view stays square whatever the aspect ratio: 200 at
        // height 2000.
        views.get("iv2").vw.setWidth((int) (0.1 * height));
        views.get("iv2").vw.setHeight((int) (0.1 * height));
        views.get("iv2").vw.setTop((int) ((0.01 * height) + (0)));
        // Right-anchored: the left edge is 99% of the width minus its own width, which leaves a 1%
        // margin on the right: 990 - 200 = 790.
        views.get("iv2").vw.setLeft((int) (0.99 * width - views.get("iv2").vw.getWidth()));

        views.get("button1").vw.setWidth(1 * width);
        views.get("button1").vw.setHeight((int) (0.11 * height));
        views.get("button1").vw.setLeft((0) + (0));
        // Each row in this column starts 0.5% of the height below the bottom of the row above it.
        // Here it is 0 + 480 + 10 = 490.
        views.get("button1").vw.setTop((int) (views.get("iv1").vw.getTop() + views.get("iv1").vw.getHeight() + 0.005 * height));

        views.get("hsv1").vw.setWidth(1 * width);
        views.get("hsv1").vw.setHeight((int) (0.28 * height));
        // Chained under button1: 490 + 220 + 10 = 720, and with height 560 it ends at 1280.
        views.get("hsv1").vw.setTop((int) (views.get("button1").vw.getTop() + views.get("button1").vw.getHeight() + 0.005 * height));
        views.get("hsv1").vw.setLeft((0) + (0));

        views.get("button2").vw.setWidth(1 * width);
        views.get("button2").vw.setHeight((int) (0.11 * height));
        views.get("button2").vw.setLeft((0) + (0));
        views.get("button2").vw.setTop((int) (views.get("hsv1").vw.getTop() + views.get("hsv1").vw.getHeight() + 0.005 * height));

        // button3 and button4 share one row and split the width in half. Both read button2's
        // bottom for their top: 1290 + 220 + 10 = 1520.
        views.get("button3").vw.setWidth((int) (0.5 * width));
        views.get("button3").vw.setHeight((int) (0.11 * height));
        views.get("button3").vw.setLeft((0) + (0));
        views.get("button3").vw.setTop((int) (views.get("button2").vw.getTop() + views.get("button2").vw.getHeight() + 0.005 * height));

        views.get("button4").vw.setWidth((int) (0.5 * width));
        views.get("button4").vw.setHeight((int) (0.11 * height));
        // button4 starts right where button3 ends, so button3's left and width must already be
        // set.
        views.get("button4").vw.setLeft(views.get("button3").vw.getLeft() + views.get("button3").vw.getWidth() + 0);
        views.get("button4").vw.setTop((int) (views.get("button2").vw.getTop() + views.get("button2").vw.getHeight() + 0.005 * height));

        views.get("button5").vw.setWidth(1 * width);
        views.get("button5").vw.setHeight((int) (0.11 * height));
        views.get("button5").vw.setLeft((0) + (0));
        // This reads button4 rather than button3 for the row above, but both have the same top and
        // height. The result is 1520 + 220 + 10 = 1750, and the bottom is 1970, inside the 2000
        // screen.
        views.get("button5").vw.setTop((int) (views.get("button4").vw.getTop() + views.get("button4").vw.getHeight() + 0.005 * height));

        // Like panel1, panels 2 to 8 are full-screen layers at the origin. They differ only in
        // which child views are placed on them below.
        views.get("panel2").vw.setHeight(1 * height);
        views.get("panel2").vw.setWidth(1 * width);
        views.get("panel2").vw.setLeft((0) + (0));
        views.get("panel2").vw.setTop((0) + (0));

        views.get("panel3").vw.setHeight(1 * height);
        views.get("panel3").vw.setWidth(1 * width);
        views.get("panel3").vw.setLeft((0) + (0));
        views.get("panel3").vw.setTop((0) + (0));

        // A square sized from height, 300 at height 2000.
        views.get("button6").vw.setWidth((int) (0.15 * height));
        views.get("button6").vw.setHeight((int) (0.15 * height));
        // Its bottom edge is fixed at 95% of the height, so top = 1900 - 300 = 1600. The left edge
        // at 41.5% of the width (415) does not depend on its size.
        views.get("button6").vw.setTop((int) (0.95 * height - views.get("button6").vw.getHeight()));
        views.get("button6").vw.setLeft((int) ((0.415 * width) + (0)));

        views.get("panel4").vw.setWidth(1 * width);
        views.get("panel4").vw.setHeight(1 * height);
        views.get("panel4").vw.setTop((0) + (0));
        views.get("panel4").vw.setLeft((0) + (0));

        views.get("autotextsize1").vw.setWidth(1 * width);
        views.get("autotextsize1").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize1").vw.setTop((0) + (0));
        views.get("autotextsize1").vw.setLeft((0) + (0));

        // imageview1 and imageview14 form a pair of squares on one row at 11% of the height. One
        // starts at 10% of the width and the other ends at 90% of it.
        views.get("imageview1").vw.setWidth((int) (0.1 * height));
        views.get("imageview1").vw.setHeight((int) (0.1 * height));
        views.get("imageview1").vw.setLeft((int) ((0.1 * width) + (0)));
        views.get("imageview1").vw.setTop((int) ((0.11 * height) + (0)));

        views.get("imageview14").vw.setWidth((int) (0.1 * height));
        views.get("imageview14").vw.setHeight((int) (0.1 * height));
        // Mirror of imageview1's left margin: 900 - 200 = 700, so the right edge sits at 900.
        views.get("imageview14").vw.setLeft((int) (0.9 * width - views.get("imageview14").vw.getWidth()));
        views.get("imageview14").vw.setTop((int) ((0.11 * height) + (0)));

        views.get("edittext2").vw.setWidth(1 * width);
        views.get("edittext2").vw.setHeight((int) (0.78 * height));
        views.get("edittext2").vw.setLeft((0) + (0));
        // Bottom-anchored: the top is the full height minus its own height, so the text area ends
        // at the screen's bottom. At 2000: 2000 - 1560 = 440.
        views.get("edittext2").vw.setTop(1 * height - views.get("edittext2").vw.getHeight());

        views.get("panel5").vw.setWidth(1 * width);
        views.get("panel5").vw.setHeight(1 * height);
        views.get("panel5").vw.setTop((0) + (0));
        views.get("panel5").vw.setLeft((0) + (0));

        views.get("imageview2").vw.setWidth(1 * width);
        views.get("imageview2").vw.setHeight(1 * height);
        views.get("imageview2").vw.setTop((0) + (0));
        views.get("imageview2").vw.setLeft((0) + (0));

        views.get("imageview3").vw.setWidth((int) (0.12 * height));
        views.get("imageview3").vw.setHeight((int) (0.12 * height));
        views.get("imageview3").vw.setLeft((int) ((0.1 * width) + (0)));
        // The bottom margin is 10% of the width, not the height, so it is 100 at width 1000: 2000
        // - 100 - 240 = 1660. imageview4 uses the same formula so that both share a row.
        views.get("imageview3").vw.setTop((int) (1 * height - 0.1 * width - views.get("imageview3").vw.getHeight()));

        views.get("imageview4").vw.setWidth((int) (0.12 * height));
        views.get("imageview4").vw.setHeight((int) (0.12 * height));
        views.get("imageview4").vw.setLeft((int) (0.9 * width - views.get("imageview4").vw.getWidth()));
        views.get("imageview4").vw.setTop((int) (1 * height - 0.1 * width - views.get("imageview4").vw.getHeight()));

        views.get("panel6").vw.setWidth(1 * width);
        views.get("panel6").vw.setHeight(1 * height);
        views.get("panel6").vw.setTop((0) + (0));
        views.get("panel6").vw.setLeft((0) + (0));

        views.get("autotextsize2").vw.setWidth(1 * width);
        views.get("autotextsize2").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize2").vw.setTop((0) + (0));
        views.get("autotextsize2").vw.setLeft((0) + (0));

        views.get("edittext1").vw.setWidth(1 * width);
        views.get("edittext1").vw.setHeight((int) (0.78 * height));
        views.get("edittext1").vw.setLeft((0) + (0));
        views.get("edittext1").vw.setTop(1 * height - views.get("edittext1").vw.getHeight());

        views.get("imageview5").vw.setWidth((int) (0.1 * height));
        views.get("imageview5").vw.setHeight((int) (0.1 * height));
        views.get("imageview5").vw.setLeft((int) ((0.1 * width) + (0)));
        views.get("imageview5").vw.setTop((int) ((0.11 * height) + (0)));

        views.get("imageview6").vw.setWidth((int) (0.1 * height));
        views.get("imageview6").vw.setHeight((int) (0.1 * height));
        views.get("imageview6").vw.setLeft((int) (0.9 * width - views.get("imageview6").vw.getWidth()));
        views.get("imageview6").vw.setTop((int) ((0.11 * height) + (0)));

        views.get("panel7").vw.setWidth(1 * width);
        views.get("panel7").vw.setHeight(1 * height);
        views.get("panel7").vw.setTop((0) + (0));
        views.get("panel7").vw.setLeft((0) + (0));

        views.get("autotextsize3").vw.setWidth(1 * width);
        views.get("autotextsize3").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize3").vw.setTop((0) + (0));
        views.get("autotextsize3").vw.setLeft((0) + (0));

        // The square is sized from the width, unlike the height-based squares above. With left at
        // 30%, it is centered horizontally (30% + 40% + 30%).
        views.get("button7").vw.setWidth((int) (0.4 * width));
        views.get("button7").vw.setHeight((int) (0.4 * width));
        views.get("button7").vw.setLeft((int) ((0.3 * width) + (0)));
        // The bottom edge is at 90% of the height: 1800 - 400 = 1400.
        views.get("button7").vw.setTop((int) (0.9 * height - views.get("button7").vw.getHeight()));

        views.get("imageview8").vw.setWidth((int) (0.15 * width));
        views.get("imageview8").vw.setHeight((int) (0.15 * width));
        views.get("imageview8").vw.setLeft((int) ((0.05 * width) + (0)));
        // Square of 15% of the width, kept 5% of the width from the left and from the bottom: top
        // = 2000 - 50 - 150 = 1800.
        views.get("imageview8").vw.setTop((int) (1 * height - 0.05 * width - views.get("imageview8").vw.getHeight()));

        views.get("autotextsize4").vw.setWidth((int) (0.9 * width));
        // The text area fills what is left after button7, autotextsize3 and a 14%-of-height
        // allowance: 2000 - 400 - 200 - 280 = 1120. So button7 and autotextsize3 must be sized
        // before this line.
        views.get("autotextsize4").vw.setHeight((int) (1 * height - views.get("button7").vw.getHeight() - views.get("autotextsize3").vw.getHeight() - 0.14 * height));
        views.get("autotextsize4").vw.setLeft((int) ((0.05 * width) + (0)));
        // Placed 2% of the height under autotextsize3: 0 + 200 + 40 = 240. This leaves it ending
        // at 1360, above button7's top of 1400.
        views.get("autotextsize4").vw.setTop((int) (views.get("autotextsize3").vw.getTop() + views.get("autotextsize3").vw.getHeight() + 0.02 * height));

        views.get("panel8").vw.setWidth(1 * width);
        views.get("panel8").vw.setHeight(1 * height);
        views.get("panel8").vw.setTop((0) + (0));
        views.get("panel8").vw.setLeft((0) + (0));

        views.get("autotextsize5").vw.setWidth(1 * width);
        views.get("autotextsize5").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize5").vw.setTop((0) + (0));
        views.get("autotextsize5").vw.setLeft((0) + (0));

        views.get("imageview7").vw.setWidth((int) (0.1 * height));
        views.get("imageview7").vw.setHeight((int) (0.1 * height));
        views.get("imageview7").vw.setLeft((int) ((0.1 * width) + (0)));
        views.get("imageview7").vw.setTop((int) (0.99 * height - views.get("imageview7").vw.getHeight()));

        views.get("imageview9").vw.setWidth((int) (0.1 * height));
        views.get("imageview9").vw.setHeight((int) (0.1 * height));
        views.get("imageview9").vw.setLeft((int) (0.9 * width - views.get("imageview9").vw.getWidth()));
        views.get("imageview9").vw.setTop((int) (0.99 * height - views.get("imageview9").vw.getHeight()));

        views.get("panel9").vw.setWidth((int) (0.98 * width));
        // The space between autotextsize5 and imageview7, less 3% of the height, is cut into seven
        // units. The expression is a double because of 0.03 * height, so /7 is not integer
        // division. panel9, panel10 and panel11 take two units each and panel12/15/13 take one. At
        // 2000: (2000 - 200 - 200 - 60) / 7 = 220, and 220 * 2 - 20 = 420.
        views.get("panel9").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7*2 - 0.01*height));
        views.get("panel9").vw.setLeft((int) ((0.01 * width) + (0)));
        // Starts 1% of the height under the title bar: 0 + 200 + 20 = 220. panel10 and panel11
        // then stack at 660 and 1100 with the same 1% gap.
        views.get("panel9").vw.setTop((int) (views.get("autotextsize5").vw.getTop() + views.get("autotextsize5").vw.getHeight() + 0.01 * height));

        // Integer division of panel9's height: 420 / 3 = 140. Any remainder is dropped.
        views.get("autotextsize6").vw.setHeight(views.get("panel9").vw.getHeight()/3);
        views.get("autotextsize6").vw.setWidth((int) (views.get("panel9").vw.getWidth() - (0.05 * width)));
        // The top uses 2% of the width and the left uses 1% of the height. These are fixed offsets
        // and do not change with panel9's position, and the same pattern repeats for autotextsize7
        // to autotextsize9.
        views.get("autotextsize6").vw.setTop((int) ((0.02 * width) + (0)));
        views.get("autotextsize6").vw.setLeft((int) ((0.01 * height) + (0)));

        // Four icons share the panel width, less 20% of the screen width kept for margins and
        // gaps: (980 - 200) / 4 = 195 each. Their height is half of panel9's, 210.
        views.get("imageview10").vw.setWidth((int) ((views.get("panel9").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview10").vw.setHeight(views.get("panel9").vw.getHeight()/2);
        views.get("imageview10").vw.setLeft((int) ((0.025 * width) + (0)));
        views.get("imageview10").vw.setTop((int) (views.get("autotextsize6").vw.getTop() + views.get("autotextsize6").vw.getHeight() + 0.01*height));

        views.get("imageview11").vw.setWidth((int) ((views.get("panel9").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview11").vw.setHeight(views.get("panel9").vw.getHeight()/2);
        // Each next icon starts 5% of the width after the previous one ends, which gives lefts of
        // 25, 270, 515 and 760. The last right edge is 955, inside panel9's 980, so the previous
        // icon must be set first.
        views.get("imageview11").vw.setLeft((int) (views.get("imageview10").vw.getLeft() + views.get("imageview10").vw.getWidth() + 0.05*width));
        views.get("imageview11").vw.setTop((int) (views.get("autotextsize6").vw.getTop() + views.get("autotextsize6").vw.getHeight() + 0.01*height));

        views.get("imageview12").vw.setWidth((int) ((views.get("panel9").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview12").vw.setHeight(views.get("panel9").vw.getHeight()/2);
        views.get("imageview12").vw.setLeft((int) (views.get("imageview11").vw.getLeft() + views.get("imageview11").vw.getWidth() + 0.05*width));
        views.get("imageview12").vw.setTop((int) (views.get("autotextsize6").vw.getTop() + views.get("autotextsize6").vw.getHeight() + 0.01*height));

        views.get("imageview13").vw.setWidth((int) ((views.get("panel9").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview13").vw.setHeight(views.get("panel9").vw.getHeight()/2);
        views.get("imageview13").vw.setLeft((int) (views.get("imageview12").vw.getLeft() + views.get("imageview12").vw.getWidth() + 0.05*width));
        views.get("imageview13").vw.setTop((int) (views.get("autotextsize6").vw.getTop() + views.get("autotextsize6").vw.getHeight() + 0.01*height));

        views.get("panel10").vw.setWidth((int) (0.98 * width));
        // Same seven-unit formula as panel9, so all three tall panels are equal.
        views.get("panel10").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7*2 - 0.01*height));
        views.get("panel10").vw.setLeft((int) ((0.01 * width) + (0)));
        views.get("panel10").vw.setTop((int) (views.get("panel9").vw.getTop() + views.get("panel9").vw.getHeight() + 0.01 * height));

        views.get("autotextsize7").vw.setHeight(views.get("panel10").vw.getHeight()/3);
        views.get("autotextsize7").vw.setWidth((int) (views.get("panel10").vw.getWidth() - (0.05 * width)));
        views.get("autotextsize7").vw.setTop((int) ((0.02 * width) + (0)));
        views.get("autotextsize7").vw.setLeft((int) ((0.01 * height) + (0)));

        views.get("imageview15").vw.setWidth((int) ((views.get("panel10").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview15").vw.setHeight(views.get("panel10").vw.getHeight()/2);
        views.get("imageview15").vw.setLeft((int) ((0.025 * width) + (0)));
        views.get("imageview15").vw.setTop((int) (views.get("autotextsize7").vw.getTop() + views.get("autotextsize7").vw.getHeight() + 0.01*height));

        views.get("imageview16").vw.setWidth((int) ((views.get("panel10").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview16").vw.setHeight(views.get("panel10").vw.getHeight()/2);
        views.get("imageview16").vw.setLeft((int) (views.get("imageview15").vw.getLeft() + views.get("imageview15").vw.getWidth() + 0.05*width));
        views.get("imageview16").vw.setTop((int) (views.get("autotextsize7").vw.getTop() + views.get("autotextsize7").vw.getHeight() + 0.01*height));

        views.get("imageview17").vw.setWidth((int) ((views.get("panel10").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview17").vw.setHeight(views.get("panel10").vw.getHeight()/2);
        views.get("imageview17").vw.setLeft((int) (views.get("imageview16").vw.getLeft() + views.get("imageview16").vw.getWidth() + 0.05*width));
        views.get("imageview17").vw.setTop((int) (views.get("autotextsize7").vw.getTop() + views.get("autotextsize7").vw.getHeight() + 0.01*height));

        views.get("imageview18").vw.setWidth((int) ((views.get("panel10").vw.getWidth() - 0.2 * width)/4));
        views.get("imageview18").vw.setHeight(views.get("panel10").vw.getHeight()/2);
        views.get("imageview18").vw.setLeft((int) (views.get("imageview17").vw.getLeft() + views.get("imageview17").vw.getWidth() + 0.05*width));
        views.get("imageview18").vw.setTop((int) (views.get("autotextsize7").vw.getTop() + views.get("autotextsize7").vw.getHeight() + 0.01*height));

        views.get("panel11").vw.setWidth((int) (0.98 * width));
        views.get("panel11").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7*2 - 0.01*height));
        views.get("panel11").vw.setLeft((int) ((0.01 * width) + (0)));
        views.get("panel11").vw.setTop((int) (views.get("panel10").vw.getTop() + views.get("panel10").vw.getHeight() + 0.01 * height));

        // A quarter of panel11's height (420 / 4 = 105) leaves room for two input rows below.
        views.get("autotextsize8").vw.setHeight(views.get("panel11").vw.getHeight()/4);
        views.get("autotextsize8").vw.setWidth((int) (views.get("panel11").vw.getWidth() - (0.05 * width)));
        views.get("autotextsize8").vw.setTop((int) ((0.02 * width) + (0)));
        views.get("autotextsize8").vw.setLeft((int) ((0.01 * height) + (0)));

        // Dividing by 3.5 gives double division, then truncation: (int)(420 / 3.5) = 120. The rows
        // start at 20 + 105 + 20 = 145 and 285, ending at 405, inside 420.
        views.get("autotextsize13").vw.setHeight((int) (views.get("panel11").vw.getHeight()/3.5));
        views.get("autotextsize13").vw.setWidth((int) ((0.1 * width)));
        views.get("autotextsize13").vw.setLeft((int) ((0.03 * width) + (0)));
        views.get("autotextsize13").vw.setTop((int) (views.get("autotextsize8").vw.getTop() + views.get("autotextsize8").vw.getHeight() + 0.01*height));

        views.get("autotextsize14").vw.setHeight((int) (views.get("panel11").vw.getHeight()/3.5));
        views.get("autotextsize14").vw.setWidth((int) ((0.1 * width)));
        views.get("autotextsize14").vw.setLeft((int) ((0.03 * width) + (0)));
        views.get("autotextsize14").vw.setTop((int) (views.get("autotextsize13").vw.getTop() + views.get("autotextsize13").vw.getHeight() + 0.01*height));

        views.get("edittext3").vw.setHeight((int) (views.get("panel11").vw.getHeight()/3.5));
        // The input starts at 14% of the width, just after the 10%-wide label at 3%, and spans the
        // panel less 20% of the width: 980 - 200 = 780.
        views.get("edittext3").vw.setWidth((int) (views.get("panel11").vw.getWidth() - (0.2 * width)));
        views.get("edittext3").vw.setTop((int) (views.get("autotextsize8").vw.getTop() + views.get("autotextsize8").vw.getHeight() + 0.01*height));
        views.get("edittext3").vw.setLeft((int) ((0.14 * width) + (0)));

        views.get("edittext4").vw.setHeight((int) (views.get("panel11").vw.getHeight()/3.5));
        views.get("edittext4").vw.setWidth((int) (views.get("panel11").vw.getWidth() - (0.2 * width)));
        views.get("edittext4").vw.setTop((int) (views.get("edittext3").vw.getTop() + views.get("edittext3").vw.getHeight() + 0.01*height));
        views.get("edittext4").vw.setLeft((int) ((0.14 * width) + (0)));

        views.get("panel12").vw.setWidth((int) (0.32 * width));
        // One unit of the seven-unit split minus the 1% gap: 220 - 20 = 200. Its top follows
        // panel11's bottom: 1100 + 420 + 20 = 1540.
        views.get("panel12").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7 - 0.01*height));
        views.get("panel12").vw.setLeft((int) ((0.01 * width) + (0)));
        views.get("panel12").vw.setTop((int) (views.get("panel11").vw.getTop() + views.get("panel11").vw.getHeight() + 0.01 * height));

        views.get("autotextsize9").vw.setHeight((int) (views.get("panel12").vw.getHeight()/1.5));
        views.get("autotextsize9").vw.setWidth((int) (views.get("panel12").vw.getWidth() - (0.05 * width)));
        views.get("autotextsize9").vw.setTop((int) ((0.02 * width) + (0)));
        views.get("autotextsize9").vw.setLeft((int) ((0.01 * height) + (0)));

        views.get("panel15").vw.setWidth((int) (0.32 * width));
        views.get("panel15").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7 - 0.01*height));

        // Three 32%-wide panels sit side by side with 1.25% gaps. The sum is cast after adding, so
        // 10 + 320 + 12.5 truncates to 342, and panel13 then starts at (int) 674.5 = 674.
        views.get("panel15").vw.setLeft((int)(views.get("panel12").vw.getLeft() + views.get("panel12").vw.getWidth() + 0.0125*width));
        views.get("panel15").vw.setTop((int) (views.get("panel11").vw.getTop() + views.get("panel11").vw.getHeight() + 0.01 * height));

        views.get("autotextsize15").vw.setHeight((int) (views.get("panel15").vw.getHeight()/1.5));
        views.get("autotextsize15").vw.setWidth((int) (views.get("panel15").vw.getWidth() - (0.04 * width)));
        views.get("autotextsize15").vw.setTop((int) ((0.02 * width) + (0)));
        views.get("autotextsize15").vw.setLeft((int) ((0.02 * width) + (0)));

        views.get("panel13").vw.setWidth((int) (0.32 * width));
        views.get("panel13").vw.setHeight((int) ((1 * height - views.get("imageview7").vw.getHeight() - views.get("autotextsize5").vw.getHeight() - 0.03 * height)/7 - 0.01*height));
        views.get("panel13").vw.setLeft((int) (views.get("panel15").vw.getLeft() + views.get("panel15").vw.getWidth() + 0.0125*width));
        views.get("panel13").vw.setTop((int) (views.get("panel11").vw.getTop() + views.get("panel11").vw.getHeight() + 0.01 * height));

        views.get("autotextsize10").vw.setHeight((int) (views.get("panel13").vw.getHeight()/1.5));
        views.get("autotextsize10").vw.setWidth((int) (views.get("panel13").vw.getWidth() - (0.05 * width)));
        views.get("autotextsize10").vw.setTop((int) ((0.02 * width) + (0)));
        // Right-aligned inside panel13: the panel's width minus a 1%-of-height margin minus its
        // own width, 320 - 20 - 270 = 30. autotextsize9 instead sits at the left with that margin.
        views.get("autotextsize10").vw.setLeft((int) (views.get("panel13").vw.getWidth() - 0.01*height - views.get("autotextsize10").vw.getWidth()));

        // A fixed box: 88% of the width centered (6% margins), starting at 38% of the height.
        views.get("imageview19").vw.setWidth((int) (0.88 * width));
        views.get("imageview19").vw.setHeight((int) (0.24 * height));
        views.get("imageview19").vw.setTop((int) (0.38 * height));
        views.get("imageview19").vw.setLeft((int) ((0.06 * width) + (0)));

        // Centered box with 10% margins on every side. panel16 repeats these exact values.
        views.get("panel14").vw.setWidth((int) (0.8 * width));
        views.get("panel14").vw.setHeight((int) (0.8 * height));
        views.get("panel14").vw.setLeft((int) ((0.1 * width) + (0)));
        views.get("panel14").vw.setTop((int) ((0.1 * height) + (0)));

        views.get("autotextsize11").vw.setWidth((int) (0.7 * width));
        views.get("autotextsize11").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize11").vw.setLeft((int) ((0.05 * width) + (0)));
        views.get("autotextsize11").vw.setTop((int) ((0.02 * height) + (0)));

        views.get("autotextsize12").vw.setWidth((int) (0.7 * width));
        views.get("autotextsize12").vw.setHeight((int) (0.64 * height));
        views.get("autotextsize12").vw.setLeft((int) ((0.05 * width) + (0)));
        // Sits 2% of the height under the heading: 40 + 200 + 40 = 280. With height 1280 it ends
        // at 1560, within panel14's 1600.
        views.get("autotextsize12").vw.setTop((int) (views.get("autotextsize11").vw.getTop() + views.get("autotextsize11").vw.getHeight() + 0.02*height));

        views.get("imageview20").vw.setWidth((int) (0.5 * width));
        // Copies hsv1's top and height, so it covers the same vertical band (720 to 1280) and
        // depends on hsv1 being placed first. Its width of 50% at a 25% left centers it.
        views.get("imageview20").vw.setHeight(views.get("hsv1").vw.getHeight());
        views.get("imageview20").vw.setTop(views.get("hsv1").vw.getTop());
        views.get("imageview20").vw.setLeft((int) ((0.25 * width) + (0)));

        views.get("panel16").vw.setWidth((int) (0.8 * width));
        views.get("panel16").vw.setHeight((int) (0.8 * height));
        views.get("panel16").vw.setLeft((int) ((0.1 * width) + (0)));
        views.get("panel16").vw.setTop((int) ((0.1 * height) + (0)));

        // Same heading geometry as autotextsize11: 70% wide, 10% high, at 5% and 2% offsets.
        views.get("autotextsize16").vw.setWidth((int) (0.7 * width));
        views.get("autotextsize16").vw.setHeight((int) (0.1 * height));
        views.get("autotextsize16").vw.setLeft((int) ((0.05 * width) + (0)));
        views.get("autotextsize16").vw.setTop((int) ((0.02 * height) + (0)));

        views.get("autotextsize17").vw.setWidth((int) (0.7 * width));
        views.get("autotextsize17").vw.setHeight((int) (0.64 * height));
        views.get("autotextsize17").vw.setLeft((int) ((0.05 * width) + (0)));
        views.get("autotextsize17").vw.setTop((int) (views.get("autotextsize11").vw.getTop() + views.get("autotextsize11").vw.getHeight() + 0.02*height));
    }
}

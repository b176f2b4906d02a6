// Stand-in for the horizontal custom list view library: a scrolling row of panels; a tap on
// item i raises <name>_itemclick(i, value).
package b4a.example;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

/**
 * Holds added panels in a row inside a horizontal scroller, which only _designercreateview
 * creates. Each panel's tap raises the item-click event with its position in add order and its
 * value.
 */
public class horizontalcustomlistview {
    private BA ba;
    private String eventName;
    private HorizontalScrollView sv;
    private LinearLayout row;
    private final ArrayList<Object> values = new ArrayList<>();

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(PanelWrapper base) {
        sv = new HorizontalScrollView(ba.context);
        row = new LinearLayout(ba.context);
        sv.addView(row,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        base.getObject().addView(sv,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _add(PanelWrapper item, int width, Object value) {
        final int index = values.size();
        values.add(value);
        item.getObject().setOnClickListener(v -> ba.raiseEvent(this, eventName + "_itemclick", index, value));
        row.addView(item.getObject(), new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _clear() {
        row.removeAllViews();
        values.clear();
        return "";
    }

    public int _getsize() {
        return values.size();
    }

    /** Scrolls so that the item's right edge is at the right edge of the row. */
    public String _jumptoitem(int index) {
        int x = 0;
        for (int i = 0; i < index; i++)
            x += row.getChildAt(i).getLayoutParams().width;
        sv.scrollTo(x + row.getChildAt(index).getLayoutParams().width - sv.getWidth(), 0);
        return "";
    }
}

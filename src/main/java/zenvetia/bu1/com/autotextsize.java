/*
 * Keeps a centred label filling its base panel and picks, by bisection, the largest text size at
 * which the wrapped text is no taller than the panel. _designercreateview builds the label and
 * hooks a layout listener that refits only when the base's size changes; _settext refits after
 * each new text. Both need _designercreateview to have run first, since _fit reads _base and
 * _label.
 */
package zenvetia.bu1.com;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

// A label that fills its base panel and takes the largest text size at which its wrapped text fits the base.
public class autotextsize {
    private BA ba;
    private PanelWrapper _base;
    private TextView _label;

    public String _initialize(BA _ba, String _eventname) throws Exception {
        ba = _ba;
        return "";
    }

    public String _designercreateview(PanelWrapper _panel) throws Exception {
        _base = _panel;
        _label = new TextView(ba.context);
        _label.setGravity(Gravity.CENTER);
        _base.getObject().addView(_label,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new and old width and height are compared, so a relayout that keeps the same size
        // doesn't start another fit.
        _base.getObject().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot)
                _fit();
        });
        return "";
    }

    public String _settext(String _text) throws Exception {
        _label.setText(_text);
        _fit();
        return "";
    }

    private void _fit() {
        int width = _base.getWidth(), height = _base.getHeight();
        // Before the first layout the size is zero; the fit is skipped then, and the layout
        // listener refits once a real size arrives.
        if (width <= 0 || height <= 0)
            return;
        // Trial sizes go on a copy of the paint, so the label itself only changes once, at the
        // end.
        TextPaint paint = new TextPaint(_label.getPaint());
        CharSequence text = _label.getText();
        // Bisection between 1 px and the panel height in pixels: for height 100 the gap halves
        // from 99 and drops to 0.5 or less after 8 rounds. low is 1 or the largest tried size
        // whose layout fit.
        float low = 1, high = height;
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            paint.setTextSize(size);
            // The text wraps at the full base width, as the label does when it fills the base.
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
            if (layout.getHeight() <= height)
                low = size;
            else
                high = size;
        }
        // Pixels are used because the height bound and the trial sizes were in pixels.
        _label.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}

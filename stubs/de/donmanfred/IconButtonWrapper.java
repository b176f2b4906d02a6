// Stand-in for the icon button library: a Button with an icon drawable beside its text.
package de.donmanfred;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import anywheresoftware.b4a.objects.ViewWrapper;

public class IconButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button makeView(Context context) {
        return new Button(context);
    }

    public void setTextAlignment(int gravity) {
        view.setGravity(gravity);
    }

    public void setText(String text) {
        view.setText(text);
    }

    public void setIconPadding(int padding) {
        view.setCompoundDrawablePadding(padding);
    }

    /** The icon goes left of the text, or right of it when iconRight is true. */
    public void setIcon(boolean iconRight, Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(iconRight ? null : icon, null, iconRight ? icon : null, null);
    }
}

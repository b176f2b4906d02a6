// Stand-in for the runtime's ViewWrapper: place, size, visibility and the click event of a view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    public static int lastId;
    protected T view;
    protected BA ba;
    protected String eventName;

    public T getObject() {
        return view;
    }

    public void setObject(T view) {
        this.view = view;
    }

    protected T makeView(Context context) {
        throw new UnsupportedOperationException();
    }

    /** Makes the view; its events go to the subs named eventName_xxx. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        view = makeView(ba.context);
        // Only _click is wired here; the runtime's views also raise _longclick.
        if (ba.subExists(this.eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(view, this.eventName + "_click"));
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (!(p instanceof BALayout.LayoutParams))
            p = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        return (BALayout.LayoutParams) p;
    }

    public int getLeft() {
        return params().left;
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = params();
        p.left = left;
        view.setLayoutParams(p);
    }

    public int getTop() {
        return params().top;
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = params();
        p.top = top;
        view.setLayoutParams(p);
    }

    public int getWidth() {
        return params().width;
    }

    public void setWidth(int width) {
        BALayout.LayoutParams p = params();
        p.width = width;
        view.setLayoutParams(p);
    }

    public int getHeight() {
        return params().height;
    }

    public void setHeight(int height) {
        BALayout.LayoutParams p = params();
        p.height = height;
        view.setLayoutParams(p);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over the given time. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        view.animate().cancel();
        if (visible) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration);
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            });
        }
    }

    public void BringToFront() {
        view.bringToFront();
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}

// Stand-in for the runtime's ButtonWrapper: Click, and Down and Up while it is held.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button makeView(Context context) {
        return new Button(context);
    }

    @Override
    public void Initialize(BA ba, String eventName) {
        super.Initialize(ba, eventName);
        if (ba.subExists(this.eventName + "_down") || ba.subExists(this.eventName + "_up"))
            view.setOnTouchListener((v, e) -> {
                if (e.getAction() == MotionEvent.ACTION_DOWN)
                    ba.raiseEvent(view, this.eventName + "_down");
                else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
                    ba.raiseEvent(view, this.eventName + "_up");
                return false;
            });
    }
}

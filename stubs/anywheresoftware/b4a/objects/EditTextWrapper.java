// Stand-in for the runtime's EditTextWrapper: Text, and EnterPressed on a single-line field.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper<EditText> {
    @Override
    protected EditText makeView(Context context) {
        return new EditText(context);
    }

    @Override
    public void Initialize(BA ba, String eventName) {
        super.Initialize(ba, eventName);
        if (ba.subExists(this.eventName + "_enterpressed"))
            view.setOnEditorActionListener((v, actionId, e) -> {
                ba.raiseEvent(view, this.eventName + "_enterpressed");
                return false;
            });
    }

    public String getText() {
        return view.getText().toString();
    }

    public void setText(CharSequence text) {
        view.setText(text);
    }
}

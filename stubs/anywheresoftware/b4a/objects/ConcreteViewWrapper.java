// Stand-in for the runtime's ConcreteViewWrapper: a handle on any view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}

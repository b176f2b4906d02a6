// Stand-in for the runtime's layout loader. A layout is the asset "<name>.bal", a plain text file of this
// project's own: one view a line, "name type parent" then the key=value settings the view needs
// (text, image, color, textcolor, singleline); "script <class>" names the layout's designer script.
// A type is a wrapper of anywheresoftware.b4a.objects ("Panel" is PanelWrapper) or a full class name;
// a class that is no ViewWrapper is a custom view, made on a base panel that it fills.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place and size by the device scale, softened by the scale rate. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (BALayout.getDeviceScale() - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * f));
            v.vw.setTop((int) (v.vw.getTop() * f));
            v.vw.setWidth((int) (v.vw.getWidth() * f));
            v.vw.setHeight((int) (v.vw.getHeight() * f));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(String name, BA ba) throws Exception {
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        HashMap<String, BALayout> parents = new HashMap<>();
        parents.put("activity", ba.vg);
        String script = null;
        anywheresoftware.b4a.objects.collections.List lines = File.ReadList(File.getDirAssets(), name + ".bal");
        for (int i = 0; i < lines.getSize(); i++) {
            String line = ((String) lines.Get(i)).trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] parts = line.split("\\s+", 4);
            if (parts[0].equals("script")) {
                script = parts[1];
                continue;
            }
            HashMap<String, String> settings = new HashMap<>();
            if (parts.length > 3)
                for (String s : parts[3].split("\\s+(?=\\w+=)")) {
                    int eq = s.indexOf('=');
                    settings.put(s.substring(0, eq), s.substring(eq + 1));
                }
            Class<?> type = Class.forName(parts[1].contains(".") ? parts[1] : "anywheresoftware.b4a.objects." + parts[1] + "Wrapper");
            Object obj = type.getDeclaredConstructor().newInstance();
            ViewWrapper vw;
            if (obj instanceof ViewWrapper) {
                vw = (ViewWrapper) obj;
                vw.Initialize(ba, parts[0]);
            } else {
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                type.getMethod("_initialize", BA.class, String.class).invoke(obj, ba, parts[0]);
                type.getMethod("_designercreateview", PanelWrapper.class).invoke(obj, base);
                if (settings.containsKey("text"))
                    type.getMethod("_settext", String.class).invoke(obj, settings.remove("text"));
                vw = base;
            }
            View v = (View) vw.getObject();
            parents.get(parts[2]).addView(v, new BALayout.LayoutParams(0, 0, 0, 0));
            if (v instanceof BALayout)
                parents.put(parts[0], (BALayout) v);
            apply(v, settings);
            views.put(parts[0], new ViewWrapperAndAnchor(vw));
            try {
                Field f = ba.activity.getClass().getField("_" + parts[0]);
                f.set(ba.activity, obj);
            } catch (NoSuchFieldException e) {
                // views without a field in the activity
            }
        }
        if (script != null)
            Class.forName(script).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), BALayout.getDeviceScale());
    }

    private static void apply(View v, HashMap<String, String> settings) throws Exception {
        if (settings.containsKey("color"))
            v.setBackgroundColor(Color.parseColor(settings.get("color")));
        if (settings.containsKey("image"))
            ((ImageView) v).setImageBitmap(Common.LoadBitmap(File.getDirAssets(), settings.get("image")).getObject());
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (settings.containsKey("text"))
                t.setText(settings.get("text"));
            if (settings.containsKey("textcolor"))
                t.setTextColor(Color.parseColor(settings.get("textcolor")));
            if ("true".equals(settings.get("singleline")))
                t.setSingleLine(true);
        }
    }
}

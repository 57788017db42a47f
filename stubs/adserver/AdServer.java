// Stand-in for the ad networks' servers, shared by the ad SDK stand-ins in stubs/ (ad services are
// not rebuilt): which slot fills at which eCPM (set by the example or a test; an unset slot does
// not fill), the plain ad view the SDKs show, and the win and loss notices they received.
package adserver;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {

    private static final Map<String, Integer> fills = new HashMap<>();
    private static final List<String> notices = new ArrayList<>();

    private AdServer() {
    }

    public static void fill(String slotId, int ecpm) {
        fills.put(slotId, ecpm);
    }

    public static void reset() {
        fills.clear();
        notices.clear();
    }

    /** The eCPM the slot fills at, or null when it does not fill. */
    public static Integer request(String slotId) {
        return fills.get(slotId);
    }

    public static void notice(String slotId, String notice) {
        notices.add(slotId + " " + notice);
    }

    public static List<String> notices() {
        return notices;
    }

    /**
     * The ad: a labelled creative (tag "ad") whose click is the ad click, and one labelled control
     * (tag = its label, "skip" or "close") that takes the ad off the screen and then runs.
     */
    public static View adView(Context context, String slotId, int ecpm, Runnable onClick,
            String control, Runnable onControl) {
        FrameLayout root = new FrameLayout(context);
        TextView creative = new TextView(context);
        creative.setTag("ad");
        creative.setText("Ad " + slotId + " (eCPM " + ecpm + ")");
        creative.setGravity(Gravity.CENTER);
        creative.setTextColor(Color.WHITE);
        creative.setBackgroundColor(0xFF1E3A5F);
        creative.setOnClickListener(v -> onClick.run());
        root.addView(creative, new FrameLayout.LayoutParams(-1, -1));
        Button button = new Button(context);
        button.setTag(control);
        button.setText(control);
        button.setOnClickListener(v -> {
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            onControl.run();
        });
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return root;
    }
}

/*
 * Puts a white pop-up with a TextView's full text just below an anchor row, placed by absolute
 * screen coordinates. getLocation supplies the anchor's x and the caller supplies its top y. Popup
 * holds the window and the spot until show is called.
 */
package app.core.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A pop-up laid over a row of the screen.
 */
public class PopupUtils {

    /** The view's position on the screen: x, y. */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        // Index 0 receives x and index 1 receives y, both in screen pixels.
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * A pop-up as wide as the anchor, just below it (y is the anchor's top on the screen), holding
     * the text of the source view (a TextView) in full. Focusable pop-ups take the keys and close on
     * back.
     */
    public static Popup createPopup(Activity activity, View anchor, View source, int y, boolean focusable) {
        TextView content = new TextView(activity);
        // Any other kind of view leaves the pop-up empty.
        if (source instanceof TextView) {
            content.setText(((TextView) source).getText());
        }
        content.setTextColor(Color.parseColor("#333333"));
        content.setBackgroundColor(Color.WHITE);
        // 12dp of padding turned into pixels: at density 2.0 this is 24px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // An anchor that is not laid out yet has width 0, so the pop-up then falls back to
        // MATCH_PARENT.
        PopupWindow window = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the anchor's top at y = 300 and a height of 80, the pop-up's top lands at 380.
        return new Popup(window, anchor, getLocation(anchor)[0], y + anchor.getHeight());
    }

    public static class Popup {
        private final PopupWindow window;
        private final View anchor;
        private final int x, y;

        Popup(PopupWindow window, View anchor, int x, int y) {
            this.window = window;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
        }

        public void show() {
            // The anchor only supplies the window token, and x and y are measured from the
            // screen's top-left corner.
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        }
    }
}

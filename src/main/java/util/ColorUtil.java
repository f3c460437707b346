/*
 * Static helper that returns a colour resource as an int through Context.getColor.
 */
package util;

import android.content.Context;

public class ColorUtil {

    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}

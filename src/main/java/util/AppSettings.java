/*
 * Lazily created singleton over the private "settings" preferences file, which holds the premium
 * flag. It keeps only the application context, so no activity is retained, and one instance lasts
 * until its static field is reset.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

    private static AppSettings instance;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public void setPremium(boolean premium) {
        preferences.edit().putBoolean("premium", premium).apply();
    }
}

/*
 * Keeps one static SharedPreferences handle that the constructor fills, and every static read and
 * write goes through it. An instance must therefore be created before the first static call, or
 * that call throws a NullPointerException on the null field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store over one SharedPreferences file. Creating an instance sets it up; the
 * static members then read and write it from anywhere.
 */
public class Prefs {
    private static SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("klma_prefs", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        // Reads the whole map and casts the stored value to the caller's type. A missing key gives
        // defaultValue, and a key stored as another type fails with ClassCastException where the
        // caller uses the result, not here.
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Integer, Boolean, Long and Float keep their type; any other value, a Double for
        // instance, is stored as its String.valueOf text, so put("k", 2.5) reads back as the
        // String "2.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }
}

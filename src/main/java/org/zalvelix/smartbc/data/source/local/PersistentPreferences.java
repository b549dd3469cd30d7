/*
 * Implements PreferencesDataSource over the app's default SharedPreferences. Primitive values map
 * straight through, while lists of Long or String are stored as Gson JSON strings. Start-time
 * helpers keep timestamps under keys prefixed with TimeStart. Every write opens an editor and
 * calls apply, so the in-memory value changes at once and the disk write happens in the
 * background.
 */
package org.zalvelix.smartbc.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.utils.Log;

public class PersistentPreferences implements PreferencesDataSource {

    protected SharedPreferences settings;

    public PersistentPreferences(Context context) {
        settings = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean isTimeToStart(String key, long interval) {
        long start = getLong("TimeStart." + key, 0);
        long cur = System.currentTimeMillis();
        // A key never recorded reads as 0, so the first check passes. With interval 60000 and a
        // start 30000 ms ago, the result is false. Because the comparison is strict, elapsed time
        // exactly equal to interval also gives false.
        return (cur - start) > interval;
    }

    @Override
    public void updateLastStartTime(String key) {
        putLong("TimeStart." + key, System.currentTimeMillis());
    }

    @Override
    public long getLastStartTime(String key) {
        // Unlike isTimeToStart, a missing entry here defaults to the current time, so a key that
        // never started looks as if it just started.
        return getLong("TimeStart." + key, System.currentTimeMillis());
    }

    @Override
    public String getString(String key) {
        return settings.getString(key, null);
    }

    @Override
    public String getString(String key, String def) {
        return settings.getString(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return settings.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return settings.getLong(key, def);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return settings.getBoolean(key, def);
    }

    @Override
    public String putString(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
        // Returns the argument it was given, not a value read back from storage.
        return value;
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    @Override
    public List<Long> getLongList(String key) {
        List<Long> result = null;
        // A missing key yields an empty string, which Gson parses to null. That case and any parse
        // exception both fall through to the empty-list fallback below.
        String keyStr = settings.getString(key, "");
        try {
            result = new Gson().fromJson(keyStr, new TypeToken<List<Long>>(){}.getType());
        } catch (Exception e) {
            Log.ec(e);
        }
        // The caller always receives a non-null list, even when the stored data is absent or
        // malformed.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    public void putLongList(String key, List<Long> vals) {
        try {
            // If serialization throws, the error is logged and nothing is written, so the previous
            // stored value stays.
            String val = new Gson().toJson(vals, new TypeToken<List<Long>>(){}.getType());
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, val);
            editor.apply();
        } catch (Exception e) {
            Log.ec(e);
        }
    }

    @Override
    public List<String> getStringList(String key) {
        List<String> result = null;
        // Same empty-string default and fallback as getLongList, applied to String elements.
        String keyStr = settings.getString(key, "");
        try {
            result = new Gson().fromJson(keyStr, new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            Log.ec(e);
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    public void putStringList(String key, List<String> vals) {
        try {
            // Uses the same JSON format and failure handling as putLongList.
            String val = new Gson().toJson(vals, new TypeToken<List<String>>(){}.getType());
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, val);
            editor.apply();
        } catch (Exception e) {
            Log.ec(e);
        }
    }
}

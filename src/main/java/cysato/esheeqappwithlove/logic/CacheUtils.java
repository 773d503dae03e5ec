/*
 * Stores favourites as a JSON array of title, link and isWeb objects under one preferences key.
 * Every change reads the whole array, builds a new one and writes it back. Saving removes any
 * entry with the same link before appending, and removing keeps all other entries in order. A
 * stored value that is not valid JSON reads as empty, and the next write replaces it.
 */
package cysato.esheeqappwithlove.logic;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cysato.esheeqappwithlove.data.MyObject;

/**
 * The favourites, kept as one JSON array string in SharedPreferences in the order they were
 * added, one entry per link.
 */
public class CacheUtils {
    private static final String PREF_NAME = "favourites";
    private static final String KEY_FAVOURITES = "favourites_list";

    public static List<MyObject> getObjectsFromCache(Context context) {
        List<MyObject> list = new ArrayList<>();
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // put drops a null title, so the link is shown instead.
            list.add(new MyObject(obj.optString("title", obj.optString("link")),
                    obj.optString("link"), obj.optBoolean("isWeb")));
        }
        return list;
    }

    public static boolean isObjectInCache(Context context, String link) {
        JSONArray array = read(context);
        for (int i = 0; i < array.length(); i++) {
            // Links are compared exactly, so a trailing slash or a different scheme counts as
            // another favourite.
            if (array.optJSONObject(i).optString("link").equals(link))
                return true;
        }
        return false;
    }

    /**
     * An entry with the same link is replaced, and the saved one goes to the end.
     */
    public static void saveObjectToCache(Context context, MyObject object) {
        // The existing entry for this link is dropped first, so saving the same favourite twice
        // leaves one entry, now at the end.
        JSONArray array = without(read(context), object.getLink());
        try {
            JSONObject obj = new JSONObject();
            obj.put("title", object.getTitle());
            obj.put("link", object.getLink());
            obj.put("isWeb", object.getIsWeb());
            array.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Not reached when building the object fails, so the stored list then stays unchanged.
        write(context, array);
    }

    public static void removeObjectFromCache(Context context, String link) {
        write(context, without(read(context), link));
    }

    private static JSONArray without(JSONArray array, String link) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (!obj.optString("link").equals(link))
                result.put(obj);
        }
        return result;
    }

    private static JSONArray read(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY_FAVOURITES, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void write(Context context, JSONArray array) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so an immediate read sees it.
        prefs(context).edit().putString(KEY_FAVOURITES, array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}

/*
 * Keeps browsing history as one JSON array string in the private SharedPreferences file
 * "browser_history", newest entry first. Each addHistory rereads the whole array and writes it
 * back. This storage is separate from the history table behind HistoryDao.
 */
package cysato.esheeqappwithlove.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryManager {
    private final SharedPreferences prefs;
    private static final String PREF_NAME = "browser_history";
    private static final String KEY_HISTORY = "history_list";

    public HistoryManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // إضافة عنوان إلى السجل
    public void addHistory(String title, String url) {
        try {
            JSONArray oldArray = getHistoryJson();
            JSONObject obj = new JSONObject();
            obj.put("title", title);
            obj.put("url", url);
            obj.put("time", System.currentTimeMillis());

            JSONArray historyArray = new JSONArray();
            historyArray.put(obj); // إضافة في البداية (لإظهار الأحدث أولاً)
            for (int i = 0; i < oldArray.length(); i++) {
                historyArray.put(oldArray.get(i));
            }

            // apply writes in the background without waiting for the disk.
            prefs.edit().putString(KEY_HISTORY, historyArray.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // استرجاع السجل كقائمة
    public List<String> getHistoryList() {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = getHistoryJson();

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A null title is never stored, since JSONObject.put with null removes the key, so
                // such entries show their url as the title. A missing url gives an empty string.
                String title = item.optString("title", item.optString("url"));
                String url = item.optString("url");
                // العنصر سيظهر كالتالي:
                // العنوان
                // الرابط
                list.add(title + " \n" + url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private JSONArray getHistoryJson() {
        String raw = prefs.getString(KEY_HISTORY, "[]");
        try {
            return new JSONArray(raw);
        } catch (Exception e) {
            // Unparseable stored text reads as empty, so the next addHistory replaces it with a
            // fresh array.
            return new JSONArray();
        }
    }
}

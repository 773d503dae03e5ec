/*
 * Turns the home content string bundled as a resource into the model lists in Config, then starts
 * MainActivity and closes itself. onCreate picks the Arabic or English resource. fillConfig walks
 * its categories and subcategories, building Site lists with sites and plain string lists with
 * strings, and assigns each result to its Config field. Config is complete before MainActivity is
 * started, because the start comes in the same onCreate, after parsing succeeds.
 */
package cysato.esheeqappwithlove;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cysato.esheeqappwithlove.data.Config;
import cysato.esheeqappwithlove.models.Category;
import cysato.esheeqappwithlove.models.Site;
import cysato.esheeqappwithlove.models.Subcategory;

/**
 * The launcher screen. Fills Config from the home content that ships with the app, in the device
 * language (Arabic or English), then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Only the language code is compared, so every Arabic region, such as ar-EG, gets the
        // Arabic content and every other language gets English.
        boolean arabic = "ar".equals(Locale.getDefault().getLanguage());
        try {
            fillConfig(new JSONObject(getString(arabic ? R.string.home_content_ar : R.string.home_content_en)));
        } catch (JSONException e) {
            // The shipped content is fixed, so this only happens with a broken build.
            throw new IllegalStateException("Bad home content", e);
        }

        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    private static void fillConfig(JSONObject json) throws JSONException {
        List<Category> categories = new ArrayList<>();
        JSONArray cats = json.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            List<Subcategory> subs = new ArrayList<>();
            // A missing subcategories or sites array gives an empty list, while a missing name,
            // title, link or isWeb throws JSONException and aborts the launch.
            JSONArray subsJson = cat.optJSONArray("subcategories");
            for (int j = 0; subsJson != null && j < subsJson.length(); j++) {
                JSONObject sub = subsJson.getJSONObject(j);
                subs.add(new Subcategory(sub.getString("name"), sites(sub.optJSONArray("sites"))));
            }
            categories.add(new Category(cat.getString("name"), subs, sites(cat.optJSONArray("sites"))));
        }
        // Each Config field is replaced with a new list rather than appended to, so running this
        // twice leaves no duplicates, and an absent key yields an empty list, never null.
        Config.categoryList = categories;
        Config.allowedDomains = strings(json.optJSONArray("allowedDomains"));
        Config.shouldOverrides = strings(json.optJSONArray("shouldOverrides"));
        Config.adsClicksArr = strings(json.optJSONArray("adsClicksArr"));
        Config.videoArr = strings(json.optJSONArray("videoArr"));
        Config.userBlockNetworkLoads = strings(json.optJSONArray("userBlockNetworkLoads"));
        Config.subscriptionsList = strings(json.optJSONArray("subscriptionsList"));
    }

    private static List<Site> sites(JSONArray array) throws JSONException {
        List<Site> sites = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject site = array.getJSONObject(i);
            sites.add(new Site(site.getString("title"), site.getString("link"), site.getBoolean("isWeb")));
        }
        return sites;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}

/*
 * Holds a fixed set of search engine names and, in two static maps keyed by those names, a URL
 * template and a drawable icon for each. Both maps are filled once, when the class is first
 * loaded, so a lookup by any of the seven name constants finds an entry in each map.
 */
package cysato.esheeqappwithlove.data;

import java.util.HashMap;
import java.util.Map;

import cysato.esheeqappwithlove.R;

public class SearchEngines {

    // Engine Names
    public static final String GOOGLE = "Google";
    public static final String BING = "Bing";
    public static final String DUCKDUCKGO = "DuckDuckGo";
    public static final String AMAZON = "Amazon";
    public static final String WIKIPEDIA = "Wikipedia";
    public static final String YAHOO_JAPAN = "Yahoo Japan";
    public static final String BAIDU = "Baidu";

    // URL templates
    public static Map<String, String> urls = new HashMap<>();

    // Icon drawable resources
    public static Map<String, Integer> icons = new HashMap<>();

    static {
        // Add URL templates
        urls.put(GOOGLE, "https://www.google.com/search?q=%s");
        urls.put(BING, "https://www.bing.com/search?q=%s");
        urls.put(DUCKDUCKGO, "https://duckduckgo.com/?q=%s");
        urls.put(AMAZON, "https://www.amazon.com/s?k=%s");
        urls.put(WIKIPEDIA, "https://en.wikipedia.org/wiki/Special:Search?search=%s");
        urls.put(YAHOO_JAPAN, "https://search.yahoo.co.jp/search?p=%s");
        urls.put(BAIDU, "https://www.baidu.com/s?wd=%s");

        // Add icon mappings
        icons.put(GOOGLE, R.drawable.google_icon);
        icons.put(BING, R.drawable.bing);
        icons.put(DUCKDUCKGO, R.drawable.duckduckgo);
        icons.put(AMAZON, R.drawable.amazon);
        icons.put(WIKIPEDIA, R.drawable.social);
        icons.put(YAHOO_JAPAN, R.drawable.yahoo);
        icons.put(BAIDU, R.drawable.baidu);
    }

}

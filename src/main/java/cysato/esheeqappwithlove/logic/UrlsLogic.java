/*
 * Classifies a URL as internal by rejecting blocked substrings first, then matching its host
 * against the allowed domains.
 */
package cysato.esheeqappwithlove.logic;

import android.net.Uri;

import cysato.esheeqappwithlove.data.Config;

/**
 * Decides which links CWebVewClient keeps in the WebView.
 */
public class UrlsLogic {

    /**
     * Internal means the host is one of Config.allowedDomains or a subdomain of one, and the URL
     * contains none of Config.shouldOverrides, the parts whose loads are always overridden
     * (stopped).
     */
    public boolean isInternal(String url) {
        for (String part : Config.shouldOverrides)
            if (url.contains(part))
                return false;
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        // Requiring a dot before the domain blocks look-alikes: with example.com allowed,
        // m.example.com matches but badexample.com does not.
        for (String domain : Config.allowedDomains)
            if (host.equals(domain) || host.endsWith("." + domain))
                return true;
        return false;
    }
}

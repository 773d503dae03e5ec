/*
 * Adds only the isWeb() accessor to MyObject, so a Site can be passed wherever a favourite is
 * expected.
 */
package cysato.esheeqappwithlove.models;

import cysato.esheeqappwithlove.data.MyObject;

/**
 * A home site button: the same title, link and isWeb triple as a favourite.
 */
public class Site extends MyObject {

    public Site(String title, String link, boolean isWeb) {
        super(title, link, isWeb);
    }

    public boolean isWeb() { return getIsWeb(); }
}

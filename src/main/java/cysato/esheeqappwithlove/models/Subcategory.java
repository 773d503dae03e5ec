/*
 * A named group of sites inside a category; SplashActivity passes an empty list when the JSON
 * lists none.
 */
package cysato.esheeqappwithlove.models;

import java.util.List;

public class Subcategory {
    private final String name;
    private final List<Site> sites;

    public Subcategory(String name, List<Site> sites) {
        this.name = name;
        this.sites = sites;
    }

    public String getName() { return name; }
    public List<Site> getSites() { return sites; }
}

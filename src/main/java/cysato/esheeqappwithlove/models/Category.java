/*
 * Holds a home category's name, subcategories and direct sites as SplashActivity parses them. Both
 * lists are stored as passed, and SplashActivity always passes lists, which are empty when the
 * JSON has none.
 */
package cysato.esheeqappwithlove.models;

import java.util.List;

/**
 * A home category: either its subcategories or, when it has none, its own sites are shown.
 */
public class Category {
    private final String name;
    private final List<Subcategory> subcategories;
    private final List<Site> sites;

    public Category(String name, List<Subcategory> subcategories, List<Site> sites) {
        this.name = name;
        this.subcategories = subcategories;
        this.sites = sites;
    }

    public String getName() { return name; }
    public List<Subcategory> getSubcategories() { return subcategories; }
    public List<Site> getSites() { return sites; }
}

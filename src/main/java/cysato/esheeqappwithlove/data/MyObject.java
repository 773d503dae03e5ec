/*
 * Immutable holder of a title, a link and an isWeb flag, all set once in the constructor and read
 * through getters.
 */
package cysato.esheeqappwithlove.data;

public class MyObject {
    private final String title;
    private final String link;
    private final boolean isWeb;

    public MyObject(String title, String link, boolean isWeb) {
        this.title = title;
        this.link = link;
        this.isWeb = isWeb;
    }

    public String getTitle() { return title; }
    public String getLink() { return link; }
    public boolean getIsWeb() { return isWeb; }
}

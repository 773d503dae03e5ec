/*
 * Holds a button's title, link and isWeb flag, readable only through its getters.
 */
package cysato.esheeqappwithlove.data;

public class ButtonConfig {
    private String title;
    private String link;
    private boolean isWeb;

    public String getTitle() { return title; }
    public String getLink() { return link; }
    public boolean getIsWeb() { return isWeb; }
}

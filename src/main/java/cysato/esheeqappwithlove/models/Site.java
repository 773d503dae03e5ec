package cysato.esheeqappwithlove.models;

public class Site {
    private final String title;
    private final String link;
    private final boolean isWeb;

    public Site(String title, String link, boolean isWeb) {
        this.title = title;
        this.link = link;
        this.isWeb = isWeb;
    }

    public String getTitle() { return title; }
    public String getLink() { return link; }
    public boolean isWeb() { return isWeb; }
}

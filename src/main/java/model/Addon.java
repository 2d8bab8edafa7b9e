/*
 * Plain data filled by Gson: a key absent from the JSON leaves its field at 0, null or false.
 */
package model;

import java.util.List;

/**
 * One addon of the catalog, read from assets/addons.json by field name.
 */
public final class Addon {

    public long id;
    public String title;
    public String author;
    public String description;
    public String url;
    public long downloads;
    public long likes;
    public long views;
    public long score;
    public List<String> images;
    public List<String> screenshots;
    /**
     * Overwritten by FavoritesObserver on every catalog emission.
     */
    public boolean favorite;
}

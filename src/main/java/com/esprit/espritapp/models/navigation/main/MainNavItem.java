/*
 * Holds one main navigation entry as plain public string fields, including flag-like values such
 * as has_separator that are kept as strings, and prints them for logging; the class is marked
 * deprecated.
 */
package com.esprit.espritapp.models.navigation.main;

@Deprecated
public class MainNavItem {


    public String type;
    public String icon;
    public String icon_o;
    public String submenu;
    public String url;
    public String has_separator;
    public String has_arrow;

    public MainNavItem(String type, String icon, String icon_o, String submenu, String url, String has_separator, String has_arrow) {
        this.type = type;
        this.icon = icon;
        this.icon_o = icon_o;
        this.submenu = submenu;
        this.url = url;
        this.has_separator = has_separator;
        this.has_arrow = has_arrow;
    }

    @Override
    public String toString() {
        // Concatenates every field into one bracketed line, and a null field prints as null.
        return "[type: " + type +
                ", icon: " + icon +
                ", icon_o: " + icon_o +
                ", submenu: " + submenu +
                ", url: " + url +
                "has_separator: " + has_separator +
                "has_arrow: " + has_arrow +
                "]";
    }

}

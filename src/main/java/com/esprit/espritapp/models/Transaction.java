/*
 * Serializable holder for one transaction's date, title, location, amounts in e-points and in
 * currency, and currency, all kept as public strings.
 */
package com.esprit.espritapp.models;

import java.io.Serializable;

public class Transaction implements Serializable {
    public String date;
    public String title;
    public String location;
    public String amountEpoints;
    public String amountCurrency;
    public String currency;

    /**
     * Every field is followed by ", ", including the last, so the output ends like "currency: EUR,
     * ]"; null fields print as "null".
     */
    public String toString() {
        String s = "";
        s += "[date: " + date + ", ";
        s += "title: " + title + ", ";
        s += "location: " + location + ", ";
        s += "amountEpoints: " + amountEpoints + ", ";
        s += "amountCurrency: " + amountCurrency + ", ";
        s += "currency: " + currency + ", ";
        s += "]";
        return s;
    }
}

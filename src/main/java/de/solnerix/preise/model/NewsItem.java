/*
 * Gson fills it through its field, since there is no setter.
 */
package de.solnerix.preise.model;

/**
 * A news text of the price server, shown under "Aktuelles".
 */
public class NewsItem {
    private String content;

    public String getContent() {
        return content;
    }
}

/*
 * Each call builds a new Gson. Writing uses the date-time pattern set on the builder, while
 * reading goes through a Date deserializer that tries the date-time pattern first and then the day
 * pattern.
 */
package de.solnerix.preise.infrastructure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the Gson of the API and of the cache files. Dates are written with their time of day and
 * read either with it or as a plain day ("2026-12-07").
 */
public class GsonFactory {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public Gson getGson() {
        return new GsonBuilder()
                .setDateFormat(DATE_TIME_FORMAT)
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        String value = json.getAsString();
                        try {
                            // A fresh SimpleDateFormat is made per value because instances aren't
                            // thread-safe, and it parses in the default time zone.
                            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(value);
                        } catch (ParseException e) {
                            try {
                                // Example: "2026-12-08" has no 'T' part, so it fails above and
                                // gives midnight of that day here.
                                return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value);
                            } catch (ParseException e2) {
                                // Gson passes this exception up to the caller of fromJson.
                                throw new JsonParseException("Unparseable date: " + value, e2);
                            }
                        }
                    }
                })
                .create();
    }
}

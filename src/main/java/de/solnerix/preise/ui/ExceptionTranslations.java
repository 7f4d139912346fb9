/*
 * Maps Retrofit errors to a fixed German network hint and any other exception to its own message,
 * possibly null.
 */
package de.solnerix.preise.ui;

import retrofit.RetrofitError;

public class ExceptionTranslations {
    public static String getUserMessage(Exception exception){
        String message;
        if (exception instanceof RetrofitError)
            message = "Netzwerkfehler - bitte überprüfen Sie Ihre Netzwerkeinstellungen";
        else
            message = exception.getMessage();
        return message;
    }
}

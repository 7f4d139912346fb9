/*
 * Reacts to Firebase issuing a new instance-ID token by posting it, together with the configured
 * project number, as a form to the server's devices endpoint, then logs the response body. An
 * HttpRequestException raised while sending is caught and logged, so a token refresh never fails
 * because of the network.
 */
package de.solnerix.preise.fcm;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.github.kevinsawicki.http.HttpRequest.HttpRequestException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import de.solnerix.preise.core.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Service to get and save a new token.
 */
public class FcmIdListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(FcmIdListenerService.class.getSimpleName(), "Refreshed token received");

        // Send the Instance ID token to the app server. Without network or server this is only
        // logged, like a 400 response.
        try {
            sendRegistrationToServer(refreshedToken);
        } catch (HttpRequestException e) {
            Log.e(FcmIdListenerService.class.getSimpleName(), "sendRegistrationToServer: " + e.getMessage());
        }
    }

    private void sendRegistrationToServer(String refreshedToken) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("device_token", refreshedToken);
        data.put("api_project_number", Constants.Gcm.PROJECT_NUMBER);

        // The token and project number go out form-encoded; the request completes once the
        // response is queried below.
        HttpRequest post = HttpRequest.post(Constants.Gcm.REGISTRATION_URL).form(data);
        // badRequest is true only for HTTP 400; other status codes skip this log, and the body is
        // read and logged in every case.
        if (post.badRequest()) {
            Log.e(FcmIdListenerService.class.getSimpleName(), "sendRegistrationToServer: badRequest");
        }

        String registrationResponse = post.body();
        Log.d(FcmIdListenerService.class.getSimpleName(), "sendRegistrationToServer: " + registrationResponse);
    }
}

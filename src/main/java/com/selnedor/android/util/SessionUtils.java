/*
 * Returns the logged-in UserSession only once the privacy consent is stored, and null otherwise.
 */
package com.selnedor.android.util;

import com.lorvavik.client.UserSession;

/**
 * Access to the signed-in user.
 */
public class SessionUtils {

    /**
     * The signed-in user, or null. Before the privacy policy is agreed nothing else is set up, so
     * there is no user then.
     */
    public static UserSession getCurrentUser() {
        // Checked first, so UserSession.getInstance is not reached before consent.
        if (PrivacyPrefs.getApprovedPrivacy() == null)
            return null;
        UserSession session = UserSession.getInstance();
        return session.isLoggedIn() ? session : null;
    }
}

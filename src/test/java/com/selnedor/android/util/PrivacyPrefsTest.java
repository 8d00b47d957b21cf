/*
 * Checks that PrivacyPrefs reports no approval at first, stores one on setAgreed, and writes it
 * under PREFS_NAME and KEY_APPROVED, so reading that preference file directly finds it.
 */
package com.selnedor.android.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash screen's "agree" and the start-up check read one stored setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPrefsTest {

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void agreeingIsStoredAndReadBackOnTheNextStart() {
        // Null at the start because Robolectric gives each test a fresh preference store.
        assertNull(PrivacyPrefs.getApprovedPrivacy());

        PrivacyPrefs.setAgreed();

        // A non-null value read back through PrivacyPrefs is the only thing that marks the
        // approval.
        assertNotNull(PrivacyPrefs.getApprovedPrivacy());
        // what the next process start reads: the preference file itself
        assertNotNull(RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrivacyPrefs.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PrivacyPrefs.KEY_APPROVED, null));
    }
}

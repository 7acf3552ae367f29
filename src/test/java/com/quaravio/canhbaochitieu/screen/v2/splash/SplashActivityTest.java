/*
 * Runs the splash screen in a Robolectric test with the intent a login returns, and checks its
 * two-page carousel of new features. The test then pages to the second item and closes the
 * carousel to reach MainActivity.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.quaravio.canhbaochitieu.screen.ShellViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends StandInTestBase {

    /**
     * Runs after each test so that messages still queued on the main looper are handled before the
     * next test starts.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newFeaturesCarouselAfterLoginAndItsClose() {
        Intent next = logIn("staff.hcm", "Staff@123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewPager pager = splash.findViewById(R.id.view_pager_splash);
        // The adapter and its pages arrive after setup, so the test polls until both exist.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains("Share your dashboard groups"));
        pager.setCurrentItem(1);
        // Idling the looper lets the second page be laid out before its text is read.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(pager).contains("Follow work orders from alerts"));
        splash.findViewById(R.id.img_close).performClick();
        Intent main = waitForStart(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

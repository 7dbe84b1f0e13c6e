/*
 * Robolectric tests of where the start screen sends the user once its delay has passed. On a first
 * run it opens the guide. Once the "guide" preferences hold code 1 and nobody is logged in, it
 * opens login instead.
 */
package com.privibex.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.privibex.app.AppTestBase;
import com.privibex.app.ui.activity.GuideActivity;
import com.privibex.app.ui.activity.LoginActivity;
import com.privibex.app.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuide() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(2500);
        assertEquals(GuideActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void laterRunWithNobodyLoggedInShowsLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The preference is written after setup but before the clock moves on, so the delayed
        // check still reads code 1 rather than the first-run state.
        start.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putInt("code", 1).commit();
        setTopActivity(StartActivity.class);
        advance(2500);
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}

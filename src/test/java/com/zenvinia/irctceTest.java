/*
 * Checks that the launcher intent opens irctce with a FrameLayout as the first content child and
 * with the expected title.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class irctceTest {

    @Test
    public void launcherOpensItWithItsLayout() {
        irctce activity = Robolectric.buildActivity(irctce.class, Launch.launcher("irctce")).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This compares classes exactly, so a FrameLayout subclass would fail the check.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        assertEquals("IRCTC", activity.getTitle().toString());
    }
}

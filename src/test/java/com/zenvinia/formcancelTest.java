/*
 * Checks that formcancel, started from its launcher intent, opens TrainCancelledActivity with the
 * chosen day as a dd-MM-yyyy extra. It also checks that the placeholder entry opens nothing.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class formcancelTest {

    /** Starts formcancel as the launcher does, picks the spinner entry and presses the button. */
    static Intent choose(int entry) {
        formcancel activity = Robolectric.buildActivity(formcancel.class, Launch.launcher("formcancel")).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(entry);
        // Idling runs any work the selection queued on the main looper before the button is
        // clicked.
        shadowOf(activity.getMainLooper()).idle();
        ((Button) activity.findViewById(R.id.button)).performClick();
        // Gives null when the click started no activity, which placeholderStartsNothing relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachDayStartsTrainCancelledActivityWithThatDay() {
        // Entries 1, 2 and 3 are Yesterday, Today and Tomorrow.
        for (int entry = 1; entry <= 3; entry++) {
            Calendar day = Calendar.getInstance();
            // entry - 2 maps entries 1, 2 and 3 to day offsets -1, 0 and +1.
            day.add(Calendar.DATE, entry - 2);
            Intent started = choose(entry);
            assertEquals(TrainCancelledActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()), started.getStringExtra("formattedDate"));
        }
    }

    @Test
    public void placeholderStartsNothing() {
        assertNull(choose(0));
    }
}

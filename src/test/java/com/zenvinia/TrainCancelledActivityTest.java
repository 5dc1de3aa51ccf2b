/*
 * Runs TrainCancelledActivity against a local CancelledTrains process that serves rows from a
 * temporary CSV file. It checks the listed trains and the empty-list messages. startStandIn must
 * come before show when a reply is wanted, and stopStandIn ends the process after each test.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TrainCancelledActivityTest {

    Process standIn;

    /** Starts the stand-in of stubs/ on the port of the shipped address, holding these lines. */
    void startStandIn(String lines) throws Exception {
        File data = File.createTempFile("cancelled", ".csv");
        data.deleteOnExit();
        Files.write(data.toPath(), lines.getBytes("UTF-8"));
        // The test's own JVM runs the script as a source file on port 8080. Error output is
        // merged, so a startup failure becomes the line checked next.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CancelledTrains.java",
                "8080", data.getPath()).redirectErrorStream(true).start();
        // Blocks until the process prints its first line, so requests go out only once the server
        // is listening.
        String ready = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        assertTrue(ready, ready.startsWith("Serving"));
    }

    @After
    public void stopStandIn() throws Exception {
        if (standIn != null) {
            standIn.destroy();
            // Waiting for exit frees port 8080 before the next test starts another process.
            standIn.waitFor();
        }
    }

    /** Runs the screen for the intent until its answer is on screen; returns the list. */
    static ListView show(Intent intent) throws Exception {
        TrainCancelledActivity activity = Robolectric.buildActivity(TrainCancelledActivity.class, intent).setup().get();
        // Polls up to 1000 times at 10 ms, about 10 seconds. Each pass idles the main looper so
        // the runnable posted by the fetch thread can run and set the adapter.
        for (int i = 0; i < 1000 && activity.list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        return activity.list;
    }

    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    static String message(ListView list) {
        // Finds the message view through the list's parent, so both views must share one parent in
        // the layout.
        return ((TextView) ((View) list.getParent()).findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void todayFromFormcancelListsTodaysTrains() throws Exception {
        startStandIn(day(-1) + ",12001,Yesterday Express\n" + day(0) + ",12951,Rajdhani Express\n"
                + day(0) + ",22439,Vande Bharat\n" + day(1) + ",12002,Tomorrow Mail\n");
        // Entry 2 is Today, so only the two rows dated today come back, in file order.
        ListAdapter trains = show(formcancelTest.choose(2)).getAdapter();
        assertEquals(2, trains.getCount());
        assertEquals("12951  Rajdhani Express", trains.getItem(0));
        assertEquals("22439  Vande Bharat", trains.getItem(1));
    }

    @Test
    public void dayWithNoneOrNoServiceSaysSo() throws Exception {
        Intent intent = new Intent().setClassName("com.zenvinia", "com.zenvinia.TrainCancelledActivity")
                .putExtra("formattedDate", day(0));
        // No process is listening yet, so the fetch fails and the service error text shows.
        assertEquals("The cancelled-trains service could not be reached or read.", message(show(intent)));
        // The only row is dated tomorrow, so today's reply is an empty array and the adapter has
        // no items.
        startStandIn(day(1) + ",12951,Rajdhani Express\n");
        ListView list = show(intent);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("No trains are cancelled that day.", message(list));
    }
}

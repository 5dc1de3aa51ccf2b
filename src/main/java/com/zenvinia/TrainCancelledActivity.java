/*
 * Fetches the cancelled trains for one day and shows them as a list. onCreate builds the request
 * address, a background thread downloads and parses the JSON reply, and a runnable posted to the
 * main thread installs the adapter. That runnable also sets a message when nothing is listed. The
 * list and message fields are assigned before the thread starts, so the posted runnable can use
 * them.
 */
package com.zenvinia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Lists the trains that the cancelled-trains service gives for the "formattedDate" extra, a day in
 * dd-MM-yyyy form. The service's base address is the string cancelled_trains_url.
 */
public class TrainCancelledActivity extends AppCompatActivity {

    /**
     * Left package-visible. The adapter is set only after the reply or the error has been handled,
     * so a null adapter means the result is not on screen yet.
     */
    ListView list;
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_cancelled);

        list = findViewById(R.id.list);
        message = findViewById(R.id.message);
        // A missing extra ends the address with the text null.
        final String address = getString(R.string.cancelled_trains_url) + getIntent().getStringExtra("formattedDate");

        // The service is asked off the main thread; the answer is shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> trains = new ArrayList<String>();
                int text = R.string.no_trains;
                // The \\A delimiter makes next() return the whole reply as one token. An empty
                // reply throws NoSuchElementException, which the catch below handles.
                try (Scanner answer = new Scanner(new URL(address).openStream(), "UTF-8").useDelimiter("\\A")) {
                    JSONArray array = new JSONObject(answer.next()).getJSONArray("trains");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject train = array.getJSONObject(i);
                        // For example, number 12001 and name Mail give "12001  Mail", with two
                        // spaces between them.
                        trains.add(train.getString("number") + "  " + train.getString("name"));
                    }
                } catch (IOException | JSONException | NoSuchElementException e) {
                    // Entries parsed before a failure are dropped, so an error never shows beside
                    // a partial list.
                    trains.clear();
                    text = R.string.service_error;
                }
                final int shown = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.setAdapter(new ArrayAdapter<String>(TrainCancelledActivity.this,
                                android.R.layout.simple_list_item_1, trains));
                        // After a failure the list is empty too, so the error text shows. An empty
                        // array shows no_trains.
                        if (trains.isEmpty()) {
                            message.setText(shown);
                        }
                    }
                });
            }
        }).start();
    }
}

/*
 * Lets the user pick yesterday, today or tomorrow from a spinner and opens TrainCancelledActivity
 * with that day's date as a dd-MM-yyyy string in the formattedDate extra. The spinner listener
 * records the chosen label in spinner_Val, and the button handler reads that field when pressed to
 * work out the date, so the field is the only state the two listeners share.
 */
package com.zenvinia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class formcancel extends AppCompatActivity {


    Spinner s;
    Button bt;
    /**
     * Position 0 is a prompt: no branch in the click handler matches it, so pressing the button
     * while it is selected starts nothing.
     */
    String[] data = {"Select Date Here", "Yesterday", "Today", "Tomorrow"};
    String spinner_Val = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_cancelledform);

        s = findViewById(R.id.spinner);
        bt = findViewById(R.id.button);


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, data);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        s.setAdapter(dataAdapter);
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label rather than the index, because the click handler compares these
                // exact strings; renaming an entry in data without changing the handler makes that
                // choice do nothing.
                spinner_Val = data[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(formcancel.this, TrainCancelledActivity.class);
                // A fresh Calendar on each click takes the date at press time, and Calendar.add on
                // DATE rolls into the adjacent month or year, so on the first of a month Yesterday
                // gives the last day of the previous month.
                Calendar today = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                if (spinner_Val.equals("Today")) {
                    intent.putExtra("formattedDate", formatter.format(today.getTime()));
                    startActivity(intent);
                } else if (spinner_Val.equals("Yesterday")) {
                    today.add(Calendar.DATE, -1);
                    intent.putExtra("formattedDate", formatter.format(today.getTime()));
                    startActivity(intent);
                } else if (spinner_Val.equals("Tomorrow")) {
                    today.add(Calendar.DATE, 1);
                    intent.putExtra("formattedDate", formatter.format(today.getTime()));
                    startActivity(intent);
                }


            }
        });
    }

}

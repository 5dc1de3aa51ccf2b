/*
 * Displays the activity_irctce layout and adds no behaviour of its own.
 */
package com.zenvinia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class irctce extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irctce);


    }

}

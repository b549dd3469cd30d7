/*
 * Declares an activity that extends AppCompatActivity and adds no behaviour of its own.
 */
package org.zalvelix.smartbc.field.demo;

import android.support.v7.app.AppCompatActivity;

public class FieldsDemoFragmentActivity extends AppCompatActivity {
}

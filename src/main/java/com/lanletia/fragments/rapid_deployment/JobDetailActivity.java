/*
 * Reads a Shift from the starting intent once in onCreate and writes three of its values into the
 * layout's text views; nothing is refreshed after that.
 */
package com.lanletia.fragments.rapid_deployment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Shift;

/** Shows the Shift passed as "shift": title, place and dates. */
public class JobDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        // The caller must put a Shift under the key "shift", as AvailableShiftsFragment does; the
        // cast works because Shift is Serializable.
        Shift shift = (Shift) getIntent().getSerializableExtra("shift");
        ((TextView) findViewById(R.id.tv_title)).setText(shift.getTitle());
        ((TextView) findViewById(R.id.tv_place)).setText(shift.getPlace());
        ((TextView) findViewById(R.id.tv_dates)).setText(shift.getFormattedShiftDate());
    }
}

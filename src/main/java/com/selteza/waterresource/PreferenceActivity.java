/*
 * Runs the geo-tag entry screen on top of DatabaseHelper. Save checks the two ids and makes sure
 * fine location permission is held. It then takes the GPS provider's last known fix and inserts a
 * row, together with the state and project codes that login stored in "MySharedPref". After each
 * insert or delete the ListView gets a fresh adapter from populateListView, so the list follows
 * the table. A second button opens Dataoutlet.
 */
package com.selteza.waterresource;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Geo-tag entry: stores a package and outlet with the device's last GPS position, lists the
 * stored outlets and deletes one on a long press.
 */
public class PreferenceActivity extends AppCompatActivity {
    DatabaseHelper databaseHelper;
    EditText etPackageId, etOutletId;
    ListView lvOutlets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        // One helper serves the whole activity: inserts, deletes and the list's adapter.
        databaseHelper = new DatabaseHelper(this);

        etPackageId = findViewById(R.id.editTextPackageId);
        etOutletId = findViewById(R.id.editTextOutletId);
        lvOutlets = findViewById(R.id.listViewOutlets);
        lvOutlets.setAdapter(databaseHelper.populateListView());

        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveOutlet();
            }
        });
        findViewById(R.id.buttonSavedOutlets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PreferenceActivity.this, Dataoutlet.class));
            }
        });
        // The row id of the list's cursor is the outlet's Id.
        lvOutlets.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // After the delete the list gets a new adapter, so the removed row no longer
                // shows.
                databaseHelper.deleteRecordById((int) id);
                lvOutlets.setAdapter(databaseHelper.populateListView());
                // Returning true marks the long press as handled, so no ordinary item click
                // follows it.
                return true;
            }
        });
    }

    private void SaveOutlet() {
        String sPackageId = etPackageId.getText().toString();
        String sOutletId = etOutletId.getText().toString();
        // Both ids are required; when either is empty nothing is stored and no permission is
        // requested.
        if (sPackageId.isEmpty() || sOutletId.isEmpty()) {
            Toast.makeText(this, "Please enter Package Id and Outlet Id", Toast.LENGTH_LONG).show();
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns without saving; a row is stored only on a later Save press, once the
            // permission has been granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Reads only the cached fix and requests no new update, so this is null until GPS has
        // produced a fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            Toast.makeText(this, "Location Not Found", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // State and project codes fall back to 0 if login never stored them. The coordinates go in
        // as String.valueOf of the doubles, so 26.5 and 80.25 are stored as "26.5" and "80.25".
        boolean isInserted = databaseHelper.insertData(sh.getInt("SpStateCode", 0), sh.getInt("SpProjectCode", 0),
                Integer.parseInt(sPackageId), Integer.parseInt(sOutletId),
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        Toast.makeText(this, isInserted ? "Data Inserted" : "Data Not Inserted", Toast.LENGTH_LONG).show();
        // The list is rebuilt even when the insert fails; it then shows the same rows as before.
        lvOutlets.setAdapter(databaseHelper.populateListView());
    }
}

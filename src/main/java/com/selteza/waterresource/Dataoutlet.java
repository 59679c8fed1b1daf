/*
 * Lists every stored outlet row in a vertical RecyclerView. It reads all rows once through
 * DatabaseHelper when the activity is created and hands them to DataoutletAdapter.
 */
package com.selteza.waterresource;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Dataoutlet extends AppCompatActivity {

    DatabaseHelper databaseHelper;
    ContentValues val = new ContentValues();
    String[] arrSr, arrName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataoutlet);

        databaseHelper = new DatabaseHelper(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Rows are read on the main thread when the screen opens. Rows added later appear only
        // when the activity is created again.
        final List<DataoutletData> records = databaseHelper.getAllEntity();

        //Creating our adapter
        DataoutletAdapter dataoutletAdapter = new DataoutletAdapter(this, records);
        //Now setting the adapter
        recyclerView.setAdapter(dataoutletAdapter);
    }
}

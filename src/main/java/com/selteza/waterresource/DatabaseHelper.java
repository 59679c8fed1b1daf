/*
 * Stores geo-tagged outlet rows in a single SQLite table at version 1. It serves them three ways:
 * as a SimpleCursorAdapter for a list view, as a list of DataoutletData objects read by column
 * position, and through single-row inserts and deletes by Id. The table is created on first open.
 * A version change drops the table with all its rows and recreates it. SQL errors during create or
 * upgrade are shown as a toast through the context given to the constructor.
 */
package com.selteza.waterresource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    Context context;
    public static final String DATABASE_NAME = "waterresource.db";
    public static final String TABLE_NAME = "LiteOutletData";
    /**
     * This is the column name the list cursor exposes as its row id. populateListView aliases Id
     * to it because SimpleCursorAdapter needs a column called _id.
     */
    public static final String COL_RowId = "_id";
    public static final String COL_StateId = "StateId";
    public static final String COL_ProjectId = "ProjectId";
    public static final String COL_PackageId = "PackageId";
    public static final String COL_OutletId = "OutletId";
    public static final String COL_Latitude = "Latitude";
    public static final String COL_Longitude = "Longitude";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {

            // The key column is named Id, not _id, so any query that feeds a cursor adapter must
            // alias it.
            db.execSQL("CREATE TABLE " + TABLE_NAME +
                    "(Id INTEGER PRIMARY KEY AUTOINCREMENT, StateId INTEGER, ProjectId INTEGER, PackageId INTEGER, " +
                    "OutletId INTEGER, Latitude TEXT, Longitude TEXT)");
        } catch (SQLException e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);


        } catch (SQLException e) {
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        }

    }

    public boolean insertData(int stateId, int projectId, int packageId, int outletId, String latitude, String longitude) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("StateId", stateId);
        contentValues.put("ProjectId", projectId);
        contentValues.put("PackageId", packageId);
        contentValues.put("OutletId", outletId);
        contentValues.put("Latitude", latitude);
        contentValues.put("Longitude", longitude);
        // insert returns the new row id, or -1 on failure. A first insert returning 1 therefore
        // gives true, and an insert error gives false.
        long result = db.insert("LiteOutletData", null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    //List View
    public SimpleCursorAdapter populateListView() {
        String[] col_name = new String[]{"Id AS " + COL_RowId, "StateId", "PackageId", "OutletId"};

        //creating db object passing that object to our custom adapter
        SQLiteDatabase db = this.getWritableDatabase();

        //now creating a cursor to run the query
        Cursor cursor = db.query("LiteOutletData", col_name, null, null, null, null, null);

        //setting up the adapter
        String[] from = new String[]{"StateId", "PackageId", "OutletId"};
        int[] to = new int[]{R.id.item_state, R.id.item_package, R.id.item_outlet};
        // The returned adapter holds the open cursor, so the cursor stays usable after this method
        // returns. Only StateId, PackageId and OutletId are bound to the row layout; ProjectId and
        // the coordinates are not selected.
        return new SimpleCursorAdapter(context, R.layout.single_item, cursor, from, to);
    }

    public List<DataoutletData> getAllEntity() {
        final String queryAll = "Select * FROM " + TABLE_NAME;
        final SQLiteDatabase database = this.getReadableDatabase();
        final Cursor cursor = database.rawQuery(queryAll, null);
        final List<DataoutletData> listEntity = new ArrayList<DataoutletData>();
        // moveToFirst is false on an empty table, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final DataoutletData ob = new DataoutletData();
                populateEntity(cursor, ob);
                listEntity.add(ob);
                cursor.moveToNext();
            }
        }
        // Both the cursor and the database are closed before returning, and the list holds only
        // values already read into objects.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
        return listEntity;
    }

    private void populateEntity(final Cursor row, final DataoutletData dataoutletData) {
        // The indexes follow the CREATE TABLE order that Select * returns: 0 Id, 1 StateId, 2
        // ProjectId, 3 PackageId, 4 OutletId, 5 Latitude, 6 Longitude. Adding or reordering
        // columns would shift them.
        dataoutletData.setId(row.getInt(0));
        dataoutletData.setStateId(row.getInt(1));
        dataoutletData.setProjectId(row.getInt(2));
        dataoutletData.setPackageId(row.getInt(3));
        dataoutletData.setOutletId(row.getInt(4));
        dataoutletData.setLatitude(row.getString(5));
        dataoutletData.setLongitude(row.getString(6));
    }
    //=================Delete Row By Id, Returning The Deleted Count==============
    public Integer deleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The id is bound as a parameter. The result is the number of rows removed, which is 0
        // when no row has that Id.
        return db.delete(TABLE_NAME, "Id = ?", new String[]{id.toString()});
    }

    //===============Delete ROW BY ID===================================================================================
    public boolean deleteRecordById(int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The int is placed inside quotes, for example Id ='7'. SQLite's integer affinity on Id
        // converts that text, so the clause matches row 7.
        String whereClause="Id ='"+id+"'";

        long i=db.delete(TABLE_NAME, whereClause, null);
        db.close();
        // Returns true only when at least one row was removed. Unlike deleteData, this method
        // closes the database.
        if(i>0)
        {
            return true;
        }
        else
            return false;
    }
}

/*
 * Tests geo-tag entry and the DatabaseHelper calls behind it under Robolectric. Each test expects
 * an empty LiteOutletData at the start, and one test relies on the first inserted row getting id
 * 1. save fills both ids, presses Save and returns the ListView. Permission and the GPS fix come
 * from Robolectric shadows.
 */
package com.selteza.waterresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
    /**
     * Built on the same application as the activities, so it sees the rows they write.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static ListView save(PreferenceActivity activity, String packageId, String outletId) {
        ((EditText) activity.findViewById(R.id.editTextPackageId)).setText(packageId);
        ((EditText) activity.findViewById(R.id.editTextOutletId)).setText(outletId);
        activity.findViewById(R.id.buttonSave).performClick();
        return activity.findViewById(R.id.listViewOutlets);
    }

    @Test
    public void saveStoresTheGpsPositionAndListsTheOutlet() {
        // These are the codes login would store, and they become the row's StateId and ProjectId.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", 0).edit()
                .putInt("SpStateCode", 9).putInt("SpProjectCode", 3).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(26.5);
        location.setLongitude(80.25);
        // Supplies the cached GPS fix that getLastKnownLocation returns.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        ListView list = save(Robolectric.setupActivity(PreferenceActivity.class), "41", "502");

        assertEquals("Data Inserted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        DataoutletData row = db.getAllEntity().get(0);
        assertEquals(9, row.getStateId());
        assertEquals(41, row.getPackageId());
        assertEquals(502, row.getOutletId());
        Cursor stored = db.getReadableDatabase().rawQuery("SELECT ProjectId, Latitude, Longitude FROM LiteOutletData", null);
        assertTrue(stored.moveToFirst());
        // The coordinates come back as the strings "26.5" and "80.25", made by String.valueOf from
        // the doubles.
        assertEquals("3 26.5 80.25", stored.getInt(0) + " " + stored.getString(1) + " " + stored.getString(2));
    }

    @Test
    public void noSaveWithoutFieldsPermissionOrPosition() {
        PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
        // An empty outlet id stops at the field check.
        save(activity, "41", "");
        assertEquals("Please enter Package Id and Outlet Id", ShadowToast.getTextOfLatestToast());

        save(activity, "41", "502");
        // Without the permission, Save requests ACCESS_FINE_LOCATION instead of saving.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted but no GPS fix is set, so nothing is inserted and the list
        // stays empty.
        assertEquals(0, save(activity, "41", "502").getCount());
        assertEquals("Location Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressDeletesThatOutlet() {
        // Two outlets, 501 then 502; position 0 of the list is expected to be 501, since 502 is
        // the one left.
        db.insertData(9, 3, 41, 501, "26.5", "80.25");
        db.insertData(9, 3, 41, 502, "26.5", "80.25");
        ListView list = Robolectric.setupActivity(PreferenceActivity.class).findViewById(R.id.listViewOutlets);

        // Calls the listener directly with the row id at position 0, which the activity passes on
        // to deleteRecordById.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getItemIdAtPosition(0));

        List<DataoutletData> rows = db.getAllEntity();
        assertEquals(1, rows.size());
        assertEquals(502, rows.get(0).getOutletId());
        // The activity's list now has a new adapter holding the one remaining row.
        assertEquals(1, list.getCount());
    }

    @Test
    public void deletesCountOnlyExistingRows() {
        assertTrue(db.insertData(9, 3, 41, 501, "26.5", "80.25"));
        // deleteData returns the number of rows removed: 1 for the row just inserted, then 0 once
        // it is gone; deleteRecordById gives false when nothing matched.
        assertEquals(1, (int) db.deleteData(1));
        assertEquals(0, (int) db.deleteData(1));
        assertFalse(db.deleteRecordById(1));
    }

    @Test
    public void savedOutletsButtonListsEveryRow() {
        db.insertData(9, 3, 41, 501, "26.5", "80.25");
        db.insertData(10, 4, 42, 502, "25.5", "85.25");
        PreferenceActivity entry = Robolectric.setupActivity(PreferenceActivity.class);
        entry.findViewById(R.id.buttonSavedOutlets).performClick();

        // The intent that the saved-outlets button started is used to launch Dataoutlet.
        RecyclerView list = Robolectric.buildActivity(Dataoutlet.class, shadowOf(entry).getNextStartedActivity())
                .setup().get().findViewById(R.id.recyclerView);
        // Measure and layout are forced so the RecyclerView creates its child rows; without them
        // getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        String shown = "";
        for (int id : new int[]{R.id.item_state, R.id.item_package, R.id.item_outlet}) {
            // Child 1 is the second inserted row: state 10, package 42, outlet 502.
            shown += ((TextView) list.getChildAt(1).findViewById(id)).getText() + " ";
        }
        assertEquals("10 42 502 ", shown);
    }
}

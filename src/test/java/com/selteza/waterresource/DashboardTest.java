/*
 * Tests Dashboard under Robolectric, each test starting with a logged-in user in "MySharedPref" as
 * LoginActivity would leave it. The first two tests run Dashboard against a FakeApi reply and idle
 * the main looper until the Volley reply is handled. They check the request sent to
 * GetOutletCount, the text shown and that the progress dialog is closed. The third test checks
 * navigation and sends its requests to no fake server.
 */
package com.selteza.waterresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void loggedIn() {
        // User id u7, state code 9 named UP, project code 3; no project name is set, and these
        // tests don't need one.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", 0).edit().putString("SpUserId", "u7")
                .putString("SpUserName", "Asha").putInt("SpStateCode", 9).putString("SpStateName", "UP").putInt("SpProjectCode", 3).apply();
    }

    private static String text(Dashboard dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static String started(Dashboard dashboard) {
        // Takes the next recorded startActivity intent off Robolectric's list, so repeated calls
        // see successive starts.
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndTheOutletCounts() throws Exception {
        try (FakeApi api = new FakeApi("{\"status\":1,\"userLoginDataList\":[{\"iTotalOutlet\":12,\"iTotalCompleteLatLongOutlet\":5}]}")) {
            Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
            // The latest dialog is Dashboard's progress dialog, which shows that the request
            // started during setup.
            assertEquals(dashboard.progressDialog, ShadowDialog.getLatestDialog());
            // Waits until the reply has filled in the total count text.
            FakeApi.await(() -> !text(dashboard, R.id.textViewTotalNoOfOutlet).isEmpty());

            // The expected body holds the stored user id, plus the state and project codes sent as
            // numbers under the keys sStateName and sProjectName.
            assertEquals("/api/GetOutletCount {\"sLoginId\":\"u7\",\"sStateName\":9,\"sProjectName\":3}", api.requests.get(0));
            assertEquals("Asha", text(dashboard, R.id.textViewUserName));
            assertEquals("UP", text(dashboard, R.id.textViewStateDistrict));
            assertEquals("12", text(dashboard, R.id.textViewTotalNoOfOutlet));
            // iTotalOutlet 12 and iTotalCompleteLatLongOutlet 5 appear as plain numbers.
            assertEquals("5", text(dashboard, R.id.textViewCompletedGeoTagOutlet));
            assertFalse(dashboard.progressDialog.isShowing());
        }
    }

    @Test
    public void otherStatusToastsNotFound() throws Exception {
        try (FakeApi api = new FakeApi("{\"status\":0}")) {
            Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
            // A status other than 1 ends in a toast instead of filled-in counts.
            FakeApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Outlet Record Not Found", ShadowToast.getTextOfLatestToast());
            assertFalse(dashboard.progressDialog.isShowing());
        }
    }

    @Test
    public void buttonOpensGeoTagEntryMenuAndDrawerLogOutUpOpensTheDrawer() {
        Dashboard fromMenu = Robolectric.setupActivity(Dashboard.class);
        fromMenu.findViewById(R.id.button_ClickMeForGeoTagEntry).performClick();
        // The geo-tag button starts PreferenceActivity; the logout menu item then starts login and
        // finishes Dashboard.
        assertEquals(PreferenceActivity.class.getName(), started(fromMenu));
        assertTrue(shadowOf(fromMenu).clickMenuItem(R.id.action_logout));
        assertEquals(LoginActivity.class.getName(), started(fromMenu));
        assertTrue(fromMenu.isFinishing());

        // A new Dashboard is needed because the first one is already finishing; this one logs out
        // from the drawer's own menu.
        Dashboard fromDrawer = Robolectric.setupActivity(Dashboard.class);
        ((NavigationView) fromDrawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class.getName(), started(fromDrawer));
        assertTrue(fromDrawer.isFinishing());

        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // Up reports that it was handled. The drawer listener returns false for the toolbar's
        // logout id. Back after Up is expected to leave the activity running.
        assertTrue(dashboard.onSupportNavigateUp());
        assertFalse(dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.action_logout)));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
    }
}

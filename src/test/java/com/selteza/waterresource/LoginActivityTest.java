/*
 * Tests the login screen under Robolectric against a FakeApi. A status-1 reply must store the
 * first user record, start Dashboard and finish the activity. An empty password must give a toast
 * without contacting the server, and a status-0 reply must give a toast and stay. logIn creates
 * the activity, fills both fields and clicks the button, so any request is already queued when it
 * returns.
 */
package com.selteza.waterresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity logIn(String id, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.editTextUserId)).setText(id);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.buttonLogin).performClick();
        return activity;
    }

    @Test
    public void goodLoginSavesTheUserAndOpensDashboard() throws Exception {
        try (FakeApi api = new FakeApi("{\"status\":1,\"userLoginDataList\":[{\"sUserId\":\"u7\",\"sUserName\":\"Asha\","
                + "\"iStateCode\":9,\"sStateName\":\"UP\",\"iProjectCode\":3,\"sProjectName\":\"Rural\"}]}")) {
            LoginActivity activity = logIn("asha", "secret");
            // Finishing happens only on the success path, so it marks that the reply was handled.
            FakeApi.await(activity::isFinishing);

            // The path is the base's "/api/" plus the endpoint name, and the body holds the id and
            // password as typed.
            assertEquals("/api/UserLogin {\"sLoginId\":\"asha\",\"sPassword\":\"secret\"}", api.requests.get(0));
            // getAll must hold exactly these six keys, with the state and project codes stored as
            // ints.
            assertEquals(Map.of("SpUserId", "u7", "SpUserName", "Asha", "SpStateCode", 9, "SpStateName", "UP",
                    "SpProjectCode", 3, "SpProjectName", "Rural"), activity.getSharedPreferences("MySharedPref", 0).getAll());
            assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void emptyFieldOrWrongLoginStaysWithAToast() throws Exception {
        try (FakeApi api = new FakeApi("{\"status\":0}")) {
            LoginActivity empty = logIn("asha", "");
            assertEquals("Please enter User Id and Password", ShadowToast.getTextOfLatestToast());
            // The empty-field check returns before any request is queued.
            assertTrue(api.requests.isEmpty());

            LoginActivity wrong = logIn("asha", "bad");
            // Two toasts in all: the empty-field one and the wrong-login one that the reply
            // produces.
            FakeApi.await(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("Wrong User Id or Password", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(wrong).getNextStartedActivity());
            assertFalse(empty.isFinishing() || wrong.isFinishing());
        }
    }
}

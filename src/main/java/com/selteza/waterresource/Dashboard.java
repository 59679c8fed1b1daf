/*
 * Shows the home screen after login. It sets up a drawer and a navigation graph that starts at the
 * home destination. It fills the user's name and state from shared preferences and posts those
 * session values to the outlet count service. The Volley response fills the total and geo-tagged
 * outlet counts, and the progress dialog shown before the request is dismissed on every response
 * and error path. The button opens the geo-tag entry flow, and logout from either the drawer or
 * the options menu returns to the login screen.
 */
package com.selteza.waterresource;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Button buttonClickMeForGeoTagEntry;
    private AppBarConfiguration mAppBarConfiguration;
    String sUserId, sUserName, sStateName, sProjectName, sTotalOutletCount, sTotalOutletCompletedCount;
    int iStateCode, iProjectCode;
    TextView tvUserName, tvStateDistrict, tvTotalNoOfOutlet, tvCompletedGeoTagOutlet;
    /**
     * Built once during field initialisation from the API base in LoginActivity, so every request
     * from this screen targets the GetOutletCount endpoint.
     */
    String GetOutletCountURL = LoginActivity.apiBase() + "GetOutletCount";

    public ASTProgressBar progressDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Created before FetchOutletCount runs, because that method shows it and each of its
        // callback paths dismisses it.
        progressDialog = new ASTProgressBar(this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavGraph navGraph = navController.getNavInflater().inflate(R.xml.nav_graph);
        // The start destination is set on the inflated graph before setGraph, so navigation opens
        // on the home destination. The AppBarConfiguration built from this graph treats that start
        // destination as top level, which shows the drawer toggle there instead of an up arrow.
        navGraph.setStartDestination(R.id.nav_home);
        navController.setGraph(navGraph);
        mAppBarConfiguration = new AppBarConfiguration.Builder(navGraph).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Session values are read from MySharedPref. A missing key falls back to empty text or 0,
        // and the request below is still sent with those defaults.
        SharedPreferences sh = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        sUserId = sh.getString("SpUserId", "");
        sUserName = sh.getString("SpUserName", "");
        iStateCode = sh.getInt("SpStateCode", 0);
        sStateName = sh.getString("SpStateName", "");
        iProjectCode = sh.getInt("SpProjectCode", 0);
        sProjectName = sh.getString("SpProjectName", "");

        buttonClickMeForGeoTagEntry = findViewById(R.id.button_ClickMeForGeoTagEntry);
        tvUserName = findViewById(R.id.textViewUserName);
        tvStateDistrict = findViewById(R.id.textViewStateDistrict);
        tvTotalNoOfOutlet = findViewById(R.id.textViewTotalNoOfOutlet);
        tvCompletedGeoTagOutlet = findViewById(R.id.textViewCompletedGeoTagOutlet);

        tvUserName.setText(sUserName);
        tvStateDistrict.setText(sStateName);

        buttonClickMeForGeoTagEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, PreferenceActivity.class);
                startActivity(intent);
            }
        });
        //For Outlet wise data
        //Create a JSON Object
        JSONObject jsonObject = new JSONObject();
        try {
            //Adding the value to the json Object
            jsonObject.put("sLoginId", sUserId);
            jsonObject.put("sStateName", iStateCode);
            jsonObject.put("sProjectName", iProjectCode);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Call the service passing the json object as param
        FetchOutletCount(jsonObject);
    }

    private void FetchOutletCount(JSONObject jsonObject) {

        // A new queue is created on each call and kept in the field so onDestroy can stop it.
        // onCreate calls this method unconditionally, so the field is set before onDestroy.
        // Because a non-null body is passed, Volley sends the request as a POST.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        //Creating a json object request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                this.GetOutletCountURL,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {


                            // Status 1 is the success case. Any other value goes to the not-found
                            // toast, and a missing status key throws into the catch below.
                            if (response.getInt("status") == 1) {

                                //Progress bar
                                progressDialog.dismiss();


                                //Creating an array
                                JSONArray array = response.getJSONArray("userLoginDataList");

                                //Iterating the array for getting the outlet counts one by one
                                for (int j = 0; j < array.length(); j++) {
                                    // Each element overwrites both text views, so with several
                                    // elements the last one's counts stay on screen. With an empty
                                    // array the views keep their previous text, but the dialog is
                                    // still dismissed.
                                    JSONObject o = array.getJSONObject(j);

                                     // getString also accepts numeric JSON values and returns
                                     // their text form, so counts sent as numbers display as
                                     // digits.
                                     sTotalOutletCount = o.getString("iTotalOutlet");
                                     sTotalOutletCompletedCount = o.getString("iTotalCompleteLatLongOutlet");

                                    tvTotalNoOfOutlet.setText(sTotalOutletCount);
                                    tvCompletedGeoTagOutlet.setText(sTotalOutletCompletedCount);

                                }
                            } else {
                                //Progress bar
                                progressDialog.dismiss();

                                //Displaying a toast if no record was found
                                Toast.makeText(Dashboard.this, "Outlet Record Not Found", Toast.LENGTH_LONG).show();


                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            // Reached when userLoginDataList or a field inside an element is
                            // missing or has the wrong type. The exception text is appended to the
                            // toast.
                            Toast.makeText(Dashboard.this, "onResponse Catch Error" + e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Showing toast
                        progressDialog.dismiss();
                        // Called for network failures, timeouts after the retry policy is used up,
                        // and non-success HTTP statuses. The error's text is shown as it is.
                        Toast.makeText(Dashboard.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                }
        );


        // 30000 ms is the first attempt's timeout. With the default retry count and backoff
        // multiplier, each retry grows the timeout by that multiplier.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The dialog is shown just before the request is queued, so the dismiss calls in both
        // listeners always follow a show.
        jsonObjectRequest.setRetryPolicy(policy);
        //adding our request to queue
        progressDialog.show();
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Inflate the menu ;this adds items to the action bar if it present
        getMenuInflater().inflate(R.menu.navigatn, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp pops the back stack, or opens the drawer at the top-level home destination.
        // The default up handling runs only when it does neither.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Drawer logout starts the login screen and finishes this activity so that back cannot
        // return here. Returning false leaves other drawer items unhandled.
        if (id == R.id.nav_logout) {
            Intent intent = new Intent(Dashboard.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return true;

        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_logout) {

            // finish only marks the activity for closing, so calling it before startActivity still
            // launches the login screen.
            finish();
            Intent intent = new Intent(Dashboard.this, LoginActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of the queue created in FetchOutletCount when the activity is
        // destroyed.
        requestQueue.stop();
    }

    // Back navigation is disabled on the dashboard
    @Override
    public void onBackPressed() {
    }
}

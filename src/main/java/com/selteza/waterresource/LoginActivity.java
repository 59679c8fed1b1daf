/*
 * Runs the login screen. It checks that both fields are filled, then posts them as JSON to the
 * server's UserLogin endpoint through a Volley queue. On a status of 1 it copies the first user
 * record into the "MySharedPref" preferences, starts Dashboard and finishes. The progress dialog
 * is shown when the request is queued and dismissed in both the success and error listeners, so
 * every outcome clears it. Any other status, a malformed reply or a network error leaves the user
 * here with a toast.
 */
package com.selteza.waterresource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in and saves the user's values under "MySharedPref" for the Dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    EditText etUserId, etPassword;
    Button buttonLogin;

    public ASTProgressBar progressDialog;
    RequestQueue requestQueue;

    // The system property "mobapi.base" points the app at another server.
    static String apiBase() {
        // The default ends in a slash and endpoint names such as "UserLogin" are appended
        // directly, so any replacement value must end in "/" too.
        return System.getProperty("mobapi.base", "https://outlets.example/MobAPI/api/Employees/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressDialog = new ASTProgressBar(this);
        // One queue per activity, stopped again in onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        etUserId = findViewById(R.id.editTextUserId);
        etPassword = findViewById(R.id.editTextPassword);
        buttonLogin = findViewById(R.id.buttonLogin);

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sLoginId = etUserId.getText().toString();
                String sPassword = etPassword.getText().toString();
                // An empty user id or password stops here with a toast and sends no request; input
                // made only of spaces passes this check.
                if (sLoginId.isEmpty() || sPassword.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter User Id and Password", Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sLoginId", sLoginId);
                    jsonObject.put("sPassword", sPassword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserLogin(jsonObject);
            }
        });
    }

    private void UserLogin(JSONObject jsonObject) {
        progressDialog.show();
        // With a non-null JSON body this Volley constructor sends a POST; the reply must be a JSON
        // object, or the error listener runs.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                apiBase() + "UserLogin",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so a JSONException thrown below
                        // still leaves it closed.
                        progressDialog.dismiss();
                        try {
                            if (response.getInt("status") == 1) {
                                // Only the first element of userLoginDataList is used. An empty or
                                // missing array throws JSONException and ends in the catch toast.
                                JSONObject o = response.getJSONArray("userLoginDataList").getJSONObject(0);
                                // Every field is read before apply() runs, so a missing key throws
                                // and saves nothing. apply() updates the in-memory values at once,
                                // so the Dashboard started next already sees them. SpStateCode and
                                // SpProjectCode are stored as ints and the rest as strings.
                                getSharedPreferences("MySharedPref", MODE_PRIVATE).edit()
                                        .putString("SpUserId", o.getString("sUserId"))
                                        .putString("SpUserName", o.getString("sUserName"))
                                        .putInt("SpStateCode", o.getInt("iStateCode"))
                                        .putString("SpStateName", o.getString("sStateName"))
                                        .putInt("SpProjectCode", o.getInt("iProjectCode"))
                                        .putString("SpProjectName", o.getString("sProjectName"))
                                        .apply();
                                startActivity(new Intent(LoginActivity.this, Dashboard.class));
                                // finish() takes the login screen off the back stack, so Back from
                                // Dashboard does not return here.
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, "Wrong User Id or Password", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // The toast shows the parse error's own text, such as the name of the
                            // missing key.
                            Toast.makeText(LoginActivity.this, "onResponse Catch Error" + e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads that newRequestQueue started for this queue.
        requestQueue.stop();
    }
}

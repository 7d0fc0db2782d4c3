/*
 * Looks up one record by the number typed into InputNoPPD and shows it in a result panel. A click
 * on btnJ_Cari runs SearchJurnal, which picks one of three request methods from
 * TempData.KodeAkses. Each method POSTs through the shared Volley queue in AppController. Its
 * response listener expects a JSON object with a boolean "error": when false it reads a "data"
 * object, reformats "dob", fills the view fields and relabels and shows or hides rows for that
 * level; when true it shows a toast with "error_msg". All three paths share the view fields and
 * pDialog, and onDestroy cancels any request still queued under the three tags.
 */
package com.zennedor.ppdd.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennedor.ppdd.R;
import com.zennedor.ppdd.controller.AppConfig;
import com.zennedor.ppdd.controller.AppController;
import com.zennedor.ppdd.helper.TempData;
import com.zennedor.ppdd.helper.Template;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One set of views serves all three levels, and nothing resets the panel between searches, so a
 * row hidden or a text set by one search keeps that state until a later search changes it.
 */
public class JurnalFragment extends Fragment {

    /**
     * Created in onCreate and shared by the three requests; each success or error callback
     * dismisses it, and so does onDestroy.
     */
    ProgressDialog pDialog;

    View rootView;

    /**
     * Row containers whose visibility the response handlers switch per level; JLL_Parent wraps the
     * whole result panel.
     */
    LinearLayout
            JLL_NIK,
            JLL_NA1_U1,
            JLL_NA2_U2,
            JLL_Pil1,
            JLL_Pil2,
            JLL_Peringkat1,
            JLL_Peringkat2,
            JLL_Rayon1,
            JLL_Rayon2,
            JLL_Parent,
            JLL_StatusPendaftar;

    /**
     * The tv* fields receive values from the response, the txt* fields receive the row labels,
     * which differ per level, and tvNL_1/tvNL_2 receive "stat_ling1"/"stat_ling2".
     */
    TextView
            tvJL_NoPPD,
            tvJL_NIK,
            tvJL_Nama,
            tvJL_TglLahir,
            tvJL_Alamat,
            tvJL_Pilihan1,
            tvJL_Pilihan2,
            tvJL_Peringkat1,
            tvJL_Peringkat2,
            tvJL_NA1_Usia1,
            tvJL_NA2_Usia2,
            tvJL_Rayon1,
            tvJL_Rayon2,
            tvJL_StatusPendaftar,
            tvNL_1,
            tvNL_2,
            txtJL_Pilihan1,
            txtJL_Pilihan2,
            txtJL_Peringkat1,
            txtJL_Peringkat2,
            txtJL_NA1_Usia1,
            txtJL_NA2_Usia2,
            txtJL_Rayon1,
            txtJL_Rayon2;

    /**
     * Its text is the only POST parameter, sent under a key that depends on the level: tknoppd,
     * sdnoppd or smpnoppd.
     */
    EditText InputNoPPD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_jurnal, container, false);

        tvJL_NoPPD = (TextView) rootView.findViewById(R.id.tvJL_NoPPD);
        tvJL_NIK = (TextView) rootView.findViewById(R.id.tvJL_NIK);
        tvJL_Nama = (TextView) rootView.findViewById(R.id.tvJL_Nama);
        tvJL_TglLahir = (TextView) rootView.findViewById(R.id.tvJL_TglLahir);
        tvJL_Alamat = (TextView) rootView.findViewById(R.id.tvJL_Alamat);
        tvJL_StatusPendaftar = (TextView) rootView.findViewById(R.id.tvJL_StatusPendaftar);
        tvJL_Pilihan1 = (TextView) rootView.findViewById(R.id.tvJL_Pilihan1);
        tvJL_Peringkat1 = (TextView) rootView.findViewById(R.id.tvJL_Peringkat1);
        // One slot serves two meanings: the layout id names a score, but the TK and SD paths put
        // an age value here while SMP puts "tot_score".
        tvJL_NA1_Usia1 = (TextView) rootView.findViewById(R.id.tvJL_NilaiAkhir1_Usia1);
        tvJL_Pilihan2 = (TextView) rootView.findViewById(R.id.tvJL_Pilihan2);
        tvJL_Peringkat2 = (TextView) rootView.findViewById(R.id.tvJL_Peringkat2);
        tvJL_NA2_Usia2 = (TextView) rootView.findViewById(R.id.tvJL_NilaiAkhir2_Usia2);
        tvJL_Rayon1 = (TextView) rootView.findViewById(R.id.tvJL_RayonPil1);
        tvJL_Rayon2 = (TextView) rootView.findViewById(R.id.tvJL_RayonPil2);

        txtJL_Pilihan1 = (TextView) rootView.findViewById(R.id.txtJL_Pilihan1);
        txtJL_Peringkat1 = (TextView) rootView.findViewById(R.id.txtJL_Peringkat1);
        txtJL_NA1_Usia1 = (TextView) rootView.findViewById(R.id.txtJL_NilaiAkhir1_Usia1);
        txtJL_Pilihan2 = (TextView) rootView.findViewById(R.id.txtJL_Pilihan2);
        txtJL_Peringkat2 = (TextView) rootView.findViewById(R.id.txtJL_Peringkat2);
        txtJL_NA2_Usia2 = (TextView) rootView.findViewById(R.id.txtJL_NilaiAkhir2_Usia2);
        txtJL_Rayon1 = (TextView) rootView.findViewById(R.id.txtJL_RayonPil1);
        txtJL_Rayon2 = (TextView) rootView.findViewById(R.id.txtJL_RayonPil2);

        // These two are bound to ids named after Rayon rows but are filled from the stat_ling
        // keys.
        tvNL_1 = (TextView) rootView.findViewById(R.id.tvNL_Rayon1);
        tvNL_2 = (TextView) rootView.findViewById(R.id.tvNL_Rayon2);

        JLL_NIK = (LinearLayout) rootView.findViewById(R.id.JLL_NIK);
        JLL_NA1_U1 = (LinearLayout) rootView.findViewById(R.id.JLL_NA1_Usia1);
        JLL_NA2_U2 = (LinearLayout) rootView.findViewById(R.id.JLL_NA2_Usia2);
        JLL_Pil1 = (LinearLayout) rootView.findViewById(R.id.JLL_Pilihan1);
        JLL_Pil2 = (LinearLayout) rootView.findViewById(R.id.JLL_Pilihan2);
        JLL_Peringkat1 = (LinearLayout) rootView.findViewById(R.id.JLL_Peringkat1);
        JLL_Peringkat2 = (LinearLayout) rootView.findViewById(R.id.JLL_Peringkat2);
        JLL_Rayon1 = (LinearLayout) rootView.findViewById(R.id.JLL_RayonPil1);
        JLL_Rayon2 = (LinearLayout) rootView.findViewById(R.id.JLL_RayonPil2);
        JLL_Parent = (LinearLayout) rootView.findViewById(R.id.JLL_Parent);

        JLL_StatusPendaftar = (LinearLayout) rootView.findViewById(R.id.JLL_StatusPendaftar);

        // The panel stays hidden until the first successful response makes it visible; a failed
        // search does not hide it again.
        JLL_Parent.setVisibility(View.GONE);

        InputNoPPD = (EditText) rootView.findViewById(R.id.edJ_InputNoPPD);

        Button btnJ_Cari = (Button) rootView.findViewById(R.id.btnJ_Cari);
        // Each click starts a new search, so repeated clicks queue several requests under the same
        // tag, and each response overwrites the panel.
        btnJ_Cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchJurnal();
            }
        });

        return rootView;
    }

    /**
     * Hides the soft keyboard after a successful search so the filled panel is not covered.
     */
    private void keyboardHide() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Logged whether or not a focused view was found.
        Log.d("MainTab", "Hidden Keyboard: Yes");
    }

    /**
     * Chooses the endpoint from the current access level; when KodeAkses matches none of the three
     * constants, no request is sent.
     */
    private void SearchJurnal() {
        // Shown before the request is queued; the request's success or error callback dismisses
        // it.
        showPDialog("Loading ...");

        // Compared with ==, so KodeAkses must hold the same constant instance as
        // Template.Akses.TK, SD or SMP.
        if (TempData.KodeAkses == Template.Akses.TK) {
            showTkjurnal();
        } else if (TempData.KodeAkses == Template.Akses.SD) {
            showSdJurnal();
        } else if (TempData.KodeAkses == Template.Akses.SMP) {
            showSmpJurnal();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so the dialog exists before the search button can be
        // pressed.
        pDialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if a search was still running, so it is not left attached to a
        // departing activity.
        hidePDialog();
        // A search still in flight is cancelled, so that its answer never reaches a fragment that
        // has left its activity.
        AppController.getInstance().cancelPendingRequests("req_tkjurnal");
        AppController.getInstance().cancelPendingRequests("req_sdjurnal");
        AppController.getInstance().cancelPendingRequests("req_smpjurnal");
    }

    /**
     * The message is changed only while the dialog is hidden; if it is already up, show() keeps
     * the current text.
     */
    private void showPDialog(String loading_msg) {
        if (!pDialog.isShowing())
            pDialog.setMessage(loading_msg);
        pDialog.show();
    }

    /**
     * Guarded so that a dialog that is not showing is not dismissed.
     */
    private void hidePDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * TK search: fills only the first-choice rows, using keys without a 1/2 suffix, and hides
     * every second-choice row.
     */
    private void showTkjurnal() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_TK_JURNAL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();

                try {
                    // A body that is not JSON, or any missing key read with get*, throws
                    // JSONException, which the outer catch only prints, so the user gets no
                    // message.
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json
                    if (!error) {

                        JSONObject user = jObj.getJSONObject("data");

                        // Reformats dates from yyyy-MM-dd to dd-MM-yyyy, for example "2012-07-09"
                        // becomes "09-07-2012".
                        String olddate = user.getString("dob");
                        // Falls back to the raw value when the date cannot be parsed
                        String newDate = olddate;

                        // SimpleDateFormat is lenient by default, so an out-of-range part such as
                        // month 13 rolls into the next year rather than failing.
                        DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");

                        try {
                            Date date_old = oldFormat.parse(olddate);
                            newDate = newFormat.format(date_old);
                        } catch (ParseException e) {
                            Log.e("flag", "Error: " + e.getMessage());
                        }
                        // The panel is made visible before the fields are filled, so a missing key
                        // later in this block leaves it partly updated.
                        JLL_Parent.setVisibility(View.VISIBLE);

                        tvJL_NoPPD.setText(user.getString("regno"));
                        tvJL_NIK.setText(user.getString("nik"));
                        tvJL_Nama.setText(user.getString("namasiswa"));
                        tvJL_TglLahir.setText(newDate);
                        tvJL_Alamat.setText(user.getString("alamatkk"));
                        tvJL_Pilihan1.setText(user.getString("school_name"));
                        tvJL_Peringkat1.setText(user.getString("peringkat"));
                        tvJL_NA1_Usia1.setText(user.getString("usia"));

                        // Labels are rewritten on each response because SD and SMP searches put
                        // their own labels on the same TextViews.
                        txtJL_Pilihan1.setText("TK Pilihan");
                        txtJL_NA1_Usia1.setText("Usia");
                        txtJL_Peringkat1.setText("Peringkat / Daya Tampung");

                        // The Rayon1 row is hidden along with all second-choice rows; only SD and
                        // SMP responses show the second-choice rows again.
                        JLL_Rayon1.setVisibility(View.GONE);
                        JLL_Pil2.setVisibility(View.GONE);
                        JLL_Peringkat2.setVisibility(View.GONE);
                        JLL_NA2_U2.setVisibility(View.GONE);
                        JLL_Rayon2.setVisibility(View.GONE);
                        keyboardHide();


                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        // On a server-reported error the panel keeps whatever an earlier search
                        // put there.
                        Toast.makeText(getActivity(),
                                errorMsg, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // Covers network failures and non-2xx replies reported by Volley; getMessage() may
                // be empty for some error types.
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to jurnal url
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the text is read at
                // that time rather than when the button was pressed.
                params.put("tknoppd", InputNoPPD.getText().toString());

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_tkjurnal");
    }

    /**
     * SD search: fills both choices, rayon, NAP and peringkat rows, plus status and the stat_ling
     * values, from keys with a 1/2 suffix.
     */
    private void showSdJurnal() {

        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SD_JURNAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                // Logs the raw response body before parsing.
                Log.d("RESPON SD:",response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");


                    // Check for error node in json
                    if (!error) {

                        JSONObject user = jObj.getJSONObject("data");
                        String olddate = user.getString("dob");
                        // Falls back to the raw value when the date cannot be parsed
                        String newDate = olddate;

                        DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");

                        try {
                            Date date_old = oldFormat.parse(olddate);
                            newDate = newFormat.format(date_old);
                        } catch (ParseException e) {
                            Log.e("flag", "Error: " + e.getMessage());
                        }

                        JLL_Parent.setVisibility(View.VISIBLE);

                        // A flag_status of "7" or "2" hides the four second-choice rows; any other
                        // value shows them again, undoing an earlier hide by a TK search or a
                        // previous SD/SMP result.
                        if(user.getString("flag_status").equals("7") || user.getString("flag_status").equals("2")){
                            JLL_Pil2.setVisibility(View.GONE);
                            JLL_Rayon2.setVisibility(View.GONE);
                            JLL_NA2_U2.setVisibility(View.GONE);
                            JLL_Peringkat2.setVisibility(View.GONE);
                        }else{
                            JLL_Pil2.setVisibility(View.VISIBLE);
                            JLL_Rayon2.setVisibility(View.VISIBLE);
                            JLL_NA2_U2.setVisibility(View.VISIBLE);
                            JLL_Peringkat2.setVisibility(View.VISIBLE);
                        }
                        Log.d("FLAG STATUS :",user.getString("flag_status"));
                        tvJL_NoPPD.setText(user.getString("regno"));
                        tvJL_NIK.setText(user.getString("nik"));
                        tvJL_Nama.setText(user.getString("namasiswa"));
                        tvJL_TglLahir.setText(newDate);
                        tvJL_Alamat.setText(user.getString("alamatkk"));
                        tvJL_Pilihan1.setText(user.getString("school_name1"));
                        tvJL_Pilihan2.setText(user.getString("school_name2"));
                        tvJL_Rayon1.setText(user.getString("rayon1"));
                        tvJL_Rayon2.setText(user.getString("rayon2"));
                        // The SD response supplies ages here ("usia1", "usia2"), while the labels
                        // set below call these rows NAP.
                        tvJL_NA1_Usia1.setText(user.getString("usia1"));
                        tvJL_NA2_Usia2.setText(user.getString("usia2"));
                        tvJL_Peringkat1.setText(user.getString("peringkat1"));
                        tvJL_Peringkat2.setText(user.getString("peringkat2"));
                        // Only the SD and SMP paths set the status text; a TK result leaves
                        // whatever was there before.
                        tvJL_StatusPendaftar.setText(user.getString("status"));
                        tvNL_1.setText(user.getString("stat_ling1"));
                        tvNL_2.setText(user.getString("stat_ling2"));

                        txtJL_Pilihan1.setText("SD Pilihan 1");
                        txtJL_Pilihan2.setText("SD Pilihan 2");
                        txtJL_Rayon1.setText("Zonasi Pilihan 1");
                        txtJL_Rayon2.setText("Zonasi Pilihan 2");
                        txtJL_NA1_Usia1.setText("NAP 1");
                        txtJL_NA2_Usia2.setText("NAP 2");
                        txtJL_Peringkat1.setText("Peringkat Pilihan 1");
                        txtJL_Peringkat2.setText("Peringkat Pilihan 2");


                        keyboardHide();

                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(),
                                errorMsg, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to jurnal url
                Map<String, String> params = new HashMap<String, String>();
                // Same form field as the other levels, sent under the sdnoppd key.
                params.put("sdnoppd", InputNoPPD.getText().toString());

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_sdjurnal");
    }

    /**
     * SMP search: like SD, but the score rows come from "tot_score"/"tot_score2", no NIK is read,
     * and the NIK row is hidden.
     */
    private void showSmpJurnal() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_SMP_JURNAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");


                    // Check for error node in json
                    if (!error) {

                        JSONObject user = jObj.getJSONObject("data");
                        String olddate = user.getString("dob");
                        // Falls back to the raw value when the date cannot be parsed
                        String newDate = olddate;

                        DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");

                        try {
                            Date date_old = oldFormat.parse(olddate);
                            newDate = newFormat.format(date_old);
                        } catch (ParseException e) {
                            Log.e("flag", "Error: " + e.getMessage());
                        }

                        JLL_Parent.setVisibility(View.VISIBLE);

                        // Same flag_status rule as the SD path: "7" or "2" hides the second
                        // choice, anything else shows it.
                        if(user.getString("flag_status").equals("7") || user.getString("flag_status").equals("2")){
                            JLL_Pil2.setVisibility(View.GONE);
                            JLL_Rayon2.setVisibility(View.GONE);
                            JLL_NA2_U2.setVisibility(View.GONE);
                            JLL_Peringkat2.setVisibility(View.GONE);
                        }else{
                            JLL_Pil2.setVisibility(View.VISIBLE);
                            JLL_Rayon2.setVisibility(View.VISIBLE);
                            JLL_NA2_U2.setVisibility(View.VISIBLE);
                            JLL_Peringkat2.setVisibility(View.VISIBLE);
                        }
                        // tvJL_NIK is not set on this path; its row is hidden below instead.
                        tvJL_NoPPD.setText(user.getString("regno"));
                        tvJL_Nama.setText(user.getString("namasiswa"));
                        tvJL_TglLahir.setText(newDate);
                        tvJL_Alamat.setText(user.getString("alamatkk"));
                        tvJL_Pilihan1.setText(user.getString("school_name1"));
                        tvJL_Pilihan2.setText(user.getString("school_name2"));
                        tvJL_Rayon1.setText(user.getString("rayon1"));
                        tvJL_Rayon2.setText(user.getString("rayon2"));
                        // Total scores fill the slots that the TK and SD paths use for ages.
                        tvJL_NA1_Usia1.setText(user.getString("tot_score"));
                        tvJL_NA2_Usia2.setText(user.getString("tot_score2"));
                        tvJL_Peringkat1.setText(user.getString("peringkat1"));
                        tvJL_Peringkat2.setText(user.getString("peringkat2"));
                        tvJL_StatusPendaftar.setText(user.getString("status"));

                        txtJL_Pilihan1.setText("SMP Pilihan 1");
                        txtJL_Pilihan2.setText("SMP Pilihan 2");
                        txtJL_Rayon1.setText("Zonasi Pilihan 1");
                        txtJL_Rayon2.setText("Zonasi Pilihan 2");
                        txtJL_NA1_Usia1.setText("Nilai Akhir Pilihan 1");
                        txtJL_NA2_Usia2.setText("Nilai Akhir Pilihan 2");
                        txtJL_Peringkat1.setText("Peringkat Pilihan 1 / Daya Tampung");
                        txtJL_Peringkat2.setText("Peringkat Pilihan 2 / Daya Tampung");

                        // The stat_ling values are set after the labels, so a missing stat_ling
                        // key leaves the labels already updated.
                        tvNL_1.setText(user.getString("stat_ling1"));
                        tvNL_2.setText(user.getString("stat_ling2"));

                        // Once hidden here, the NIK row stays hidden for later TK or SD results,
                        // because neither of those paths sets JLL_NIK visible.
                        JLL_NIK.setVisibility(View.GONE);

                        keyboardHide();

                    } else {
                        // Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(),
                                errorMsg, Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to jurnal url
                Map<String, String> params = new HashMap<String, String>();
                // The same text field is posted under smpnoppd for this level.
                params.put("smpnoppd", InputNoPPD.getText().toString());

                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_smpjurnal");
    }

}

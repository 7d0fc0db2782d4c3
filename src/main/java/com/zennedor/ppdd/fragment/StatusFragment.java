/*
 * A search starts at the button, goes through SearchStatus, which shows the dialog and dispatches
 * on TempData.KodeAkses, and ends in one of three request builders. Each builder posts the typed
 * number under its own key and tag, and its listener writes into the same shared TextViews and
 * rows, then reveals SLL_Parent. Server-reported failures show error_msg in a toast, and network
 * failures show the Volley message. onDestroy dismisses the dialog and cancels pending requests by
 * the three tags the builders register.
 */
package com.zennedor.ppdd.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.github.pinball83.maskededittext.MaskedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up one registrant's status. TempData.KodeAkses picks the level: 0 for TK, 1 for SD, 2 for
 * SMP. Each level has its own endpoint, request key and input field, and all three fill the same
 * result layout, relabeling its rows.
 */
public class StatusFragment extends Fragment {
    View rootView;
    /**
     * Result rows whose visibility the listeners change. SLL_Parent wraps the whole result block.
     */
    LinearLayout SLL_NIK,SLL_Parent,SLL_Pil2, SLL_Rayon2, SLL_StatusPendaftar, SLL_Verifikasi;
    /**
     * Value views filled from the "data" object of a successful reply.
     */
    TextView tvSL_NoPPD, tvSL_NIK, tvSL_Nama, tvSL_TglLahir, tvSL_Alamat, tvSL_Pilihan1, tvSL_Rayon1_Usia, tvSL_Pilihan2, tvSL_Rayon2, tvSL_StatusPendaftar, tvSL_Verifikasi;
    /**
     * Label views that each level rewrites. tvNL_1 and tvNL_2 receive stat_ling1 and stat_ling2.
     */
    TextView txtSL_Ketikkan, txtSL_Pilihan1, txtSL_Rayon1_Usia, txtSL_Pilihan2, txtSL_Rayon2, txtNoPPD,tvNL_1,tvNL_2;
    /**
     * Wrappers for the two inputs. onCreateView makes only one of them visible.
     */
    TextInputLayout tIL_edKPUN,tIL_edNIK;
    /**
     * InputNIK feeds the TK and SD requests, and InputNKPUN feeds the SMP request.
     */
    MaskedEditText InputNIK,InputNKPUN;
    Button btnCari_Status;
    ProgressDialog pDialog;

    public StatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_status, container, false);

        //Linear Layout Cari
        tvSL_NoPPD = (TextView) rootView.findViewById(R.id.tvSL_NoPPD);
        tvSL_NIK = (TextView) rootView.findViewById(R.id.tvSL_NIK);
        tvSL_Nama = (TextView) rootView.findViewById(R.id.tvSL_Nama);
        tvSL_TglLahir = (TextView) rootView.findViewById(R.id.tvSL_TglLahir);
        tvSL_Alamat = (TextView) rootView.findViewById(R.id.tvSL_Alamat);
        tvSL_StatusPendaftar = (TextView) rootView.findViewById(R.id.tvSL_StatusPendaftar);
        tvSL_Pilihan1 = (TextView) rootView.findViewById(R.id.tvSL_Pilihan1);
        tvSL_Pilihan2 = (TextView) rootView.findViewById(R.id.tvSL_Pilihan2);
        tvSL_Rayon1_Usia = (TextView) rootView.findViewById(R.id.tvSL_RayonPil1);
        tvSL_Rayon2 = (TextView) rootView.findViewById(R.id.tvSL_RayonPil2);
        tvSL_Verifikasi = (TextView) rootView.findViewById(R.id.tvSL_Verifikasi);

        txtSL_Ketikkan = (TextView) rootView.findViewById(R.id.txtSL_Ketikkan);
        txtSL_Pilihan1 = (TextView) rootView.findViewById(R.id.txtSL_Pilihan1);
        txtSL_Rayon1_Usia = (TextView) rootView.findViewById(R.id.txtSL_RayonPil1);
        txtSL_Pilihan2 = (TextView) rootView.findViewById(R.id.txtSL_Pilihan2);
        txtSL_Rayon2 = (TextView) rootView.findViewById(R.id.txtSL_RayonPil2);
        txtNoPPD = (TextView) rootView.findViewById(R.id.txtSL_NoPPD);
        tvNL_1 = (TextView) rootView.findViewById(R.id.tvNL_Rayon1);
        tvNL_2 = (TextView) rootView.findViewById(R.id.tvNL_Rayon2);

        SLL_NIK = (LinearLayout) rootView.findViewById(R.id.SLL_NIK);
        SLL_Pil2 = (LinearLayout) rootView.findViewById(R.id.SLL_Pilihan2);
        SLL_Rayon2 = (LinearLayout) rootView.findViewById(R.id.SLL_RayonPil2);
        SLL_StatusPendaftar = (LinearLayout) rootView.findViewById(R.id.SLL_StatusPendaftar);
        SLL_Verifikasi = (LinearLayout) rootView.findViewById(R.id.SLL_Verifikasi);

        // The result block stays hidden until the first successful search.
        SLL_Parent = (LinearLayout) rootView.findViewById(R.id.SLL_Parent);

        //Linear Layout Hide
        SLL_Parent.setVisibility(View.GONE);

        tIL_edKPUN = (TextInputLayout) rootView.findViewById(R.id.tIL_edKPUN);
        tIL_edNIK = (TextInputLayout) rootView.findViewById(R.id.tIL_edNIK);

        InputNIK = (MaskedEditText) rootView.findViewById(R.id.edStatus_NIK);
        InputNKPUN =  (MaskedEditText) rootView.findViewById(R.id.edStatus_NKPUN);

        // SMP searches by KPUN, so that field is shown and the instruction text is changed. Any
        // other KodeAkses value, TK and SD included, gets the NIK field.
        if (TempData.KodeAkses == Template.Akses.SMP){
            tIL_edKPUN.setVisibility(View.VISIBLE);
            tIL_edKPUN.setHint("Nomor KPUN");
            txtSL_Ketikkan.setText("Ketikkan No. KPUN untuk mengetahui status pendaftar.");
        }else {
            tIL_edNIK.setVisibility(View.VISIBLE);
        }

        //Button Search
        btnCari_Status = (Button) rootView.findViewById(R.id.btnJ_Cari);
        btnCari_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Every click sends a new request. Nothing stops a second click while one is still
                // pending.
                SearchStatus();
            }
        });

        return rootView;
    }

    private void keyboardHide()
    {
        // getCurrentFocus returns null when no view has focus. Then there is no window token to
        // use, so nothing is hidden, but the log line is still written.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager Input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Log.d("MainTab", "Hidden Keyboard: Yes");
    }

    /**
     * The dialog is shown here and hidden at the start of each onResponse and onErrorResponse.
     */
    private void SearchStatus(){
        // The dialog is shown before dispatch. Only the three known KodeAkses values send a
        // request, so for any other value the dialog stays up until hidePDialog runs, for example
        // in onDestroy.
        showPDialog("Loading ...");
        if (TempData.KodeAkses == Template.Akses.TK){
            showTkpendaftar();
        }else {
            if (TempData.KodeAkses == Template.Akses.SD){
                showSdpendaftar();
            }else {
                if (TempData.KodeAkses == Template.Akses.SMP){
                    showSmppendaftar();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Progress Dialog
        pDialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so no dialog is left attached to a destroyed view.
        hidePDialog();
        // A search still in flight is cancelled, so that its answer never reaches a fragment that
        // has left its activity.
        AppController.getInstance().cancelPendingRequests("req_tkdaftar");
        AppController.getInstance().cancelPendingRequests("req_sddaftar");
        AppController.getInstance().cancelPendingRequests("req_smpdaftar");
    }

    private void showPDialog(String msg){
        // As in showPDialog elsewhere, a dialog that is already showing keeps its current message.
        if (!pDialog.isShowing())
            pDialog.setMessage(msg);
        pDialog.show();
    }

    private void hidePDialog(){
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

//TK
    private void showTkpendaftar(){
        // TK lookup: POST to URL_TK_PENDAFTAR with the NIK under "tknik", tagged "req_tkdaftar".
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_TK_PENDAFTAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before any parsing, so the JSONException path below also clears the
                // dialog.
                hidePDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A missing or non-boolean "error" throws JSONException, which is only
                    // printed. The user sees no message then.
                    boolean error = jObj.getBoolean("error");

                    //Check Error
                    if (!error){
                        JSONObject user = jObj.getJSONObject("data");
                        String dob_old = user.getString("dob");
                        // Starts as the raw server text, so if parsing fails the date is still
                        // shown unchanged.
                        String dob = dob_old;

                        try {
                            // Reorders an ISO date for display. For example, "2012-07-05" is
                            // parsed and formatted as "05-07-2012".
                            SimpleDateFormat formatUTC = new SimpleDateFormat("yyyy-MM-dd");
                            Date data = formatUTC.parse(dob_old);
                            dob = new SimpleDateFormat("dd-MM-yyyy").format(data);
                        } catch (ParseException ex)	{
                            Log.e("flag", "Error: " + ex.getMessage());
                        }

                        // getString throws on any missing key. That aborts the rest of this block,
                        // leaving earlier views updated and SLL_Parent not revealed by this reply.
                        tvSL_NoPPD.setText(user.getString("regno"));
                        tvSL_NIK.setText(user.getString("nik"));
                        tvSL_Nama.setText(user.getString("namasiswa"));
                        tvSL_TglLahir.setText(dob);
                        tvSL_Alamat.setText(user.getString("alamatkk"));
                        tvSL_Pilihan1.setText(user.getString("school_name"));
                        // TK reuses the first zone row for the age, and the label below renames it
                        // to "Usia".
                        tvSL_Rayon1_Usia.setText(user.getString("usia"));

                        txtSL_Pilihan1.setText("TK Pilihan");
                        txtSL_Rayon1_Usia.setText("Usia");

                        // TK has no status, second choice or verification, so those rows are
                        // hidden. No branch in this class makes SLL_StatusPendaftar or
                        // SLL_Verifikasi visible again.
                        SLL_StatusPendaftar.setVisibility(View.GONE);
                        SLL_Pil2.setVisibility(View.GONE);
                        SLL_Rayon2.setVisibility(View.GONE);
                        SLL_Verifikasi.setVisibility(View.GONE);

                        SLL_Parent.setVisibility(View.VISIBLE);

                        // The keyboard is hidden only after a successful lookup. On failure the
                        // input keeps focus for correction.
                        keyboardHide();
                    }else {
                        // If "error_msg" is missing, JSONException is thrown and no toast appears.
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();

                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // VolleyError.getMessage can be null, for example on some timeouts, so the log and
                // toast may carry no text.
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so the field is read at
                // send time rather than at click time.
                params.put("tknik", InputNIK.getText().toString());
                return params;
            }
        };

        // The tag must match the one onDestroy cancels.
        AppController.getInstance().addToRequestQueue(strReq,"req_tkdaftar");
    }

    //SD
    private void showSdpendaftar(){
        // SD lookup: POST to URL_SD_PENDAFTAR with the NIK under "sdnik", tagged "req_sddaftar".
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_SD_PENDAFTAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    //Check Error
                    if (!error){
                        JSONObject user = jObj.getJSONObject("data");
                        String dob_old = user.getString("dob");
                        String dob = dob_old;

                        try {
                            SimpleDateFormat formatUTC = new SimpleDateFormat("yyyy-MM-dd");
                            Date data = formatUTC.parse(dob_old);
                            // Same ISO-to-day-first conversion as the TK listener. An unparseable
                            // value keeps the raw text.
                            dob = new SimpleDateFormat("dd-MM-yyyy").format(data);

                        } catch (ParseException ex)	{
                            Log.e("flag", "Error: " + ex.getMessage());
                        }

                        // The second-choice school and zone rows are hidden only when flag_status
                        // is exactly "7" or "2". Any other string, empty included, shows them.
                        // Because the rows are shared, both branches set visibility explicitly, so
                        // an earlier result cannot leave them in the wrong state.
                        if (user.getString("flag_status").equals("7") || user.getString("flag_status").equals("2")){
                            SLL_Pil2.setVisibility(View.GONE);
                            SLL_Rayon2.setVisibility(View.GONE);
                        }else {
                            SLL_Pil2.setVisibility(View.VISIBLE);
                            SLL_Rayon2.setVisibility(View.VISIBLE);
                        }

                        // flag_status is read three times. Every read throws if the key is absent,
                        // before any view is filled.
                        Log.d("FLAG STATUS :", user.getString("flag_status"));
                        tvSL_NoPPD.setText(user.getString("regno"));
                        tvSL_NIK.setText(user.getString("nik"));
                        tvSL_Nama.setText(user.getString("namasiswa"));
                        tvSL_TglLahir.setText(dob);
                        tvSL_Alamat.setText(user.getString("alamatkk"));
                        tvSL_Pilihan1.setText(user.getString("school_name1"));
                        tvSL_Pilihan2.setText(user.getString("school_name2"));
                        // SD puts rayon1 in the row that TK uses for age, and the label is reset
                        // below to "Zonasi Pilihan 1".
                        tvSL_Rayon1_Usia.setText(user.getString("rayon1"));
                        tvSL_Rayon2.setText(user.getString("rayon2"));
                        // The status row is filled here but its visibility is not set. It shows
                        // only if it was not hidden by an earlier TK result.
                        tvSL_StatusPendaftar.setText(user.getString("status"));
                        tvNL_1.setText(user.getString("stat_ling1"));
                        tvNL_2.setText(user.getString("stat_ling2"));

                        txtSL_Pilihan1.setText("SD Pilihan 1");
                        txtSL_Pilihan2.setText("SD Pilihan 2");
                        txtSL_Rayon1_Usia.setText("Zonasi Pilihan 1");
                        txtSL_Rayon2.setText("Zonasi Pilihan 2");

                        // SD has no verification field, so that row is hidden.
                        SLL_Verifikasi.setVisibility(View.GONE);

                        SLL_Parent.setVisibility(View.VISIBLE);

                        keyboardHide();
                    }else {
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();

                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The SD endpoint expects the same NIK input under a different key.
                params.put("sdnik", InputNIK.getText().toString());
                return params;
            }
        };

        // The tag must match the one onDestroy cancels.
        AppController.getInstance().addToRequestQueue(strReq,"req_sddaftar");
    }

    //SMP
    private void showSmppendaftar(){
        // SMP lookup: POST to URL_SMP_PENDAFTAR with the KPUN under "smpkpun", tagged
        // "req_smpdaftar".
        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_SMP_PENDAFTAR, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    //Check Error
                    if (!error){
                        JSONObject user = jObj.getJSONObject("data");
                        String dob_old = user.getString("dob");
                        String dob = dob_old;

                        try {
                            SimpleDateFormat formatUTC = new SimpleDateFormat("yyyy-MM-dd");
                            Date data = formatUTC.parse(dob_old);
                            dob = new SimpleDateFormat("dd-MM-yyyy").format(data);
                        } catch (ParseException ex)	{
                            Log.e("flag", "Error: " + ex.getMessage());
                        }

                        // Same rule as the SD listener: only "7" or "2" hides the second-choice
                        // rows.
                        if (user.getString("flag_status").equals("7") || user.getString("flag_status").equals("2")){
                            SLL_Pil2.setVisibility(View.GONE);
                            SLL_Rayon2.setVisibility(View.GONE);
                        }else {
                            SLL_Pil2.setVisibility(View.VISIBLE);
                            SLL_Rayon2.setVisibility(View.VISIBLE);
                        }

                        // The registration-number row carries the KPUN instead, and its label is
                        // changed to "No. KPUN" below.
                        tvSL_NoPPD.setText(user.getString("kpun"));
                        tvSL_Nama.setText(user.getString("namasiswa"));
                        tvSL_TglLahir.setText(dob);
                        tvSL_Alamat.setText(user.getString("alamatkk"));
                        tvSL_Pilihan1.setText(user.getString("school_name1"));
                        tvSL_Pilihan2.setText(user.getString("school_name2"));
                        tvSL_Rayon1_Usia.setText(user.getString("rayon1"));
                        tvSL_Rayon2.setText(user.getString("rayon2"));
                        tvNL_1.setText(user.getString("stat_ling1"));
                        tvNL_2.setText(user.getString("stat_ling2"));

                        // Only the SMP reply fills the verification row. Its visibility is not set
                        // here, so it depends on its earlier state.
                        tvSL_Verifikasi.setText(user.getString("verifikasi"));
                        tvSL_StatusPendaftar.setText(user.getString("status"));

                        txtNoPPD.setText("No. KPUN");
                        txtSL_Pilihan1.setText("SMP Pilihan 1");
                        txtSL_Pilihan2.setText("SMP Pilihan 2");
                        txtSL_Rayon1_Usia.setText("Rayon Pilihan 1");
                        txtSL_Rayon2.setText("Rayon Pilihan 2");

                        // SMP replies carry no NIK, so the NIK row is hidden rather than left with
                        // stale text.
                        SLL_NIK.setVisibility(View.GONE);

                        SLL_Parent.setVisibility(View.VISIBLE);

                        keyboardHide();
                    }else {
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();

                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Log.e("flag", "Error: " + error.getMessage());
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Read from the KPUN field, which onCreateView shows only when KodeAkses is SMP.
                params.put("smpkpun", InputNKPUN.getText().toString());
                return params;
            }
        };

        // The tag must match the one onDestroy cancels.
        AppController.getInstance().addToRequestQueue(strReq,"req_smpdaftar");
    }
}

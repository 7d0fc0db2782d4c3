/*
 * Shows a regulation text from the server inside a WebView. onCreate builds the progress dialog,
 * and onCreateView inflates the layout, finds the WebView and starts the request right away, so
 * each new view sends a fresh POST. The JSON reply is parsed, and when "error" is false the "isi"
 * string under "data" is wrapped in a small HTML page that links a stylesheet, then loaded. On a
 * server-side error, bad JSON or a network failure, the dialog is hidden and the page stays empty
 * with no message to the user.
 */
package com.zennedor.ppdd.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.zennedor.ppdd.R;
import com.zennedor.ppdd.controller.AppConfig;
import com.zennedor.ppdd.controller.AppController;
import com.zennedor.ppdd.helper.Template;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegulasiFragment extends Fragment {
    View rootview;
    ProgressDialog pDialog;
    private WebView webView;
    private String TAG = "RegulasiFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView because Req_Regulasi, called from onCreateView,
        // shows it at once and needs it to exist.
        pDialog = new ProgressDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_regulasi, container, false);
        webView = (WebView) rootview.findViewById(R.id.webview_regulasi);
        Req_Regulasi();
        return rootview;
    }

    private void showPDialog(String msg) {
        // The message is only replaced while the dialog is hidden, so a second call during loading
        // keeps the first text.
        if (!pDialog.isShowing()) {
            pDialog.setMessage(msg);
        }
        pDialog.show();
    }

    private void hidePDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    private void Req_Regulasi() {
        showPDialog("Loading ..");
        // The "id" parameter taken from Template.SyaratID.Regulasi selects which text the
        // informasi endpoint returns.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_Informasi, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());
                // Hidden before parsing so that a JSONException below cannot leave the dialog on
                // screen.
                hidePDialog();
                try {
                    JSONObject jObj = new JSONObject(response);

                    boolean error = jObj.getBoolean("error");

                    // When "error" is true nothing is loaded and no message is shown.
                    if (!error) {

                        JSONObject datReg = jObj.getJSONObject("data");
                        String dat = datReg.getString("isi");

                        // The asset base URL lets the relative href "style.css" resolve inside the
                        // app's css asset folder. The inline style colors table header and footer
                        // rows. The server text is inserted as raw HTML, not escaped.
                        webView.loadDataWithBaseURL("file:///android_asset/css/","<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body><br/><style>  .table thead, .table tfoot {\n" +
                                "    background-color: #6699cc;\n" +
                                "    font-size: 14px;\n" +
                                "}  </style> "+dat+"<br/></body></HTML>","text/html","utf-8",null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // Only logged, so a failed request leaves a blank page.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", Template.SyaratID.Regulasi);

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

}

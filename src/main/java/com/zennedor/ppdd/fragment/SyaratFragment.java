/*
 * Shows the admission requirements page for the school level held in TempData.KodeAkses. When the
 * view is created, the level is mapped to a SyaratID string and posted as "id" through the shared
 * AppController request queue. The request is tagged with this fragment, so onDestroy can cancel
 * it. From the JSON answer, the "data.isi" HTML is wrapped in a styled page and loaded into the
 * WebView. An "error" answer is shown as a toast, while network and parse failures only reach the
 * log.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.zennedor.ppdd.R;
import com.zennedor.ppdd.controller.AppConfig;
import com.zennedor.ppdd.controller.AppController;
import com.zennedor.ppdd.helper.TempData;
import com.zennedor.ppdd.helper.Template;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SyaratFragment extends Fragment {
    private String TAG = "JadwalFragment";
    /**
     * Created in onCreate rather than here because it needs the host activity as its context.
     */
    ProgressDialog pDialog;

    private WebView webView;
    View rootview;
    public SyaratFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pDialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page still in flight is cancelled, so that its answer never reaches a fragment that
        // has left its activity.
        AppController.getInstance().cancelPendingRequests(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_syarat, container, false);

        // JavaScript is switched on before any content arrives, so scripts inside the fetched HTML
        // can run once it is loaded.
        webView = (WebView) rootview.findViewById(R.id.webview_syarat);
        webView.getSettings().setJavaScriptEnabled(true);

        // Each access code picks its own requirements id, for example KodeAkses 1 (SD) posts id
        // "19". Any value other than 0, 1 or 2 sends no request and leaves the WebView empty.
        if(TempData.KodeAkses == Template.Akses.TK) {
            Req_Syarat(Template.SyaratID.TK);
        }else if (TempData.KodeAkses == Template.Akses.SD){
            Req_Syarat(Template.SyaratID.SD);
        }else if (TempData.KodeAkses == Template.Akses.SMP){
            Req_Syarat(Template.SyaratID.SMP);
        }


        return rootview;
    }

    private void showPDialog(String text) {
        if (!pDialog.isShowing())
            pDialog.setMessage(text);
        pDialog.show();
    }

    private void hidePDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Sends the form field "id" with the given requirements id and fills the WebView from the
     * reply. Volley runs the request asynchronously, so onCreateView returns before the page
     * content exists.
     */
    private void Req_Syarat(final String identitas) {
        StringRequest strReq = new StringRequest(StringRequest.Method.POST, AppConfig.URL_JADWAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing or not a boolean,
                    // which goes to the catch below and leaves the view unchanged.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {
                        JSONObject data = jObj.getJSONObject("data");
                        String isi = data.getString("isi");

                        String mime = "text/html";
                        String encoding = "utf-8";
                        // The asset base URL lets the relative "style.css" link resolve to the
                        // app's assets/css folder. The inline h3 rule comes after that link, and
                        // the server's HTML is inserted unchanged between two line breaks.
                        webView.loadDataWithBaseURL("file:///android_asset/css/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body><br/><style>  h3 {\n" +
                                "    color: #555555;\n" +
                                "    font-size: 18.9px;\n" +
                                "    line-height: 28.35px;\n" +
                                "    margin: 0;\n" +
                                "    text-transform: capitalize;\n" +
                                "}  </style> "+isi+"<br/></body></HTML>",mime,encoding,null);

                    } else {
                        String errorMsg = jObj.getString("error_msg");
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged, so the user sees no message and the page stays
                // blank.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", identitas);

                return params;
            }

        };

        // Tagging with this fragment is what lets cancelPendingRequests(this) in onDestroy reach
        // this request.
        AppController.getInstance().addToRequestQueue(strReq, this);
    }


}

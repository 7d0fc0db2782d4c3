package com.zennedor.ppdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class PagesTest extends AppTestCase {

    /** The HTML that the WebView was last given, once the answer is in. */
    private ShadowWebView.LoadDataWithBaseURL page(int webView) throws InterruptedException {
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(webView));
        await(() -> shadow.getLastLoadDataWithBaseURL() != null);
        return shadow.getLastLoadDataWithBaseURL();
    }

    @Test
    public void syaratLoadsThePageOfEachLevel() throws InterruptedException, IOException {
        click(R.id.btnSyarat);
        String[] levels = {"TK", "SD", "SMP"};
        int[] buttons = {R.id.rbTK, R.id.rbSD, R.id.rbSMP};
        for (int i = 0; i < levels.length; i++) {
            click(buttons[i]);
            ShadowWebView.LoadDataWithBaseURL page = page(R.id.webview_syarat);
            assertTrue(page.data, page.data.contains("<h3>Syarat pendaftaran " + levels[i] + "</h3>"));
            assertTrue(page.data.contains("href=\"style.css\""));
            assertEquals("file:///android_asset/css/", page.baseUrl);
        }
        assertNotNull(activity.getAssets().open("css/style.css"));
    }

    @Test
    public void regulasiLoadsPage23AndClosesTheDialogWhenTheServerIsDown() throws InterruptedException {
        click(R.id.btnRegulasi);
        String data = page(R.id.webview_regulasi).data;
        assertTrue(data, data.contains("<table class=\"table\">") && data.contains("Regulasi PPDB"));

        server.stop(0);
        click(R.id.btnRegulasi);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

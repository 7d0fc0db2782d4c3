package com.zennedor.ppdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.zennedor.ppdd.helper.TempData;
import com.zennedor.ppdd.helper.Template;

import org.junit.Test;

public class LauncherTest extends AppTestCase {

    @Test
    public void opensEveryScreenAtEveryLevel() {
        int[] screens = {R.id.btnStatus, R.id.btnJurnal, R.id.btnSyarat, R.id.btnRegulasi};
        int[] views = {R.id.btnJ_Cari, R.id.edJ_InputNoPPD, R.id.webview_syarat, R.id.webview_regulasi};
        int[] levels = {R.id.rbTK, R.id.rbSD, R.id.rbSMP};
        int[] codes = {Template.Akses.TK, Template.Akses.SD, Template.Akses.SMP};
        for (int s = 0; s < screens.length; s++) {
            click(screens[s]);
            for (int l = 0; l < levels.length; l++) {
                click(levels[l]);
                assertEquals(codes[l], TempData.KodeAkses);
                String screen = (String) activity.findViewById(screens[s]).getTag();
                assertEquals(screen, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getName());
                assertNotNull(activity.findViewById(views[s]));
            }
        }

        click(R.id.btnStatus);
        for (int level : new int[] {R.id.rbTK, R.id.rbSD}) {
            click(level);
            assertEquals(View.VISIBLE, visibility(R.id.tIL_edNIK));
            assertEquals(View.GONE, visibility(R.id.tIL_edKPUN));
        }
        click(R.id.rbSMP);
        assertEquals(View.GONE, visibility(R.id.tIL_edNIK));
        assertEquals(View.VISIBLE, visibility(R.id.tIL_edKPUN));
        assertEquals("Ketikkan No. KPUN untuk mengetahui status pendaftar.", text(R.id.txtSL_Ketikkan));
    }
}

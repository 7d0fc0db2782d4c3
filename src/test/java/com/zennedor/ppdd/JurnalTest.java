package com.zennedor.ppdd;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JurnalTest extends AppTestCase {

    /** Opens Jurnal at the level, types the registration number and clicks Cari. */
    private void search(int level, String number) throws InterruptedException {
        search(level, R.id.btnJurnal, R.id.edJ_InputNoPPD, number);
    }

    @Test
    public void lookupFillsThePanelAtEachLevel() throws InterruptedException {
        search(R.id.rbTK, "1100002");
        assertEquals(View.VISIBLE, visibility(R.id.JLL_Parent));
        assertEquals("Bima Saputra", text(R.id.tvJL_Nama));
        assertEquals("12-03-2020", text(R.id.tvJL_TglLahir));
        assertEquals("TK Kartini", text(R.id.tvJL_Pilihan1));
        assertEquals("Peringkat / Daya Tampung", text(R.id.txtJL_Peringkat1));
        assertEquals("17 / 30", text(R.id.tvJL_Peringkat1));
        assertEquals("Usia", text(R.id.txtJL_NilaiAkhir1_Usia1));
        assertEquals(View.GONE, visibility(R.id.JLL_RayonPil1));
        assertEquals(View.GONE, visibility(R.id.JLL_Pilihan2));

        search(R.id.rbSD, "1200001");
        assertEquals("3374010707190001", text(R.id.tvJL_NIK));
        assertEquals("NAP 2", text(R.id.txtJL_NilaiAkhir2_Usia2));
        assertEquals("7,01", text(R.id.tvJL_NilaiAkhir2_Usia2));
        assertEquals("11 / 28", text(R.id.tvJL_Peringkat2));
        assertEquals("Dalam zona", text(R.id.tvNL_Rayon1));
        assertEquals("Diterima di pilihan 1", text(R.id.tvJL_StatusPendaftar));
        assertEquals(View.VISIBLE, visibility(R.id.JLL_NA2_Usia2));

        search(R.id.rbSMP, "1300002");
        assertEquals("18-04-2014", text(R.id.tvJL_TglLahir));
        assertEquals("Nilai Akhir Pilihan 1", text(R.id.txtJL_NilaiAkhir1_Usia1));
        assertEquals("281,25", text(R.id.tvJL_NilaiAkhir1_Usia1));
        assertEquals("Peringkat Pilihan 1 / Daya Tampung", text(R.id.txtJL_Peringkat1));
        assertEquals(View.GONE, visibility(R.id.JLL_NIK));
        // flag_status 2: every second-choice row is hidden.
        assertEquals(View.GONE, visibility(R.id.JLL_Pilihan2));
        assertEquals(View.GONE, visibility(R.id.JLL_NA2_Usia2));
        assertEquals(View.GONE, visibility(R.id.JLL_Peringkat2));
    }

    @Test
    public void unknownOrEmptyNumberToastsTheServersMessage() throws InterruptedException {
        search(R.id.rbSMP, "1100001");
        assertEquals("Data pendaftar tidak ditemukan", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        search(R.id.rbSD, "");
        assertEquals("Data pendaftar tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.JLL_Parent));
    }

    @Test
    public void leavingWhileALookupRunsDropsItsAnswer() throws InterruptedException {
        click(R.id.btnJurnal);
        type(R.id.edJ_InputNoPPD, "1100002");
        // Status takes the screen before the answer comes, which must then not reach Jurnal.
        activity.findViewById(R.id.btnJ_Cari).performClick();
        search(R.id.rbTK, R.id.btnStatus, R.id.edStatus_NIK, "3374014501200001");
        assertEquals("Aisyah Putri", text(R.id.tvSL_Nama));
    }
}

package com.zennedor.ppdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StatusTest extends AppTestCase {

    @Test
    public void lookupFillsThePanelAtEachLevel() throws InterruptedException {
        search(R.id.rbTK, R.id.btnStatus, R.id.edStatus_NIK, "3374014501200001");
        assertEquals(View.VISIBLE, visibility(R.id.SLL_Parent));
        assertEquals("1100001", text(R.id.tvSL_NoPPD));
        assertEquals("Aisyah Putri", text(R.id.tvSL_Nama));
        assertEquals("05-01-2020", text(R.id.tvSL_TglLahir));
        assertEquals("TK Pertiwi 1", text(R.id.tvSL_Pilihan1));
        assertEquals("Usia", text(R.id.txtSL_RayonPil1));
        assertEquals("6 tahun 6 bulan", text(R.id.tvSL_RayonPil1));
        assertEquals(View.GONE, visibility(R.id.SLL_Pilihan2));
        assertEquals(View.GONE, visibility(R.id.SLL_StatusPendaftar));

        search(R.id.rbSD, R.id.btnStatus, R.id.edStatus_NIK, "3374010707190001");
        assertEquals("3374010707190001", text(R.id.tvSL_NIK));
        assertEquals("07-07-2019", text(R.id.tvSL_TglLahir));
        assertEquals("SD Pilihan 2", text(R.id.txtSL_Pilihan2));
        assertEquals("SD Negeri Miroto", text(R.id.tvSL_Pilihan2));
        assertEquals("Zonasi Pilihan 1", text(R.id.txtSL_RayonPil1));
        assertEquals("Luar zona", text(R.id.tvNL_Rayon2));
        assertEquals("Diterima di pilihan 1", text(R.id.tvSL_StatusPendaftar));
        assertEquals(View.VISIBLE, visibility(R.id.SLL_Pilihan2));
        assertEquals(View.GONE, visibility(R.id.SLL_Verifikasi));

        search(R.id.rbSMP, R.id.btnStatus, R.id.edStatus_NKPUN, "0301260001");
        assertEquals("No. KPUN", text(R.id.txtSL_NoPPD));
        assertEquals("0301260001", text(R.id.tvSL_NoPPD));
        assertEquals("30-11-2013", text(R.id.tvSL_TglLahir));
        assertEquals("Rayon Pilihan 2", text(R.id.txtSL_RayonPil2));
        assertEquals("Terverifikasi", text(R.id.tvSL_Verifikasi));
        assertEquals(View.GONE, visibility(R.id.SLL_NIK));
        assertEquals(View.VISIBLE, visibility(R.id.SLL_RayonPil2));
    }

    @Test
    public void flagStatus7Or2HidesTheSecondChoice() throws InterruptedException {
        search(R.id.rbSD, R.id.btnStatus, R.id.edStatus_NIK, "3374012002190002");
        assertEquals("Dimas Pratama", text(R.id.tvSL_Nama));
        assertEquals(View.GONE, visibility(R.id.SLL_Pilihan2));
        assertEquals(View.GONE, visibility(R.id.SLL_RayonPil2));

        search(R.id.rbSMP, R.id.btnStatus, R.id.edStatus_NKPUN, "0301260002");
        assertEquals("Fajar Nugroho", text(R.id.tvSL_Nama));
        assertEquals(View.GONE, visibility(R.id.SLL_Pilihan2));
        assertEquals(View.GONE, visibility(R.id.SLL_RayonPil2));
    }

    @Test
    public void unknownNumberToastsTheServersMessage() throws InterruptedException {
        // The TK NIK is no SD registrant's: each level asks its own endpoint.
        search(R.id.rbSD, R.id.btnStatus, R.id.edStatus_NIK, "3374014501200001");
        assertEquals("Data pendaftar tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.SLL_Parent));
    }

    @Test
    public void networkFailureClosesTheDialogAndToastsTheError() throws InterruptedException {
        server.stop(0);
        search(R.id.rbTK, R.id.btnStatus, R.id.edStatus_NIK, "3374014501200001");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.SLL_Parent));
    }

    @Test
    public void leavingWhileALookupRunsDropsItsAnswer() throws InterruptedException {
        click(R.id.btnStatus);
        type(R.id.edStatus_NIK, "3374014501200001");
        // Jurnal takes the screen before the answer comes, which must then not reach Status.
        activity.findViewById(R.id.btnJ_Cari).performClick();
        search(R.id.rbTK, R.id.btnJurnal, R.id.edJ_InputNoPPD, "1100002");
        assertEquals("Bima Saputra", text(R.id.tvJL_Nama));
    }
}

/*
 * Groups the app's shared constants as nested interfaces, so every value is implicitly public,
 * static and final and is read as Template.Group.NAME. Akses holds the integer codes stored in
 * TempData.KodeAkses. The other groups hold string ids and keys exchanged with the server, and URL
 * holds the web addresses.
 */
package com.zennedor.ppdd.helper;

import com.zennedor.ppdd.controller.AppConfig;

public interface Template {

         interface Akses
         {
             /**
              * These must stay equal to the numbers assigned to TempData.KodeAkses, because
              * SyaratFragment compares the two with ==.
              */
             int TK=0;
             int SD=1;
             int SMP=2;
         }
         interface JadwalId
         {
             String TK="11";
             String SD="12";
             String SMP="13";
         }
         interface SyaratID
         {
             /**
              * These strings are posted as the "id" field by SyaratFragment, which selects only
              * TK, SD and SMP.
              */
             String TK="18";
             String SD="19";
             String SMP="20";
             String PSD="4";
             String Regulasi="23";
         }

         interface StatusSend
         {
             String TK = "tknik";
             String SD = "sdnik";
             String SMP = "smpkpun";
         }
        interface JurnalSend
         {
             String TK = "tknoppd";
             String SD = "sdnoppd";
             String SMP = "smpnoppd";
         }
    /**
     * Holds the same three strings as JurnalSend as separate constants, so changing one group does
     * not change the other.
     */
    interface HasilSend
    {
        String TK = "tknoppd";
        String SD = "sdnoppd";
        String SMP = "smpnoppd";
    }
    interface WebviewTampung
    {
        String CallCenter = "1";
        String SmsCenter = "2";
        String Regulasi = "3";
        String PSD = "4";

    }
    interface URL{
        /**
         * These two are built from AppConfig.HOST plus a path, so they follow the configured host
         * while the addresses below are fixed.
         */
        String LAYANAN_TELPON = AppConfig.HOST+"portal/call_center";
        String LAYANAN_SMS = AppConfig.HOST+"portal/sms_center";

    String REGULASI="http://apps.example/demoapp/ppdsmg2017_template/android-regulasi.php";
    String PPDB="http://apps.example/demoapp/ppdsmg2017/";
    String DATABASE_PRESTASI="http://apps.example/demoapp/ppdsmg2017/";


    String KEMENDIKBUD="https://www.kemdikbud.go.id/";
    String DISDIK_SMG="http://disdik.semarangkota.go.id/";
    String DIKBUD_JATENG="http://www.pdkjateng.go.id/";
    String KOTA_SMG="http://semarangkota.go.id/";

    String TWITTER="https://twitter.com/disdik_kotasmg";
    String FACEBOOK="https://www.facebook.com/dinaspendidikan.semarangkota";
    }


}

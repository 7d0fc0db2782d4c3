package com.zennedor.ppdd.controller;

import com.zennedor.ppdd.helper.Template;

public class AppConfig {
    // The admission server. A run or a test points the app elsewhere with the system property
    // ppdb.host, such as the stand-in server in stubs/ on http://127.0.0.1:8089/.
    public static final String HOST = System.getProperty("ppdb.host", Template.URL.PPDB);

    public static final String URL_TK_PENDAFTAR = HOST + "api/tk_pendaftar";
    public static final String URL_SD_PENDAFTAR = HOST + "api/sd_pendaftar";
    public static final String URL_SMP_PENDAFTAR = HOST + "api/smp_pendaftar";

    public static final String URL_TK_JURNAL = HOST + "api/tk_jurnal";
    public static final String URL_SD_JURNAL = HOST + "api/sd_jurnal";
    public static final String URL_SMP_JURNAL = HOST + "api/smp_jurnal";

    public static final String URL_JADWAL = HOST + "api/jadwal";
    public static final String URL_Informasi = HOST + "api/informasi";
}

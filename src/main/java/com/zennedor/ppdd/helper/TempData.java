package com.zennedor.ppdd.helper;

public class TempData {
    public static int KodeAkses;
 //Sudah ditambahkan static, jadi bisa dipanggil dimanapun
 // sintaks nya TempData.KodeAkses
 // Rule Kode Akses TK = 0, SD = 1 , SMP = 2;
}

/*
 * Static hooks with fixed results: each of the nine handle methods ignores its data argument and
 * returns 0, and each of the eight get methods returns an empty string. The getters run from 2 to
 * 9 while the handlers run from 1 to 9, so there is no getter for 1.
 */
package com.valrira;

public class SlotsBigWinnerLuaInterfaceEx {
    /**
     * Returns 0 for any input, null included, and never reads the string.
     */
    public static int handleslotsbigCasinoIFace1(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace2(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace3(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace4(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace5(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace6(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace7(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace8(String data) {
        return 0;
    }

    public static int handleslotsbigCasinoIFace9(String data) {
        return 0;
    }


    /**
     * Callers get an empty string, never null.
     */
    public static String getslotsbigCasinoIFace2() {
        return "";
    }
    public static String getslotsbigCasinoIFace3() {
        return "";
    }
    public static String getslotsbigCasinoIFace4() {
        return "";

    }
    public static String getslotsbigCasinoIFace5() {
        return "";

    }
    public static String getslotsbigCasinoIFace6() {
        return "";

    }
    public static String getslotsbigCasinoIFace7() {
        return "";
    }
    public static String getslotsbigCasinoIFace8() {
        return "";

    }
    public static String getslotsbigCasinoIFace9() {
        return "";

    }
}

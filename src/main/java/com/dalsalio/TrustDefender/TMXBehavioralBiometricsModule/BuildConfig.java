package com.dalsalio.TrustDefender.TMXBehavioralBiometricsModule;

import com.dalsalio.TrustDefender.biometrics.StringDecoder;

/************************************************************************************
 * Build configuration constants of the Behavioral Biometrics module
 */
public final class BuildConfig
{
    /* State for the integrity check below */
    public static int checkSeed = 90;
    public static int checkOffset = 1;
    public static int checkModulus = 2;
    public static int checkRemainder;

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decodeAlt("", '\u00c9', ')', '\u0001');
    public static final String THIRDPARTY_CUSTOMER = "";
    public static final int BUILD_ID = 8;
    public static final String BUILD_TYPE = StringDecoder.decode("", '\u00ab', '\u0002');

    static
    {
        int seed = checkSeed;
        if ((checkOffset + seed) * seed % checkModulus != checkRemainder)
        {
            checkSeed = 34;
            checkRemainder = nextRemainder();
        }
    }

    public static final String FULL_VERSION_NAME = StringDecoder.decodeAlt("", '\u00b1', 'E', '\u0003');

    public static int nextRemainder()
    {
        return 83;
    }
}

package com.dalsalio.TrustDefender.TMXProfilingConnections;

import com.dalsalio.TrustDefender.TMXProfilingConnections.xxkywoubhcteysh.mmuumu;

public final class BuildConfig {
  public static int checkModulus;
  public static int checkOffset;
  public static int checkSeed;

  // Integrity check; runs before the strings below are decoded.
  static {
    checkSeed = 64;
    checkOffset = 1;
    checkModulus = 2;
    if ((checkOffset + checkSeed) * checkSeed % checkModulus != getExpectedRemainder()) {
      checkSeed = getDefaultCheckValue();
      checkOffset = getDefaultCheckValue();
    }
  };

  public static final String BUILD_TYPE =
      mmuumu.b0072r0072007200720072(
          "",
          'R',
          '4',
          '\002');
  public static final int BUILD_ID = 8;
  public static final boolean DEBUG = false;
  public static final String FULL_VERSION_NAME =
      mmuumu.b0072r0072007200720072(
          "",
          '\217',
          'a',
          '\000');
  public static final String LIBRARY_PACKAGE_NAME =
      mmuumu.br00720072007200720072(
          "",
          '\003',
          '\000');
  public static final String THIRDPARTY_CUSTOMER =
      "";

  public static int getDefaultCheckValue() {
    return 20;
  }

  public static int getExpectedRemainder() {
    return 0;
  };
}

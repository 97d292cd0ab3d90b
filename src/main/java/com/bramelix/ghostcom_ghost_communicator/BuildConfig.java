package com.bramelix.ghostcom_ghost_communicator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bramelix.ghostcom_ghost_communicator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "noiapNogameNotrack";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "1.2.5";
  // Field from product flavor: noiap
  public static final String FLAVOR_iap = "noiap";
  // Field from product flavor: nogame
  public static final String FLAVOR_game = "nogame";
  // Field from product flavor: notrack
  public static final String FLAVOR_analytics = "notrack";
}

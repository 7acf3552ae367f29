package com.quaravio.canhbaochitieu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final long TIMESTAMP = 1607753776782L;
  public static final String APPLICATION_ID = "vn.com.viettel.vtsoft.mbi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publicHttps";
  public static final int VERSION_CODE = 295;
  public static final String VERSION_NAME = "3.0.28";
  public static final String HOST = "https://dashboard.example:443/vBIServices/";
  public static final String HOST_CHATBOT = "https://dashboard.example:443/vBIServices/vbi/chatbot/";
  public static final String MENU_VERSION = "1";
  public static final String VERName = "Server-public";
}

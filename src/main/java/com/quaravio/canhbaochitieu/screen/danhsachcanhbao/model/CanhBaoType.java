/*
 * Groups shared string and int constants into nested interfaces, plus one enum. The enum
 * constants' name() values equal the STATUS strings NEW, IN_PROGRESS and CLOSED, even though the
 * CLOSED string sits under the field CLOSE.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model;

public interface CanhBaoType {
  public interface STATUS {
    String CLOSE = "CLOSED";
    String WAIT_CONFIRM = "WAIT_CONFIRM";
    String NEW = "NEW";
    String IN_PROGRESS = "IN_PROGRESS";
    String ALL = "ALL";
  }

  public enum STATUS_WARNING {
    NEW,
    IN_PROGRESS,
    CLOSED
  }

  public interface GROUP {
    String PLANNING_ALARM = "PLANNING_ALARM";
    String ABNORMAL_ALARM = "ABNORMAL_ALARM";
    String BUSINESS_ALARM = "BUSINESS_ALARM";
  }

  public interface LEVEL {
    String LV1 = "1";
    String LV2 = "2";
    String LV3 = "3";
    String LV4 = "4";
  }

  /**
   * Four distinct ints from 1 to 4, one for each start or end of the two date ranges.
   */
  public interface NGAY {
    int NGAY_BAT_DAU_START = 1;
    int NGAY_BAT_DAU_END = 2;
    int NGAY_UPDATE_START = 3;
    int NGAY_UPDATE_END = 4;
  }
}

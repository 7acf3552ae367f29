/*
 * Nested constant groups: STATUS strings, a STATUS_JOB enum whose names equal STATUS.NEW,
 * IN_PROGRESS and CLOSED, and LEVEL strings LV0 to LV3.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model;

public interface CongViecType {

  interface STATUS {
    String ALL = "ALL";
    String NEW = "NEW";
    String IN_PROGRESS = "IN_PROGRESS";
    String COMPLETED = "COMPLETED";
    String CLOSED = "CLOSED";
  }

  enum STATUS_JOB {
    NEW,
    IN_PROGRESS,
    CLOSED
  }

  interface LEVEL {
    String LV0 = "LV0";
    String LV1 = "LV1";
    String LV2 = "LV2";
    String LV3 = "LV3";
  }
}

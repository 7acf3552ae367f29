/*
 * Groups three job status code strings as constants shared through this interface.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

public interface JobStatus {
    String DANG_XU_LY = "IN_PROGRESS";
    String HOAN_THANH = "CLOSED";
    String CHUA_XU_LY = "NEW";
}

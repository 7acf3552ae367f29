package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

/**
 * Request body of a job update; the same body as JobUpdateStatusDTO.
 */
public class UpdateCvDTO extends JobUpdateStatusDTO {
}

/*
 * Integer constants, each with a distinct value, that name categories of authentication errors.
 */
package com.quaravio.canhbaochitieu.utils.fingerprint;

public class AuthErrorCodes {
    public static final int
            HELP_ERROR = 100,
            TOO_MANY_ATTEMPTS = 200,
            FINGERPRINT_CANCELED = 300,
            CANNOT_RECOGNIZE_ERROR = 456,
            NON_RECOVERABLE_ERROR = 566,
            RECOVERABLE_ERROR = 843;
}

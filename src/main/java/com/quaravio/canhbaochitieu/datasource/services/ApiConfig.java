/*
 * Declares an empty interface; it has no constants or methods.
 */
package com.quaravio.canhbaochitieu.datasource.services;

public interface ApiConfig {
}

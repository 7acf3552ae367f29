package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * Count of jobs in one status group.
 */
public class JobSumaryItem {

    private int number;

    public int getNumber() {
        return number;
    }
}

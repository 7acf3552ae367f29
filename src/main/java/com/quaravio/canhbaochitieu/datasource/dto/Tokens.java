/*
 * Wraps a list of token strings, and the getter returns the same list object the constructor or
 * setter stored, so a change made through either reference shows in both.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import java.util.ArrayList;

public class Tokens {
    private ArrayList<String> tokenList;

    public Tokens(ArrayList<String> tokenList) {
        this.tokenList = tokenList;
    }

    public ArrayList<String> getTokens() {
        return tokenList;
    }

    public void setTokens(ArrayList<String> tokens) {
        this.tokenList = tokens;
    }
}

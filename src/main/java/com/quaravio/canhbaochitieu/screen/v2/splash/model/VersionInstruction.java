/*
 * A read-only wrapper around the topic list; getInstructions returns the stored list itself, or
 * null if it was never set.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.model;

import java.io.Serializable;
import java.util.List;

/**
 * The instruction topics of the metadata.
 */
public class VersionInstruction implements Serializable {

    private List<Instructions> instructions;

    public List<Instructions> getInstructions() {
        return instructions;
    }
}

/*
 * Mutable holder for a single boolean flag saying whether fingerprint use is on.
 */
package com.quaravio.canhbaochitieu.screen.menu;

public class FingerEvent {
    private boolean useFingerPrint;

    public FingerEvent(boolean useFingerPrint) {
        this.useFingerPrint = useFingerPrint;
    }

    public boolean isUseFingerPrint() {
        return useFingerPrint;
    }

    public void setUseFingerPrint(boolean useFingerPrint) {
        this.useFingerPrint = useFingerPrint;
    }
}

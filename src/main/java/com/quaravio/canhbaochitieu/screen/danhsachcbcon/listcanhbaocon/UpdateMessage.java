package com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon;

/**
 * EventBus message posted after an alarm was updated; carries the layer of the list that changed.
 */
public class UpdateMessage {
    private int layer;

    public UpdateMessage(int layer) {
        this.layer = layer;
    }

    public int getLayer() {
        return layer;
    }
}

/*
 * Pairs a server key with a client key. Equality and the hash depend only on the server key, so
 * two instances that share a server key but differ in client key count as equal in sets and maps.
 * The nested enum gives each target kind a display label read from string resources.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class AvailableTarget {

    private String keyServer;
    private String  keyClient;
    /**
     * toString on each constant reads the string resource through App.getInstance() on every call.
     * So it needs the application to be initialized, and its text differs from name().
     */
    public enum TARGET_TYPE{
        CHANNEL  {
            @Override
            public String toString() {
                return ViewUtils.getStringFromXml(R.string.kenh, App.getInstance());
            }
        },
        DASHBOARD  {
            @Override
            public String toString() {
                return ViewUtils.getStringFromXml(R.string.tab_txt_chi_tieu_kinh_doanh, App.getInstance());
            }
        },
        RANKING  {
            @Override
            public String toString() {
                return ViewUtils.getStringFromXml(R.string.xep_hang, App.getInstance());
            }
        },
        PRODUCT  {
            @Override
            public String toString() {
                return ViewUtils.getStringFromXml(R.string.tab_txt_chi_tieu_sanpham, App.getInstance());
            }
        },

        GROUP {
            @Override
            public String toString() {
                return ViewUtils.getStringFromXml(R.string.tap_doan, App.getInstance());
            }
        }
    }

    public AvailableTarget(String keyServer, String keyClient) {
        this.keyServer = keyServer;
        this.keyClient = keyClient;
    }

    public String getKeyServer() {
        return keyServer;
    }

    public void setKeyServer(String keyServer) {
        this.keyServer = keyServer;
    }

    public String getKeyClient() {
        return keyClient;
    }

    public void setKeyClient(String keyClient) {
        this.keyClient = keyClient;
    }
    /**
     * Calls equals on this instance's keyServer, which must be non-null here. The other instance's
     * key may be null.
     */
    private boolean isSame(AvailableTarget available){
        return this.keyServer.equals(available.keyServer);
    }

    @Override
    public boolean equals(Object view) {
        if(!(view instanceof AvailableTarget)){
            return false;
        }

        return this.isSame((AvailableTarget) view);
    }

    /**
     * A null server key hashes to 0. The hash uses the same field as equals, so equal instances
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return keyServer == null ? 0 : keyServer.hashCode();
    }
}

/*
 * Downloads a store listing page on a background thread and pulls a version string out of it.
 * doInBackground takes the page address from the system property vbi.store, falling back to a
 * default listing address, and fetches and parses it with Jsoup. It then finds elements whose own
 * text contains "Current Version" and reads the text of their sibling elements. The result, which
 * may be null, is returned as the task result.
 */
package com.quaravio.canhbaochitieu.datasource.services;

import android.os.AsyncTask;

import com.quaravio.base.log.Logger;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VersionChecker extends AsyncTask<String, String, String> {

    /**
     * Holds the last sibling text read. It stays null when the page fails to load or has no
     * matching label, and it is returned as it is.
     */
    private String newVersion;

    @Override
    protected String doInBackground(String... params) {
        try {
            // The request waits up to 30000 ms and sends a fixed user agent and referrer. An
            // IOException is logged, and newVersion keeps its previous value.
            Document document =
                    Jsoup.connect(System.getProperty("vbi.store", "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en"))
                            .timeout(30000).userAgent("Mozilla").referrer("http://www.google.com").get();
            if (document != null) {
                // The version value sits in an element next to the "Current Version" label
                Elements element = document.getElementsContainingOwnText("Current Version");
                for (Element ele : element) {
                    if (ele.siblingElements() != null) {
                        Elements sibElemets = ele.siblingElements();
                        // Each sibling overwrites newVersion. With several siblings or several
                        // matching labels, only the text of the last one visited is kept.
                        for (Element sibElemet : sibElemets) {
                            newVersion = sibElemet.text();
                        }
                    }
                }

            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return newVersion;
    }
}

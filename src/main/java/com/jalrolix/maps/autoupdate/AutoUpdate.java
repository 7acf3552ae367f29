/*
 * Runs a background map-cache update check and stores its progress in a small key=value file in
 * the tile cache folder. startUpdate reads that file, skips the run if the last update is within
 * the configured interval, and otherwise downloads an XML list of packages from the map server.
 * For each package not yet applied and not older than the file's creation date, it downloads a
 * detail XML, deletes the matching cached tiles by layer, boundary and zoom range, and records the
 * package. Each step's progress is posted as a message to the MapView's event handler, and the
 * file is rewritten after each recorded change.
 */
package com.jalrolix.maps.autoupdate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.CacheUtils;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapTileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AutoUpdate {
    /**
     * The file holds one "key=value" entry per line, using the three key constants below; Package
     * may appear once per applied package.
     */
    private static final String FILE_NAME = "map-info.conf";

    private static final String LAST_UPDATE = "LastUpdate";

    private static final String CREATE_DATE = "CreateDate";

    private static final String PACKAGE = "Package";

    /**
     * Dates carry no time of day, so every stored date parses to midnight and interval checks work
     * in whole days.
     */
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private static final String DELIMER = "=";

    /**
     * Returns at once; all network, file and cache work runs on a new thread, and callers learn
     * the outcome only through the messages posted to mapView's handler.
     */
    public static void startUpdate(final MapView mapView) {
        new Thread(new Runnable() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        FORMAT_DATE);
                // Check the last update
                UpdateInfo updateInfo = readCacheFile(mapView);
                // A file that exists but lacks a LastUpdate line skips the interval check and
                // keeps whatever CreateDate it had; only a missing or empty file gets a fresh
                // UpdateInfo.
                if (updateInfo != null && updateInfo.getLastUpdate() != null) {
                    String lastUpdate = updateInfo.getLastUpdate();
                    try {
                        Date lastUpdateDate = simpleDateFormat
                                .parse(lastUpdate);
                        Calendar calendar = Calendar.getInstance();
                        Date curentDate = new Date();
                        calendar.setTime(curentDate);
                        // skip the update if the last one was less than 7 days ago
                        calendar.add(Calendar.DAY_OF_YEAR, -MapConfig.AutoUpdateConfig.UPDATE_INTERVAL);
                        if (calendar.getTime().before(lastUpdateDate) == true) {
                            // Nothing to update
                            sendMessage(MapConfig.MapMessage.UPDATE_FINISH, mapView);
                            return;
                        }
                    } catch (ParseException e) {
                        if (MapConfig.DEBUG_MODE)
                            AppInfo.logE(e);
                    }
                } else {
                    if (updateInfo == null) {
                        updateInfo = new UpdateInfo();
                        String createDate = simpleDateFormat
                                .format(new Date());
                        updateInfo.setCreateDate(createDate);
                    }
                }
                // Start update
                sendMessage(MapConfig.MapMessage.UPDATE_START, mapView);
                // LastUpdate is set before the server is contacted, so every later write records
                // this run even when the server fails.
                String now = simpleDateFormat.format(new Date());
                updateInfo.setLastUpdate(now);
                // Null means the package list could not be downloaded or parsed; an empty list
                // means the document had no package-update elements.
                List<UpdatePackage> listUpdatePackage = getUpdatePackageInfo();
                if (listUpdatePackage == null
                        || listUpdatePackage.size() == 0) {
                    updateFile(updateInfo, mapView);
                    if (listUpdatePackage == null) {
                        // Server error
                        sendMessage(MapConfig.MapMessage.UPDATE_ERROR, mapView);
                    } else {
                        // Nothing to update
                        sendMessage(MapConfig.MapMessage.UPDATE_FINISH, mapView);
                        updateFile(updateInfo, mapView);
                    }
                } else {
                    // The creation date marks the cache's baseline: packages dated earlier are
                    // assumed already reflected in tiles fetched after it.
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(updateInfo.getCreateDate());
                    } catch (ParseException e1) {
                        if (MapConfig.DEBUG_MODE)
                            AppInfo.logE(e1);
                    }
                    for (UpdatePackage updatePackage : listUpdatePackage) {
                        String dateStr = updatePackage.getDate();
                        // Packages are tracked by their date string alone, so once one is
                        // recorded, any other package with the same date string is also skipped.
                        if (updateInfo.didUpdatePackage(dateStr)) {
                            continue;
                        }
                        Date updatePackageDate = null;
                        try {
                            updatePackageDate = simpleDateFormat
                                    .parse(dateStr);
                        } catch (ParseException e) {
                            if (MapConfig.DEBUG_MODE)
                                AppInfo.logE(e);
                        }
                        // If CreateDate cannot be parsed, every package is skipped here.
                        if (date == null || updatePackageDate == null) {
                            continue;
                        }
                        // after() is strict, so a package dated the same day as the cache creation
                        // is still applied; one dated the day before is not.
                        if (date.after(updatePackageDate) == true) {
                            continue;
                        }
                        boolean isDeleteSuccess = true;
                        List<UpdateDetail> listUpdateDetail = getUpdateDetailInfo(updatePackage
                                .getFileName());
                        // A package whose detail file parses with no update-info entries counts as
                        // finished but, unlike a successful deletion below, is not recorded as
                        // applied.
                        if (listUpdateDetail == null
                                || listUpdateDetail.size() == 0) {
                            if (listUpdateDetail == null) {
                                // Server error
                                sendMessage(MapConfig.MapMessage.UPDATE_PACKAGE_ERROR, dateStr, mapView);
                            } else {
                                // Package has nothing to delete
                                sendMessage(MapConfig.MapMessage.UPDATE_PACKAGE_FINISH, dateStr, mapView);
                                updateFile(updateInfo, mapView);
                            }
                            continue;
                        }
                        // if list update detail is OK
                        sendMessage(MapConfig.MapMessage.UPDATE_PACKAGE_START, dateStr, mapView);
                        for (UpdateDetail updateInfoDetail : listUpdateDetail) {
                            if (!CacheUtils.deleteCache(mapView,
                                    updateInfoDetail.getLayerName(),
                                    updateInfoDetail.getBoundary(),
                                    updateInfoDetail.getMinZoom(),
                                    updateInfoDetail.getMaxZoom()))
                                isDeleteSuccess = false;
                        }
                        // A package is recorded only when all its deletions succeed; otherwise it
                        // stays unrecorded and is tried again on a later run, though FINISH is
                        // still posted for it.
                        if (isDeleteSuccess) {
                            updateInfo.addUpdatedInfo(dateStr);
                            updateFile(updateInfo, mapView);
                        }
                        sendMessage(MapConfig.MapMessage.UPDATE_PACKAGE_FINISH, dateStr, mapView);
                        try {
                            // A one-second pause separates packages; an interruption is only
                            // printed and the loop goes on.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The final write persists LastUpdate even when no package was applied in the
                    // loop.
                    sendMessage(MapConfig.MapMessage.UPDATE_FINISH, mapView);
                    updateFile(updateInfo, mapView);
                }
            }
        }).start();
    }

    /**
     * Posts an empty message whose what field is the event code to the MapView's event handler, so
     * listeners receive it on that handler's thread.
     */
    public static void sendMessage(int event, MapView mapView) {
        mapView.getMapEventHandler().sendEmptyMessage(event);
    }

    /**
     * Used for per-package events; the value stored under "packageName" is whatever the caller
     * passes, which in startUpdate is the package's date string.
     */
    public static void sendMessage(int event, String currentPackageUpdated, MapView mapView) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("packageName", currentPackageUpdated);
        msg.setData(bundle);
        msg.what = event;
        mapView.getMapEventHandler().sendMessage(msg);
    }

    /**
     * Rebuilds the whole file from updateInfo each time, as CreateDate, LastUpdate, then one
     * Package line per recorded date; a null list writes no Package lines.
     */
    private static void updateFile(UpdateInfo updateInfo, MapView mapView) {
        String content = CREATE_DATE + DELIMER + updateInfo.getCreateDate();
        content += "\n";
        content += LAST_UPDATE + DELIMER + updateInfo.getLastUpdate();
        content += "\n";
        if (updateInfo.getListUpdated() != null) {
            for (String info : updateInfo.getListUpdated()) {
                content += PACKAGE + DELIMER + info;
                content += "\n";
            }
        }
        // Nothing is written when the map view has no tile manager or cache folder, so progress is
        // then kept only in memory for this run.
        File file = getCacheFile(mapView);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                if (MapConfig.DEBUG_MODE)
                    AppInfo.logE(e);
            }
        }
        OutputStreamWriter output = null;
        FileOutputStream fOut = null;
        try {
            // FileOutputStream truncates an existing file, so the new content replaces the old
            // rather than appending.
            fOut = new FileOutputStream(file);
            output = new OutputStreamWriter(fOut);
            output.write(content);
        } catch (IOException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        } finally {
            // The writer is closed first so any characters it buffered are flushed to the stream
            // before the stream itself is closed.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    if (MapConfig.DEBUG_MODE)
                        AppInfo.logE(e);
                }
            }
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    if (MapConfig.DEBUG_MODE)
                        AppInfo.logE(e);
                }
            }
        }
    }

    /**
     * Returns null when the map view has no tile manager or the manager has no root cache folder;
     * both the reader and writer then do nothing.
     */
    private static File getCacheFile(MapView mapView) {
        MapTileManager mapTile = mapView._getMapTileManager();
        if (mapTile == null) {
            return null;
        }
        File cacheFolder = mapTile.getRootCache();
        if (cacheFolder == null) {
            return null;
        }
        String cacheFilePath = cacheFolder.getAbsolutePath() + FILE_NAME;
        return new File(cacheFilePath);
    }

    /**
     * Returns null when the file is missing or yields no lines, which startUpdate treats as a
     * first run.
     */
    private static UpdateInfo readCacheFile(MapView mapView) {
        File f = getCacheFile(mapView);
        if (f == null || f.exists() == false)
            return null;
        BufferedReader br = null;
        List<String> list = new ArrayList<String>();
        try {
            br = new BufferedReader(new FileReader(f));
            String line = br.readLine();
            while (line != null) {
                list.add(line);
                line = br.readLine();
            }
        } catch (FileNotFoundException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        } catch (IOException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        if (list.size() == 0) {
            return null;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            // A line such as "Package=x" splits into two parts; a line with a second "=" or with
            // nothing after it gives some other count and is ignored.
            String temp[] = str.split(DELIMER);
            String prefix = temp[0];
            if (temp.length != 2 || temp[0] == null || temp[1] == null) {
                continue;
            }
            // Unknown keys are ignored; a repeated CreateDate or LastUpdate keeps the last one,
            // while Package lines accumulate, duplicates included.
            if (CREATE_DATE.equals(prefix)) {
                updateInfo.setCreateDate(temp[1]);
            } else {
                if (LAST_UPDATE.equals(prefix)) {
                    updateInfo.setLastUpdate(temp[1]);
                } else {
                    if (PACKAGE.equals(prefix)) {
                        try {
                            updateInfo.addUpdatedInfo(temp[1]);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }
        }
        return updateInfo;
    }

    /**
     * Returns null when the document could not be fetched or parsed, or when parsing its elements
     * threw; startUpdate reports that as a server error.
     */
    private static List<UpdatePackage> getUpdatePackageInfo() {
        List<UpdatePackage> result = null;
        Document document = readDocumentFromServer(getFilePath()
                + "data_update.xml");
        if (document == null) {
            return result;
        }
        result = parseUpdateFile(document);
        return result;
    }

    /**
     * The detail URL is built from the package's file element plus ".xml", so a file value of "p1"
     * fetches "p1.xml" under the data folder.
     */
    private static List<UpdateDetail> getUpdateDetailInfo(String fileName) {
        List<UpdateDetail> result = null;
        Document document = readDocumentFromServer(getFilePath() + fileName
                + ".xml");
        if (document == null) {
            return result;
        }
        result = parseDetailFile(document);
        return result;
    }

    /**
     * All update XML is fetched from the "map/data/" folder under the configured server base URL.
     */
    private static String getFilePath() {
        return MapConfig.getServerBaseURL() + "map/data/";
    }

    /**
     * Every failure, from parser setup, malformed XML or network I/O, is logged in debug mode and
     * turned into a null return.
     */
    private static Document readDocumentFromServer(String url) {
        DocumentBuilderFactory factory;
        DocumentBuilder builder = null;
        Document document = null;
        try {
            factory = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations where the parser supports it
            try {
                factory.setFeature(
                        "http://apache.org/xml/features/disallow-doctype-decl",
                        true);
            } catch (ParserConfigurationException e) {
                if (MapConfig.DEBUG_MODE)
                    AppInfo.logE(e);
            }
            factory.setExpandEntityReferences(false);
            builder = factory.newDocumentBuilder();
            // parse(String) treats its argument as a URI, so this call itself performs the
            // download.
            document = builder.parse(url);
        } catch (ParserConfigurationException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        } catch (SAXException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        } catch (IOException e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
        }
        return document;
    }

    /**
     * Each package-update element at any depth becomes one UpdatePackage; its name, date and file
     * children fill the matching fields, and a missing child leaves that field null.
     */
    private static List<UpdatePackage> parseUpdateFile(Document document) {
        List<UpdatePackage> result = new ArrayList<UpdatePackage>();
        try {
            Element documentElement = document.getDocumentElement();
            NodeList packageItemNodeList = documentElement
                    .getElementsByTagName("package-update");
            if (packageItemNodeList != null && packageItemNodeList.getLength() > 0) {
                for (int i = 0; i < packageItemNodeList.getLength(); i++) {
                    Node packageItemNode = packageItemNodeList.item(i);
                    UpdatePackage updatePackage = new UpdatePackage();
                    NodeList packageNodeList = packageItemNode.getChildNodes();
                    // Whitespace between elements appears as text nodes named "#text", which match
                    // none of the names and are passed over.
                    for (int j = 0; j < packageNodeList.getLength(); j++) {
                        Node packageNode = packageNodeList.item(j);
                        String nodeName = packageNode.getNodeName();
                        String nodeValue = packageNode.getTextContent();
                        if ("name".equalsIgnoreCase(nodeName)) {
                            updatePackage.setName(nodeValue);
                        } else if ("date".equalsIgnoreCase(nodeName)) {
                            updatePackage.setDate(nodeValue);
                        } else if ("file".equalsIgnoreCase(nodeName)) {
                            updatePackage.setFileName(nodeValue);
                        }
                    }
                    result.add(updatePackage);
                }
            }
        } catch (Exception e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
            result = null;
        }
        return result;
    }

    /**
     * Flattens each update-info element into one UpdateDetail per boundary, each carrying the
     * element's layer name and the zoom range of the data block that holds it.
     */
    private static List<UpdateDetail> parseDetailFile(Document document)
            {
        List<UpdateDetail> result = new ArrayList<UpdateDetail>();
        try {
            Element documentElement = document.getDocumentElement();
            NodeList packageItemNodeList = documentElement
                    .getElementsByTagName("update-info");
            if (packageItemNodeList != null && packageItemNodeList.getLength() > 0) {
                for (int i = 0; i < packageItemNodeList.getLength(); i++) {
                    Node packageItemNode = packageItemNodeList.item(i);
                    ArrayList<UpdateDetail> listUpdateDetail = new ArrayList<UpdateDetail>();
                    // If an update-info has several layer-name children the last one applies to
                    // all of its details; with none, the layer name stays null.
                    String layerName = null;
                    NodeList packageNodeList = packageItemNode.getChildNodes();
                    for (int j = 0; j < packageNodeList.getLength(); j++) {
                        Node packageNode = packageNodeList.item(j);
                        String nodeName = packageNode.getNodeName();
                        if ("layer-name".equalsIgnoreCase(nodeName)) {
                            layerName = packageNode.getTextContent();
                        } else if ("data".equalsIgnoreCase(nodeName)) {
                            // Zoom defaults are reset for each data block, so an omitted or
                            // unparseable zoom-min or zoom-max falls back to 0 or 19 for that
                            // block alone.
                            int maxZoom = 19;
                            int minZoom = 0;
                            ArrayList<UpdateDetail> listBoundary = new ArrayList<UpdateDetail>();
                            NodeList boundaryElementNodeList = packageNode
                                    .getChildNodes();
                            for (int k = 0; k < boundaryElementNodeList
                                    .getLength(); k++) {
                                Node boundaryElementNode = boundaryElementNodeList
                                        .item(k);
                                String nodeNameE = boundaryElementNode
                                        .getNodeName();
                                if ("zoom-min".equalsIgnoreCase(nodeNameE)) {
                                    String minValue = boundaryElementNode
                                            .getTextContent();
                                    try {
                                        minZoom = Integer.parseInt(minValue);
                                    } catch (NumberFormatException e) {
                                        // invalid min zoom value, keep default
                                    }
                                } else if ("zoom-max"
                                        .equalsIgnoreCase(nodeNameE)) {
                                    String maxValue = boundaryElementNode
                                            .getTextContent();
                                    try {
                                        maxZoom = Integer.parseInt(maxValue);
                                    } catch (NumberFormatException e) {
                                        // invalid max zoom value, keep default
                                    }
                                } else if ("boundaries"
                                        .equalsIgnoreCase(nodeNameE)) {
                                    NodeList boundaryNodeList = boundaryElementNode
                                            .getChildNodes();
                                    for (int h = 0; h < boundaryNodeList
                                            .getLength(); h++) {
                                        Node boundaryNode = boundaryNodeList
                                                .item(h);
                                        String nodeNameBundary = boundaryNode
                                                .getNodeName();
                                        if ("boundary"
                                                .equalsIgnoreCase(nodeNameBundary)) {
                                            // comma separated coordinates: lng, lat, lng, lat
                                            String val = boundaryNodeList
                                                    .item(h).getTextContent();
                                            val = val.replace(" ", "");
                                            UpdateDetail detail = new UpdateDetail();
                                            String[] temp = val.split(",");
                                            detail.setBoundary(temp);
                                            listBoundary.add(detail);
                                        }
                                    }
                                }
                            }
                            // Zooms are applied after the whole data block is read, so zoom tags
                            // may come before or after the boundaries element.
                            for (UpdateDetail information : listBoundary) {
                                information.setMaxZoom(maxZoom);
                                information.setMinZoom(minZoom);
                            }
                            listUpdateDetail.addAll(listBoundary);
                        }
                    }
                    // The layer name is set after the whole update-info is scanned, so its
                    // position among the children does not matter.
                    for (UpdateDetail information : listUpdateDetail) {
                        information.setLayerName(layerName);
                    }
                    result.addAll(listUpdateDetail);
                }
            }
        } catch (Exception e) {
            if (MapConfig.DEBUG_MODE)
                AppInfo.logE(e);
            result = null;
        }
        return result;
    }
}

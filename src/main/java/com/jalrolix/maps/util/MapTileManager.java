/*
 * Serves map tile bitmaps to the map view from an in-memory cache and, on a miss, queues a load
 * that runs in the background. Each request is pushed on a stack; a dispatcher thread pops
 * requests and hands each to a worker thread in a fixed pool of slots. The worker decodes the tile
 * from its disk cache file, or fetches it over HTTP and saves the bytes to disk, then puts the
 * bitmap in memory. It then posts a message to the map view's handler saying whether the tile lies
 * in the visible area, so a later loadTile call finds the bitmap in memory. destroy stops the
 * dispatcher, recycles every bitmap and writes the disk cache size.
 */
package com.jalrolix.maps.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Environment;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLngBounds;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Quan ly viec tair tile tu he thong
 * 
 */

public class MapTileManager {

	/**
	 * Disk cache of tile images; null after destroy, in which case getRootCache returns null.
	 */
	private DiskCacheManager diskCacheManager = null;
	/**
	 * Placeholder decoded once in init and returned by loadTile for tiles not yet in memory when
	 * MapConfig.USING_BACKGROUND_IMAGE is set; recycled in destroy.
	 */
	private Bitmap bmMapBackground = null;
	/**
	 * Set to null in destroy; onMapTileLoadCompleted copies it to a local first, so a concurrent
	 * destroy cannot null it between the check and the use.
	 */
	private MapView mMapView = null;
	/**
	 * Current dispatcher thread; wakeupLoadTileThread replaces it with a new one whenever it is
	 * null or has left its loop.
	 */
	private TileThreadManager mTileThreadManager = null;
	/**
	 * Pending requests, pushed by the caller of loadTile and popped by the dispatcher thread. A
	 * stack pops the last request pushed, so the most recently requested tile is loaded first.
	 */
	private Stack<TileCacheInfo> mStackTiles = null;
	/**
	 * Bitmaps keyed by tile URL, filled by worker threads and read by loadTile.
	 */
	private Map<String, Bitmap> mCache = null;
	
	/**
	 * Worker slots, MapConfig.MAPTILE_THREAD_MAX long. Created by the first dispatcher and kept
	 * for later ones; a slot is free when it is null or its thread is no longer busy.
	 */
	private LoadTileThread[] mThreadLoadTiles = null;

	/**
	 * Proxy host and port, written by each network worker just before it opens its connection.
	 */
	String proxyAddress;
	int proxyPort;

	/**
	 * The constructor function
	 * 
	 * @param mapView
	 */
	public MapTileManager(MapView mapView) {
		this.mMapView = mapView;
		this.init();
	}

	private void init() {
		
		// The third constructor argument, true, gives access order, so every get moves an entry to
		// the end and the eldest entry is the least recently used. The synchronized wrapper is
		// needed because workers put while the map view's thread gets.
		mStackTiles = new Stack<MapTileManager.TileCacheInfo>();
		// Initail mCache
		mCache = Collections
				.synchronizedMap(new LinkedHashMap<String, Bitmap>(
						MapConfig.Cache.MAX_CACHE_SIZE, 0.75f, true) {

					private static final long serialVersionUID = 6181405213515184955L;

					// Invoked by put and putAll after inserting a new entry
					// into the map.
					protected boolean removeEldestEntry(
							Map.Entry<String, Bitmap> eldest) {
						// With a limit of 50, for example, the put of a 51st entry gives size 51 >
						// 50, so the least recently used tile is evicted.
						boolean ret = this.size() > MapConfig.Cache.MAX_CACHE_SIZE;
						if (ret && eldest != null) {
							Bitmap bm = eldest.getValue();
							if (bm != null) {
								// Recycling frees the evicted bitmap's pixel memory at once
								// instead of waiting for garbage collection.
								bm.recycle();
								if (MapConfig.DEBUG_MODE) {
									AppInfo.logE("Remove one tile from Memory ("
											+ eldest.getKey() + ")");
								}
							}
							eldest.setValue(null);
						}
						return ret;
					}
				});

		// try To Load Map From Background
		int nId = AppInfo.getDrawableResourceID("vtmap_ic_bg_nomap");
		// The resource id is looked up by name, so the placeholder depends on a drawable with that
		// name.
		bmMapBackground = BitmapFactory.decodeResource(AppInfo
				.getAppContext().getResources(), nId);
		diskCacheManager = new DiskCacheManager();

	}

	/**
	 * Lay thu muc cache root
	 * 
	 * @return
	 */
	public final File getRootCache() {
		if (null == diskCacheManager) {
			return null;
		} else {
			return diskCacheManager.getRootCache();
		}
	}
	
	/**
	 * Xoa tat ca cac tac vu load tile
	 */
	
	public void clearTiles(){
		// Drops only requests still waiting; tiles already handed to worker threads keep loading.
		mStackTiles.clear();
	}
	
	/**
	 * Stop quan ly tai tile
	 */

	public void destroy() {
		// stopProcess only sets a flag that the dispatcher checks on each loop pass; worker
		// threads already started run to completion.
		if (mTileThreadManager != null) {
			mTileThreadManager.stopProcess();
			mTileThreadManager = null;
		}
		if (mStackTiles != null) {
			mStackTiles.clear();
			mStackTiles = null;
		}
		if (mCache !=null) {
			// Each cached bitmap is recycled before the map is emptied, so its pixel memory is
			// freed at once.
			Collection<Bitmap> values = mCache.values();
			if (values!=null) {
				for (Bitmap bm : values) {
					if (bm != null) {
						bm.recycle();
					}
				}
				values.clear();
			}
			mCache.clear();
			mCache = null;
		}
		if (bmMapBackground != null) {
			bmMapBackground.recycle();
			bmMapBackground = null;
		}
		if (diskCacheManager != null) {
			diskCacheManager.destroy();
			diskCacheManager = null;
		}
		mMapView = null;
	}

	/**
	 * Tai mot tile (neu can thiet) - Uu tien:Memory-> Cache -> Network
	 * 
	 * @param tile
	 * @param calcRate	do uu tien cua lan goi: picthchange, scrolling
	 * @return
	 */
	public Bitmap loadTileNoBackground(MapTile tile, boolean calcRate) {
		if (null == tile)
			return null;

		// A hit is returned directly; the get also marks the tile as most recently used.
		Bitmap ret = getTileFromMemory(tile.getUrl());
		// On a miss with calcRate false a load is queued, but this call still returns null; the
		// bitmap appears in memory only after a worker finishes. With calcRate true only memory is
		// probed and nothing is queued. Each such call pushes a new request, even for a tile
		// already queued.
		if (ret == null && !calcRate){
			//Neu khong phai load de tinh toan do uu tien
				File tileCachePath = diskCacheManager
				.createCacheFile(tile);
				if (null != tileCachePath) {
					// An existing cache file makes the worker decode from disk; otherwise the
					// worker downloads and uses this path as the place to save the bytes.
					if (tileCachePath.exists()) {
						downloadTile(tile, tileCachePath, true);
					} else {
						downloadTile(tile, tileCachePath, false);
					}
				} else {
					// With no disk cache path the tile is downloaded and kept only in memory.
					downloadTile(tile, null, false);
				}
		}
		return ret;

	}

	/**
	 * Tai mot tile (neu can thiet) - Uu tien:Memory-> Cache -> Network
	 * 
	 * @param tile
	 * @param calcRate	xem bmap nay load tu thang memory
	 * @return
	 */
	public Bitmap loadTile(MapTile tile, boolean calcRate) {
		if (null == tile)
			return null;

		Bitmap ret = null;
		// When the background image is disabled, a miss returns null.
		ret = loadTileNoBackground(tile, calcRate);
		if (ret == null) {
			if (MapConfig.USING_BACKGROUND_IMAGE) {
				ret = bmMapBackground;
			}
		}
		return ret;
	}

	/**
	 * Lay ra bitmap background
	 * 
	 * @return
	 */
	public Bitmap getBackgroundBitmap() {
		return bmMapBackground;
	}

	/**
	 * Tai tile tu Memory
	 * 
	 * @param url
	 * @return
	 */
	private Bitmap getTileFromMemory(String url) {
		return mCache.get(url);
	}

	/**
	 * Tai mot tile tu he thong
	 * @param tile
	 * @param tilePath
	 * @param isTileCached
	 */
	private void downloadTile(MapTile tile, File tilePath, boolean isTileCached) {
		if (tile != null) {
			// Push before waking, so a dispatcher that is already running, or the new one, finds
			// the request on the stack.
			mStackTiles.push(new TileCacheInfo(tile, tilePath, isTileCached));
			wakeupLoadTileThread();
		}
		return;
	}

	private synchronized void wakeupLoadTileThread() {
		// A new dispatcher is started only when none exists or the last one has left its loop; a
		// busy one picks up the new request on its next pass. Synchronized on the manager, the
		// monitor the dispatcher takes for its empty check, so two callers cannot both start one.
		boolean doWork = (mTileThreadManager == null || (mTileThreadManager != null && !mTileThreadManager
				.isBusy()));
		if (doWork) {
			mTileThreadManager = new TileThreadManager();
			mTileThreadManager.setPriority(Thread.MIN_PRIORITY);
			mTileThreadManager.start();
		}
	}

	/**
	 * A null bitmap, a detached view or a missing projection sends no message.
	 */
	private void onMapTileLoadCompleted(TileCacheInfo info, Bitmap bm) {
		MapView mapView = mMapView;
		if (null != bm && mapView != null) {
			Projection projection = mapView.getProjection();
			if (projection == null)
				return;
			LatLngBounds screen = projection.getOriginalViewBoundary();
			LatLngBounds tileBoundary = info.tile.getTileBoundary();
			// 1: tile on screen loaded, 2: tile out of screen loaded
			if (screen.intersects(tileBoundary)) {
				mapView.getMapEventHandler().sendEmptyMessage(MapConfig.MapMessage.MAP_TILE_INVIEW_LOADED);
			} else {
				mapView.getMapEventHandler().sendEmptyMessage(MapConfig.MapMessage.MAP_TILE_OUTVIEW_LOADED);
			}
		}
	}

	/**
	 * Xoa de quy cac file trong thu muc cache
	 */
	private class CacheCleanTask extends AsyncTask<File, Void, Void> {
		@Override
		protected Void doInBackground(File... files) {
			try {
				// Only the first directory passed to execute is walked.
				walkDir(files[0]);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return null;
		}

		private void walkDir(File dir) {
			synchronized (this) {
				// Recursion deletes plain files only; the directories themselves are left in
				// place.
				if (dir.isDirectory()) {
					String[] children = dir.list();
					for (int i = 0; i < children.length; i++) {
						walkDir(new File(dir, children[i]));
					}
				} else {
					dir.delete();
				}
			}
		}
	}

	private class LoadTileThread extends Thread {
		private TileCacheInfo tileInfo = null;
		private boolean isWorking = true;

		public LoadTileThread(TileCacheInfo info) {
			this.tileInfo = info;
			isWorking = true;
		}

		/**
		 * True from construction until run has finished its load; the dispatcher reuses the slot
		 * once it turns false.
		 */
		public boolean isBusy() {
			return isWorking;
		}

		@Override
		public void run() {
			String url = null;
			File tilePath = null;
			InputStream in = null;
			HttpURLConnection httpURLConnection = null;
			Bitmap ret = null;
			// The branch is fixed when the request is made: an existing cache file means disk,
			// anything else means network.
			if (tileInfo.fromDisk) {
				url = tileInfo.tile.getUrl();
				tilePath = tileInfo.cache;
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inPurgeable lets the system reclaim the pixel memory of the decoded bitmap
					// under memory pressure.
					options.inPurgeable = true;
					options.inJustDecodeBounds = false;

					// The sample size is computed from the file's dimensions against TILE_SIZE by
					// TILE_SIZE, so an oversized image is decoded smaller.
					options.inSampleSize = MapUtils
							.computeSampleSizeFromFile(
									tilePath.getAbsoluteFile(), MapConfig.TileInfo.TILE_SIZE, MapConfig.TileInfo.TILE_SIZE);

					ret = BitmapFactory.decodeFile(tilePath.getAbsolutePath(),
							options);
					mCache.put(url, ret);
					if (MapConfig.DEBUG_MODE) {
						AppInfo.logE("Load tile from disk sucessfully ("
								+ tilePath.getPath() + ")");
					}
				} catch (OutOfMemoryError e) {
					AppInfo.logE("Memory is too low. The application auto free memory...");
					ret = null;
					if (MapConfig.ENABLE_MAP_LOG) {
						e.printStackTrace();
					}
					// After an out-of-memory error the tile stays unloaded, and a later loadTile
					// call queues it again.
					System.gc();
				} catch (Exception e) {
					if (MapConfig.DEBUG_MODE) {
						AppInfo.logE("Load tile from disk error ("
								+ (tilePath != null ? tilePath.getPath()
										: "null") + ")");
					}
				}
			} else {

				url = tileInfo.tile.getUrl();
				tilePath = tileInfo.cache;
				try {
					// read the system proxy settings
					if (AppInfo.VERSION_CURRENT >= AppInfo.VERSION_4) {
						proxyAddress = System.getProperty("http.proxyHost");
						String portStr = System.getProperty("http.proxyPort");
						proxyPort = Integer.parseInt((portStr != null ? portStr
								: "-1"));

					} else {
						proxyAddress = Proxy
								.getHost(AppInfo.getAppContext());
						proxyPort = Proxy
								.getPort(AppInfo.getAppContext());
					}

					URLConnection conn = null;
					// With no proxy host the connection uses NO_PROXY, so no system proxy selector
					// is applied.
					if (proxyAddress != null && !proxyAddress.equals("")) {
						java.net.Proxy proxy = new java.net.Proxy(
								java.net.Proxy.Type.HTTP,
								new InetSocketAddress(proxyAddress, proxyPort));
						conn = new URL(url).openConnection(proxy);
					} else {
						conn = new URL(url)
								.openConnection(java.net.Proxy.NO_PROXY);
					}

					httpURLConnection = (HttpURLConnection) conn;
					// Every tile request carries a Referer header built from the application id.
					StringBuilder referer = new StringBuilder();
					referer.append("http://").append(
							AppInfo.getAppId());

					httpURLConnection.setRequestProperty("Referer",
							referer.toString());

					// getResponseCode sends the request and blocks until the status line arrives.
					int statusCode = httpURLConnection.getResponseCode();
					if (statusCode == HttpURLConnection.HTTP_OK) {

						in = httpURLConnection.getInputStream();
						// The whole body is buffered in memory so the same bytes can be decoded
						// and later written to disk.
						BufferedInputStream bis = new BufferedInputStream(in,
								8 * 1024);
						ByteArrayOutputStream byteout = new ByteArrayOutputStream(
								10 * 1024);

						byte[] buf = new byte[10 * 1024];
						int i = 0;
						while ((i = bis.read(buf)) != -1) {
							byteout.write(buf, 0, i);
						}
						byteout.flush();
						byteout.close();
						bis.close();
						in.close();

						byte[] bytes = byteout.toByteArray();

						try {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inPurgeable = true;
							options.inJustDecodeBounds = false;

							// The sample size is computed from the downloaded bytes against
							// TILE_SIZE, as in the disk branch.
							options.inSampleSize = MapUtils
									.computeSampleSizeFromArray(bytes, MapConfig.TileInfo.TILE_SIZE, MapConfig.TileInfo.TILE_SIZE);
							ret = BitmapFactory.decodeByteArray(bytes, 0,
									bytes.length, options);
							mCache.put(url, ret);
							if (MapConfig.DEBUG_MODE) {
								AppInfo.logE("Load tile from network sucessfully ("
										+ url + ")");
							}
						} catch (OutOfMemoryError e) {
							ret = null;
							if (MapConfig.ENABLE_MAP_LOG) {
								e.printStackTrace();
							}
							System.gc();

						} catch (Exception e) {
							// Other exceptions while decoding leave ret null, so the bytes are not
							// saved to disk below.
							if (MapConfig.DEBUG_MODE) {
								AppInfo.logE("Load tile from network return error code "
										+ statusCode + " (" + url + ")");
							} else {
								AppInfo.logE("Load tile from network return error code "
										+ statusCode);
							}
						}

						// The raw bytes are written only when they are non-empty and decoded to a
						// bitmap above.
						if (null != tilePath && ret != null) {
							if (bytes != null && bytes.length != 0) {
								diskCacheManager.saveCache(tilePath, bytes);
							}
						}
					} else {
						if (MapConfig.DEBUG_MODE) {
							AppInfo.logE("Load tile from network return error code "
									+ statusCode + " (" + url + ")");
						}
						// The server's error stream is read only when map logging is enabled.
						if (MapConfig.ENABLE_MAP_LOG) {
							String errorMsg = "Download tile error: statusCode="
									+ statusCode;
							String messageFrom = MapUtils
									.getMessageFromResponseErrorStream(httpURLConnection
											.getErrorStream());
							errorMsg += ", message='" + messageFrom + ")";
							AppInfo.logE(errorMsg);
						}

					}
					httpURLConnection.disconnect();
				} catch (Exception e) {
					if (MapConfig.ENABLE_MAP_LOG) {
						e.printStackTrace();
					}
				} finally {
					// Closes the stream and disconnects again here, so both happen even when an
					// exception skipped the earlier calls.
					if (in != null) {
						try {
							in.close();
						} catch (IOException ignored) {
						}
					}
					if (httpURLConnection != null) {
						httpURLConnection.disconnect();
					}
				}
			}// end if tile load from Disk

			// Cleared before the callback, so the dispatcher can reuse this slot while the
			// completion message is being posted.
			isWorking = false;
			onMapTileLoadCompleted(tileInfo, ret);

			return;
		}
	}

	/**
	 * One queued request: the tile, its disk cache file or null, and whether that file existed
	 * when the request was made.
	 */
	protected class TileCacheInfo {
		public MapTile tile = null;
		public File cache = null;
		public boolean fromDisk = false;

		public TileCacheInfo(MapTile tile, File cache, boolean isCached) {
			this.tile = tile;
			this.cache = cache;
			this.fromDisk = isCached;
		}
	}

	private class TileThreadManager extends Thread {
		
		/**
		 * isWorking tells wakeupLoadTileThread whether this dispatcher is still looping; isStoped
		 * is set by stopProcess.
		 */
		private boolean isWorking = true;
		private boolean isStoped = false;

		public TileThreadManager() {
			// The slot array is created once and shared by later dispatchers, so worker threads
			// still running stay visible to them.
			if (mThreadLoadTiles == null) {
				mThreadLoadTiles = new LoadTileThread[MapConfig.MAPTILE_THREAD_MAX];
				for (int i = 0; i < mThreadLoadTiles.length; i++) {
					mThreadLoadTiles[i] = null;
				}
			}
			isWorking = true;
			isStoped = false;
		}

		public boolean isBusy() {
			return isWorking;
		}

		/**
		 * Dung thread lai
		 */
		public void stopProcess() {
			isStoped = true;
		}

		@Override
		public void run() {
			process();
		}

		/**
		 * Tiepj tuc tai mot tile khac
		 */
		public void process() {
			TileCacheInfo info = null;
			synchronized (this) {
				if ((mThreadLoadTiles != null) && (mStackTiles != null)) {
				
					boolean isReady = false;
					int index = 0;
					
					while (true) {
						isReady = false;
						if (isStoped) break;
						synchronized (MapTileManager.this) {
							// An empty stack ends the loop and clears isWorking under the
							// manager's monitor, the one wakeupLoadTileThread holds, so the next
							// push starts a new dispatcher.
							if (mStackTiles.isEmpty()) {
								isWorking = false;
								break;
							}
						}
						
						index = -1;
						// Takes the first slot that is empty or whose worker has finished.
						for (int id = 0; id < mThreadLoadTiles.length; id++) {
							isReady = (mThreadLoadTiles[id] == null)
									|| (mThreadLoadTiles[id] != null && !mThreadLoadTiles[id]
											.isBusy());
							if (isReady) {
								index = id;
								break;
							}
						}
						if (index >= 0) {
							//will quit do no more tile
							try{
								// The stack can be emptied by clearTiles between the empty check
								// and this pop; the pop then throws and the loop goes back to the
								// empty check.
								info = mStackTiles.pop();
							}
							catch (EmptyStackException e){
								info = null;
							}
							
							//null only done at the end
							if (info != null) {
								mThreadLoadTiles[index] = new LoadTileThread(
										info);
								mThreadLoadTiles[index].start();
							}
							else continue;
							
						} else {
							// All slots busy: wait 100 ms and scan the slots again. An interrupted
							// sleep ends the dispatcher.
							try {
								Thread.sleep(100);
							} catch (Exception e) {
								AppInfo.logE("Unable to sleep to wait. This thread stopped.");
								if (MapConfig.ENABLE_MAP_LOG) {
									e.printStackTrace();
								}
								break;
							}
						}
					}
				}
				// Reached on every exit path, including stop and interrupt, so a later push starts
				// a new dispatcher.
				isWorking = false;
			}
		}
	}

	/**
	 * Lop cache file tren he thong
	 * 
	 */
	private class DiskCacheManager {
		private File cacheRootPath = null;
		/**
		 * Upper bound for the cache in bytes, capped by disk space; zero when no cache folder was
		 * chosen.
		 */
		private long maxCacheSize = 0;
		private long currentCacheSize = 0;

		protected DiskCacheManager() {
			long spareSize = 0;
			// External storage is preferred when its free space exceeds
			// MapConfig.Cache.MIN_FREE_SIZE_DISK; otherwise internal storage is tried the same
			// way.
			if (MapUtils.externalMemoryAvailable()) {
				spareSize = MapUtils.getAvailableExternalMemorySize()
						- MapConfig.Cache.MIN_FREE_SIZE_DISK;
				if (spareSize > 0) {
					cacheRootPath = getCacheRootPath(MapConfig.Cache.TYPE_CACHE_EXTERNAL);
				}
			}
			if (cacheRootPath == null) {
				spareSize = MapUtils.getAvailableInternalMemorySize()
						- MapConfig.Cache.MIN_FREE_SIZE_DISK;
				if (spareSize > 0) {
					cacheRootPath = getCacheRootPath(MapConfig.Cache.TYPE_CACHE_INTERNAL);
				}
			}
			if (cacheRootPath != null) {
				maxCacheSize = MapConfig.Cache.MAX_SIZE_IMAGE_CACHE;
				currentCacheSize = getCurrentCacheSize(cacheRootPath);
				// The limit is capped by what the disk can spare: with a configured 100 MB, 20 MB
				// already cached and 30 MB spare, maxCacheSize becomes 50 MB.
				if (maxCacheSize > currentCacheSize + spareSize) {
					maxCacheSize = currentCacheSize + spareSize;
				}
				if (currentCacheSize >= maxCacheSize) {
					removeOldestCache();
				}
			}

		}

		/**
		 * Ham destroy
		 */
		private void destroy() {
			if (cacheRootPath != null) {
				// The current size is written into the cache root before the fields are reset.
				saveCurrentCacheSize(cacheRootPath, currentCacheSize);
			}
			cacheRootPath = null;
			maxCacheSize = 0;
			currentCacheSize = 0;
		}

		/**
		 * Tao cache
		 * 
		 * @param tile
		 * @return
		 */
		public File createCacheFile(MapTile tile) {
			File ret = null;
			if (cacheRootPath != null) {
				try {
					// Any failure to build the path yields null, and the tile is then downloaded
					// without being saved.
					ret = MapUtils.buildTileCacheImagePath(cacheRootPath, tile);
				} catch (Exception e) {
					if (MapConfig.ENABLE_MAP_LOG) {
						e.printStackTrace();
					}
				}
			}
			return ret;
		}

		/**
		 * Xoa cache
		 * 
		 */
		public void removeOldestCache() {

		}

		/**
		 * Luu cache
		 * 
		 * @param cacheFile
		 * @param bytes
		 */
		public void saveCache(File cacheFile, byte[] bytes) {
			// TODO:increase currentCache size
			FileOutputStream fos = null;
			try {
				// FileOutputStream overwrites any existing file at this path.
				fos = new FileOutputStream(cacheFile);
				fos.write(bytes);
				fos.flush();
				fos.close();

				if (MapConfig.DEBUG_MODE) {
					AppInfo.logE("Save tile to disk sucessfully ("
							+ cacheFile.getPath() + ")");
				}
			} catch (Exception e) {
				if (MapConfig.DEBUG_MODE) {
					AppInfo.logE("Unable to save tile to disk ("
							+ (cacheFile != null ? cacheFile.getPath() : "null")
							+ ")");
				}
				if (MapConfig.ENABLE_MAP_LOG) {
					e.printStackTrace();
				}
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
			}
		}

		/**
		 * @param store 0: SD card, 1: internal memory
		 */
		private File getCacheRootPath(int store) {
			File ret = null;
			try {
				String root = null;
				switch (store) {
				// External cache lives under Android/data/<map package>/cache on the external
				// storage root.
				case MapConfig.Cache.TYPE_CACHE_EXTERNAL:
					root = Environment.getExternalStorageDirectory().toString()
							+ File.separator + "Android" + File.separator
							+ "data" + File.separator
							+ AppInfo.getMapPackageName() + File.separator
							+ "cache";

					break;
				case MapConfig.Cache.TYPE_CACHE_INTERNAL:
					root = AppInfo.getAppContext().getCacheDir().toString();
					break;
				default:
					break;
				}
				if (root != null) {
					ret = new File(root);
				}
			} catch (Exception e) {
				AppInfo.logE("Unable to create cache at external SD Card");
				if (MapConfig.ENABLE_MAP_LOG) {
					AppInfo.logE(e);
				}
			}
			return ret;
		}

		/**
		 * Lay kich thuoc cache hien tai
		 * 
		 * @param tilePath
		 * @return
		 */
		private long getCurrentCacheSize(File tilePath) {
			long ret = 0;
			if (tilePath == null) {
				return 0;
			}

			// The size is read from the first line of CacheInfo.txt in the cache root; a missing
			// file or an empty first line gives 0.
			String filePath = tilePath.getAbsolutePath() + File.separator
					+ "CacheInfo.txt";
			try {
				FileReader fis = new FileReader(filePath);
				BufferedReader br = new BufferedReader(fis);
				String readLine_file = br.readLine();

				if (readLine_file != null) {
					ret = Long.parseLong(readLine_file);
				}
				br.close();
				fis.close();

			} catch (FileNotFoundException e) {
				AppInfo.logE("Unable to open file '" + filePath + "'");
			} catch (IOException e) {
				AppInfo.logE("Error reading file '" + filePath + "'");
			}
			return ret;
		}

		private boolean saveCurrentCacheSize(File tilePath, long size) {
			if (tilePath == null) {
				return false;
			}
			String filePath = tilePath.getAbsolutePath() + File.separator
					+ MapConfig.Cache.CACHE_FILE_INFO;
			try {
				FileWriter fstream = new FileWriter(filePath);
				BufferedWriter out = new BufferedWriter(fstream);
				// The size is written as decimal text with no line break.
				out.write("" + size);
				out.close();
				fstream.close();
			} catch (IOException e) {
				AppInfo.logE("Error writing to file '" + filePath + "'");
			}
			return false;
		}

		/**
		 * @return the cacheRootPath
		 */
		public final File getRootCache() {
			return cacheRootPath;
		}

	}
}

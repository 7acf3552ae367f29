/*
 * Shows a month's list of daily reports and lets the user download and open each one. start() asks
 * the interactor for the selected month's reports, sorts them by id in descending order and fills
 * mDailyReportList in place. mDailyReportList is the same list the adapter displays. Adapter
 * clicks lead to startDownload. It sends an encrypted access code, writes progress back into the
 * clicked DailyReport and refreshes that row. When the download completes, it records the file
 * through DailyReportDao under the key of report id plus area code. selectTime() swaps the
 * calendar and reloads through start().
 */
package com.quaravio.canhbaochitieu.screen.baocao;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.DailyReportDao;
import com.quaravio.canhbaochitieu.datasource.dto.DailyReport;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.entity.DailyReportEntity;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.DialogTime;
import com.quaravio.canhbaochitieu.utils.Crypto;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DanhSachBaoCaoPresenter extends Presenter<DanhSachBaoCaoContract.View, DanhSachBaoCaoContract.Interactor>
		implements DanhSachBaoCaoContract.Presenter {

	private static final String TAG = "DanhSachBaoCaoPresenter";
	/**
	 * The adapter is built around this exact list instance, so the list is only cleared and
	 * refilled in place, never reassigned.
	 */
	private List<DailyReport> mDailyReportList = new ArrayList<>();
	private DailyReportAdapter mDailyReportAdapter = new DailyReportAdapter(mDailyReportList);
	private Calendar mCalendar;
	/**
	 * These two flags are only stored here; the view reads them through isShowBackButton and
	 * isShowCloseButton.
	 */
	private boolean showBackButton;
	private boolean showCloseButton;

	public DanhSachBaoCaoPresenter(ContainerView containerView) {
		super(containerView);

		mDailyReportAdapter.setOnDownloadClickListener(new DailyReportAdapter.OnDownloadClickListener() {
			@Override
			public void onClickDownloadListener(DailyReport dailyReport, int position) {
				// If either storage permission is missing, the view is given the row position so
				// it can ask for permission and start the download for that row afterwards.
				if (!PermissionUtils.hasPermissions(getViewContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
						|| !PermissionUtils.hasPermissions(getViewContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
					mView.requestPermission(position);
				} else {
					startDownload(position);
				}
			}

			@Override
			public void open(DailyReport dailyReport) {
				MimeTypeMap myMime = MimeTypeMap.getSingleton();
				Intent newIntent = new Intent(Intent.ACTION_VIEW);
				// The MIME type is looked up from the extension that fileExt cuts out of the
				// stored path.
				String mimeType = myMime.getMimeTypeFromExtension(fileExt(dailyReport.getPathUri()));
				// The viewer gets a content URI from the app's FileProvider (a file URI is refused from API 24).
				newIntent.setDataAndType(FileProvider.getUriForFile(getViewContext(), getViewContext().getPackageName() + ".fileprovider", new File(dailyReport.getPathUri())), mimeType);
				// NEW_TASK is needed when the context is not an Activity, and the read grant lets
				// the chosen viewer open the content URI.
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					getViewContext().startActivity(newIntent);
				} catch (ActivityNotFoundException e) {
					Logger.e(e);
					Toast.makeText(getViewContext(), R.string.not_found_app_to_open_file, Toast.LENGTH_LONG).show();
				}
			}
		});

		mCalendar = Calendar.getInstance();
	}

	/**
	 * Example: "/files/App/Report.PDF?v=2" loses "?v=2", keeps "PDF" after the last dot and
	 * returns "pdf"; a path with no dot returns null.
	 */
	private String fileExt(String url) {
		if (url.contains("?")) {
			url = url.substring(0, url.indexOf("?"));
		}
		if (url.lastIndexOf(".") == -1) {
			return null;
		} else {
			String ext = url.substring(url.lastIndexOf(".") + 1);
			if (ext.contains("%")) {
				ext = ext.substring(0, ext.indexOf("%"));
			}
			if (ext.contains("/")) {
				ext = ext.substring(0, ext.indexOf("/"));
			}
			return ext.toLowerCase();
		}
	}

	@Override
	public DanhSachBaoCaoContract.View onCreateView() {
		return DanhSachBaoCaoFragment.getInstance();
	}

	@Override
	public void start() {
		// The view shows the month before loading starts.
		mView.updateTime(mCalendar);

		DialogUtils.showProgressDialog(getViewContext());
		// The old month's rows are cleared before the request, so they are not shown while the new
		// month loads.
		mDailyReportList.clear();
		mDailyReportAdapter.notifyDataSetChanged();

		// Calendar months are zero-based, so March (2) is sent as "3"; the first argument is
		// always null here.
		mInteractor.getListReport(null, "" + (mCalendar.get(Calendar.MONTH) + 1), "" + mCalendar.get(Calendar.YEAR), new BaseCallback<List<DailyReport>>() {

			@Override
			public void onSuccess(List<DailyReport> result) {

				UserDTO userDTO = PrefWrapper.getUser(getViewContext());

				for (int i = 0; i < result.size(); i++) {
					// The lookup key is the report id with the user's area code appended, the same
					// key onCompleted stores.
					DailyReportEntity dailyReportEntity = DailyReportDao.getInstance().getDailyReportById(result.get(i).getId() + userDTO.getAreaCode());
					if (dailyReportEntity != null) {
						if (dailyReportEntity.getProgressDownloaded() == 100) {
							dailyReportEntity.setProgressDownloaded(0);
						}
					}
				}

				// The ids are compared as strings, so the order is lexicographic: "9" sorts ahead
				// of "10".
				Collections.sort(result, new Comparator<DailyReport>() {
					@Override
					public int compare(DailyReport lhs, DailyReport rhs) {
						return rhs.getId().compareTo(lhs.getId());
					}
				});
				mDailyReportList.addAll(result);
				mDailyReportAdapter.notifyDataSetChanged();
				DialogUtils.dismissProgressDialog();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				mView.showAlertDialog(errorMessage);
				DialogUtils.dismissProgressDialog();
			}

			@Override
			public void onNetworkError() {
				// The base handling runs first, then the dialog is closed and the network state is
				// checked with the flag true.
				super.onNetworkError();
				DialogUtils.dismissProgressDialog();
				NetworkUtils.checkNetwork(getViewContext(), true);
			}
		});
	}

	@Override
	public DanhSachBaoCaoContract.Interactor onCreateInteractor() {
		return new DanhSachBaoCaoInteractor(this);
	}

	@Override
	public DailyReportAdapter getDailyReportAdapter() {
		return mDailyReportAdapter;
	}

	@Override
	public void startDownload(final int mIndexDownload) {
		// The report title is used as the file name for the request and later for the saved path.
		final String nameFile = mDailyReportList.get(mIndexDownload).getTitle();
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		String appName = getViewContext().getString(R.string.app_name);
		File myFolder = new File(folder + "/" + appName);

		// If the app folder cannot be created, files go straight into the public Downloads folder.
		if (!myFolder.exists()) {
			if (!myFolder.mkdir()) {
				myFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			}
		}

		// A null title or a title that resolves outside the folder, such as "../x.pdf", stops the
		// download with an error toast.
		if (!isInsideFolder(myFolder, nameFile)) {
			Toast.makeText(getViewContext(), R.string.have_error_please_try_again, Toast.LENGTH_SHORT).show();
			return;
		}

		final UserDTO userDTO = PrefWrapper.getUser(getViewContext());

		// The fields are joined with underscores; the 10 random characters and the current time
		// make each access code different.
		String plainText = userDTO.getDeptLevel() + "_" + mDailyReportList.get(mIndexDownload).getId() + "_" + RandomStringUtils.random(10) + "_" + userDTO.getAreaCode() + "_" + System.currentTimeMillis();
		final String aesEndCode = Crypto.getInstance().encrypt(plainText);

		final DownloadRequest request = new DownloadRequest.Builder()
				.setName(nameFile)
				.setUri(ServiceBuilder.getBaseUrl() + "vbi/utility/report")
				.setFolder(myFolder)
				.build();

		Log.e("URL download", ServiceBuilder.getBaseUrl() + "vbi/utility/report" + "/" + mDailyReportList.get(mIndexDownload).getId() + "?deptLevel=" + userDTO.getDeptLevel() + "&areaCode=" + userDTO.getAreaCode());

		// The access code goes in the JSON body; if put fails, an empty object is sent and the
		// download still proceeds.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("accessCode", aesEndCode);
		} catch (JSONException e) {
			Logger.e(e);
		}
		final File finalMyFolder = myFolder;
		final DailyReport downloadReport = mDailyReportList.get(mIndexDownload);
		// The request is passed along with the report id and the JSON body; the callbacks below
		// update only the captured report.
		DownloadManager.getInstance().download(request, mDailyReportList.get(mIndexDownload).getId(), jsonObject, new CallBack() {
			@Override
			public void onStarted() {
				Logger.d(TAG, "Start");
			}

			@Override
			public void onConnecting() {
				Logger.d(TAG, "Connecting");
			}

			@Override
			public void onConnected(long total, boolean isRangeSupport) {
				Logger.d(TAG, "Connected: " + total);
			}

			@Override
			public void onProgress(long finished, long total, int progress) {
				// downloadReport is the report this download began for, wherever it now sits.
				downloadReport.setDownloadProgress(progress);
				notifyReportChanged(downloadReport);
				Logger.d(TAG, "Progess: " + progress);
			}

			@Override
			public void onCompleted() {
				// The path set here is what open() later passes to the FileProvider.
				DailyReport dailyReport = downloadReport;
				dailyReport.setDownloadProgress(100);
				dailyReport.setPathUri(finalMyFolder + "/" + nameFile);
				notifyReportChanged(dailyReport);

				// The stored entity keeps the folder path and the file name separately, with
				// progress 100.
				DailyReportEntity dailyReportEntity = new DailyReportEntity();
				dailyReportEntity.setId(dailyReport.getId() + userDTO.getAreaCode());
				dailyReportEntity.setFileName(dailyReport.getTitle());
				dailyReportEntity.setFilePath(finalMyFolder.getAbsolutePath());
				dailyReportEntity.setProgressDownloaded(100);

				DailyReportDao.getInstance().insert(dailyReportEntity);
				Logger.d(TAG, "Completed");
			}

			@Override
			public void onDownloadPaused() {
				Logger.d(TAG, "Pause");
			}

			@Override
			public void onDownloadCanceled() {
				Logger.d(TAG, "Cancel");
				// Progress drops to 0 on cancel, as it does on failure, so the row no longer shows
				// a partial download.
				downloadReport.setDownloadProgress(0);
				notifyReportChanged(downloadReport);
			}

			@Override
			public void onFailed(DownloadException e) {
				Logger.d(TAG, "Fail");
				Toast.makeText(getViewContext(), R.string.have_error_please_try_again, Toast.LENGTH_SHORT).show();
				downloadReport.setDownloadProgress(0);
				notifyReportChanged(downloadReport);
			}
		});
	}

	/**
	 * The match is by identity, so only the captured object's row is refreshed; if start() has
	 * since replaced the list, no row matches and nothing is redrawn.
	 */
	private void notifyReportChanged(DailyReport report) {
		for (int i = 0; i < mDailyReportList.size(); i++) {
			if (mDailyReportList.get(i) == report) {
				mDailyReportAdapter.notifyItemChanged(i);
				return;
			}
		}
	}

	private boolean checkFileExist(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * Canonical paths resolve ".." and links before the prefix check; the appended separator stops
	 * a sibling such as "/d/AppX/f" from passing for base "/d/App", and the folder itself never
	 * passes.
	 */
	private boolean isInsideFolder(File folder, String name) {
		if (name == null) {
			return false;
		}
		try {
			String base = folder.getCanonicalPath();
			String target = new File(folder, name).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			Logger.e(e);
			return false;
		}
	}

	@Override
	public void selectTime() {
		// The day is set to 1 so that changing only the month in the picker cannot roll a day such
		// as 31 into the following month.
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);

		DialogTime.showPickerMonthYearForDanhSachBaoCaoScreen(getViewContext(), mCalendar, true, new DialogTime.OnSelectedClick() {
			@Override
			public void onSelectedClick(Calendar calendar) {
				// The picker's calendar replaces the current one, and start() reloads the list for
				// that month.
				mCalendar = calendar;
				start();
			}
		});
	}

	@Override
	public boolean isShowBackButton() {
		return showBackButton;
	}

	@Override
	public boolean isShowCloseButton() {
		return showCloseButton;
	}

	/**
	 * Returns this so both setters can be chained when the presenter is built.
	 */
	public DanhSachBaoCaoPresenter setShowBackButton(boolean showBackButton) {
		this.showBackButton = showBackButton;
		return this;
	}

	public DanhSachBaoCaoPresenter setShowCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
		return this;
	}
}

/*
 * Dialog fragment that lists API entries and returns the tapped one. newInstance turns the list
 * into JSON in the fragment arguments. onViewCreated turns that JSON back into DTOs and shows them
 * through an ApiAdapter with this dialog as the click listener. A row tap forwards the DTO to the
 * selection listener and dismisses. On resume the window is resized to nearly fill the screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ApiDetailDTO;
import com.quaravio.utils.RecyclerUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListApiDialog extends DialogFragment implements ApiAdapter.OnApiClickListener {


	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ib_close)
	ImageButton ibClose;
	@Bind(R.id.rcv_item)
	RecyclerView rcvItem;

	private OnSelecedApiListener onSelecedApiListener;
	/**
	 * Arguments key for the JSON form of the entry list.
	 */
	public static final String EXTRA_LIST_API = "extra_list_api";

	@OnClick(R.id.ib_close)
	public void close() {
		dismiss();
	}

	public void setOnSelecedApiListener(OnSelecedApiListener onSelecedApiListener) {
		this.onSelecedApiListener = onSelecedApiListener;
	}

	public ListApiDialog() {
	}

	/**
	 * The list is stored as a JSON string in the arguments Bundle, which the framework restores
	 * when it recreates the fragment. The dialog must therefore be made through this method, since
	 * the no-arg constructor sets no arguments.
	 */
	public static ListApiDialog newInstance(List<ApiDetailDTO> apiDetailDTOS) {
		ListApiDialog f = new ListApiDialog();
		Bundle args = new Bundle();
		Gson gson = new Gson();
		String apiString = gson.toJson(apiDetailDTOS);
		args.putString(EXTRA_LIST_API, apiString);
		f.setArguments(args);
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_list_api, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Rebuilds a fresh list from the JSON, so choices or edits made on the caller's list after
		// newInstance do not show here.
		String listApiJson = getArguments().getString(EXTRA_LIST_API);
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic type, so Gson builds ApiDetailDTO
		// elements rather than untyped maps.
		List<ApiDetailDTO> apiDetailDTOS = gson.fromJson(listApiJson,
				new TypeToken<List<ApiDetailDTO>>() {
				}.getType());
		ApiAdapter apiAdapter = new ApiAdapter(apiDetailDTOS, getContext(), this);
		RecyclerUtils.setupVerticalRecyclerView(getContext(), rcvItem);
		rcvItem.setAdapter(apiAdapter);

		int color = getContext().getResources().getColor(R.color.white);
		ibClose.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


	}

	/**
	 * Called by the adapter on a row tap. The listener is told first and the dialog then
	 * dismisses, so a single tap both selects and closes.
	 */
	@Override public void onApiClick(ApiDetailDTO apiDetailDTO) {
		if (onSelecedApiListener != null) {
			onSelecedApiListener.OnSelecedApi(apiDetailDTO);
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
	}

	@Override
	public void onResume() {
		super.onResume();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The window uses the full screen width and the screen height less 100 pixels, so a
		// 1080x1920 display gives a 1080x1820 dialog. This is applied on every resume, after the
		// window exists.
		int height = metrics.heightPixels - 100;
		int width = metrics.widthPixels;
		getDialog().getWindow().setLayout(width, height);
	}

	@NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Removes the title area from the window as well as from the style set in onCreate.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	public interface OnSelecedApiListener {
		void OnSelecedApi(ApiDetailDTO apiDetailDTO);
	}
}

/*
 * Lists the text lines of one profile row. The permission tag attaches actions: "ACTION_DIAL"
 * shows call and SMS icons, and "SEND_MAIL" makes the text tappable to compose an email. Calling
 * shows a confirmation dialog first and then opens the dialer through the fragment given to the
 * constructor. ProviderUtils handles sending SMS and email.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;

import java.util.List;

public class ProfileSubInfoAdapter extends RecyclerView.Adapter<ProfileSubInfoAdapter.ProfileSubInfoVH> {

	public ProfileSubInfoAdapter(List<String> listSubInfo, Fragment fragment) {
		this.listSubInfo = listSubInfo;
		this.fragment = fragment;
	}

	/**
	 * The list is the same one held by the ProfileInfo, not a copy. Item count follows its current
	 * size.
	 */
	List<String> listSubInfo;
	/**
	 * Set through the chained setter before the adapter is attached, and applies to every line in
	 * the list.
	 */
	String permission;
	Fragment fragment;

	public String getPermission() {
		return permission;
	}

	public ProfileSubInfoAdapter setPermission(String permission) {
		this.permission = permission;
		return this;
	}

	@Override
	public ProfileSubInfoVH onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View itemView = layoutInflater.inflate(R.layout.item_profile_subinfo, parent, false);
		return new ProfileSubInfoVH(itemView);
	}

	@Override
	public void onBindViewHolder(final ProfileSubInfoVH holder, int position) {

		// Logs each bound line at debug level under a fixed tag.
		Log.d("@@@@@@", listSubInfo.get(position));

		final String info = listSubInfo.get(position);
		holder.mSubInfoTv.setText(info);
		// A null tag leaves the row as plain text with no listeners set here.
		if (permission != null) {
			if ("ACTION_DIAL".equalsIgnoreCase(permission)) {
				holder.mActionPhoneLl.setVisibility(View.VISIBLE);
				// Each listener captures this position's string, so a tap acts on the number shown
				// in this row.
				holder.mActionCallIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callPhone(holder.itemView.getContext(), info);
					}
				});

				holder.mActionSmsIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ProviderUtils.sendMessage(holder.itemView.getContext(), info);
					}
				});
			} else if ("SEND_MAIL".equalsIgnoreCase(permission)) {
				// For mail rows the text view itself is the tap target. The phone action container
				// is not touched in this branch.
				holder.mSubInfoTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ProviderUtils.sendEmail(holder.itemView.getContext(), info);
					}
				});
			}
		}
	}

	@Override
	public int getItemCount() {
		return listSubInfo.size();
	}

	/**
	 * Returns true below API 23, or when context or permissions is null. Otherwise it returns
	 * false at the first permission not granted.
	 */
	private static boolean hasPermissions(Context context, String... permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	public void callPhone(Context context, final String phone) {
		// The number is stored in shared state in Constants.staticObject before the dialog
		// appears, whether or not the user confirms.
		Constants.staticObject.setmPhone(phone);
		DialogUtils.showAlertAction(context,
				context.getResources().getString(R.string.call_title),
				String.format(context.getResources().getString(R.string.call_dialog_message), phone),
				R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call itself. The raw string goes straight into the tel: URI.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						// Uses the fragment from the constructor, so the dial path needs a
						// non-null fragment.
						fragment.startActivity(intent);
					}
				});
	}

	public Fragment getFragment() {
		return fragment;
	}

	public ProfileSubInfoAdapter setFragment(Fragment fragment) {
		this.fragment = fragment;
		return this;
	}

	class ProfileSubInfoVH extends RecyclerView.ViewHolder {
		ProfileSubInfoVH(View itemView) {
			super(itemView);
			// Binding in the constructor guarantees the four fields are set before any bind call.
			ButterKnife.bind(this, itemView);
		}

		@Bind(R.id_2.sub_info_tv)
		TextView mSubInfoTv;

		@Bind(R.id_2.action_phone_ll)
		View mActionPhoneLl;

		@Bind(R.id_2.action_call_iv)
		ImageView mActionCallIv;

		@Bind(R.id_2.action_sms_iv)
		ImageView mActionSmsIv;
	}
}

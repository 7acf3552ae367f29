/*
 * Builds the staff profile popover view from a PersonalInfo. It inflates the layout, sizes and
 * sets the avatar, fills in the name and gender icon, and then collects ProfileInfo rows into a
 * list. Fixed fields come first, in a set order, followed by free-form extra entries. That list
 * feeds a ProfileInfoAdapter on the inner RecyclerView. Rows whose value is null (or, for strings,
 * empty) are left out, so the list may end up shorter than the number of fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.ExtraInfo;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileManager {

	public static View setProfileView(final Context context, Fragment fragment, PersonalInfo person) {
		// Callers get null instead of a view when there is no person, so they must check before
		// adding it.
		if (person == null) {
			return null;
		}
		View view = LayoutInflater.from(context).inflate(R.layout.item_profile, null);
		ImageView profileAvatarIv = (ImageView) view.findViewById(R.id_2.profile_avatar_iv);
		// If decoding yields null, the avatar view keeps its layout defaults and no image is set.
		Bitmap bitmap = ImageUtils.base64ToBitmap(person.getAvatar());
		if (bitmap != null) {
			int avatarWidth = context.getResources().getDimensionPixelSize(R.dimen.profile_avatar_popover);
			// The width is fixed by a dimension and the height keeps the bitmap's aspect ratio.
			// For example, a 200x100 bitmap with avatarWidth 120 gives (100/200)*120 = 60. The
			// float cast avoids integer division, which would give 0 here.
			int avatarHeight = (int) (((float) bitmap.getHeight() / bitmap.getWidth()) * avatarWidth);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarWidth, avatarHeight);
			profileAvatarIv.setLayoutParams(params);
			profileAvatarIv.setImageBitmap(bitmap);
		}

		TextView nameOfStaffTv = (TextView) view.findViewById(R.id_2.name_of_staff_tv);
		ImageView genderOfStaffIv = (ImageView) view.findViewById(R.id_2.gender_of_staff_iv);
		nameOfStaffTv.setText(person.getFullName());
		// A non-null gender other than "Male" (ignoring case) shows the female icon.
		if (person.getGender() == null) {
			genderOfStaffIv.setVisibility(View.GONE);
		} else {
			if ("Male".equalsIgnoreCase(person.getGender())) {
				genderOfStaffIv.setImageResource(R.drawable.ic_gender_male_staff);
			} else {
				genderOfStaffIv.setImageResource(R.drawable.ic_gender_female_staff);
			}
		}

		RecyclerView infoStaffRv = (RecyclerView) view.findViewById(R.id_2.info_staff_rv);
		RecyclerUtils.setupVerticalRecyclerView(context, infoStaffRv);
		List<ProfileInfo> listProfile = new ArrayList<>();

		// Rows appear in the order they are added here. The dial and mail tags set which actions
		// the nested list shows.
		addProfileInfo(listProfile, R.drawable.ic_id_staff, person.getStaffCode(), null);
		addProfileInfo(listProfile, R.drawable.ic_contact_telephone_staff, person.getPhones(), "ACTION_DIAL");
		addProfileInfo(listProfile, R.drawable.ic_mail_staff, person.getEmail(), "SEND_MAIL");
		addProfileInfo(listProfile, R.drawable.ic_birthday_staff, person.getDateOfBirth(), null);

		addProfileInfo(listProfile, R.drawable.ic_position_staff, person.getPosition(), null);
		addProfileInfo(listProfile, R.drawable.ic_department_staff, person.getDepartment(), null);

		List<ExtraInfo> otherInfors = person.getOtherInfors();
		if (otherInfors != null) {
			for (int i = 0; i < otherInfors.size(); i++) {
				ExtraInfo extraInfor = otherInfors.get(i);
				String title = extraInfor.getTitle();
				String detail = extraInfor.getDetail();

				// Entries with both parts null are skipped. A title alone or a detail alone is
				// shown as is. With both, the row reads "title : detail", e.g. "Team : Sales".
				if (title != null || detail != null) {
					if (title == null) {
						title = detail;
					} else {
						if (detail != null) {
							title += " : " + detail;
						}
					}
					// -1 marks the row as having no icon, so ProfileInfoAdapter hides the icon
					// view.
					addProfileInfo(listProfile, -1, title, null);
				}
			}
		}

		ProfileInfoAdapter profileInfoAdapter = new ProfileInfoAdapter(listProfile, fragment);
		infoStaffRv.setAdapter(profileInfoAdapter);
		return view;
	}

	private static void addProfileInfo(List<ProfileInfo> list, int iconResourceId, String info, String permission) {
		// Both null and "" (equalsIgnoreCase with an empty literal only matches "") add no row.
		if (info == null || "".equalsIgnoreCase(info)) {
			return;
		}
		list.add(new ProfileInfo(iconResourceId, info).setPermission(permission));
	}

	private static void addProfileInfo(List<ProfileInfo> list, int iconResourceId, List<String> info, String permission) {
		// Only null is skipped. An empty list still adds a row with an icon and no sub-lines.
		if (info == null) {
			return;
		}
		list.add(new ProfileInfo(iconResourceId, info).setPermission(permission));
	}
}

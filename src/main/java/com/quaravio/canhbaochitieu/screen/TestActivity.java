/*
 * Test screen that inflates the OTP layout and shows a formatted send-OTP notice colored in two
 * parts.
 */
package com.quaravio.canhbaochitieu.screen;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.BaseActivity;
import com.quaravio.canhbaochitieu.R;

public class TestActivity extends BaseActivity {

    @Bind(R.id.tvNotiSystem)
    TextView tvNotiSystem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otp;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        String email = "Email";
        String phone = "0987654321";
        // Fills the txt_send_otp format with the email and phone strings above.
        SpannableString str = new SpannableString(String.format(getString(R.string.txt_send_otp), email, phone));
        // Characters 0 to 42 get description_color and the rest get blue; the formatted text must
        // be at least 42 characters long, or setSpan throws.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.description_color)), 0, 42, 0);
        str.setSpan(new ForegroundColorSpan(Color.BLUE), 42, str.length(), 0);
        tvNotiSystem.setText(str);
    }
}

/*
 * Shows three contact icons, for email, phone and message, for a single person and makes them act
 * on the address and number given. init inflates the layout, binds the icons and tints them.
 * setUserPhone and setUserEmail then switch each icon between a normal and a blurred drawable and
 * install click handlers that capture the value passed in. Phone and message clicks go to the
 * OnContactCallListener, while email clicks send mail directly through ProviderUtils. Until a
 * setter runs, its icons have no click handler from this class.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

public class ContactActionView extends LinearLayout {
    @Bind(R.id.contact_action_email_iv)
    ImageView mEmailImg;
    @Bind(R.id.contact_action_phone_iv)
    ImageView mPhoneImg;
    @Bind(R.id.contact_action_message_iv)
    ImageView mMessageImg;

    OnContactCallListener onContactCallListener;

    public ContactActionView(Context context) {
        super(context);
        init(context, null);
    }

    public ContactActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContactActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_contact_action, this, true);
        ButterKnife.bind(this);

        ViewUtils.tintBlueStyle(mEmailImg);
        ViewUtils.tintBlueStyle(mPhoneImg);
        ViewUtils.tintBlueStyle(mMessageImg);
    }

    /**
     * Defaults to no alert, so clicks on blurred icons are ignored.
     */
    public void setUserPhone(final String userPhone) {
        setUserPhone(userPhone, false);
    }

    public void setUserPhone(final String userPhone, final boolean showDialog) {
        // An empty number blurs both the phone and the message icons, since both depend on it.
        if (StringUtils.isEmpty(userPhone)) {
            mPhoneImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_phone_blur));
            mMessageImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_sms_blur));
        } else {
            mPhoneImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_phone));
            mMessageImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_ic_sms));
        }

        // Each call replaces the earlier handler, and the number is captured, so only a later call
        // can change it.
        mPhoneImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a number, the call goes to the listener, and nothing happens when no
                // listener is set; without a number, an alert appears only if showDialog was true.
                if (!StringUtils.isEmpty(userPhone)) {
                    if (onContactCallListener != null) {
                        onContactCallListener.onContactCall(userPhone);
                    }
                } else if (showDialog) {
                    userHasNoPhone();
                }
            }
        });

        // Messaging uses the same number and the same rules as the phone icon, but calls
        // onMessageSend.
        mMessageImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(userPhone)) {
                    if (onContactCallListener != null) {
                        onContactCallListener.onMessageSend(userPhone);
                    }
                } else if (showDialog) {
                    userHasNoPhone();
                }
            }
        });
    }

    public void setUserEmail(String userEmail) {
        setUserEmail(userEmail, false);
    }

    public void setUserEmail(final String userEmail, final boolean showDialog) {
        if (StringUtils.isEmpty(userEmail)) {
            mEmailImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_email_blur));
        } else {
            mEmailImg.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_email));
        }

        // Email bypasses the listener and hands the address to ProviderUtils; an empty address
        // shows an alert only when showDialog was true.
        mEmailImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(userEmail)) {
                    ProviderUtils.sendEmail(getContext(), userEmail);
                } else if (showDialog) {
                    userHasNoEmail();
                }
            }
        });
    }

    private void userHasNoEmail() {
        DialogUtils.showAlert(getContext(), R.string.user_has_no_email);
    }

    private void userHasNoPhone() {
        DialogUtils.showAlert(getContext(), R.string.user_has_no_phone);
    }

    /**
     * Both callbacks receive the non-empty number captured by the most recent setUserPhone call.
     */
    public interface OnContactCallListener {
        void onContactCall(String userPhone);

        void onMessageSend(String userPhone);
    }

    public void setContactCallListener(OnContactCallListener onContactCallListener) {
        this.onContactCallListener = onContactCallListener;
    }
}

/*
 * Base for account screens that collect a mobile number, password, first name, surname and
 * patronymic, each held in an optional included field layout. initUI finds whichever sections the
 * subclass layout contains, binds their input layout, edit text, description and icon, and sets up
 * the toolbar if one is present; absent sections leave their fields null. The isValid methods
 * check one field against a pattern from Extras, toggle its description and return the result, and
 * subclasses combine them in isValidFields. getTextFrom normalizes the mobile field's text through
 * prependMobileCountryCodeTo, and processExtraData reads a mobile and a password from the
 * arguments.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.graphics.PorterDuff;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.ui.Extras;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;
import org.zalvelix.smartbc.ui.widget.RuMobileTextWatcher;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.util.UIUtils;

public abstract class AbstractAccountFragment extends AbstractFragment {
    protected SmartSpaceToolbar toolbar;
    protected TextInputLayout mobileTextInputLayout;
    protected EditText mobileEditText;
    protected TextView mobileDescriptionTextView;
    protected TextInputLayout passwordTextInputLayout;
    protected EditText passwordEditText;
    protected TextView passwordDescriptionTextView;
    protected TextInputLayout nameTextInputLayout;
    protected EditText nameEditText;
    protected TextInputLayout surnameTextInputLayout;
    protected EditText surnameEditText;
    protected TextView nameDescriptionTextView;
    protected TextView surnameDescriptionTextView;
    protected TextInputLayout patronymicTextInputLayout;
    protected EditText patronymicEditText;
    protected TextView patronymicDescriptionTextView;
    protected String mobileFromExtra;
    /**
     * Filled by processExtraData; neither extra is read anywhere in this class.
     */
    protected String passwordFromExtra;

    /**
     * Each subclass decides which of the per-field checks below make up a valid form, since each
     * screen includes a different set of sections.
     */
    protected abstract boolean isValidFields();

    @Override
    protected void initUI() {
        super.initUI();
        // Each section is looked up by its container id and bound only if present, so a layout may
        // include any subset; getView() is dereferenced directly and must be non-null when initUI
        // runs.
        View mobileView = getView().findViewById(R.id.mobile_view);
        if (mobileView != null) {
            bindMobileView(mobileView);
        }
        View passwordView = getView().findViewById(R.id.password_view);
        if (passwordView != null) {
            bindPasswordView(passwordView);
        }
        View nameView = getView().findViewById(R.id.name_view);
        if (nameView != null) {
            bindNameView(nameView);
        }
        View surnameView = getView().findViewById(R.id.surname_view);
        if (surnameView != null) {
            bindSurnameView(surnameView);
        }
        View patronymicView = getView().findViewById(R.id.patronymic_view);
        if (patronymicView != null) {
            bindPatronymicView(patronymicView);
        }
        // When the layout has no toolbar the field stays null and initToolbar is not called, so
        // overrides of initToolbar can rely on a non-null toolbar.
        toolbar = (SmartSpaceToolbar) getView().findViewById(ru.sbcs.prodom.R.id.toolbar);
        if (toolbar != null) {
            initToolbar();
        }
    }

    /**
     * The cast requires the host activity to be an AppCompatActivity; any other host throws
     * ClassCastException here.
     */
    protected void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Every section uses the same child ids (text_input_layout, edit_text_view,
     * description_text_view, icon_view), so each lookup must be made inside the given container;
     * searching the whole fragment view would return the first matching child in the tree.
     */
    private void bindMobileView(View view) {
        mobileTextInputLayout = (TextInputLayout) view.findViewById(ru.sbcs.prodom.R.id.text_input_layout);
        mobileEditText = (EditText) view.findViewById(ru.sbcs.prodom.R.id.edit_text_view);
        mobileEditText.setHint(ru.sbcs.prodom.R.string.hint_mobile);
        mobileEditText.addTextChangedListener(new RuMobileTextWatcher(mobileEditText, null));
        mobileDescriptionTextView = (TextView) view.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        // The description starts out visible with the mobile error text as a standing hint;
        // isValidMobile later hides it whenever the check fails.
        mobileDescriptionTextView.setText(ru.sbcs.prodom.R.string.error_field_mobile);
        mobileDescriptionTextView.setVisibility(View.VISIBLE);

        ImageView iconImageView = (ImageView) view.findViewById(ru.sbcs.prodom.R.id.icon_view);
        iconImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_phone_vector);
        // SRC_IN tints only the icon's opaque pixels with the focused-field colour, keeping the
        // icon's shape.
        iconImageView.setColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN);
        setTextInputLayoutTypeface(mobileTextInputLayout);
    }

    private void bindPasswordView(View view) {
        passwordTextInputLayout = (TextInputLayout) view.findViewById(ru.sbcs.prodom.R.id.text_input_layout);
        passwordEditText = (EditText) view.findViewById(ru.sbcs.prodom.R.id.edit_text_view);
        passwordEditText.setHint(ru.sbcs.prodom.R.string.hint_password);
        passwordDescriptionTextView = (TextView) view.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        passwordDescriptionTextView.setText(ru.sbcs.prodom.R.string.error_field_password);
        passwordDescriptionTextView.setVisibility(View.VISIBLE);
        ImageView passwordIconView = (ImageView) view.findViewById(ru.sbcs.prodom.R.id.icon_view);
        passwordIconView.setImageResource(ru.sbcs.prodom.R.drawable.ic_password);
        passwordIconView.setColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN);
        setTextInputLayoutTypeface(passwordTextInputLayout);
    }

    private void bindNameView(View view) {
        nameTextInputLayout = (TextInputLayout) view.findViewById(ru.sbcs.prodom.R.id.text_input_layout);
        nameEditText = (EditText) view.findViewById(ru.sbcs.prodom.R.id.edit_text_view);
        nameEditText.setHint(ru.sbcs.prodom.R.string.hint_name);
        // The flags combine into a single plain-text, person-name input type that capitalizes the
        // first letter of each word.
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // Name and surname request the Next keyboard action, while patronymic requests Done.
        UIUtils.setMultilineImeAction(nameEditText, EditorInfo.IME_ACTION_NEXT);
        nameDescriptionTextView = (TextView) view.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        nameDescriptionTextView.setText(ru.sbcs.prodom.R.string.hint_name_description);
        nameDescriptionTextView.setVisibility(View.VISIBLE);
        ImageView iconImageView = (ImageView) view.findViewById(ru.sbcs.prodom.R.id.icon_view);
        iconImageView.setImageResource(ru.sbcs.prodom.R.drawable.ic_person);
        iconImageView.setColorFilter(ContextCompat.getColor(getContext(), ru.sbcs.prodom.R.color.icon_mask_field_focused), PorterDuff.Mode.SRC_IN);
        setTextInputLayoutTypeface(nameTextInputLayout);
    }

    private void bindSurnameView(View view) {
        surnameTextInputLayout = (TextInputLayout) view.findViewById(ru.sbcs.prodom.R.id.text_input_layout);
        surnameEditText = (EditText) view.findViewById(ru.sbcs.prodom.R.id.edit_text_view);
        surnameEditText.setHint(ru.sbcs.prodom.R.string.hint_surname);
        surnameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        UIUtils.setMultilineImeAction(surnameEditText, EditorInfo.IME_ACTION_NEXT);
        surnameDescriptionTextView = (TextView) view.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        surnameDescriptionTextView.setText(ru.sbcs.prodom.R.string.hint_surname_description);
        surnameDescriptionTextView.setVisibility(View.VISIBLE);
        // Surname shows no icon, unlike the mobile, password and name sections.
        view.findViewById(ru.sbcs.prodom.R.id.icon_view).setVisibility(View.GONE);
        setTextInputLayoutTypeface(surnameTextInputLayout);
    }

    private void bindPatronymicView(View view) {
        patronymicTextInputLayout = (TextInputLayout) view.findViewById(ru.sbcs.prodom.R.id.text_input_layout);
        patronymicEditText = (EditText) view.findViewById(ru.sbcs.prodom.R.id.edit_text_view);
        patronymicEditText.setHint(ru.sbcs.prodom.R.string.hint_patronymic);
        patronymicEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        UIUtils.setMultilineImeAction(patronymicEditText, EditorInfo.IME_ACTION_DONE);
        patronymicDescriptionTextView = (TextView) view.findViewById(ru.sbcs.prodom.R.id.description_text_view);
        patronymicDescriptionTextView.setText(ru.sbcs.prodom.R.string.hint_patronymic_description);
        patronymicDescriptionTextView.setVisibility(View.VISIBLE);
        view.findViewById(ru.sbcs.prodom.R.id.icon_view).setVisibility(View.GONE);
        setTextInputLayoutTypeface(patronymicTextInputLayout);
    }

    /**
     * Does nothing for a null layout, e.g. when an included section has no text_input_layout
     * child.
     */
    protected void setTextInputLayoutTypeface(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setTypeface(MercuryTypeFace.createRegular(getContext()));
        }
    }

    @Override
    protected void processExtraData() {
        // Without arguments both fields keep their previous values, which are null on a new
        // instance.
        if (getArguments() != null) {
            mobileFromExtra = getArguments().getString("org.zalvelix.EXTRA_MOBILE");
            passwordFromExtra = getArguments().getString("org.zalvelix.EXTRA_PASSWORD");
        }
    }

    /**
     * Always passes showError as true.
     */
    protected boolean isValidMobile() {
        return isValidMobile(true);
    }

    protected boolean isValidMobile(boolean showError) {
        // Pattern matching and error display are handed to isValidField with showError passed
        // through; the description toggle below runs whether or not the error is shown.
        boolean correctMobile = isValidField(mobileTextInputLayout, Extras.MOBILE_PATTERN, ru.sbcs.prodom.R.string.error_field_mobile, showError);

        // The null check covers screens without a mobile section.
        if (mobileDescriptionTextView != null) {
            mobileDescriptionTextView.setVisibility(correctMobile ? View.VISIBLE : View.GONE);
        }
        return correctMobile;
    }

    /**
     * Unlike the other fields, the password error text is supplied by the caller rather than fixed
     * here.
     */
    protected boolean isValidPassword(@StringRes int errorTextRes) {
        return isValidPassword(true, errorTextRes);
    }

    protected boolean isValidPassword(boolean showError, @StringRes int errorTextRes) {
        boolean correctPassword = isValidField(passwordTextInputLayout, Extras.PASSWORD_PATTERN, errorTextRes, showError);
        if (passwordDescriptionTextView != null) {
            passwordDescriptionTextView.setVisibility(correctPassword ? View.VISIBLE : View.GONE);
        }
        return correctPassword;
    }

    protected boolean isValidName() {
        return isValidName(true);
    }

    protected boolean isValidName(boolean showError) {
        boolean correctName = isValidField(nameTextInputLayout, Extras.NAME_PATTERN, ru.sbcs.prodom.R.string.error_field_name, showError);
        if (nameDescriptionTextView != null) {
            nameDescriptionTextView.setVisibility(correctName ? View.VISIBLE : View.GONE);
        }
        return correctName;
    }

    protected boolean isValidSurname() {
        return isValidSurname(true);
    }

    protected boolean isValidSurname(boolean showError) {
        // Surname and patronymic reuse the name pattern and the same error text as the first name.
        boolean correctSurname = isValidField(surnameTextInputLayout, Extras.NAME_PATTERN, ru.sbcs.prodom.R.string.error_field_name, showError);
        if (surnameDescriptionTextView != null) {
            surnameDescriptionTextView.setVisibility(correctSurname ? View.VISIBLE : View.GONE);
        }
        return correctSurname;
    }

    /**
     * Patronymic has no one-argument overload, so callers always choose whether to show the error.
     */
    protected boolean isValidPatronymic(boolean showError) {
        boolean correctPatronymic = isValidField(patronymicTextInputLayout, Extras.NAME_PATTERN, ru.sbcs.prodom.R.string.error_field_name, showError);
        if (patronymicDescriptionTextView != null) {
            patronymicDescriptionTextView.setVisibility(correctPatronymic ? View.VISIBLE : View.GONE);
        }
        return correctPatronymic;
    }

    @Override
    protected String getTextFrom(EditText editText) {
        // Compared by reference, so only the bound mobile field is normalized; the null check
        // stops a null argument on a screen without a mobile section from matching the null field
        // and failing on getText.
        if (mobileEditText != null && editText == mobileEditText) {
            String unformattedPhone = editText.getText().toString().trim();
            return prependMobileCountryCodeTo(unformattedPhone);
        } else {
            return super.getTextFrom(editText);
        }
    }

    // Strips formatting characters from the phone number and limits it to 12 characters
    public static String prependMobileCountryCodeTo(String unformattedPhone) {
        // A null input is treated as empty and yields an empty string.
        if (unformattedPhone == null) {
            unformattedPhone = "";
        }
        // Removes runs of punctuation, brackets and spaces but keeps digits, letters and '+', e.g.
        // "+1 (234) 567-89-01" becomes "+12345678901".
        String result = unformattedPhone.trim().replaceAll("[-\\[\\]^/,'*:.!><~@#$% =?|\"\\\\()]+", "");
        // Anything past 12 characters is cut off, so "+123456789012" (13 characters) becomes
        // "+12345678901".
        if (result.length() > 12) {
            result = result.substring(0, 12);
        }
        Log.d("result " + result);
        return result;
    }
}

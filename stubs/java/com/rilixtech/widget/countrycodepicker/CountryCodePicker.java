/*
 * Stand-in for com.github.joielechong:countrycodepicker (not served by this project's registry):
 * a spinner of countries with their calling codes, taken from libphonenumber. Only the members
 * the app calls are here.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * A plain Spinner list here; the library's picker is a RelativeLayout that opens a country dialog
 * on tap.
 */
public class CountryCodePicker extends Spinner {
    private final List<Integer> codes = new ArrayList<>();
    private TextView phoneNumberTextView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DROPDOWN);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<String> labels = new ArrayList<>();
        String home = Locale.getDefault().getCountry();
        int selection = 0;
        for (String region : new TreeSet<>(util.getSupportedRegions())) {
            if (region.equals(home)) {
                selection = codes.size();
            }
            codes.add(util.getCountryCodeForRegion(region));
            labels.add(new Locale("", region).getDisplayCountry() + " (+" + util.getCountryCodeForRegion(region) + ")");
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        setSelection(selection);
    }

    /** The field whose text is the number after the calling code. */
    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberTextView = textView;
    }

    public String getFullNumberWithPlus() {
        return "+" + codes.get(getSelectedItemPosition()) + (phoneNumberTextView == null ? "" : phoneNumberTextView.getText().toString());
    }
}

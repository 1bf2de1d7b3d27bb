// Stand-in for FlagKit's FlagImageView (library not served): an ImageView that shows the flag of
// an ISO 3166 country code, taken from the flag drawables of ccp (com.hbb20, served).
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the flag of the code (e.g. "SA"); an unknown code throws IllegalArgumentException. */
    public void setCountryCode(String countryCode) {
        CCPCountry country = CCPCountry.getCountryForNameCodeFromLibraryMasterList(
                getContext(), CountryCodePicker.Language.ENGLISH, countryCode.trim());
        if (country == null) {
            throw new IllegalArgumentException("No flag for country code " + countryCode);
        }
        setImageResource(country.getFlagID());
    }
}

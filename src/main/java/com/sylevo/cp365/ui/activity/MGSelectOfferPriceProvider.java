/*
 * Activity with no logic of its own beyond supplying PlainScreenActivity a title resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MGSelectOfferPriceProvider extends PlainScreenActivity {

    public MGSelectOfferPriceProvider() {
        super(R.string.screen_title_mg_select_offer_price_provider);
    }
}

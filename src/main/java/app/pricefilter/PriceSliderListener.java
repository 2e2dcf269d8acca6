/*
 * Forwards Material slider value changes to a static handler on the price filter fragment, passing
 * the stored fragment, the slider, the changed value and the from-user flag.
 */
package app.pricefilter;

import com.valvirex.velmedex.presentation.home.browse.shop.filter.price.FilterPriceDarkFragment;
import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

public final class PriceSliderListener implements BaseOnChangeListener {
    public final FilterPriceDarkFragment fragment;

    public PriceSliderListener(FilterPriceDarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        // Throws ClassCastException unless the source slider is a RangeSlider.
        onPriceRangeChanged((RangeSlider) obj, f, z);
    }

    public final void onPriceRangeChanged(RangeSlider rangeSlider, float f, boolean z) {
        FilterPriceDarkFragment.handleSliderChange(this.fragment, rangeSlider, f, z);
    }
}

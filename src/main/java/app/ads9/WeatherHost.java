/*
 * A fragment module tagged with the qfq_weather slot id; each createFragment call returns a new
 * WeatherFragment.
 */
package app.ads9;

import androidx.fragment.app.Fragment;

import com.quararo.home.weather.WeatherFragment;

import app.base.FragmentModule;

import ad.reward.AdSlotIds;

@AdSlotIds(ids = "qfq_weather")
public class WeatherHost extends FragmentModule {
    @Override
    public Fragment createFragment() {
        return new WeatherFragment();
    }
}

/*
 * Builds a web fragment from the inherited page after rewriting its URL through
 * UrlHelper.buildUrl; an empty or null URL yields null.
 */
package app.route;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.main.WebFragment;

import app.web.ReportManager;

import urls.UrlHelper;

import ad.reward.AdSlotIds;

/**
 * WEB 使用 URL Fragment 适配
 */
@AdSlotIds(ids = {"QFQ_WEB", "qfq_web_draw_packet", "qfq_web_lucky_packet", "qfq_web_lucky_turntable", "qfq_web_scrapcard",
        "qfq_web_idiom", "qfq_web_coinminer", "qfq_web_subway"})
public class WebFragmentProvider extends ReportManager {

    @Override
    public Fragment createFragment() {
        Fragment fragment = null;
        if (!TextUtils.isEmpty(page.getUrl())) {
            String url = UrlHelper.buildUrl(page.getUrl());
            // The page is changed in place, so a second call runs buildUrl again on the already
            // rewritten URL.
            page.setUrl(url);
            fragment = WebFragment.newInstance(page);
        }
        return fragment;
    }
}

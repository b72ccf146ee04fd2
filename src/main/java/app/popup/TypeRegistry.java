/*
 * Fills a caller-supplied map from string keys to module classes, so that other code can look up
 * an AppModule subclass by name. Each key is computed at call time by passing two byte arrays to
 * StringDecoder.decode, and the resulting string is paired with a Class literal through Map.put.
 * The class keeps no state: everything it does happens inside registerClasses, which writes into
 * whatever map it is handed. Many entries point at the same class, so one module type can be
 * reached under several keys.
 */
package app.popup;

import com.alvania.core.AppModule;

import java.util.Map;

import app.ads.AdSdkProvider;

import app.ui2.OilWearPage;

import app.ui8.FootPrintFragment;

import app.api.ApiService;

import app.util.StringDecoder;

import app.registry.ClassRegistry;

import app.meta.NavigationFragmentFactory;

import app.inset.NearFragmentFactory;

import app.ads9.WeatherHost;

import app.travel.TravelTipsFragmentProvider;

import app.route.WebFragmentProvider;

import app.map3.HomeFragmentFactory;

import app.transit2.PublicTransportPage;

import app.train.TrainFragmentProvider;

import component.BusFragmentProvider;

/**
 * Stateless implementation of ClassRegistry. Any number of instances behave the same, and the only
 * effect of using one is the writes registerClasses makes to the map it is given.
 */
public class TypeRegistry implements ClassRegistry {
    /**
     * Adds entries to the given map and returns nothing. The map must be non-null and must accept
     * put; a null map throws NullPointerException at the first put, after the first decode call
     * has already run. An unmodifiable map throws UnsupportedOperationException at that point.
     * Entries already in the map are kept unless a decoded key equals one of their keys, in which
     * case Map.put replaces the old class. Only Class objects are stored, so no module is
     * constructed here.
     */
    @Override
    public void registerClasses(Map<String, Class<? extends AppModule>> registry) {
        // 键以编码形式保存，运行时解码后映射到对应的模块类
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        // The statements run strictly top to bottom. If two decoded keys are equal, the later put
        // decides which class that key resolves to, so reordering lines can change lookups. This
        // run of 31 consecutive puts, counting the one above, all map to
        // NavigationFragmentFactory.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NavigationFragmentFactory.class);

        // Four entries map to NearFragmentFactory. Blank lines only group entries by target class
        // and have no effect at runtime.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NearFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NearFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NearFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), NearFragmentFactory.class);

        // The only entry for WeatherHost, so removing it leaves that class with no key in this
        // map.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WeatherHost.class);

        // Three entries map to TravelTipsFragmentProvider. Each decode call receives freshly
        // allocated arrays, so no array is shared between calls or kept after the method returns.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), TravelTipsFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), TravelTipsFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), TravelTipsFragmentProvider.class);

        // The only entry for FootPrintFragment. Its class is imported from a different package
        // than most targets here, but it is still registered through the same AppModule-typed map.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), FootPrintFragment.class);

        // Eight consecutive entries map to WebFragmentProvider. To add another key for it, append
        // a put with new encoded arrays; the value side stays the same Class literal.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), WebFragmentProvider.class);
        // Six entries map to HomeFragmentFactory. No blank line separates this group from the
        // previous one, but grouping does not affect behaviour.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), HomeFragmentFactory.class);
        // OilWearPage, ApiService and AdSdkProvider each get exactly one entry. The value type
        // Class<? extends AppModule> means the compiler rejects any class here that is not an
        // AppModule subtype.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), OilWearPage.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), ApiService.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), AdSdkProvider.class);

        // The only entry for PublicTransportPage.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), PublicTransportPage.class);

        // TrainFragmentProvider gets two entries. The key is recomputed by decode every time
        // registerClasses runs, since nothing here caches it.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), TrainFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), TrainFragmentProvider.class);
        // BusFragmentProvider, imported from the component package, gets the last two entries.
        // Because these puts run last, a decoded key equal to any earlier one would resolve to
        // this class.
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), BusFragmentProvider.class);
        registry.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), BusFragmentProvider.class);
    }
}

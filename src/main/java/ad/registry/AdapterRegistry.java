/*
 * Fills a caller-supplied map that links string keys to module classes, so other code can look up
 * a module by key. Each key is produced by StringCipher.decrypt from a pair of byte arrays when
 * registerClasses runs, so no key appears as a literal here. Seven of the nine classes are put
 * under more than one decrypted key.
 */
package ad.registry;

import com.alvania.core.AppModule;

import java.util.Map;

import api.ApiService;

import cipher.StringCipher;

import metadata.KotlinMetadata;

import app.module.PetFragmentFactory;

import app.device.AnswerFragmentFactory;

import app.fragment.law.LawKnowledgeFragmentProvider;

import app.happiness.HappinessModule;

import app.registry.ClassRegistry;

import app.common4.FragmentRouter;

import app.fragment2.PlantFragmentFactory;

import app.route.TravelFragmentProvider;

// 模块注册：按加密的键登记模块类
public class AdapterRegistry implements ClassRegistry {

    /**
     * Only adds entries and never reads or clears the map. Entries the caller already holds stay
     * unless a decrypted key here equals one of theirs.
     */
    @Override
    public void registerClasses(Map<String, Class<? extends AppModule>> map) {
        // Map.put replaces any earlier value for an equal key. If two decrypted keys here ever
        // match, the class from the later call wins, so the order of these calls is part of the
        // result.
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), AnswerFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), AnswerFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), FragmentRouter.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), FragmentRouter.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), PlantFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), PlantFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), HappinessModule.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), HappinessModule.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), LawKnowledgeFragmentProvider.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), FragmentRouter.class);
        // ApiService must be a subtype of AppModule for this put to compile, as the map's value
        // type requires.
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), ApiService.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), KotlinMetadata.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), KotlinMetadata.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), KotlinMetadata.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), PetFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), PetFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), PetFragmentFactory.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), TravelFragmentProvider.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), TravelFragmentProvider.class);
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), TravelFragmentProvider.class);
        // Nothing checks the decrypted keys before they are stored, so whatever decrypt returns
        // becomes the key as is.
        map.put(StringCipher.decrypt(
                new byte[]{},
                new byte[]{}
        ), TravelFragmentProvider.class);
    }
}

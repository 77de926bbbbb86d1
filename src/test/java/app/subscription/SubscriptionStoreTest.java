/*
 * Checks how SubscriptionStore.replaceAll handles the tag "HYDRATE": the first push subscription
 * in the list takes the sdk, device OS, carrier, app version and status stored under its id. With
 * other tags the models are stored unchanged. Robolectric supplies the application behind
 * PreferencesService.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import preferences.PreferencesService;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionStoreTest {

    /**
     * Builds a push subscription. An empty sdk also blanks the device OS, carrier and app version,
     * which gives the bare incoming model that a hydrate receives.
     */
    private static Subscription push(String id, String sdk, String status) {
        Subscription subscription = new Subscription();
        subscription.setId(id);
        subscription.setSdk(sdk);
        subscription.setDeviceOS(sdk.isEmpty() ? "" : "Android 14");
        subscription.setCarrier(sdk.isEmpty() ? "" : "Net");
        subscription.setAppVersion(sdk.isEmpty() ? "" : "10.2.7");
        subscription.setStatus(status);
        return subscription;
    }

    /**
     * Joins the five checked properties with "|", so a fully blank model reads "||||".
     */
    private static String props(Subscription s) {
        return s.getSdk() + "|" + s.getDeviceOS() + "|" + s.getCarrier() + "|" + s.getAppVersion() + "|" + s.getStatus();
    }

    @Test
    public void hydrateKeepsTheStoredPushPropertiesOfTheFirstPushSubscription() {
        PreferencesService prefs = new PreferencesService(RuntimeEnvironment.getApplication());
        SubscriptionStore store = new SubscriptionStore(prefs);
        store.replaceAll(List.of(push("s1", "5.1", "SUBSCRIBED")), "NORMAL");

        Subscription incoming = push("s1", "", "");
        store.replaceAll(List.of(incoming), "HYDRATE");
        // The stored "5.1" values replace the blanks of the incoming copy.
        assertEquals("5.1|Android 14|Net|10.2.7|SUBSCRIBED", props(store.get("s1")));

        // Other tags store the models as they come.
        store.replaceAll(List.of(push("s1", "6.0", "OFF")), "NORMAL");
        assertEquals("6.0|Android 14|Net|10.2.7|OFF", props(store.get("s1")));

        // Only the first push subscription is looked at, even when it has no stored match.
        Subscription first = push("s2", "", "");
        Subscription second = push("s1", "", "");
        store.replaceAll(List.of(first, second), "HYDRATE");
        // first is s2, which has no stored match, so second (s1) is not filled in and is stored
        // blank.
        assertEquals("||||", props(store.get("s1")));
    }
}

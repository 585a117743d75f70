package run.photo.editor.galaxy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adsservice.AdsServiceStandIn;

/** Starts the ads service stand-in and waits for the app's replies on the main looper. */
public final class TestSupport {

    public static void startAdsService() throws Exception {
        // The AdsServiceStandIn listens on the port taken from MITADS_URL, and the ads.data
        // property is passed as its data.
        AdsServiceStandIn.start(URI.create(System.getenv("MITADS_URL")).getPort(), System.getProperty("ads.data"));
        // Clearing drops requests left by earlier tests, so counts start at zero.
        AdsServiceStandIn.received.clear();
    }

    /** Idles the main looper until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 10_000);
    }

    public static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline uses the wall clock because the awaited work may come from other threads,
        // such as network replies.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets threads outside the looper deliver their replies.
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the condition held or the time ran out. A
        // timeout does not throw, so callers must check the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and runs what the click posted, as a dialog button's listener. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the stand-in received at endpoint, once it has come, else null. */
    public static Map<String, String> awaitRequest(String endpoint) throws InterruptedException {
        idleUntil(() -> lastRequest(endpoint) != null);
        return lastRequest(endpoint);
    }

    /** How many requests the stand-in has received at endpoint. */
    public static int count(String endpoint) {
        // The list is locked while read, so no request is added mid-count.
        synchronized (AdsServiceStandIn.received) {
            return (int) AdsServiceStandIn.received.stream().filter(r -> endpoint.equals(r.get("endpoint"))).count();
        }
    }

    private static Map<String, String> lastRequest(String endpoint) {
        synchronized (AdsServiceStandIn.received) {
            // Walking from the end returns the newest matching request.
            for (int i = AdsServiceStandIn.received.size() - 1; i >= 0; i--) {
                if (endpoint.equals(AdsServiceStandIn.received.get(i).get("endpoint"))) return AdsServiceStandIn.received.get(i);
            }
        }
        return null;
    }
}

/*
 * Drives the app through Robolectric: each test starts activities the way the app does, clicks
 * views or menu items, and checks the next intent the app started, along with toasts, preferences,
 * cache files and WebView settings. JUnit builds a new test instance for each test, so every test
 * gets a freshly launched MainActivity from the launcher intent. The helpers that click return the
 * intent the click started, or null when none was started, which is how tests prove that bad input
 * opens nothing.
 */
package com.beltetor.fbd2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltetor.fbd2.Utils.AnalyticsApplication;
import com.beltetor.fbd2.Utils.PreferenceHelper;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the app does, each started from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Compared exactly as written, trailing slash included, against intent data and the WebView's
     * last loaded URL.
     */
    private static final String URL = "http://example.com/";

    /** Started as the launcher starts it, from the manifest's launcher intent. */
    private final MainActivity main = start(MainActivity.class, RuntimeEnvironment.getApplication()
            .getPackageManager().getLaunchIntentForPackage("com.beltetor.fbd2"));

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // menus and views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent onUrl() {
        return new Intent().setData(Uri.parse(URL));
    }

    private static Intent next() {
        // Pops the oldest started intent that has not yet been read, or gives null when none is
        // queued, so each call uses up one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next();
    }

    private static Intent menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        return next();
    }

    private static String text(Activity activity, int id) {
        // Runs posted main-thread work first, so views filled in later, such as a snackbar, are in
        // place; a missing view gives null instead of failing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void assertOpens(Class<?> type, String uri, Intent intent) {
        // Class and data are joined into one string so that a failure shows both at once.
        assertEquals(type.getName() + " " + uri, intent.getComponent().getClassName() + " " + intent.getDataString());
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW + " " + uri, intent.getAction() + " " + intent.getDataString());
    }

    private static File cacheWithFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "webview");
        // mkdirs fails if the folder already exists, so the cache must be emptied between calls.
        assertTrue(dir.mkdirs() && new File(dir, "page").createNewFile());
        // Returns the cache root, which is the folder clearCache empties.
        return dir.getParentFile();
    }

    private static void assertTracked(Activity activity, String screen) {
        // &cd is the screen name field set on the shared tracker.
        assertEquals(screen, ((AnalyticsApplication) activity.getApplication()).getTracker().get("&cd"));
    }

    @Test
    public void startShowsItsViewsAndTracksTheScreen() {
        assertEquals(MainActivity.class.getName(), main.getIntent().getComponent().getClassName());
        // The expected year is read at test time, so the text must follow the clock.
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR), text(main, R.id.textView2));
        assertEquals("Music Player with Audio FX", text(main, R.id.bottomAdHeading));
        assertEquals("Download", text(main, R.id.bottomAdButton));
        View banner = ((ViewGroup) main.findViewById(R.id.adViewContainer)).getChildAt(0);
        // A positive height means loadAd ran on the banner after it was added to its container.
        assertTrue(banner instanceof AdView && banner.getLayoutParams().height > 0);
        assertNull(text(main, R.id.snackbar_text));
        assertTracked(main, "MainActivity");
    }

    @Test
    public void goOpensOnlyHttpUrlsAndFacebookOpensInTheWebView() {
        ((TextView) main.findViewById(R.id.editText)).setText("www.example.com");
        // A URL without an http or https scheme starts nothing and only shows a toast.
        assertNull(click(main, R.id.goButton));
        assertEquals("Wrong URL typed", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.editText)).setText(URL);
        assertOpens(WebViewActivity.class, URL, click(main, R.id.goButton));
        ((TextView) main.findViewById(R.id.editText)).setText("https://example.com");
        assertOpens(WebViewActivity.class, "https://example.com", click(main, R.id.goButton));
        assertOpens(WebViewActivity.class, "https://www.facebook.com", click(main, R.id.fbButton));
    }

    @Test
    public void storeRateAndCommunityLinks() {
        assertView("market://details?id=com.example.ethereal", click(main, R.id.etherealButton));
        assertView("market://details?id=com.example.ethereallite", click(main, R.id.etherealLiteButton));
        assertView("market://details?id=com.example.fvd", click(main, R.id.evdDownload));
        assertView("market://details?id=com.example.musicplayer", click(main, R.id.bottomAd));
        assertView("market://details?id=com.example.musicplayer", click(main, R.id.bottomAdButton));
        assertView("market://details?id=com.beltetor.fbd2", menu(main, R.id.rateMain));
        assertView("https://plus.google.com/communities/000000000000000000000", menu(main, R.id.gplus));
    }

    @Test
    public void whyAdsShowsTheAdsInfoLayout() {
        // The intent the click started is used to start the activity, as the system would.
        AdsInfoActivity info = start(AdsInfoActivity.class, click(main, R.id.whyAdsTV));
        ViewGroup content = info.findViewById(android.R.id.content);
        assertEquals(info.getText(R.string.ads_info), ((TextView) content.getChildAt(0)).getText());
    }

    @Test
    public void proExitAndClearCacheEmptyTheCache() throws Exception {
        File cache = cacheWithFiles();
        // Pro starts nothing but still empties the cache.
        assertNull(menu(main, R.id.fbd2Pro));
        assertEquals(0, cache.list().length);
        assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());

        cacheWithFiles();
        Intent home = menu(main, R.id.exitMain);
        assertEquals(0, cache.list().length);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Comparing getFlags with assertEquals shows that NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());

        cacheWithFiles();
        // Settings is opened on a URL, the way the web view's menu opens it.
        start(SettingsActivity.class, onUrl()).findViewById(R.id.clearCacheButton).performClick();
        assertEquals(0, cache.list().length);
        assertEquals("App cache cleared.", ShadowToast.getTextOfLatestToast());
    }

    private static boolean fullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void fullScreenFlipsAndTheNextStartRestoresIt() {
        menu(main, R.id.action_fullScreenMain);
        assertTrue(fullScreen(main));
        // A second MainActivity reads the saved flag when it starts and comes up full screen too.
        assertTrue(fullScreen(start(MainActivity.class, new Intent())));
        menu(main, R.id.action_fullScreenMain);
        assertFalse(fullScreen(main));
        // The default of true shows that false was actually stored by the second flip.
        assertFalse(PreferenceHelper.getBoolean(main, "savedFS", true));
    }

    @Test
    public void browseLoadsInTheSavedModeAndOpensSettings() {
        WebViewActivity web = start(WebViewActivity.class, onUrl());
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // No mode has been saved yet, so the default Full loads images.
        assertTrue(webView.getSettings().getLoadsImagesAutomatically());
        assertOpens(SettingsActivity.class, URL, menu(web, R.id.action_settings));

        // Saving Lite before the next start shows that the mode is read in onCreate.
        PreferenceHelper.putInt(web, "savedDesktopPos", 0);
        webView = start(WebViewActivity.class, onUrl()).findViewById(R.id.webView);
        assertFalse(webView.getSettings().getLoadsImagesAutomatically());
        assertTrue(webView.getSettings().getUserAgentString().contains("X11; Linux x86_64"));
    }

    @Test
    public void failedLoadReturnsToMainWhichShowsNotFound() {
        WebViewActivity web = start(WebViewActivity.class, onUrl());
        WebView webView = web.findViewById(R.id.webView);
        // Calls the installed client's error callback directly, as a failed host lookup would.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", URL);
        assertTrue(web.isFinishing());
        // MainActivity is started from the intent the failure sent, which carries the failing URL.
        MainActivity notified = start(MainActivity.class, next());
        assertEquals("Not found : " + URL, text(notified, R.id.snackbar_text));
    }

    @Test
    public void settingsShowSaveAndCancel() {
        SettingsActivity settings = start(SettingsActivity.class, onUrl());
        Spinner spinner = settings.findViewById(R.id.spinnerDesktopMode);
        assertEquals("Full", spinner.getSelectedItem());
        // Settings reports its own screen name to the shared tracker.
        assertTracked(settings, "Image~SettingsActivity");
        // Position 0 is Lite and position 1 is Full.
        spinner.setSelection(0);
        assertOpens(WebViewActivity.class, URL, click(settings, R.id.saveButton));
        assertEquals(0, PreferenceHelper.getInt(settings, "savedDesktopPos", 1));
        assertTrue(settings.isFinishing());

        settings = start(SettingsActivity.class, onUrl());
        assertEquals("Lite", ((Spinner) settings.findViewById(R.id.spinnerDesktopMode)).getSelectedItem());
        // Cancel closes Settings without starting anything.
        assertNull(click(settings, R.id.cancelButton));
        assertTrue(settings.isFinishing());
    }
}

/*
 * Drives hin through the WebViewClient it installs. The tests cover which links go to sah and with
 * what URL, the progress bar and restyling around a load, the error dialog, and Back. @Before
 * starts a fresh hin with START as its URL1 for each test. Results are read from the ShadowWebView
 * and from the queue of started activities.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class hinTest {
    static final String START = "http://localhost/enquiry.html";

    hin activity;
    WebView webView;
    ShadowWebView shadow;
    /**
     * Taken from the shadow so the tests can call the callbacks directly, without a real page
     * load.
     */
    WebViewClient client;

    @Before
    public void startHin() {
        // hin is exported: another app starts it by name with the page in "URL1".
        Intent intent = new Intent().setClassName("com.zenvinia", "com.zenvinia.hin").putExtra("URL1", START);
        activity = Robolectric.buildActivity(hin.class, intent).setup().get();
        webView = activity.findViewById(R.id.webViewhin);
        shadow = shadowOf(webView);
        client = shadow.getWebViewClient();
    }

    @Test
    public void loadsItsUrl1() {
        assertEquals(START, shadow.getLastLoadedUrl());
    }

    @Test
    public void railwayLinksOpenSahAndOthersStay() {
        // Each pair is a followed link and the URL1 that sah should get. A query or fragment is
        // cut, the nget path is cut to the site root, and both trainsBwStns pages map to
        // seat_Avail.html. ShowOnMap passes through unchanged.
        String[][] links = {
                {"http://www.indianrail.gov.in/pnr_Enq.html?x=1", "http://www.indianrail.gov.in/pnr_Enq.html"},
                {"http://www.indianrail.gov.in/seat_Avail.html#a", "http://www.indianrail.gov.in/seat_Avail.html"},
                {"https://www.irctc.co.in/nget", "https://www.irctc.co.in/"},
                {"https://enquiry.indianrail.gov.in/xyzabc/e_trainsBwStns.jsp?a", "http://www.indianrail.gov.in/seat_Avail.html"},
                {"https://enquiry.indianrail.gov.in/xyzabc/h_trainsBwStns.jsp?a", "http://www.indianrail.gov.in/seat_Avail.html"},
                {"https://enquiry.indianrail.gov.in/xyzabc/ShowOnMap?t=1", "https://enquiry.indianrail.gov.in/xyzabc/ShowOnMap?t=1"},
        };
        for (String[] link : links) {
            // Both overloads: the String one before API 24, the request one from then on.
            assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
            assertTrue(client.shouldOverrideUrlLoading(webView, request(link[0])));
            // Each link started two activities, one per overload, and they are read here in the
            // order they were started.
            for (int i = 0; i < 2; i++) {
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(sah.class.getName(), started.getComponent().getClassName());
                assertEquals(link[1], started.getStringExtra("URL1"));
            }
        }
        // Any other URL returns false, so the WebView loads it itself and no activity is queued.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/other.html"));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://localhost/other.html")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a WebResourceRequest proxy whose handler returns the Uri of url for every method, so
     * a method with any other return type would throw.
     */
    static WebResourceRequest request(final String url) {
        // Only getUrl is asked of the request.
        return (WebResourceRequest) Proxy.newProxyInstance(hinTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void finishedLoadRestylesThePageAndHidesTheProgressBar() {
        View progressBar = activity.findViewById(R.id.progressBarhin);
        // The bar is first made visible, so that hiding it on finish can be seen.
        client.onPageStarted(webView, START, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, START);
        assertEquals(View.GONE, progressBar.getVisibility());
        // The restyling is a javascript: URL loaded into the page, so it shows up as the last
        // loaded URL.
        assertEquals("javascript:document.body.style.setProperty(\"color\", \"blue\");", shadow.getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsErrorDialogWhoseCloseEndsTheScreen() {
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", START);
        // The failed page is replaced by about:blank.
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler's work run before finishing is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStepsThroughHistoryBeforeLeaving() {
        // Two history entries make canGoBack true on the first press. After one goBack none is
        // left, so the second press finishes the activity.
        shadow.pushEntryToHistory(START);
        shadow.pushEntryToHistory("http://localhost/next.html");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks that sah loads its URL1, keeps followed links in its own WebView, and answers Back by
 * going back in history rather than finishing.
 */
package com.zenvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class sahTest {

    @Test
    public void loadsItsUrl1AndKeepsLinksInside() {
        String page = "http://www.indianrail.gov.in/pnr_Enq.html";
        Intent intent = new Intent().setClassName("com.zenvinia", "com.zenvinia.sah").putExtra("URL1", page);
        sah activity = Robolectric.buildActivity(sah.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webViewsah);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        // false means the WebView loads the link itself rather than handing it off.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.irctc.co.in/"));
        // Two entries make canGoBack true, so Back must call goBack once and leave the activity
        // open.
        shadow.pushEntryToHistory(page);
        shadow.pushEntryToHistory("https://www.irctc.co.in/");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}

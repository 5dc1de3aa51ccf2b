/*
 * Shows a web page inside a WebView, taking its address from the URL1 extra of the launching
 * intent. onCreate configures the view, registers a WebViewClient and only then loads the page.
 * The client shows a progress bar while a page loads and restyles the page with injected
 * JavaScript once it finishes. It sends certain links to the sah activity instead of following
 * them, and on a load error it shows a dialog whose button closes the activity. The back key walks
 * the WebView's history before leaving the screen.
 */
package com.zenvinia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class hin extends AppCompatActivity {
    final Activity activity = this;
    private WebView myWebView;
    /**
     * Set from the URL1 extra; it stays null when the extras lack that key, and it is passed as is
     * to loadUrl at the end of onCreate.
     */
    String SourceURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hin);
        myWebView = findViewById(R.id.webViewhin);
        // Pinch zoom is allowed with the on-screen zoom buttons hidden, and the wide viewport
        // together with overview mode fit the page to the screen width.
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Images are not fetched, and the script run in onPageFinished also hides every IMG
        // element, so pages show without pictures.
        myWebView.getSettings().setLoadsImagesAutomatically(false);
        webSettings.setAllowFileAccess(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Log.d("ContentValues", "Enabling HTML5-Features");
                // The setters are looked up by name at run time, and a single try covers all of
                // them, so the first missing or failing method skips the rest; for example, if
                // setDatabaseEnabled is absent, neither the database path nor any app-cache
                // setting is applied.
                Method method = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
                method.invoke(webSettings, true);
                method = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
                method.invoke(webSettings, true);
                method = WebSettings.class.getMethod("setDatabasePath", String.class);
                // Both paths are built from the package name so the storage sits under this app's
                // own data directory.
                method.invoke(webSettings, "/data/data/" + getPackageName() + "/databases/");
                method = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
                // The cap is in bytes, 8388608 = 8 × 1024 × 1024; invoke unboxes the Integer
                // literal and widens it to the long parameter.
                method.invoke(webSettings, 8388608);
                method = WebSettings.class.getMethod("setAppCachePath", String.class);
                method.invoke(webSettings, "/data/data/" + getPackageName() + "/cache/");
                method = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
                method.invoke(webSettings, true);
                Log.d("ContentValues", "Enabled HTML5-Features");
            } catch (NoSuchMethodException e) {
                Log.e("ContentValues", "Reflection fail", e);
            } catch (InvocationTargetException e) {
                Log.e("ContentValues", "Reflection fail", e);
            } catch (IllegalAccessException e) {
                Log.e("ContentValues", "Reflection fail", e);
            }
        }

        // Requires the launching intent to carry extras, since getExtras returns null when it has
        // none.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("URL1")) {
            SourceURL = extras.getString("URL1");

        }
        // Registered before loadUrl so that the first page load already passes through these
        // callbacks.
        myWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView webView, String str, Bitmap b) {
                super.onPageStarted(webView, str, b);
                // The progress bar is looked up on every call; it is shown at each page start and
                // hidden again in onPageFinished.
                hin.this.findViewById(R.id.progressBarhin).setVisibility(View.VISIBLE);

            }

            public void onPageFinished(WebView view, String url) {

                hin.this.findViewById(R.id.progressBarhin).setVisibility(View.GONE);

                // The script hides every IMG element and colours the buttons of the classes
                // buttonAsk7, buttonAsk2 and buttonAsk5 blue, also resizing the buttonAsk7 ones.
                // It then hides the first center element and the first tableBorder300 element and
                // zooms the first form to 120%. Those steps index element 0 directly, so on a page
                // lacking one of them the script stops there and the later steps are not applied.
                hin.this.myWebView.loadUrl("javascript:(function() { var el = document.getElementsByTagName(\"IMG\");for (count = 0; count < el.length; count++) {var ele = document.getElementsByTagName(\"IMG\")[count];ele.style.display = 'none'}var button=document.getElementsByClassName(\"buttonAsk7\");for(count = 0; count < button.length; count++){var elements=document.getElementsByClassName(\"buttonAsk7\") [count];elements.style.backgroundColor = \"#2196F3\";elements.style.width='48%';elements.style.height='100px';}var button=document.getElementsByClassName(\"buttonAsk2\");for(count = 0; count < button.length; count++){var elements=button [count];elements.style.backgroundColor = \"#2196F3\";}var button=document.getElementsByClassName(\"buttonAsk5\");for(count = 0; count < button.length; count++){var elements=button [count];elements.style.backgroundColor = \"#2196F3\";}var footer=document.getElementsByTagName(\"center\");footer[0].style.display='none';var ele= document.getElementsByClassName(\"tableBorder300\");ele[0].style.display='none';var form= document.getElementsByTagName(\"form\");form[0].style.zoom='120%';})()");
                // Runs as a separate script, so the blue body text is still applied when the
                // previous script stops early.
                hin.this.myWebView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"blue\");");
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // A failure to stop loading is ignored so that the cleanup and the dialog below
                // still happen.
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }

                if (view.canGoBack()) {
                    view.goBack();
                }

                // Replaces whatever the view would show for the failed load with an empty page
                // before the dialog opens.
                view.loadUrl("about:blank");

                AlertDialog alertDialog = new AlertDialog.Builder(hin.this).create();
                alertDialog.setTitle("Error");

                alertDialog.setMessage("Check your internet connection " + " Cannot connect to the Server. ");
                // This is the dialog's only button, and it finishes the activity, so after a load
                // error the user returns to the previous screen.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                hin.this.finish();
                            }
                        });
                alertDialog.show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Prefixes are checked in order and the first match wins. Returning true stops the
                // WebView from loading the link and opens sah with a URL1 extra instead. Most
                // rules pass a fixed address, while the map rule passes the clicked URL unchanged,
                // and any other link returns false and loads in place.
                if (url != null && url.startsWith("http://www.indianrail.gov.in/pnr_Enq.html")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/pnr_Enq.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("http://www.indianrail.gov.in/seat_Avail.html")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://www.irctc.co.in/")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "https://www.irctc.co.in/");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/e_trainsBwStns.jsp")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/h_trainsBwStns.jsp")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/ShowOnMap")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", url);
                    startActivity(i);
                    return true;
                }

                return false;


            }

            @RequiresApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Converts the request's Uri to a string so that the same prefix checks as in the
                // older overload apply.
                String url = request.getUrl().toString();

                if (url != null && url.startsWith("http://www.indianrail.gov.in/pnr_Enq.html")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/pnr_Enq.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("http://www.indianrail.gov.in/seat_Avail.html")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://www.irctc.co.in/")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "https://www.irctc.co.in/");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/e_trainsBwStns.jsp")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/h_trainsBwStns.jsp")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", "http://www.indianrail.gov.in/seat_Avail.html");
                    startActivity(i);
                    return true;
                } else if (url != null && url.startsWith("https://enquiry.indianrail.gov.in/xyzabc/ShowOnMap")) {
                    Intent i = new Intent(getApplicationContext(), sah.class);
                    i.putExtra("URL1", url);
                    startActivity(i);
                    return true;
                }

                return false;


            }
        });
        myWebView.loadUrl(SourceURL);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hinn, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here, so every selection gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView; only when its history is
        // empty does the activity close.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
            return;
        }

        super.onBackPressed();

    }
}

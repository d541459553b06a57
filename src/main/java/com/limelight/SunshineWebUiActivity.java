package com.limelight;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActivityHolder;
import unnamed.CancelListener;

/** The host's web UI (Sunshine's configuration pages) in a WebView; intent extras "Host" and "Port" name it. */
public class SunshineWebUiActivity extends Activity {
    public static final int STABLE = 0;
    public static final int DEFAULT_PORT = 47990;

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String host = getIntent().getStringExtra("Host");
        // Without a host there is nothing to load, so the activity closes at once.
        if (host == null) {
            finish();
            return;
        }
        // Port 47990 is used when the extra is absent.
        int port = getIntent().getIntExtra("Port", DEFAULT_PORT);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String authHost, String realm) {
                askCredentials(handler, authHost, realm);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The host's certificate is self-signed; the user decides whether to go on.
                new AlertDialog.Builder(SunshineWebUiActivity.this).setTitle(error.getUrl())
                        .setMessage(String.valueOf(error.getCertificate()))
                        .setPositiveButton(android.R.string.ok, (d, w) -> handler.proceed())
                        .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                        .setOnCancelListener(new CancelListener(2, handler)).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures raise a dialog. Failed sub-resources are ignored.
                if (request.isForMainFrame()) {
                    new AlertDialog.Builder(SunshineWebUiActivity.this).setMessage(String.valueOf(error.getDescription()))
                            .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                            .setOnCancelListener(new CancelListener(0, new ActivityHolder(SunshineWebUiActivity.this))).show();
                }
            }
        });
        setContentView(webView);
        webView.loadUrl("https://" + (host.contains(":") && !host.startsWith("[") ? "[" + host + "]" : host) + ":" + port + "/");
    }

    private void askCredentials(HttpAuthHandler handler, String authHost, String realm) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText user = new EditText(this);
        EditText password = new EditText(this);
        // The password variation masks what is typed.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(user);
        form.addView(password);
        // The cancel button and back both cancel the dialog, so either one reaches CancelListener
        // 1.
        new AlertDialog.Builder(this).setTitle(authHost).setMessage(realm).setView(form)
                .setPositiveButton(android.R.string.ok, (d, w) -> handler.proceed(user.getText().toString(), password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.cancel())
                .setOnCancelListener(new CancelListener(1, handler)).show();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history before leaving the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

package com.valvirex.velmedex.barclays.framework.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * WebView that only loads HTTPS URLs.
 * <p>
 * Any URL that does not use HTTPS is blocked. The block is reported to the security error
 * listener, or shown as a toast when no listener is present. Calls that load raw data are ignored.
 * </p>
 */
public final class VelmedexSecureWebView extends WebView {
  private SecurityErrorListener securityErrorListener;

  public interface SecurityErrorListener {
    void onSecurityError();
  }

  /**
   * Initializes a new VelmedexSecureWebView.
   *
   * @param context The context this View is running in
   * @param attrs The attributes from the XML file
   */
  public VelmedexSecureWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Checks if the given URL uses HTTPS.
   *
   * @param url The URL to check
   * @return true if the URL uses HTTPS protocol, false otherwise
   */
  private boolean isHttps(String url) {
    try {
      URL urlObj = new URL(url);
      return urlObj.getProtocol().equalsIgnoreCase("https");
    } catch (MalformedURLException e) {
      return false;
    }
  }

  /**
   * Reports a potential security breach to the listener, or shows a toast when there is no
   * listener.
   */
  private void showSecurityBreach() {
    // When a listener is set, only the listener is told and no toast is shown.
    if (securityErrorListener != null) {
      securityErrorListener.onSecurityError();
    } else {
      Toast.makeText(getContext(), "Security Breach Detected", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Overrides the default loadData() method with an empty implementation, so no data is loaded.
   */
  @Override
  public void loadData(String data, String mimeType, String encoding) {}

  /**
   * Like loadData, raw content with a base URL is dropped without any report.
   */
  @Override
  public void loadDataWithBaseURL(
      String baseUrl, String data, String mimeType, String encoding, String historyUrl) {}

  /**
   * Each loading overload runs the same check, so a non-HTTPS URL never reaches the base WebView.
   * It is reported instead.
   */
  @Override
  public void loadUrl(String url) {
    if (isHttps(url)) {
      super.loadUrl(url);
    } else {
      showSecurityBreach();
    }
  }

  @Override
  public void postUrl(String url, byte[] postData) {
    // The post data is sent only after the URL passes the check.
    if (isHttps(url)) {
      super.postUrl(url, postData);
    } else {
      showSecurityBreach();
    }
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    if (isHttps(url)) {
      super.loadUrl(url, additionalHttpHeaders);
    } else {
      showSecurityBreach();
    }
  }
}

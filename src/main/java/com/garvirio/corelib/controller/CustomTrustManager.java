/*
 * Installs process-wide HTTPS defaults for HttpsURLConnection. The hostname verifier rejects one
 * fixed host and otherwise defers to the platform default. The TLS socket factory delegates trust
 * decisions to the platform's default X509 trust manager. installTrustManager creates that trust
 * manager once and keeps it in a static field for later calls.
 */
package com.garvirio.corelib.controller;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CustomTrustManager implements X509TrustManager {

  private static TrustManager []trustManagers;
  private static final X509Certificate[] NO_CERTIFICATES= new X509Certificate[0];
  private static HostnameVerifier defaultHostnameVerifier;

  private X509TrustManager defaultTrustManager= null;

  /**
   * Passing a null KeyStore to TrustManagerFactory.init selects the platform's default trust
   * store. The first manager returned becomes the X509 delegate, and an empty result is reported
   * as NoSuchAlgorithmException.
   */
  public CustomTrustManager(KeyStore keyStore)
      throws NoSuchAlgorithmException, KeyStoreException
  { // constructor
    TrustManagerFactory tmf= TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

    tmf.init(keyStore);
    TrustManager[]tms= tmf.getTrustManagers();
    if (tms.length == 0) {
      throw new NoSuchAlgorithmException("no trust manager found");
    }
    this.defaultTrustManager= (X509TrustManager)tms[0];
  }

  public static void installTrustManager()throws KeyStoreException,NoSuchAlgorithmException{
    // The original default verifier is captured only once, so later calls wrap it and not the
    // wrapper installed by an earlier call.
    if( defaultHostnameVerifier == null ){
      defaultHostnameVerifier= HttpsURLConnection.getDefaultHostnameVerifier();
    }
    HttpsURLConnection.setDefaultHostnameVerifier( new HostnameVerifier(){
      public boolean verify(String hostname,SSLSession session){
        if( hostname.equalsIgnoreCase( "www.somethingwrong.com" ) ){
          return false;
        } else {
          return defaultHostnameVerifier.verify( hostname,session );
        }
      } // verify
    } ); // new HostnameVerifier

    if(trustManagers==null){
      trustManagers= new TrustManager[]{
          new CustomTrustManager( null )
      };
    }

    SSLContext sslContext= null;
    try{
      sslContext= SSLContext.getInstance( "TLS" );
      // A null KeyManager array means the context presents no client certificates.
      sslContext.init( null,trustManagers,new SecureRandom() );
    } catch (NoSuchAlgorithmException | KeyManagementException e){
      e.printStackTrace();
    }
    HttpsURLConnection.setDefaultSSLSocketFactory( sslContext.getSocketFactory() );
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain,String authType)
      throws CertificateException
  {
    defaultTrustManager.checkClientTrusted(chain,authType);
  }

  /**
   * Server chains are accepted or rejected exactly as the default trust manager decides; a
   * CertificateException from it propagates into the TLS handshake.
   */
  @Override
  public void checkServerTrusted(X509Certificate[] chain,String authType) throws CertificateException
  {
    defaultTrustManager.checkServerTrusted(chain,authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers(){
    return defaultTrustManager.getAcceptedIssuers();
  }


}

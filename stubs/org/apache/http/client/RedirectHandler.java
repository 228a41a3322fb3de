// Stand-in for Android's legacy Apache HTTP client (the platform's optional org.apache.http.legacy
// library, not on this class path): the redirect policy type named by IHttpClient.downloadVideo.
package org.apache.http.client;

public interface RedirectHandler {
}

/*
 * Opens an HTTP connection to a request's URL and follows redirects by hand. openConnection stores
 * the request and reads a timeout setting, which it applies to both connect and read. It then
 * loops: each 3xx response is resolved against its Location header and retried, and the first
 * non-3xx connection is kept in urlConn and returned. close disconnects that kept connection, if
 * there is one.
 */
package app.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class RedirectingConnection implements Closeable {
    public ResultHolder<Integer> resultHolder;
    public Request request;
    public HttpURLConnection urlConn;

    public final HttpURLConnection openConnection(Request params) throws IOException {
        this.resultHolder = new ResultHolderImpl();
        this.request = params;
        Integer.valueOf(265).intValue();
        this.resultHolder.getValue().intValue();
        Request request = this.request;
        request.getClass();
        String str = (String) request.url;
        Set<String> set = HeaderNames.names;
        AppUtils utils = AppContainer.instance.utils;
        SettingKey settingsKey = SettingKeys.timeout;
        // This one value is passed as milliseconds to both setConnectTimeout and setReadTimeout on
        // every hop.
        int i3 = AndroidExecutor.INSTANCE.tertiaryStore.get(settingsKey).intValue();
        URL url = new URL(str);
        int i4 = 0;
        // Redirects are followed by hand, for at most 20 hops
        while (true) {
            int i5 = i4 + 1;
            // i4 counts the connections already made. Passes with i4 from 0 to 19 open twenty
            // connections, and if the twentieth is also a 3xx, the next pass throws.
            if (i4 >= 20) {
                throw new IOException("Too many redirects (20)");
            }
            URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(i3);
            urlConnection.setReadTimeout(i3);
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Invalid protocol.");
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            ConnectionLogger connectionLogger = new ConnectionLogger();
            connectionLogger.beforeConnect(httpURLConnection, null);
            // Automatic following must be turned off before getResponseCode sends the request, so
            // that the 3xx response reaches this loop instead of being followed silently.
            httpURLConnection.setInstanceFollowRedirects(false);
            int responseCode = httpURLConnection.getResponseCode();
            connectionLogger.afterResponse(httpURLConnection, responseCode);
            // Integer division puts 301, 302 and 307 all at 3. Any other status, including 404 or
            // 500, is returned to the caller as is.
            if (responseCode / 100 != 3) {
                this.urlConn = httpURLConnection;
                return httpURLConnection;
            }
            String headerField = httpURLConnection.getHeaderField("Location");
            if (headerField == null) {
                throw new IOException("Missing Location header in redirect");
            }
            // Resolving against the current URL lets a relative Location such as /next work as
            // well as an absolute one.
            url = new URL(url, headerField);
            String protocol = url.getProtocol();
            if (protocol == null) {
                throw new IOException("Protocol is null");
            }
            // Only http and https targets pass; e.g. a redirect to an ftp URL throws here.
            if (!protocol.equals("http") && !protocol.equals("https")) {
                throw new IOException(protocol.length() != 0 ? "Unsupported scheme: ".concat(protocol)
                        : new String("Unsupported scheme: "));
            }
            AdLogger.log(headerField.length() != 0 ? "Redirecting to ".concat(headerField) : new String("Redirecting to "));
            // Each redirecting connection is disconnected before the next hop, so only the final
            // one is left for close().
            httpURLConnection.disconnect();
            i4 = i5;
        }
    }

    @Override
    public final void close() {
        HttpURLConnection httpURLConnection = urlConn;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
    }
}

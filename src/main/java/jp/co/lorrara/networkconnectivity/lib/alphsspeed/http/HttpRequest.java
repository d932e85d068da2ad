/*
 * Builds and sends one HTTP GET or POST request over HttpURLConnection. The constructor fixes the
 * method. addHeader fills a header map that is created on first use. open() then builds the URL,
 * applies the settings and headers, connects and, for POST, writes the payload. For GET, the body
 * text or the query builder's text is appended to the URL after "?"; for POST that text goes into
 * the request stream instead, unless rawBody is set.
 */
package jp.co.lorrara.networkconnectivity.lib.alphsspeed.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class HttpRequest {

    /**
     * Base URL without a query string; for GET, buildUrl adds the query to it.
     */
    private final String url;

    /**
     * Passed to setConnectTimeout in milliseconds; the public constructor sets 0, which
     * HttpURLConnection treats as no timeout.
     */
    private final int connectTimeout;

    private final int readTimeout;

    /**
     * After construction exactly one of isGet and isPost is true, because the constructor throws
     * for any other method.
     */
    private final boolean isGet;

    private final boolean isPost;

    /**
     * Filled by addHeader; a HashMap, so headers are sent in no fixed order.
     */
    private Map<String, String> headers = null;

    private String body = null;

    /**
     * When not null, it is the POST payload and wins over body and queryBuilder; buildUrl never
     * uses it, so it is not added to a GET URL.
     */
    public byte[] rawBody = null;

    private StringBuilder queryBuilder = null;

    /**
     * Both timeouts become 0 here.
     */
    public HttpRequest(String url, String method) {
        this(url, method, 0, 0);
    }

    private HttpRequest(String url, String method, int connectTimeout, int timeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = timeout;

        // Matching ignores case, so "get" and "Post" are accepted; a null method fails both checks
        // and throws IllegalArgumentException.
        if (StringUtils.equalsIgnoreCase(method, "GET")) {
            this.isGet = true;
            this.isPost = false;
        } else if (StringUtils.equalsIgnoreCase(method, "POST")) {
            this.isGet = false;
            this.isPost = true;
        } else {
            throw new IllegalArgumentException("invalid mathod");
        }
    }

    private URL buildUrl(String body) {
        URL result;
        try {
            if (this.isGet && body != null) {
                result = new URL(url + "?" + body);
            } else {
                result = new URL(url);
            }

        } catch (MalformedURLException e) {
            result = null;
        }

        return result;
    }

    /**
     * Returns null when the URL cannot be built or an IOException occurs; the connection is then
     * disconnected. Otherwise it returns the connected connection, and the caller reads the
     * response from it.
     */
    public HttpURLConnection open() {
        // The body field wins over queryBuilder; with neither, the GET URL gets no query.
        final String body = (this.body != null) ? this.body
                : (this.queryBuilder != null) ? this.queryBuilder.toString() : null;

        final URL url = buildUrl(body);

        if (url == null) {
            return null;
        }

        // Declared outside the try so that the catch can disconnect a connection that was opened
        // before the failure.
        HttpURLConnection connection = null;
        try {
            final HttpURLConnection con = (HttpURLConnection) url.openConnection();
            connection = con;
            con.setUseCaches(false);
            // Redirects are not followed, so the caller receives a 3xx response itself.
            con.setInstanceFollowRedirects(false);
            con.setConnectTimeout(this.connectTimeout);
            con.setReadTimeout(this.readTimeout);

            if (this.isGet) {
                con.setRequestMethod("GET");
                con.setDoOutput(false);
            }

            if (this.isPost) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
            }

            // Request properties must be set before connect(); setting them afterwards raises
            // IllegalStateException.
            if (this.headers != null) {
                final Set<String> keys = this.headers.keySet();
                for (final Iterator<String> i = keys.iterator(); i.hasNext();) {
                    final String k = i.next();
                    con.setRequestProperty(k, this.headers.get(k));
                }
            }

            con.connect();

            if (this.isPost) {
                final OutputStream out = con.getOutputStream();

                byte[] bytes;

                // The POST payload is chosen in this order: rawBody, then body, then queryBuilder;
                // with none of them the body is empty. Strings are sent as UTF-8.
                if (this.rawBody != null) {
                    bytes = this.rawBody;
                } else if (this.body != null) {
                    bytes = StringUtils.toUtf8Bytes(this.body);
                } else if (this.queryBuilder != null) {
                    bytes = StringUtils.toUtf8Bytes(this.queryBuilder.toString());
                } else {
                    bytes = new byte[0];
                }

                // The stream is closed even if the write fails; that IOException then reaches the
                // outer catch, which disconnects and returns null.
                try {
                    out.write(bytes);
                    out.flush();
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            connection = null;
        }

        return connection;
    }

    /**
     * Throws NullPointerException for a null key, an empty key or a key made only of space,
     * ideographic space, CR, LF or tab; a null value is allowed.
     */
    public final void addHeader(final String key, final String value) {
        // A key that is empty or only whitespace is rejected; the original key is stored unchanged
        String k = key;
        if (k == null || k.length() == 0) {
            k = null;
        } else if (k.length() == 1) {
            final char h = k.charAt(0);
            if (h == '\u0020' || h == '\u3000' || h == '\r' || h == '\n' || h == '\t') {
                k = null;
            }
        } else {
            final String WHITESPACE_OTHER = " \u3000\r\n\t"; // （スペース、全角スペース、改行コード(CR,LF)、タブ）

            // h moves forward past leading whitespace; for " \t", h ends at 2, past e = 1, so the
            // key is rejected.
            int h = 0;
            int e = k.length() - 1;

            while (h <= e) {
                final char c = k.charAt(h);

                if (WHITESPACE_OTHER.indexOf(c) >= 0) {
                    h++;
                } else {
                    break;
                }
            }

            // The check h < e stops the backward scan at the non-whitespace character that the
            // forward scan found.
            while (h < e) {
                final char c = k.charAt(e);

                if (WHITESPACE_OTHER.indexOf(c) >= 0) {
                    e--;
                } else {
                    break;
                }
            }

            // h <= e means at least one non-whitespace character remains, e.g. " X " gives h = e =
            // 1.
            if (h <= e) {
                k = k.substring(h, e + 1);
            } else {
                k = null;
            }
        }

        if (k == null) {
            throw new NullPointerException();
        }

        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }

        // A second call with the same key replaces the earlier value.
        this.headers.put(key, value);
    }
}

// Stand-in for the https protocol handler (stubs/), picked up through
// -Djava.protocol.handler.pkgs=suggestserver: requests to suggestqueries.google.com go to the
// loopback SuggestServer; there is no network here, so any other host fails.
package suggestserver.https;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

import suggestserver.SuggestServer;

public class Handler extends URLStreamHandler {

    private static final String SUGGEST_HOST = "suggestqueries.google.com";

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!SUGGEST_HOST.equalsIgnoreCase(url.getHost())) {
            throw new UnknownHostException(url.getHost() + " (no network here)");
        }
        InetSocketAddress server = SuggestServer.address();
        // Gives a plain HTTP connection, not an HttpsURLConnection as the JDK's https handler
        // does.
        return new URL("http", server.getAddress().getHostAddress(), server.getPort(), url.getFile())
                .openConnection(Proxy.NO_PROXY);
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }
}

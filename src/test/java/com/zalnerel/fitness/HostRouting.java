package com.zalnerel.fitness;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part: routes the app's requests for the other-apps hosts, which do not exist, to the
 * stand-in server on this machine. Other hosts go through the JDK's own handlers, kept in two base
 * URLs made before the factory is set (a URL made against a base takes the base's handler).
 */
final class HostRouting implements URLStreamHandlerFactory {

    private static final String PORT = "otherapps.server.port";
    private static final List<String> HOSTS = Arrays.asList("apps.example", "www.company.example");

    private final URL httpBase;
    private final URL httpsBase;

    private HostRouting() throws IOException {
        httpBase = new URL("http://localhost/");
        httpsBase = new URL("https://localhost/");
    }

    /** The factory is set once per JVM; later calls only move the routed hosts to another port. */
    static void to(int port) throws IOException {
        if (System.getProperty(PORT) == null) {
            URL.setURLStreamHandlerFactory(new HostRouting());
        }
        System.setProperty(PORT, String.valueOf(port));
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!protocol.equals("http") && !protocol.equals("https")) {
            return null;
        }
        final URL base = protocol.equals("http") ? httpBase : httpsBase;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (HOSTS.contains(url.getHost())) {
                    return new URL(httpBase, "http://127.0.0.1:" + System.getProperty(PORT) + url.getFile()).openConnection();
                }
                return new URL(base, url.toString()).openConnection();
            }
        };
    }
}

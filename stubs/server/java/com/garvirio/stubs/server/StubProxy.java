/*
 * STUB (test support, not app code): the HTTP(S) proxy on 127.0.0.1 that the app's JVM is pointed at
 * (http.proxyHost / https.proxyHost). Plain http comes as absolute-form requests; https comes as
 * CONNECT, answered with 200 and then TLS ended here with a certificate for the host asked.
 * Every request is answered here by the replacement servers (it never forwards anything).
 * It never prints or logs hosts, paths or URLs: only exception class names.
 */
package com.garvirio.stubs.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.SSLSocket;

final class StubProxy implements Closeable {

    /** One request as the servers see it. The path is kept for GETs only and is never printed. */
    static final class Request {
        final String method;
        final String path;
        /** True for a request sent straight to the stub (origin-form, not through the proxy). */
        final boolean direct;
        final Map<String, String> headers;
        final byte[] body;
        final Map<String, String> form = new LinkedHashMap<>();

        Request(String method, String path, boolean direct, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.direct = direct;
            this.headers = headers;
            this.body = body;
            if (contentType().startsWith("application/x-www-form-urlencoded")) form.putAll(parseQuery(new String(body, UTF_8)));
        }

        String contentType() { return headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT); }

        static Map<String, String> parseQuery(String s) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
            return m;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** No charset on purpose: Volley then reads ISO-8859-1 and the app turns the bytes back into UTF-8. */
        static Reply json(String json) { return new Reply(200, "application/json", json.getBytes(UTF_8)); }

        static Reply html(int status, String html) { return new Reply(status, "text/html; charset=UTF-8", html.getBytes(UTF_8)); }
    }

    private final ServerSocket server;
    private final Certs certs;
    private final Function<Request, Reply> handler;

    StubProxy(int port, Certs certs, Function<Request, Reply> handler) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.certs = certs;
        this.handler = handler;
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) { /* closed */ }
            }
        });
    }

    @Override public void close() throws IOException { server.close(); }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(120_000);
            List<String> head = readHead(s.getInputStream());
            if (head != null && head.get(0).startsWith("CONNECT ")) {
                String authority = head.get(0).split(" ")[1];
                String host = authority.substring(0, authority.lastIndexOf(':')).replaceAll("^\\[|\\]$", "");
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
                s.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) certs.tlsFor(host).createSocket(s, null, true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                serveHttp(tls.getInputStream(), tls.getOutputStream(), readHead(tls.getInputStream()), true);
            } else {
                serveHttp(s.getInputStream(), s.getOutputStream(), head, false);
            }
        } catch (Exception e) {
            if (StubServers.verbose) System.err.println("stub: connection ended with " + e.getClass().getSimpleName());
        }
    }

    /** HTTP/1.1 keep-alive loop on a plain or TLS stream. */
    private void serveHttp(InputStream in, OutputStream out, List<String> head, boolean inTunnel) throws IOException {
        for (; head != null; head = readHead(in)) {
            String[] line = head.get(0).split(" ");
            String target = line.length > 1 ? line[1] : "/";
            boolean direct = !inTunnel && target.startsWith("/");
            String path = target.startsWith("/") ? target : target.replaceFirst("^[a-zA-Z]+://[^/]*", "");
            Map<String, String> h = new HashMap<>();
            for (String l : head.subList(1, head.size())) {
                int c = l.indexOf(':');
                if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(Locale.ROOT), l.substring(c + 1).trim());
            }
            byte[] body = readBody(in, h);
            Reply r;
            try {
                r = handler.apply(new Request(line[0], path.isEmpty() ? "/" : path, direct, h, body));
            } catch (RuntimeException e) {
                System.err.println("stub: handler failed with " + e.getClass().getSimpleName());
                r = Reply.json("{\"error\":\"stub failure\"}");
                r = new Reply(500, r.contentType, r.body);
            }
            out.write(("HTTP/1.1 " + r.status + " " + (r.status == 200 ? "OK" : "Stub") + "\r\nContent-Type: " + r.contentType
                    + "\r\nContent-Length: " + r.body.length + "\r\n\r\n").getBytes(ISO_8859_1));
            out.write(r.body);
            out.flush();
            if ("close".equalsIgnoreCase(h.get("connection")) || "close".equalsIgnoreCase(h.get("proxy-connection"))) return;
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        if (h.containsKey("content-length")) return in.readNBytes(Integer.parseInt(h.get("content-length")));
        if (!"chunked".equalsIgnoreCase(h.get("transfer-encoding"))) return new byte[0];
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.writeBytes(in.readNBytes(n));
        while (!readLine(in).isEmpty()) { /* trailers */ }
        return b.toByteArray();
    }

    /** Request line and header lines, or null at the end of the stream; reads nothing past the head. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) lines.add(l);
        return lines.isEmpty() ? null : lines;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') sb.append((char) c);
        return c == -1 && sb.length() == 0 ? null : sb.toString();
    }
}

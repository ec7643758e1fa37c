/*
 * STUB (test support, not app code): starts and reaches the local replacement servers (profile
 * back end, legal pages, badge server, push manager) behind one proxy on 127.0.0.1:18080.
 * One server per JVM: Robolectric loads this class once per sandbox class loader, so every call
 * here goes through a small admin GET on the loopback address (never proxied), which reaches the
 * one running server whichever class loader started it.
 *
 * Tests and the start runner: StubServers.start() (before the JVM's first TLS use: it writes the
 * trust store), records(kind), reset(), forgetDevices(), setTokenLifetime(seconds).
 * Alone: java -cp <test classes>:<gson jar> com.garvirio.stubs.server.StubServers
 */
package com.garvirio.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class StubServers {
    public static final int PORT = Integer.getInteger("stub.port", Integer.getInteger("https.proxyPort", 18080));
    static boolean verbose = Boolean.getBoolean("stub.verbose");
    private static final String ADMIN = "/__stub/";

    private StubServers() {
    }

    /**
     * Starts the servers unless they already run (in this JVM or another process). Idempotent.
     * When they run in another process, this JVM's trust store gets their CA.
     */
    public static synchronized void start() {
        try {
            if (ping()) {
                Certs.writeTrustStore(trustStore(), Base64.getDecoder().decode(new Gson().fromJson(admin("ca"), String.class)));
                return;
            }
            new Running();
        } catch (BindException e) {
            if (!ping()) throw new IllegalStateException("port " + PORT + " is taken by something else");
            start();
        } catch (Exception e) {
            throw new IllegalStateException("stub servers failed to start: " + e.getClass().getName(), e);
        }
    }

    /**
     * What the servers received, oldest first, as flat maps (form fields without password and check,
     * plus the result). Kinds: login, changeMail, accountRequest, unlock, pendo, legal, badge,
     * badgeGet, push, unknown; and "devices": the push manager's registered devices as they are now.
     */
    public static List<Map<String, String>> records(String kind) {
        return new Gson().fromJson(admin("records?kind=" + kind), new TypeToken<List<Map<String, String>>>() { }.getType());
    }

    /** Back to the account file; forgets records, images, devices and the token lifetime set. */
    public static void reset() { admin("reset"); }

    /** The push manager forgets every device (its next request from the app gets 401). */
    public static void forgetDevices() { admin("forget-devices"); }

    /** Lifetime of the tokens the next logins get, in seconds (negative: already expired). Default 3600. */
    public static void setTokenLifetime(long seconds) { admin("token-lifetime?seconds=" + seconds); }

    public static void main(String[] args) throws Exception {
        verbose = true;
        start();
        System.err.println("stub servers on 127.0.0.1:" + PORT + ", trust store " + trustStore());
        Thread.currentThread().join();
    }

    private static boolean ping() {
        try {
            return admin("ping").contains("stub-servers");
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String admin(String what) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + ADMIN + what).openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(2000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub servers not reachable: " + e.getClass().getSimpleName());
        }
    }

    static Path trustStore() {
        return Path.of(System.getProperty("stub.truststore",
                System.getProperty("javax.net.ssl.trustStore", "target/stub-truststore.p12"))).toAbsolutePath();
    }

    /** Account file: -Dstub.accounts=FILE, else the test resource stub-accounts.json, else the source file. */
    static String accountsJson() throws IOException {
        String file = System.getProperty("stub.accounts");
        if (file != null) return Files.readString(Path.of(file));
        try (InputStream in = StubServers.class.getResourceAsStream("/stub-accounts.json")) {
            if (in != null) return new String(in.readAllBytes(), UTF_8);
        }
        return Files.readString(Path.of("stubs/server/resources/stub-accounts.json"));
    }

    /** The one running server of this JVM, with the records of what it received. */
    private static final class Running {
        private final ProfileServer profile = new ProfileServer(accountsJson());
        private final BadgeServer badge = new BadgeServer();
        private final PushServer push = new PushServer();
        private final Map<String, List<Map<String, String>>> records = new LinkedHashMap<>();

        private final Certs certs = new Certs(trustStore());

        Running() throws Exception {
            new StubProxy(PORT, certs, this::handle);
        }

        private StubProxy.Reply handle(StubProxy.Request r) {
            if (r.direct && r.path.startsWith(ADMIN)) return admin(r.path.substring(ADMIN.length()));
            Map<String, String> f = r.form, rec = new LinkedHashMap<>(f);
            rec.remove("password");
            rec.remove("check");
            String kind;
            StubProxy.Reply reply;
            if ("GET".equals(r.method)) {
                reply = badge.serve(r.path, rec);
                if (reply == null) reply = ProfileServer.legalPage(r.path, rec);
                kind = rec.containsKey("image_identifier") ? "badgeGet" : rec.containsKey("page") ? "legal" : "unknown";
            } else if (r.contentType().startsWith("multipart/form-data")) {
                kind = "badge";
                reply = badge.upload(r, rec);
            } else if (f.containsKey("action")) {
                kind = "push";
                reply = push.handle(f, rec);
            } else if (f.containsKey("username") && f.containsKey("password")) {
                boolean mail = f.containsKey("new_mail") || f.containsKey("attached_mail");
                kind = mail ? "changeMail" : "login";
                reply = mail ? profile.changeMail(f, rec) : profile.login(f, rec);
            } else if (f.containsKey("token")) {
                boolean unlock = f.containsKey("code");
                kind = unlock ? "unlock" : "pendo";
                rec.remove("token");
                reply = unlock ? profile.unlock(f, rec) : profile.pendoMetadata(f, rec);
            } else if (f.containsKey("email")) {
                kind = "accountRequest";
                rec.put("request", "credentials");
                reply = profile.credentialsRequest(f, rec);
            } else if (f.containsKey("first_name") || f.containsKey("last_name") || f.containsKey("message")) {
                kind = "accountRequest";
                rec.put("request", "details");
                reply = profile.accountRequest(f, rec);
            } else {
                kind = "unknown";
                reply = new StubProxy.Reply(404, "application/json", "{}".getBytes(UTF_8));
            }
            if (kind.equals("unknown")) {
                rec.clear();
                rec.put("method", r.method);
                rec.put("fields", String.join(",", f.keySet()));
            }
            rec.put("http_status", String.valueOf(reply.status));
            synchronized (records) {
                records.computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
            }
            if (verbose) System.err.println("stub: " + kind + " -> " + reply.status + " "
                    + rec.getOrDefault("status_code", rec.getOrDefault("response_code", "")));
            return reply;
        }

        private StubProxy.Reply admin(String what) {
            String op = what.replaceAll("\\?.*", "");
            Map<String, String> q = StubProxy.Request.parseQuery(what.contains("?") ? what.substring(what.indexOf('?') + 1) : "");
            Object out = "done";
            switch (op) {
                case "ping":
                    out = "stub-servers";
                    break;
                case "ca":
                    out = certs.caDer();
                    break;
                case "records":
                    String kind = q.getOrDefault("kind", "");
                    if (kind.equals("devices")) out = push.devices();
                    else synchronized (records) { out = new ArrayList<>(records.getOrDefault(kind, List.of())); }
                    break;
                case "reset":
                    try {
                        profile.reset(accountsJson());
                    } catch (IOException e) {
                        return new StubProxy.Reply(500, "application/json", "\"account file unreadable\"".getBytes(UTF_8));
                    }
                    badge.reset();
                    push.reset();
                    synchronized (records) { records.clear(); }
                    break;
                case "forget-devices":
                    push.reset();
                    break;
                case "token-lifetime":
                    synchronized (profile) { profile.tokenLifetime = Long.parseLong(q.getOrDefault("seconds", "3600")); }
                    break;
                default:
                    return new StubProxy.Reply(404, "application/json", "\"unknown\"".getBytes(UTF_8));
            }
            return StubProxy.Reply.json(new Gson().toJson(out));
        }
    }
}

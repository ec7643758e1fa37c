/*
 * STUB (test support, not app code): replacement of the profile back end (login, change mail, the
 * two account requests, unlock, Pendo visitor metadata) and of the legal-page server.
 * Its store is the account file stub-accounts.json, loaded at start and on reset; it changes in
 * memory only (e-mail, lock). Every answer is computed from the request and that store.
 */
package com.garvirio.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ProfileServer {
    static final String OK = "0", WRONG_CREDENTIALS = "1", UNKNOWN_MAIL = "2", INVALID_INPUT = "3";

    private final byte[] secret = new byte[32];
    private JsonArray accounts;
    /** Lifetime of the tokens issued from now on (seconds; negative issues tokens already expired). */
    long tokenLifetime;

    ProfileServer(String accountsJson) {
        new SecureRandom().nextBytes(secret);
        reset(accountsJson);
    }

    synchronized void reset(String accountsJson) {
        accounts = JsonParser.parseString(accountsJson).getAsJsonObject().getAsJsonArray("accounts");
        tokenLifetime = 3600;
    }

    /** username, password, lang, appversion: the profile, a token and the lock flag; or a refusal. */
    synchronized StubProxy.Reply login(Map<String, String> f, Map<String, String> rec) {
        JsonObject a = byCredentials(f.get("username"), f.get("password"));
        if (a == null) return status(rec, WRONG_CREDENTIALS, "The identifier or the password is not correct.");
        JsonObject profile = a.getAsJsonObject("profile").deepCopy();
        profile.getAsJsonObject("participant").addProperty("email", a.get("email").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("token", token(a));
        result.addProperty("locked", a.get("locked").getAsBoolean());
        result.add("profile", profile);
        rec.put("result", "profile");
        rec.put("locked", a.get("locked").getAsString());
        return StubProxy.Reply.json(result.toString());
    }

    /** username, password, attached_mail, new_mail: changes the stored e-mail, or refuses. */
    synchronized StubProxy.Reply changeMail(Map<String, String> f, Map<String, String> rec) {
        JsonObject a = byCredentials(f.get("username"), f.get("password"));
        if (a == null) return status(rec, WRONG_CREDENTIALS, "The identifier or the password is not correct.");
        if (!a.get("email").getAsString().equalsIgnoreCase(f.getOrDefault("attached_mail", "").trim()))
            return status(rec, UNKNOWN_MAIL, "This e-mail address is not the one attached to your profile.");
        String newMail = f.getOrDefault("new_mail", "").trim();
        if (!isMail(newMail)) return status(rec, INVALID_INPUT, "Please enter a valid e-mail address.");
        a.addProperty("email", newMail);
        return status(rec, OK, "Your e-mail address is now " + newMail + ".");
    }

    /** email alone: the login details go to the attached e-mail, if a profile has it. */
    synchronized StubProxy.Reply credentialsRequest(Map<String, String> f, Map<String, String> rec) {
        String mail = f.getOrDefault("email", "").trim();
        if (!isMail(mail)) return urlEncoded(status(rec, INVALID_INPUT, "Please enter a valid e-mail address."));
        for (JsonElement e : accounts)
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(mail))
                return urlEncoded(status(rec, OK, "Your login details have been sent to " + mail + "."));
        return urlEncoded(status(rec, UNKNOWN_MAIL, "No profile is attached to " + mail + "."));
    }

    /** first_name, last_name, attached_mail, new_mail, message: a request to the support team. */
    synchronized StubProxy.Reply accountRequest(Map<String, String> f, Map<String, String> rec) {
        String first = f.getOrDefault("first_name", "").trim(), last = f.getOrDefault("last_name", "").trim();
        if (first.isEmpty() || last.isEmpty() || !isMail(f.getOrDefault("new_mail", "").trim()))
            return urlEncoded(status(rec, INVALID_INPUT, "Please give your first name, last name and a valid e-mail address."));
        return urlEncoded(status(rec, OK, "Thank you " + first + " " + last + ", your request has been sent. The answer will go to "
                + f.get("new_mail").trim() + "."));
    }

    /** token, code: clears the lock when the code is the account's unlock code. */
    synchronized StubProxy.Reply unlock(Map<String, String> f, Map<String, String> rec) {
        JsonObject a = byToken(f.get("token"), rec);
        if (a == null) return unlockStatus(rec, "401", "Your session is not valid any more. Please log in again.");
        if (!a.get("locked").getAsBoolean()) return unlockStatus(rec, "200", "Your profile is unlocked.");
        String code = a.has("unlock_code") ? a.get("unlock_code").getAsString() : "";
        if (code.isEmpty() || !code.equals(f.getOrDefault("code", "").trim()))
            return unlockStatus(rec, "401", "The unlock code is not correct.");
        a.addProperty("locked", false);
        return unlockStatus(rec, "200", "Your profile is unlocked.");
    }

    /** token alone: the Pendo visitor and account of the token's profile. */
    synchronized StubProxy.Reply pendoMetadata(Map<String, String> f, Map<String, String> rec) {
        JsonObject a = byToken(f.get("token"), rec);
        if (a == null) return unlockStatus(rec, "401", "Your session is not valid any more.");
        JsonObject p = a.getAsJsonObject("profile").getAsJsonObject("participant"), pendo = a.getAsJsonObject("pendo");
        JsonObject visitor = pendo.getAsJsonObject("visitor").deepCopy();
        visitor.addProperty("id", p.get("thinker_uuid").getAsString());
        visitor.addProperty("locale", p.get("language").getAsString());
        visitor.addProperty("region", p.get("regional").getAsString());
        JsonArray orgs = new JsonArray(), orgNames = new JsonArray();
        orgs.add(p.get("licensee").getAsString());
        orgNames.add(p.get("company").getAsString());
        visitor.add("organizations", orgs);
        visitor.add("organization_names", orgNames);
        JsonObject account = new JsonObject();
        account.addProperty("id", p.get("licensee").getAsString());
        account.addProperty("name", p.get("company").getAsString());
        JsonObject out = new JsonObject();
        out.add("visitor", visitor);
        out.add("account", account);
        rec.put("result", "visitor");
        rec.put("visitor", p.get("thinker_uuid").getAsString());
        return StubProxy.Reply.json(out.toString());
    }

    /** GET of a legal page: terms or privacy, in the language its file name names. */
    static StubProxy.Reply legalPage(String path, Map<String, String> rec) {
        String name = path.replaceAll("[?#].*", "").replaceAll(".*/", "").toLowerCase(Locale.ROOT);
        boolean privacy = name.contains("privacy"), terms = name.contains("terms");
        if (!privacy && !terms) return StubProxy.Reply.html(404, "<html><body>Not found</body></html>");
        String lang = name.matches(".*-(fr|de|en-int)(\\.html?)?$") ? name.replaceAll(".*-(fr|de|en-int)(\\.html?)?$", "$1") : "us";
        String title = privacy ? "Privacy policy" : "Terms of use";
        rec.put("page", privacy ? "privacy" : "terms");
        rec.put("lang", lang);
        return StubProxy.Reply.html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + title
                + "</title>\n<link rel=\"stylesheet\" href=\"css/styles.css\"></head>\n<body><h1>" + title + "</h1>\n"
                + "<p>Online version (" + lang + ") served by the local legal-page stub.</p></body></html>\n");
    }

    // ---- helpers ----

    private JsonObject byCredentials(String username, String password) {
        if (username == null || password == null) return null;
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("identifier").getAsString().equalsIgnoreCase(username.trim()) && a.get("password").getAsString().equals(password))
                return a;
        }
        return null;
    }

    /** HS256 JWT: {"sub": identifier, "iat", "exp"}. */
    private String token(JsonObject a) {
        long now = System.currentTimeMillis() / 1000L;
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", a.get("identifier").getAsString());
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + tokenLifetime);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "." + b64(payload.toString().getBytes(UTF_8));
        return unsigned + "." + b64(hmac(unsigned));
    }

    /** The account of a token this server issued, if its signature holds and it has not expired. */
    private JsonObject byToken(String token, Map<String, String> rec) {
        String[] parts = token == null ? new String[0] : token.trim().split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(b64(hmac(parts[0] + "." + parts[1])).getBytes(UTF_8), parts[2].getBytes(UTF_8))) {
            rec.put("token", "invalid");
            return null;
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() <= System.currentTimeMillis() / 1000L) {
            rec.put("token", "expired");
            return null;
        }
        rec.put("token", "valid");
        for (JsonElement e : accounts)
            if (e.getAsJsonObject().get("identifier").getAsString().equals(payload.get("sub").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256", "SunJCE");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(s.getBytes(UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e.getClass().getName());
        }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    private static boolean isMail(String s) { return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /** The nested status answer that ResponseParser reads; a code containing "0" is a success for the app. */
    private static StubProxy.Reply status(Map<String, String> rec, String code, String text) {
        rec.put("status_code", code);
        JsonObject inner = new JsonObject(), out = new JsonObject();
        inner.addProperty("status_code", code);
        inner.addProperty("status_text", text);
        out.add("status", inner);
        return StubProxy.Reply.json(out.toString());
    }

    /** The account-request answers come URL-encoded: the app URL-decodes them before parsing. */
    private static StubProxy.Reply urlEncoded(StubProxy.Reply r) {
        return StubProxy.Reply.json(java.net.URLEncoder.encode(new String(r.body, UTF_8), UTF_8));
    }

    /** The flat answer UnlockNetwork reads: "200" unlocks, "401" refuses with a text. */
    private static StubProxy.Reply unlockStatus(Map<String, String> rec, String code, String text) {
        rec.put("status_code", code);
        JsonObject out = new JsonObject();
        out.addProperty("status_code", code);
        out.addProperty("status_text", text);
        return StubProxy.Reply.json(out.toString());
    }
}

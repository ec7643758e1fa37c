/*
 * STUB (test support, not app code): replacement of the badge server. A multipart/form-data POST
 * with the file part "image" is stored in memory under a new identifier; a GET whose path names a
 * stored identifier serves that image back (or, for a ".html" page, a small page showing it).
 */
package com.garvirio.stubs.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class BadgeServer {
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final Map<String, String> types = new LinkedHashMap<>();

    synchronized void reset() {
        images.clear();
        types.clear();
    }

    /** Answers {"response_code":"0-5","response_data":[{"image_identifier":ID}]}, or code "1-1" without an image part. */
    synchronized StubProxy.Reply upload(StubProxy.Request r, Map<String, String> rec) {
        String boundary = r.headers.getOrDefault("content-type", "").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps bytes one to one, so the part's bytes come back unchanged.
        String body = new String(r.body, ISO_8859_1);
        String[] parts = body.split("(\r\n)?--" + java.util.regex.Pattern.quote(boundary));
        JsonObject out = new JsonObject();
        JsonArray data = new JsonArray();
        for (String part : parts) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end).toLowerCase();
            if (!head.matches("(?s).*content-disposition:[^\r\n]*name=\"image\".*")) continue;
            String id = UUID.randomUUID().toString().replace("-", "");
            byte[] bytes = part.substring(end + 4).getBytes(ISO_8859_1);
            images.put(id, bytes);
            types.put(id, head.matches("(?s).*content-type:\\s*image/jpe?g.*") ? "image/jpeg" : "image/png");
            JsonObject item = new JsonObject();
            item.addProperty("image_identifier", id);
            data.add(item);
            rec.put("image_identifier", id);
            rec.put("bytes", String.valueOf(bytes.length));
            rec.put("png", String.valueOf(bytes.length > 8 && Arrays.equals(Arrays.copyOf(bytes, 4), new byte[]{(byte) 0x89, 'P', 'N', 'G'})));
            break;
        }
        out.addProperty("response_code", data.size() > 0 ? "0-5" : "1-1");
        out.add("response_data", data);
        rec.put("response_code", out.get("response_code").getAsString());
        return StubProxy.Reply.json(out.toString());
    }

    /** The stored image whose identifier is a segment of the path, or null when none is. */
    synchronized StubProxy.Reply serve(String path, Map<String, String> rec) {
        String[] segments = path.replaceAll("[?#].*", "").split("/");
        for (String s : segments) {
            if (!images.containsKey(s)) continue;
            boolean page = segments[segments.length - 1].toLowerCase().endsWith(".html");
            rec.put("image_identifier", s);
            rec.put("served", page ? "page" : "image");
            return page ? StubProxy.Reply.html(200, "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Profile badge</title>"
                    + "</head><body><img src=\"hbdi-profile.png\" alt=\"Profile badge\"></body></html>\n")
                    : new StubProxy.Reply(200, types.get(s), images.get(s));
        }
        return null;
    }
}

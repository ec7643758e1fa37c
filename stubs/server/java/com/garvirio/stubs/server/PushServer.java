/*
 * STUB (test support, not app code): replacement of the push-manager server ("service.do"), told
 * apart by the form field "action". It keeps the devices it registered (in memory) with their
 * device data, additional parameters, push information and opened campaigns. It cannot know the
 * app's authorization key, so it does not check the "check" signature.
 */
package com.garvirio.stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;

final class PushServer {
    /** The device fields of mpRegisterDevice and mpUpdateDeviceInformation (DeviceInfo.toParamMap). */
    private static final List<String> DEVICE_FIELDS = List.of("app_identifier", "app_version", "device_identifier",
            "device_manufacture", "device_model", "device_region", "device_timezone", "os", "os_version",
            "screen_dpi", "screen_resolution");

    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();

    synchronized void reset() { devices.clear(); }

    /** Each device as a flat map: mp_device_identifier, the device fields, push_additional_params[NAME], push_*, campaigns. */
    synchronized List<Map<String, String>> devices() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> d : devices.values()) out.add(new LinkedHashMap<>(d));
        return out;
    }

    synchronized StubProxy.Reply handle(Map<String, String> f, Map<String, String> rec) {
        String action = f.get("action");
        if ("mpRegisterDevice".equals(action)) {
            Map<String, String> d = new LinkedHashMap<>();
            String id = "MP" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            d.put("mp_device_identifier", id);
            copyDevice(f, d);
            devices.put(id, d);
            rec.put("mp_device_identifier", id);
            return answer(rec, "200", id, null);
        }
        Map<String, String> d = devices.get(f.getOrDefault("mp_device_identifier", ""));
        if (action == null || !List.of("mpUpdateDeviceInformation", "mpRegisterPushInformation", "mpRegisterOpenedNotifications").contains(action))
            return answer(rec, "400", null, null);
        if (d == null) return answer(rec, "401", null, null);
        switch (action) {
            case "mpUpdateDeviceInformation":
                copyDevice(f, d);
                return answer(rec, "200", d.get("mp_device_identifier"), null);
            case "mpRegisterPushInformation":
                d.put("push_identifier", f.getOrDefault("push_identifier", ""));
                d.put("push_environment", f.getOrDefault("push_environment", ""));
                return answer(rec, "200", d.get("mp_device_identifier"), null);
            default: // mpRegisterOpenedNotifications
                JsonObject statuses = new JsonObject();
                for (Map.Entry<String, String> e : f.entrySet()) {
                    if (!e.getKey().matches("campaigns\\[\\d+]\\[campaign_id]")) continue;
                    statuses.addProperty(e.getValue(), "1");
                    String before = d.getOrDefault("opened_campaigns", "");
                    d.put("opened_campaigns", before.isEmpty() ? e.getValue() : before + "," + e.getValue());
                }
                return answer(rec, "200", null, statuses);
        }
    }

    private static void copyDevice(Map<String, String> f, Map<String, String> d) {
        for (String k : DEVICE_FIELDS) if (f.containsKey(k)) d.put(k, f.get(k));
        for (Map.Entry<String, String> e : f.entrySet())
            if (e.getKey().startsWith("push_additional_params[") && e.getKey().length() > "push_additional_params[]".length())
                d.put(e.getKey(), e.getValue());
        // mpRegisterDevice sends them in one field, "push_additional_params[NAME]=VALUE" joined with "&"
        for (String pair : f.getOrDefault("push_additional_params", "").split("&"))
            if (pair.startsWith("push_additional_params[") && pair.contains("]="))
                d.put(pair.substring(0, pair.indexOf("]=") + 1), pair.substring(pair.indexOf("]=") + 2));
    }

    /** ApiResponse / OpenNotifResponse: {"response_code", "response_data":{"mpDeviceIdentifier", "notification_status_data"}}. */
    private static StubProxy.Reply answer(Map<String, String> rec, String code, String mpId, JsonObject statuses) {
        rec.put("response_code", code);
        JsonObject out = new JsonObject(), data = new JsonObject();
        out.addProperty("response_code", code);
        if (mpId != null) data.addProperty("mpDeviceIdentifier", mpId);
        if (statuses != null) data.add("notification_status_data", statuses);
        if (mpId != null || statuses != null) out.add("response_data", data);
        return StubProxy.Reply.json(out.toString());
    }
}

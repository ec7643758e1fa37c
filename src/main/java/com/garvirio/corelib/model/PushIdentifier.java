/*
 * Holds a push token and its environment. It has no constructor arguments or setters, so its
 * fields are filled when PushCache reads it back from JSON. It converts to a query string or a
 * form map, with null written as "".
 */
package com.garvirio.corelib.model;

import java.util.HashMap;
import java.util.Map;

public class PushIdentifier {

    /**
     * data model for push identifier and environment
     */
    private String identifier;
    private String environment;

    public String getIdentifier() {
        return identifier;
    }

    public String getEnvironment() {
        return environment;
    }

    @Override
    public boolean equals(Object obj) {
        // A null field in obj throws inside the chain. The catch returns false, so an instance
        // with a null field never equals another.
        try {
            if (obj != null && obj instanceof PushIdentifier &&
                    ((PushIdentifier) obj).getIdentifier().equals(identifier) &&
                    ((PushIdentifier) obj).getEnvironment().equals(environment)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        // Identifier "t1" with a null environment gives "push_identifier=t1&push_environment=".
        return "push_identifier=" + (identifier == null ? "" : identifier) +
                "&push_environment=" + (environment == null ? "" : environment);
    }

    public Map<String, String> toParamMap() {
        Map<String, String> params = new HashMap<>();
        params.put("push_identifier", identifier == null ? "" : identifier);
        params.put("push_environment", environment == null ? "" : environment);
        return params;
    }
}

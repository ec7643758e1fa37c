/*
 * Immutable name and value pair. Its string form "push_additional_params[name]=value" uses the
 * same bracket form as the push_additional_params[] field.
 */
package com.garvirio.corelib.model;

public class PushAdditionalParam {

    /**
     * data model for an extra additional param to be sent
     */
    String paramName;
    String paramValue;

    public PushAdditionalParam(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    @Override
    public boolean equals(Object obj) {
        // Reached only for a null argument; the instanceof check below would also reject null.
        if (obj == null) {
            return false;
        }
        if (obj instanceof PushAdditionalParam) {
            PushAdditionalParam temp = (PushAdditionalParam) obj;
            // Only the other object's fields are checked for null. If either is null, the result
            // is false. An instance with a null name or value therefore isn't equal even to
            // itself.
            if (temp.getParamName() != null && temp.getParamValue() != null){
                return temp.getParamName().equals(paramName) && temp.getParamValue().equals(paramValue);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Name "lang" with value "en" renders as "push_additional_params[lang]=en"; a null part
        // renders as empty.
        return "push_additional_params["+(paramName==null?"":paramName)+"]"+"="+(paramValue==null?"":paramValue);
    }
}

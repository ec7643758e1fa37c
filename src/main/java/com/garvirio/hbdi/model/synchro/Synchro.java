package com.garvirio.hbdi.model.synchro;

/**
 * Holds a sync response: a code, message and debug strings, and an array of ResponseData. The
 * setters only assign, and nothing here reads or checks the values.
 */
public class Synchro {
    public String response_code;
    public String[] response_message;
    public String[] response_debug;
    public ResponseData[] response_data;

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public void setResponse_data(ResponseData[] response_data) {
        this.response_data = response_data;
    }

    public void setResponse_debug(String[] response_debug) {
        this.response_debug = response_debug;
    }

    public void setResponse_message(String[] response_message) {
        this.response_message = response_message;
    }
}

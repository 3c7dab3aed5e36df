/*
 * Plain holder for an event posted on the EventBus: a key naming the source, a message text and a
 * status flag, each set through setters by Util.sendEvent.
 */
package com.norvelin.filipinokoreantranslator.Utils;

public class MessageEvent {
    private String key;
    private String messsage;
    private boolean statusChanged;

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        this.statusChanged = statusChanged;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }
}

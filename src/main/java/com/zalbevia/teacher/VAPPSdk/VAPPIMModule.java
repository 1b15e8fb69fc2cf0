package com.zalbevia.teacher.VAPPSdk;

/**
 * Joins a VAPP page to the classroom's IM: the page (client) hears the group's messages, and the
 * classroom (supporter) sends the page's messages.
 */
public class VAPPIMModule {

    IMClient imClient;
    SupportModule supportModule;

    public void registerClient(IMClient client) {
        this.imClient = client;
    }

    public void registerSupporter(SupportModule supporter) {
        this.supportModule = supporter;
    }

    public IMClient getIMClient() {
        return imClient;
    }

    public SupportModule getSupportModule() {
        return supportModule;
    }

    public void release() {
        imClient = null;
        supportModule = null;
    }

    /** The page side: gets each IM message as its text. */
    public interface IMClient {
        void onIMMsgRecved(String msg);
    }

    /** The host side: sends a message for the page. */
    public interface SupportModule {
        void sendIMMsg(String msg);
    }
}
